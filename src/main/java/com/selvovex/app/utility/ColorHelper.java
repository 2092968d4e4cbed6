/*
 * Resolves color resources to ARGB ints through the application context, optionally replacing the
 * alpha channel.
 */
package com.selvovex.app.utility;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.selvovex.app.SelvoVexApp;

public class ColorHelper {

  @ColorInt
  public static int getColorWithAlpha(@ColorRes int color, int alpha) {
    // Values above 255 are capped, so 300 becomes 255.
    alpha = alpha > 255 ? 255 : alpha;
    int baseColor = getColor(color);
    // Keeps the resource's RGB and discards its own alpha.
    return Color.argb(
        alpha,
        Color.red(baseColor),
        Color.green(baseColor),
        Color.blue(baseColor)
    );
  }

  @ColorInt
  public static int getColor(@ColorRes int color) {
    return ContextCompat.getColor(
        SelvoVexApp.getInstance().getApplicationContext(),
        color
    );
  }
}
