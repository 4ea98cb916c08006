/*
 * Runs ExampleActivity under Robolectric with native graphics and first prints each laid-out grid
 * cell's text and global bounds. It then types into the password field and taps just inside its
 * right padding, where the eye drawable sits. It prints whether the text is hidden and the eye's
 * alpha, both before and after the tap. Finally it draws the decor view into an ARGB bitmap and
 * saves it as a PNG. Each settle advances the paused main looper by one second, so posted layout
 * work runs before anything is read.
 */
package com.telrinex.nativeviews.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telrinex.nativeviews.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts ExampleActivity under Robolectric at 360x480 dp, prints what it shows, taps the eye once
 * and writes a picture of the screen to target/example.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h480dp-mdpi")
public class ExampleRun {
    @Test
    public void run() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        settle();
        print(activity.findViewById(R.id.header), "header");
        print(activity.findViewById(R.id.body), "body");

        PasswordEditText password = activity.findViewById(R.id.password);
        password.setText("hunter2");
        print(password);
        // One pixel left of the right padding edge falls inside the right compound drawable's
        // horizontal span.
        int eyeX = password.getWidth() - password.getPaddingRight() - 1;
        long now = SystemClock.uptimeMillis();
        // Down and up use the same point, 80 ms apart, so the field sees a tap rather than a drag.
        password.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, eyeX, password.getHeight() / 2f, 0));
        password.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, eyeX, password.getHeight() / 2f, 0));
        settle();
        System.out.println("tapped the eye");
        print(password);

        // The decor view covers the whole window, so the picture includes both grids and the
        // field.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must already exist under the working
        // directory or FileOutputStream throws. The stream closes even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/example.png, " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void print(RecyclerView grid, String name) {
        // Only laid-out children are printed, so rows scrolled out of view do not appear.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            Rect bounds = new Rect();
            cell.getGlobalVisibleRect(bounds);
            System.out.println(name + " cell \"" + cell.getText() + "\" at " + bounds.toShortString());
        }
    }

    private static void print(PasswordEditText password) {
        // Masking the variation bits means only the plain password variation counts as hidden; the
        // visible-password variation prints visible.
        boolean hidden = (password.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Index 2 of getCompoundDrawables is the right drawable, which is the eye.
        System.out.println("password field: text " + (hidden ? "hidden" : "visible")
                + ", eye alpha " + password.getCompoundDrawables()[2].getAlpha());
    }
}
