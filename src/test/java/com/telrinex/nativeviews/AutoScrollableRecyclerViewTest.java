/*
 * Exercises drag auto-scroll on a 100x200 px grid of 30 rows by 4 columns with 20 px edge zones.
 * startDrag in a zone scrolls one step at once, and the listener counts one tick per step. Idling
 * the main looper for whole AutoScroller.AutoScrollTime periods runs the later ticks. The tests
 * cover stopping when the pointer leaves a zone or the content ends, restarting after a stop,
 * corner zones that scroll both ways, and stopDragging. They also cover when the view asks its
 * parent not to intercept.
 */
package com.telrinex.nativeviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollableRecyclerViewTest {
    /**
     * Each tick moves this many pixels along each axis whose zone the pointer is in, so every
     * expected offset below is a multiple of it.
     */
    private static final int Step = 6; // 6 dp at the default density, 1
    /**
     * JUnit makes a new instance per test, so the count starts at 0 in each one.
     */
    private int ticks;

    private Grid grid() {
        Grid g = new Grid(100, 200, new Grid.Cells(30, 4));
        Grid.settle();
        // With 20 px zones, y 190 and y 195 lie in the bottom zone and x 95 in the right zone.
        // Positions 50 and 100 lie in no zone.
        g.view.setAutoScrollOffsets(20);
        g.view.setAutoScrollListener(() -> ticks++);
        return g;
    }

    private static void idleTicks(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoScroller.AutoScrollTime * count));
    }

    @Test
    public void a_drag_in_the_bottom_zone_scrolls_down_a_step_a_tick_until_it_leaves_the_zone() {
        Grid g = grid();
        // startDrag takes the first step synchronously, which gives one tick and one Step of
        // offset before any idling.
        assertTrue(g.view.startDrag(50, 190));
        assertEquals(1, ticks);
        assertEquals(Step, g.view.computeVerticalScrollOffset());
        idleTicks(3);
        assertTrue(ticks > 2);
        // The offset grows by exactly Step per tick. x 50 is in no side zone, so nothing scrolls
        // horizontally.
        assertEquals(ticks * Step, g.view.computeVerticalScrollOffset());
        assertEquals(0, g.view.computeHorizontalScrollOffset());

        g.view.dragTo(50, 100);
        idleTicks(1);
        // The offset is read only after one period, because one tick may still run after the
        // pointer leaves the zone.
        int left = g.view.computeVerticalScrollOffset();
        idleTicks(10);
        assertEquals(left, g.view.computeVerticalScrollOffset());
        // Scrolling stopped, but the drag itself continues.
        assertTrue(g.view.isDragging());

        // Back in the zone right after the tick that stopped the loop: still one step a tick
        g.view.dragTo(50, 190);
        g.view.dragTo(50, 100);
        idleTicks(1);
        g.view.dragTo(50, 190);
        // The count is taken after re-entering. Exactly one tick in the next period shows re-entry
        // does not start a second loop beside a pending one.
        int back = ticks;
        idleTicks(1);
        assertEquals(back + 1, ticks);
    }

    @Test
    public void a_corner_scrolls_both_ways_until_the_content_ends_and_stop_dragging_ends_it() {
        Grid g = grid();
        g.view.startDrag(95, 195);
        // A thousand periods is far more than the distance to both content ends needs.
        idleTicks(1000);
        // Each end offset is the scroll range minus the view's 100 by 200 extent.
        int endX = g.view.computeHorizontalScrollRange() - 100, endY = g.view.computeVerticalScrollRange() - 200;
        assertEquals(endX, g.view.computeHorizontalScrollOffset());
        assertEquals(endY, g.view.computeVerticalScrollOffset());
        int atEnd = ticks;
        idleTicks(10);
        // Once both ends are reached, the loop stops and the listener hears nothing more.
        assertEquals(atEnd, ticks);

        // The top left zone scrolls back
        g.view.dragTo(5, 5);
        idleTicks(3);
        // stopDragging ends the loop at once, so the offsets taken now hold through the idling
        // that follows.
        g.view.stopDragging();
        assertFalse(g.view.isDragging());
        int stoppedX = g.view.computeHorizontalScrollOffset(), stoppedY = g.view.computeVerticalScrollOffset();
        assertTrue(stoppedX < endX && stoppedY < endY);
        idleTicks(10);
        assertEquals(stoppedX, g.view.computeHorizontalScrollOffset());
        assertEquals(stoppedY, g.view.computeVerticalScrollOffset());
    }

    @Test
    public void a_vertical_move_past_half_the_touch_slop_keeps_the_parent_from_intercepting() {
        Grid g = grid();
        ViewGroup parent = (ViewGroup) g.view.getParent();
        float half = ViewConfiguration.get(g.view.getContext()).getScaledTouchSlop() * 0.5f;
        g.view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // A move of exactly half the slop from the down point does not ask the parent to hold off.
        g.view.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100 + half, 0));
        assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());
        // This point is half the slop plus one pixel from the down y, in the opposite direction.
        // That is enough to set the flag, so the distance counts from the down point and either
        // direction counts.
        g.view.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, 100 - half - 1, 0));
        assertTrue(shadowOf(parent).getDisallowInterceptTouchEvent());

        // startDrag releases the request, so the parent may intercept again during the drag.
        g.view.startDrag(50, 100);
        assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());
    }
}
