package com.selvovex.app.utility.general;

import android.content.Context;

/**
 * Helper calculations for sizes.
 */
public class Calculations {

    /**
     * Returns the dimension resource dimenId in whole pixels for this context's screen.
     */
    public static int getPixelValueFromDimen(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
