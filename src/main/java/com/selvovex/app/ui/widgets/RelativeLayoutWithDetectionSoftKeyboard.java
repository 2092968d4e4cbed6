/*
 * Layout that judges whether the soft keyboard is showing each time it is measured. It compares
 * the height it is offered with the display height below the status bar, then reports a yes/no and
 * the raw difference to a listener. Its context is cast to Activity, so it must be placed in an
 * Activity's layout.
 */
package com.selvovex.app.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutWithDetectionSoftKeyboard extends RelativeLayout
{
    public RelativeLayoutWithDetectionSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null means no callbacks; measuring goes on either way.
     */
    private SoftwareKeyListener SoftwareKeyListener;


    public interface SoftwareKeyListener
    {
        void onSoftKeyboardShown(boolean isShowing);

        void isSoftKeyboardShown(int keyboardHeight);
    }

    public void setSoftwareKeyListener(SoftwareKeyListener listener)
    {
        SoftwareKeyListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Height offered by the parent, which shrinks when the window resizes for the keyboard.
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        final Activity activity = (Activity)getContext();
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // The top of the visible frame is taken as the status bar height.
        int statusBarHeight  = r.top;
        int heightAfterStatusBar = activity.getWindowManager().getDefaultDisplay().getHeight()  - statusBarHeight;
        // E.g. display 1920, frame top 72 and offered height 1100 give 1848 minus 1100, a
        // difference of 748.
        int heightDifference = heightAfterStatusBar - proposedheight;

        if (SoftwareKeyListener != null)
        {
            // A difference above 128 pixels counts as shown, so 748 reports true; both callbacks
            // fire on every measure pass, not only on change, so listeners can see the same value
            // repeatedly.
            SoftwareKeyListener.onSoftKeyboardShown(heightDifference > 128);
            SoftwareKeyListener.isSoftKeyboardShown(heightDifference);
        }
        // Callbacks run before the normal measure, which is left unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
