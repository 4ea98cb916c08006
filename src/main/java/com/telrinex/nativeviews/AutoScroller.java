/*
 * Runs a timed scroll loop on a Handler. startAutoScroll sets a signed, density-scaled step for
 * one axis and starts the loop if it is idle. Each step passes both steps to the listener and
 * reposts itself every AutoScrollTime ms while mIsAutoScrolling is true. stopAutoScroll zeroes the
 * steps for the axes in the given gravity bits and ends the loop once both are zero.
 */
package com.telrinex.nativeviews;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

class AutoScroller {
    interface AutoScrollListener {
        void onAutoScrollPositionBy(int dx, int dy);
    }

    public AutoScroller(Context context, AutoScrollListener listener) {
        mListener = listener;

        // Converts ScrollStepDp to whole pixels by truncation: density 2.0 gives 12 px, and
        // density 0.75 gives 4.5, truncated to 4.
        mScrollStepPx = (int)(context.getResources().getDisplayMetrics().density * ScrollStepDp);
    }

    public boolean isAutoScrolling() {
        return mIsAutoScrolling;
    }

    public void stopAutoScroll(int direction) {
        if ((direction & Gravity.HORIZONTAL_GRAVITY_MASK) != 0) {
            mCurrentStepX = 0;
        }

        if ((direction & Gravity.VERTICAL_GRAVITY_MASK) != 0) {
            mCurrentStepY = 0;
        }

        // Clearing the flag makes the next posted step do nothing and post no further step.
        if (mCurrentStepX == 0 && mCurrentStepY == 0) {
            mIsAutoScrolling = false;
        }
    }

    public void startAutoScroll(int direction) {
        // Each direction sets only its own axis, and any other gravity value leaves both steps
        // unchanged.
        switch (direction) {
            case Gravity.LEFT:
                mCurrentStepX = -mScrollStepPx;
                break;
            case Gravity.RIGHT:
                mCurrentStepX = mScrollStepPx;
                break;
            case Gravity.TOP:
                mCurrentStepY = -mScrollStepPx;
                break;
            case Gravity.BOTTOM:
                mCurrentStepY = mScrollStepPx;
                break;
        }

        // If the loop is already running, the new step is used on the next tick.
        if (!mIsAutoScrolling) {
            startScrollLoop();
        }
    }

    private void startScrollLoop() {
        if (mCurrentStepX != 0 || mCurrentStepY != 0) {
            mIsAutoScrolling = true;
            // Drops the runnable that a stopped loop left posted, so it does not run a second loop.
            mHandler.removeCallbacksAndMessages(null);
            scrollStep();
        }
    }

    private void scrollStep() {
        if (mIsAutoScrolling) {
            // The first step runs synchronously inside startAutoScroll, so the listener can call
            // back into this object before startAutoScroll returns.
            mListener.onAutoScrollPositionBy(mCurrentStepX, mCurrentStepY);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollStep();
                }
            }, AutoScrollTime);
        }
    }

    private boolean mIsAutoScrolling;
    private int mCurrentStepX;
    private int mCurrentStepY;
    /**
     * Created on the constructing thread's looper, so every step and listener call runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private AutoScrollListener mListener;
    private int mScrollStepPx;
    /**
     * 16 ms between steps gives about 62 steps per second.
     */
    public static final int AutoScrollTime = 16; // ms between scroll steps
    public static final int ScrollStepDp = 6; // distance scrolled per step
}
