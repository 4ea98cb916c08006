/*
 * Lets item decorations that extend AnimatedItemDecoration animate their drawables on this list.
 * Adding one records it and sets this view as its drawable callback, and removing it clears that
 * callback. verifyDrawable then accepts drawables claimed by any recorded decoration, so their
 * invalidations redraw the view.
 */
package com.telrinex.nativeviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class AnimatedDecorRecyclerView extends RecyclerView {
    public AnimatedDecorRecyclerView(Context context) {
        super(context);
    }

    public AnimatedDecorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedDecorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addItemDecoration(ItemDecoration decor, int index) {
        super.addItemDecoration(decor, index);

        // Only AnimatedItemDecoration instances are tracked; other decorations are handled by
        // RecyclerView alone.
        if (decor instanceof AnimatedItemDecoration) {
            AnimatedItemDecoration anim = (AnimatedItemDecoration)decor;
            // A decoration added twice is listed twice, and each removal drops one entry.
            mAnimatedItemDecorations.add(anim);
            anim.setCallback(this);
        }
    }

    @Override
    public void removeItemDecoration(ItemDecoration decor) {
        super.removeItemDecoration(decor);

        if (decor instanceof AnimatedItemDecoration) {
            AnimatedItemDecoration anim = (AnimatedItemDecoration)decor;
            mAnimatedItemDecorations.remove(anim);
            anim.setCallback(null);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // A View redraws for a drawable's invalidation only when verifyDrawable returns true, so
        // the decorations are asked only when the view's own drawables don't match, and the first
        // match ends the search.
        boolean result = super.verifyDrawable(who);

        if (!result) {
            for (AnimatedItemDecoration anim : mAnimatedItemDecorations) {
                if (anim.verifyDrawable(who)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Holds the AnimatedItemDecoration instances currently added, in the order they were added.
     */
    private List<AnimatedItemDecoration> mAnimatedItemDecorations = new ArrayList<>();
}
