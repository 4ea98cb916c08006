/*
 * Checks the XML attributes and touch handling of PasswordEditText, and that
 * AutoScrollableRecyclerView takes its layout manager from XML. laidOut puts a field 400 px wide
 * into a FrameLayout content view, then measures and lays it out by hand so its size is known
 * before touching. tap sends a down and an up straight to onTouchEvent. The eye is the right
 * compound drawable. Its default icon and alphas are 127 while the text is hidden and 255 while it
 * is visible. Tapping it switches between the password and visible-password input types.
 */
package com.telrinex.nativeviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PasswordEditText laidOut(PasswordEditText field) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(field, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // A height spec of 0 is UNSPECIFIED, so the field takes its natural height, which layout
        // then uses.
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        field.layout(0, 0, 400, field.getMeasuredHeight());
        return field;
    }

    private static Drawable eye(PasswordEditText field) {
        // Index 2 of getCompoundDrawables is the right drawable.
        return field.getCompoundDrawables()[2];
    }

    /**
     * y 10 lies within the field. The result is the up event's, which tells whether the field
     * consumed the tap.
     */
    private static boolean tap(PasswordEditText field, float downX, float upX) {
        long t = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, 10, 0));
        return field.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, upX, 10, 0));
    }

    @Test
    public void passwordFieldTakesEyeAndAlphasFromXmlAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.eyeDrawable, "@android:drawable/star_on")
                .addAttribute(R.attr.hiddenAlpha, "50")
                .addAttribute(R.attr.visibleAlpha, "200")
                .build();
        PasswordEditText field = laidOut(new PasswordEditText(activity, attrs));

        // The resource the drawable was created from identifies which icon the attribute chose.
        assertEquals(android.R.drawable.star_on, shadowOf(eye(field)).getCreatedFromResId());
        assertEquals(50, eye(field).getAlpha());
        int eyeX = field.getWidth() - field.getPaddingRight() - 1;
        assertTrue(tap(field, eyeX, eyeX));
        assertEquals(200, eye(field).getAlpha());
    }

    @Test
    public void tapOnTheEyeTogglesVisibilityAndKeepsTheSelection() {
        PasswordEditText field = laidOut(new PasswordEditText(activity));
        field.setText("secret");
        // Selecting characters 2 to 4 checks that switching the input type does not move the
        // cursor or selection.
        field.setSelection(2, 4);
        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int eyeX = field.getWidth() - field.getPaddingRight() - 1;

        assertEquals(android.R.drawable.ic_menu_view, shadowOf(eye(field)).getCreatedFromResId());
        assertEquals(127, eye(field).getAlpha());
        assertEquals(password, field.getInputType());

        assertTrue(tap(field, eyeX, eyeX));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        assertEquals(255, eye(field).getAlpha());
        assertEquals(2, field.getSelectionStart());
        assertEquals(4, field.getSelectionEnd());
        // Toggling through the eye must not give the field focus.
        assertFalse(field.isFocused());

        assertTrue(tap(field, eyeX, eyeX));
        assertEquals(password, field.getInputType());
        assertEquals(127, eye(field).getAlpha());
    }

    @Test
    public void tapAwayFromTheEyeReachesTheEditText() {
        PasswordEditText field = laidOut(new PasswordEditText(activity));
        int password = field.getInputType();
        int eyeX = field.getWidth() - field.getPaddingRight() - 1;

        // Down on the eye, up elsewhere: no toggle. A tap elsewhere focuses the field.
        tap(field, eyeX, 10);
        // A gesture whose down and up are not both on the eye leaves the input type alone.
        assertEquals(password, field.getInputType());
        assertFalse(field.isFocused());
        tap(field, 10, 10);
        assertEquals(password, field.getInputType());
        // A tap away from the eye goes through to the EditText, which takes focus.
        assertTrue(field.isFocused());
    }

    @Test
    public void autoScrollableRecyclerViewInflatesFromXmlAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager, SpreadSheetLayoutManager.class.getName())
                .build();
        AutoScrollableRecyclerView view = new AutoScrollableRecyclerView(activity, attrs);
        assertTrue(view.getLayoutManager() instanceof SpreadSheetLayoutManager);
    }
}
