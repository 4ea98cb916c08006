/*
 * Adds drag-driven edge auto scrolling to the list. A caller reports a drag through startDrag,
 * dragTo and stopDragging. While the drag point lies in an edge zone and the list can still scroll
 * that way, an AutoScroller scrolls it in fixed steps. Each step scrolls, re-checks the zones
 * against the stored drag point and notifies the AutoScrollListener, until the drag ends or the
 * point leaves every zone. Touch interception also stops the parent from stealing a drag that
 * moves vertically.
 */
package com.telrinex.nativeviews;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AutoScrollableRecyclerView extends AnimatedDecorRecyclerView {
    /**
     * DRAG_ENDED is the idle state, so isDragging is true for both DRAG_STARTED and DRAG_DRAGGING.
     */
    private enum DragState { DRAG_STARTED, DRAGGING, DRAG_ENDED }

    public interface AutoScrollListener {
        void onAutoScrolled();
    }

    public AutoScrollableRecyclerView(Context context) {
        super(context);
        init();
    }

    public AutoScrollableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mAutoScroller = new AutoScroller(getContext(), new AutoScroller.AutoScrollListener() {
            @Override
            public void onAutoScrollPositionBy(int dx, int dy) {
                // AutoScroller calls this on every step; if the drag has ended meanwhile,
                // Gravity.FILL covers both axis masks and stops the whole loop.
                if (isDragging()) {
                    scrollBy(dx, dy);
                    // Scrolling may reach the end of the content, where canScrollHorizontally or
                    // canScrollVertically turns false, so the zones are checked again and that
                    // axis stops.
                    updateAutoScrollState();
                    AutoScrollListener handler = mAutoScrollListener;
                    if (handler != null) {
                        handler.onAutoScrolled();
                    }
                } else {
                    mAutoScroller.stopAutoScroll(Gravity.FILL);
                }
            }
        });

        // The scaled touch slop, in pixels, is the distance a touch may move before it counts as a
        // scroll; onInterceptTouchEvent uses half of it.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Offsets are the widths of the edge zones in which a drag triggers auto scrolling
    public void setAutoScrollOffsets(int all) {
        mAutoScrollOffsets.set(all, all, all, all);
    }

    public void setAutoScrollOffsets(Rect offsets) {
        mAutoScrollOffsets.set(offsets);
    }

    public void setAutoScrollOffsets(int left, int top, int right, int bottom) {
        mAutoScrollOffsets.set(left, top, right, bottom);
    }

    /**
     * Returns the stored Rect itself, so changing it changes the zones directly.
     */
    public Rect getAutoScrollOffsets() {
        return mAutoScrollOffsets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once the touch has moved more than half the touch slop vertically, keep the parent
        // from intercepting the following touch events.
        switch(e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // mStartY comes from the last ACTION_DOWN; with a slop of 16 px, a move of 9 px
                // exceeds 8 and blocks the parent.
                float diffY = Math.abs(e.getY() - mStartY);
                if (diffY > (mTouchSlop * 0.5)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                mStartY = e.getY();
                break;
        }

        // The event still goes to RecyclerView, whatever the parent was told.
        return super.onInterceptTouchEvent(e);
    }

    public boolean isDragging() {
        return mDragState != DragState.DRAG_ENDED;
    }

    // Given a drag position, at the beginning of the drag.
    public boolean startDrag(float x, float y) {
        mDragState = DragState.DRAG_STARTED;
        mDragX = x;
        mDragY = y;
        // Lets the parent intercept again, undoing any block set during earlier touch handling.
        getParent().requestDisallowInterceptTouchEvent(false);
        updateAutoScrollState();
        return true;
    }

    public void dragTo(float x, float y) {
        if (isDragging()) {
            mDragState = DragState.DRAGGING;
            mDragX = x;
            mDragY = y;
            // While auto scrolling, only the position is stored; the next step's
            // updateAutoScrollState reads it.
            if (!mAutoScroller.isAutoScrolling()) {
                updateAutoScrollState();
            }
        }
    }

    /**
     * The axes are checked separately, so both can scroll at once. With left offset 50 and width
     * 1000, x 30 starts LEFT when the list can scroll left, x 980 (above 950) starts RIGHT, and x
     * 500 stops the horizontal axis. Top and bottom follow the same rule.
     */
    private void updateAutoScrollState() {
        // Scroll left or right
        if (mDragX < mAutoScrollOffsets.left && canScrollHorizontally(-1)) {
            mAutoScroller.startAutoScroll(Gravity.LEFT);
        } else if (mDragX > (getWidth() - mAutoScrollOffsets.right) && canScrollHorizontally(1)) {
            mAutoScroller.startAutoScroll(Gravity.RIGHT);
        } else {
            mAutoScroller.stopAutoScroll(Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        // Scroll up or down
        if (mDragY < mAutoScrollOffsets.top && canScrollVertically(-1)) {
            mAutoScroller.startAutoScroll(Gravity.TOP);
        } else if (mDragY > (getHeight() - mAutoScrollOffsets.bottom) && canScrollVertically(1)) {
            mAutoScroller.startAutoScroll(Gravity.BOTTOM);
        } else {
            mAutoScroller.stopAutoScroll(Gravity.VERTICAL_GRAVITY_MASK);
        }
    }

    public void setAutoScrollListener(AutoScrollListener listener) {
        mAutoScrollListener = listener;
    }

    public void stopDragging() {
        if (isDragging()) {
            mDragState = DragState.DRAG_ENDED;
            // Stopping both axes ends the AutoScroller loop; a later dragTo is ignored until
            // startDrag runs again.
            mAutoScroller.stopAutoScroll(Gravity.FILL);
        }
    }

    /**
     * All offsets start at zero, so no zone triggers for drag points inside the view's bounds
     * until offsets are set.
     */
    private Rect mAutoScrollOffsets = new Rect();
    private AutoScroller mAutoScroller;
    private AutoScrollListener mAutoScrollListener;
    private float mDragX;
    private float mDragY;
    private float mStartY;
    private DragState mDragState = DragState.DRAG_ENDED;
    private int mTouchSlop;
}
