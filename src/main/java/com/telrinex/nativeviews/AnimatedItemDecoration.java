package com.telrinex.nativeviews;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * Subclass this if your RecyclerView.ItemDecoration should be able to animate its drawables.
 * When added to an AnimatedDecorRecyclerView, setCallback is called with the view so the
 * drawables can be attached to it, and verifyDrawable is used to tell the view which drawables
 * belong to this decoration.
 */
public abstract class AnimatedItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Called with the view when the decoration is added and with null when it is removed. Pass it
     * on to every owned drawable.
     */
    protected abstract void setCallback(Drawable.Callback callback);
    /**
     * Return true only for drawables this decoration owns.
     */
    protected abstract boolean verifyDrawable(Drawable who);
}
