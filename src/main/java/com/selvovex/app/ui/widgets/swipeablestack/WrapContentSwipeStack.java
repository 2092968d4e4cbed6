package com.selvovex.app.ui.widgets.swipeablestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the views of a BaseAdapter as a stack of cards, adapter position 0 on top. Only the top
 * card can be swiped: a horizontal drag past a third of the width, or a fling, swipes it away in
 * that direction when the direction is allowed; a shorter drag springs back. The stack is measured
 * to wrap its cards: each card gets the child height, or more when it needs more, and every card
 * below the top one peeks out a few dp lower.
 *
 * Owners usually remove the swiped item from the adapter's data and call notifyDataSetChanged;
 * after any data change the stack starts again at adapter position 0.
 */
public class WrapContentSwipeStack extends ViewGroup
{
    public static final int SWIPE_DIRECTION_BOTH = 0;
    public static final int SWIPE_DIRECTION_ONLY_LEFT = 1;
    public static final int SWIPE_DIRECTION_ONLY_RIGHT = 2;

    // Cards kept as views at once; the ones under the third card are not visible anyway.
    private static final int MAX_VISIBLE_CARDS = 3;
    private static final int CARD_OFFSET_DP = 6;
    private static final int FLING_VELOCITY_DP = 800;

    public interface SwipeStackListener
    {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private BaseAdapter adapter;
    private SwipeStackListener listener;
    private int allowedSwipeDirections = SWIPE_DIRECTION_BOTH;
    private int childHeight;
    private boolean collapsed;

    // Adapter position of the top card.
    private int currentIndex;
    // Set when the card views no longer match the adapter and must be built again.
    private boolean viewsDirty = true;

    private final int touchSlop;
    private final int cardOffset;
    private final int flingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private final DataSetObserver dataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged() {
            currentIndex = 0;
            invalidateCards();
        }

        @Override
        public void onInvalidated() {
            currentIndex = 0;
            invalidateCards();
        }
    };

    public WrapContentSwipeStack(Context context) {
        this(context, null);
    }

    public WrapContentSwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapContentSwipeStack(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cardOffset = (int) (CARD_OFFSET_DP * density);
        flingVelocity = (int) (FLING_VELOCITY_DP * density);
    }

    public void setAdapter(BaseAdapter adapter)
    {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentIndex = 0;
        invalidateCards();
    }

    public void setAllowedSwipeDirections(int directions) {
        allowedSwipeDirections = directions;
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    // Height in px every card gets at least.
    public void setChildHeight(int height)
    {
        childHeight = height;
        requestLayout();
    }

    // Only a flag for the owner, who animates the height itself.
    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    // Same as a user swipe to the left, also when left swipes are not allowed for touch.
    public void swipeTopViewToLeft() {
        swipeTopView(true);
    }

    public void swipeTopViewToRight() {
        swipeTopView(false);
    }

    private void invalidateCards()
    {
        viewsDirty = true;
        requestLayout();
        invalidate();
    }

    private int expectedCardCount()
    {
        if (adapter == null) {
            return 0;
        }
        return Math.max(0, Math.min(MAX_VISIBLE_CARDS, adapter.getCount() - currentIndex));
    }

    private View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Builds the card views again when they are stale. The owner may add items to the adapter's
     * data without notifying, so a card count that no longer matches also counts as stale.
     */
    private void ensureCards()
    {
        int expected = expectedCardCount();
        if (!viewsDirty && getChildCount() == expected) {
            return;
        }
        viewsDirty = false;
        removeAllViewsInLayout();
        // Deepest card first, so the top card is the last child and is drawn last.
        for (int i = expected - 1; i >= 0; i--) {
            View card = adapter.getView(currentIndex + i, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(card, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        ensureCards();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cardWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int cardWidthSpec = MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY);

        // All cards share one height: the child height, or the tallest card when that is more.
        int cardHeight = childHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            card.measure(cardWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cardHeight = Math.max(cardHeight, card.getMeasuredHeight());
        }
        int cardHeightSpec = MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cardWidthSpec, cardHeightSpec);
        }

        int height = getChildCount() == 0 ? 0
                : cardHeight + cardOffset * (getChildCount() - 1);
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View card = getChildAt(i);
            // Child count-1 is the top card at depth 0; deeper cards sit lower.
            int depth = count - 1 - i;
            int top = getPaddingTop() + depth * cardOffset;
            card.layout(getPaddingLeft(), top, getPaddingLeft() + card.getMeasuredWidth(),
                    top + card.getMeasuredHeight());
        }
    }

    private boolean isDirectionAllowed(boolean toLeft)
    {
        if (toLeft) {
            return allowedSwipeDirections != SWIPE_DIRECTION_ONLY_RIGHT;
        }
        return allowedSwipeDirections != SWIPE_DIRECTION_ONLY_LEFT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                trackVelocity(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A mostly horizontal move past the slop takes the gesture from the card.
                if (getTopView() != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        View top = getTopView();
        if (top == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    top.setTranslationX(dx);
                    top.setRotation(dx / Math.max(1, getWidth()) * 10f);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event, false);
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                }
                float distance = event.getX() - downX;
                boolean fling = Math.abs(velocity) > flingVelocity;
                boolean toLeft = fling ? velocity < 0 : distance < 0;
                if (dragging && (Math.abs(distance) > getWidth() / 3f || fling)
                        && isDirectionAllowed(toLeft)) {
                    swipeTopView(toLeft);
                } else {
                    resetTopView(top);
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTopView(top);
                dragging = false;
                recycleVelocityTracker();
                return true;
        }
        return false;
    }

    private void resetTopView(View top) {
        top.animate().translationX(0).rotation(0).setDuration(150).start();
    }

    private void trackVelocity(MotionEvent event, boolean restart)
    {
        if (restart) {
            recycleVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker()
    {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Removes the top card and tells the listener which adapter position it showed. The listener
     * may change the adapter's data; the next layout builds the cards from the adapter again.
     */
    private void swipeTopView(boolean toLeft)
    {
        View top = getTopView();
        if (top == null) {
            return;
        }
        int position = currentIndex;
        removeView(top);
        currentIndex++;
        viewsDirty = true;
        requestLayout();
        if (listener != null) {
            if (toLeft) {
                listener.onViewSwipedToLeft(position);
            } else {
                listener.onViewSwipedToRight(position);
            }
        }
        if (listener != null && adapter != null && currentIndex >= adapter.getCount()) {
            listener.onStackEmpty();
        }
    }
}
