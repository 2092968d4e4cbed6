/*
 * Tints a non-null drawable with one color using SRC_ATOP, which keeps its transparent areas.
 */
package com.selvovex.app.utility.general;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Common drawable functionality used throughout
 * the app.
 */

public class DrawableHelper {

    public static void setColorToDrawable(int color, Drawable drawable){
        if(drawable != null){
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // mutate() gives this drawable its own state, so other drawables loaded from the same
            // resource keep their color.
            drawable.mutate().setColorFilter(colorFilter);
        }
    }

}
