package com.selvovex.app.utility.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Utility class for supporting touch listening and swipe detection, also passing callback for left
 * right top and bottom swipes. Basically can be attached as touch listener to any view
 * */
public class SwipeGestureTouchListener implements View.OnTouchListener {

    private final class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        // Swipe properties, you can change it to make the swipe
        // longer or shorter and speed
        private static final int THRESHOLD = 60;
        private static final int VELOCITY_THRESHOLD = 60;

        /**
         * Horizontal and vertical checks are independent, so a diagonal fling can fire two
         * callbacks. For example, dx=80 and dy=-90 with both speeds over 60 calls right, then top.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = true;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Distance and speed must both exceed 60. A long fling at velocity 50 triggers
                // nothing.
                if (Math.abs(diffX) > THRESHOLD && Math.abs(velocityX) > VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                }

                if (Math.abs(diffY) > THRESHOLD && Math.abs(velocityY) > VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                result = false;
            }
            return result;
        }

        /**
         * Must return true so that onTouch consumes ACTION_DOWN. Otherwise the view stops sending
         * the rest of the gesture and no fling is ever seen.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    private final GestureDetector gestureDetector;

    /**
     *
     * @param context to be used for creating detector
     * */
    public SwipeGestureTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new CustomGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Mock method to override for further implementation
     * */
    public void onSwipeLeft() {
    }

    /**
     * Mock method to override for further implementation
     * */
    public void onSwipeRight() {
    }

    /**
     * Mock method to override for further implementation
     * */
    public void onSwipeTop() {
    }

    /**
     * Mock method to override for further implementation
     * */
    public void onSwipeBottom() {
    }
}
