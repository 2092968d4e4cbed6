package com.selvovex.app.ui.recycler.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class is used to set spacing between Views in a horizontal list
 */
public class HorizontalSpacingDecorator extends RecyclerView.ItemDecoration
{
    private final int horizontalSpacing;

    public HorizontalSpacingDecorator(int horizontalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * Both sides get the full spacing, so neighbouring items end up twice apart: 8 px spacing
     * gives a 16 px gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.right = this.horizontalSpacing;
        outRect.left = this.horizontalSpacing;
    }
}
