package com.selvovex.app.utility.general;

import com.selvovex.app.R;

/**
 * Name: TransitionAnimationHelper
 *
 * Description: Contains helper methods for transition animations.
 */
public class TransitionAnimationHelper {

    /**
     * In from right, out to left, then the reverse pair: in from left, out to right.
     */
    public static int[] getSlideFromRightFullAnimation(){
        return new int[]{R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right};
    }

}
