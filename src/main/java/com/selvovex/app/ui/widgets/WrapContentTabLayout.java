package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

// TabLayout that takes only the height its tabs need, even when the layout gives it more.
public class WrapContentTabLayout extends TabLayout
{
    public WrapContentTabLayout(Context context) {
        super(context);
    }

    public WrapContentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // An exact or bounded height is replaced by "as tall as the content, up to that bound".
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
