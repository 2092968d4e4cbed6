/*
 * Lets ImageView measure normally, then replaces the result with a square size.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// ImageView that is always measured as a square of its smaller side
public class SquareImageView extends ImageView
{

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super runs first so getMeasuredWidth and getMeasuredHeight hold this pass's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. a measured 300 by 200 becomes 200 by 200; if either side is 0 the view becomes 0 by
        // 0.
        int squareSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(squareSize, squareSize);
    }
}
