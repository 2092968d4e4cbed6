/*
 * Sizes an image view from the width offered by its parent: once a drawable is set, the height
 * becomes one third of that width, and without one the view takes both sizes given by the measure
 * specs.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ThumbnailImageView extends AppCompatImageView {

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null) {
            super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a width spec of 900 px gives a measured size of 900 by 300.
        super.setMeasuredDimension(width, width / 3);
    }
}
