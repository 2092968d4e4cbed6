package com.selvovex.app.utility.general;

import android.os.Build;

/**
 * Common methods for generating commonly used strings.
 */
public class Generators {

    /**
     * Joins manufacturer, model and serial with underscores.
     */
    public static String deviceUnique(){
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.SERIAL;
    }

}
