/*
 * Fits a source size inside a desired box while keeping its aspect ratio, and returns a source
 * that already fits unchanged as a two-slot width and height array.
 */
package com.selvovex.app.utility.multipicker.utils;

public class BitmapUtils {

    /**
     * Calculates scaled dimensions for provided params
     */
    public static int[] getScaledDimensions(int srcWidth, int srcHeight, int desiredWidth, int desiredHeight) {
        // Index 0 holds the width and index 1 the height. Together the four branches cover every
        // combination of the two comparisons, so both slots are set before the return.
        int[] dimensions = new int[2];

        /* Less than desired width and height */
        if (srcWidth <= desiredWidth && srcHeight <= desiredHeight) {
            dimensions[0] = srcWidth;
            dimensions[1] = srcHeight;
        /* Less than desired width  */
        } else if (srcHeight >= desiredHeight && srcWidth <= desiredWidth) {
            // The width follows the source aspect ratio at the capped height. For example,
            // 500x2000 into a 1000x1000 box gives 250x1000.
            dimensions[0] = (int) (((float) srcWidth / srcHeight) * desiredHeight);
            dimensions[1] = desiredHeight;
        /* Less than desired height */
        } else if (srcWidth >= desiredWidth && srcHeight <= desiredHeight) {
            dimensions[0] = desiredWidth;
            dimensions[1] = (int) (desiredWidth / ((float) srcWidth / srcHeight));
        } else if (srcWidth >= desiredWidth && srcHeight >= desiredHeight) {
            // Compares srcHeight/srcWidth with desiredHeight/desiredWidth by cross-multiplying in
            // long, so large sizes cannot overflow int. For example, 4000x3000 into 1000x1000
            // compares 3,000,000 with 4,000,000, which is false, so it scales by width to
            // 1000x750.
            if ((long) srcHeight * desiredWidth > (long) srcWidth * desiredHeight) {
                /* Scale by height */
                dimensions[0] = (int) (((float) srcWidth / srcHeight) * desiredHeight);
                dimensions[1] = desiredHeight;
            } else {
                /* Scale by width */
                dimensions[0] = desiredWidth;
                dimensions[1] = (int) (desiredWidth / ((float) srcWidth / srcHeight));
            }
        }

        return dimensions;
    }
}
