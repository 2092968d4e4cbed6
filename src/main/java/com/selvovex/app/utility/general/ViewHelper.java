/*
 * Finishes the given context when it is an Activity; any other context is left alone.
 */
package com.selvovex.app.utility.general;

import android.app.Activity;
import android.content.Context;

/**
 * Helper methods for Views.
 */
public class ViewHelper {

    public static void closeViewIfPossible(Context context){
        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }
}
