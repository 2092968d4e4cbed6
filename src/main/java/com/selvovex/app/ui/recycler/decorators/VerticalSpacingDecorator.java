package com.selvovex.app.ui.recycler.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class is used to set spacing between Views in a vertical list
 */
public class VerticalSpacingDecorator extends RecyclerView.ItemDecoration
{
    private final int verticalSpacing;
    private final boolean firstDouble;

    public VerticalSpacingDecorator(int verticalSpacing)
    {
        this.verticalSpacing = verticalSpacing;
        this.firstDouble = false;
    }

    public VerticalSpacingDecorator(int verticalSpacing, boolean firstDouble)
    {
        this.verticalSpacing = verticalSpacing;
        this.firstDouble = firstDouble;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // With firstDouble set, position 0 gets a doubled top offset: 8 px spacing gives 16 px above
        // the first row and 8 px above the rest. A view with no adapter position (-1) gets the
        // single offset.
        outRect.top = (this.firstDouble && (parent.getChildAdapterPosition(view)) == 0) ? this.verticalSpacing*2 : this.verticalSpacing;
        // Bottom plus the next item's top makes rows 2 × spacing apart.
        outRect.bottom = this.verticalSpacing;
    }
}
