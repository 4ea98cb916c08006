/*
 * Checks that AnimatedDecorRecyclerView hands itself to each AnimatedItemDecoration as its
 * Drawable.Callback, whether the decoration is appended or inserted at an index. The view repaints
 * only for drawables that some attached decoration claims through verifyDrawable. Removing a
 * decoration sets its callback to null and drops it from that check, so its drawable no longer
 * repaints the view even when pointed back at it. The remaining decoration still does.
 */
package com.telrinex.nativeviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatedDecorRecyclerViewTest {
    /** The caller's decoration: one drawable of its own. */
    static class Blink extends AnimatedItemDecoration {
        /**
         * A drawable of its own lets verifyDrawable answer by identity alone.
         */
        final Drawable drawable = new ColorDrawable(0xff00ff00);
        Drawable.Callback callback;

        @Override protected void setCallback(Drawable.Callback callback) {
            this.callback = callback;
            drawable.setCallback(callback);
        }

        @Override protected boolean verifyDrawable(Drawable who) {
            return who == drawable;
        }
    }

    private boolean invalidated;

    @Test
    public void decorations_get_the_view_as_callback_and_their_drawables_invalidate_it() {
        // The override records the repaint instead of doing it. The flag therefore shows that a
        // drawable's invalidateSelf passed the view's verify check.
        AnimatedDecorRecyclerView view = new AnimatedDecorRecyclerView(RuntimeEnvironment.getApplication()) {
            @Override public void invalidate(int l, int t, int r, int b) {
                invalidated = true;
            }
        };
        Blink first = new Blink(), second = new Blink();
        view.addItemDecoration(first);
        // Inserted at index 0, this decoration comes before the first, which also shows insertion
        // gets the callback.
        view.addItemDecoration(second, 0);
        assertEquals(view, first.callback);
        assertEquals(view, second.callback);
        assertEquals(second, view.getItemDecorationAt(0));

        first.drawable.invalidateSelf();
        assertTrue(invalidated);
        invalidated = false;
        Drawable other = new ColorDrawable(0xffff0000);
        // This drawable has the view as its callback, but no decoration claims it, so the view
        // must ignore it.
        other.setCallback(view);
        other.invalidateSelf();
        assertFalse(invalidated);

        view.removeItemDecoration(first);
        assertNull(first.callback);
        assertEquals(view, second.callback);
        // Pointing the drawable back at the view by hand shows the view itself, not just the
        // missing callback, now rejects it.
        first.drawable.setCallback(view);
        first.drawable.invalidateSelf();
        assertFalse(invalidated);
        second.drawable.invalidateSelf();
        assertTrue(invalidated);
    }
}
