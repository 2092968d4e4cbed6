package com.selvovex.app.utility.general;

import android.os.Build;
import android.provider.Settings;

import com.selvovex.app.SelvoVexApp;

/**
 * Common methods for generating commonly used strings.
 */
public class Generators {

    /**
     * Joins manufacturer, model and the device's Android id with underscores. The serial is not
     * used: from Android 8 it reads "unknown" on every device.
     */
    public static String deviceUnique(){
        return Build.MANUFACTURER + "_" + Build.MODEL + "_"
                + Settings.Secure.getString(SelvoVexApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
