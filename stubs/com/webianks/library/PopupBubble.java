// Stand-in for com.webianks.library.PopupBubble (not served): a small pill that announces new
// items above a list. It starts hidden; show() reveals it, and a tap scrolls the list to the top,
// calls the listener and hides the bubble.
package com.webianks.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PopupBubble extends TextView {

    public interface PopupBubbleClickListener {
        void bubbleClicked(Context context);
    }

    private RecyclerView recyclerView;
    private PopupBubbleClickListener listener;
    private boolean animated;

    public PopupBubble(Context context) {
        this(context, null);
    }

    /**
     * This stub always draws a fixed blue pill with white 14sp text and reads no custom attributes
     * from the layout, unlike the library, which takes the bubble's text, colours and icon from
     * its XML attributes.
     */
    public PopupBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(Color.parseColor("#3F51B5"));
        pill.setCornerRadius(20 * density);
        setBackground(pill);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        int h = Math.round(16 * density);
        int v = Math.round(6 * density);
        setPadding(h, v, h, v);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
                if (listener != null) {
                    listener.bubbleClicked(getContext());
                }
                hide();
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPopupBubbleListener(PopupBubbleClickListener listener) {
        this.listener = listener;
    }

    /** With animation, show() slides and fades the bubble in. */
    public void withAnimation(boolean animated) {
        this.animated = animated;
    }

    public void updateText(String text) {
        setText(text);
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (animated) {
            setAlpha(0f);
            setTranslationY(-getResources().getDisplayMetrics().density * 24);
            animate().alpha(1f).translationY(0f).setDuration(250).start();
        }
    }

    public void hide() {
        animate().cancel();
        setAlpha(1f);
        setTranslationY(0f);
        setVisibility(GONE);
    }
}
