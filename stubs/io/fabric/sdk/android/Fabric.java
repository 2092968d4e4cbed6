// Stand-in for Fabric (not served): keeps the kits registered by Fabric.with so that other
// stand-ins can find them, and writes the registration to android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fabric {

    private static final List<Kit> kits = new ArrayList<>();
    private static Fabric instance;

    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    public static synchronized Fabric with(Context context, Kit... newKits) {
        for (Kit kit : newKits) {
            // A kit of a class already registered replaces the older one.
            Kit old = getKit(kit.getClass());
            if (old != null) {
                kits.remove(old);
            }
            kits.add(kit);
            Log.i("Fabric", "Initialized kit " + kit.getClass().getName());
        }
        instance = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /** Used by the other stand-ins: the registered kit of the given class, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        for (Kit kit : kits) {
            if (kitClass.isInstance(kit)) {
                return kitClass.cast(kit);
            }
        }
        return null;
    }
}
