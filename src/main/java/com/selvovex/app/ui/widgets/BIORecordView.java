/*
 * Lays out a row-wrapping strip of tag views built from the public mTags list. The owner fills
 * mTags and calls drawTags(), which drops every child and builds one LinearLayout per Record
 * through createTagView. onMeasure walks those children to count wrapped rows and size the view,
 * and onLayout places them with the same row-break rule, using positions relative to its own
 * bounds. The two listeners are read only when a tap happens, so they may be set before or after
 * drawTags().
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.kotlin.repository.data.Clip;

import java.util.List;

/**
 * Shows one small tag per Record of mTags, wrapped into rows like words in a paragraph. A tag
 * shows its text in its own colours and border; a deletable tag ends with a delete mark. Tapping
 * the text calls the click listener, tapping the mark calls the delete listener; neither changes
 * mTags, the owner does that and calls drawTags() again.
 */
public class BIORecordView extends ViewGroup
{
    /**
     * Spacing is used both between tags in a row and between rows; the two padding values sit
     * inside each tag, around its text.
     */
    private static final int TAG_SPACING_DP = 4;
    private static final int TAG_PADDING_H_DP = 10;
    private static final int TAG_PADDING_V_DP = 4;

    /**
     * Changes to this list, or to a Record in it, show only after drawTags() runs again.
     */
    public List<Record> mTags;

    private OnTagClickListener onTagClickListener;
    private OnTagDeleteListener onTagDeleteListener;

    public interface OnTagClickListener
    {
        /**
         * position is the tag's index in mTags as it was when drawTags() last ran.
         */
        void onTagClick(int position, Record seed);
    }

    public interface OnTagDeleteListener
    {
        void onTagDeleted(int position, Record seed);
    }

    /**
     * One tag: its text and look, plus the clip it stands for. Colours are ARGB ints, radius and
     * border size are in dp, text size in sp.
     */
    public static class Record
    {
        public String text;
        public int tagTextColor = 0xFFFFFFFF;
        public int layoutColor = 0xFF72B1C8;
        public int layoutColorPress = 0xFF5A8FA3;
        public float radius = 20;
        public float tagTextSize = 14;
        public float layoutBorderSize = 0;
        public int layoutBorderColor = 0xFFFFFFFF;
        public boolean isDeletable = false;
        /**
         * Never read while drawing; it only travels with the Record to the listeners.
         */
        private Clip seed;

        public Record(String text) {
            this.text = text;
        }

        public Clip getSeed() {
            return seed;
        }

        public void setSeed(Clip seed) {
            this.seed = seed;
        }
    }

    public BIORecordView(Context context) {
        super(context);
    }

    public BIORecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BIORecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        onTagDeleteListener = listener;
    }

    // Builds the tag views again from mTags; a null list shows nothing.
    public void drawTags()
    {
        removeAllViews();
        if (mTags == null) {
            return;
        }
        for (int i = 0; i < mTags.size(); i++) {
            addView(createTagView(i, mTags.get(i)));
        }
    }

    /**
     * Truncates toward zero, e.g. 4 dp at density 2.625 is 10.5 px and becomes 10 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Each call makes a new drawable, so the pressed and normal states never share one; a border
     * of 0 or less leaves no stroke.
     */
    private GradientDrawable shape(Record record, int color)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(record.radius));
        if (record.layoutBorderSize > 0) {
            drawable.setStroke(dp(record.layoutBorderSize), record.layoutBorderColor);
        }
        return drawable;
    }

    private View createTagView(final int position, final Record record)
    {
        LinearLayout tag = new LinearLayout(getContext());
        tag.setOrientation(LinearLayout.HORIZONTAL);
        tag.setGravity(Gravity.CENTER_VERTICAL);
        tag.setPadding(dp(TAG_PADDING_H_DP), dp(TAG_PADDING_V_DP), dp(TAG_PADDING_H_DP), dp(TAG_PADDING_V_DP));

        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // everything, so the pressed shape must be added before it.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(record, record.layoutColorPress));
        background.addState(new int[]{}, shape(record, record.layoutColor));
        tag.setBackground(background);

        TextView text = new TextView(getContext());
        text.setText(record.text);
        text.setTextColor(record.tagTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, record.tagTextSize);
        text.setSingleLine(true);
        tag.addView(text);

        // The click sits on the whole tag so the pressed colour shows; the mark takes its own.
        tag.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, record);
                }
            }
        });

        if (record.isDeletable) {
            TextView delete = new TextView(getContext());
            // The mark is 2 sp larger than the text and sits 10 / 2f = 5 dp after it.
            delete.setText("\u00D7");
            delete.setTextColor(record.tagTextColor);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, record.tagTextSize + 2);
            delete.setPadding(dp(TAG_PADDING_H_DP / 2f), 0, 0, 0);
            delete.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    if (onTagDeleteListener != null) {
                        onTagDeleteListener.onTagDeleted(position, record);
                    }
                }
            });
            tag.addView(delete);
        }
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width bound, maxWidth is unlimited, so every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = dp(TAG_SPACING_DP);
        // A tag wider than the row is measured at most the row width; max(0) keeps the size from
        // going negative when padding exceeds the given width.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth == Integer.MAX_VALUE ? 0 : maxWidth),
                maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);

        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // A tag that does not fit after the others starts a new row.
            if (rowWidth > 0 && rowWidth + spacing + w > maxWidth) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            // Example with maxWidth 100 and spacing 4: widths 40, 50, 30 give a row of 40, then
            // 40+4+50 = 94, then 94+4+30 = 128 > 100 starts a new row of 30; widest ends at 94.
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The loop closes a row only when the next tag breaks it, so the last row is added here;
        // with no children both values stay 0.
        widest = Math.max(widest, rowWidth);
        height += rowHeight;

        // resolveSize keeps the content size under AT_MOST unless it is larger than the bound, and
        // takes the given size under EXACTLY.
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Right edge of the content area, in the view's own coordinates, since l is subtracted.
        int maxRight = r - l - getPaddingRight();
        int spacing = dp(TAG_SPACING_DP);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A tag at the row start is never moved to a new row, even when it is wider than the
            // row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The spacing is added after each tag, so the next tag's wrap test already includes
            // the gap, matching rowWidth + spacing + w in onMeasure.
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
