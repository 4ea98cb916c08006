/*
 * Shows an eye icon as the text field's right compound drawable and toggles hidden or visible
 * password input when it is tapped. init reads the icon and two alpha levels from attributes,
 * falling back to a platform icon. update applies the input type, restores the selection, installs
 * the icon and sets its alpha for the current state. onTouchEvent records a down on the icon's
 * horizontal band and flips visibility on a matching up.
 */
package com.telrinex.nativeviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class PasswordEditText extends EditText {

    /**
     * Starts false, so the field begins with hidden password input.
     */
    private boolean visible = false;
    private boolean downOnEye;
    /**
     * Alpha values range from 0 to 255, so 127 draws the icon about half transparent while hidden.
     */
    private int alphaHidden = 127;
    private int alphaVisible = 255;
    private Drawable eyeDrawable;

    public PasswordEditText(Context context) {
        super(context);
        init(null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Passing 0 for the default style attribute and resource means only attributes from
            // the XML tag or its style are read; the defStyleAttr given to the constructor is not
            // applied here.
            TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordTextView, 0, 0);
            try {
                alphaHidden = attributeArray.getInteger(R.styleable.PasswordTextView_hiddenAlpha, alphaHidden);
                alphaVisible = attributeArray.getInteger(R.styleable.PasswordTextView_visibleAlpha, alphaVisible);
                eyeDrawable = attributeArray.getDrawable(R.styleable.PasswordTextView_eyeDrawable);
            } finally {
                attributeArray.recycle();
            }
        }

        // Null when no attributes were given or eyeDrawable was not set.
        if (eyeDrawable == null) {
            eyeDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view);
        }

        // Mutate so alpha changes on this instance don't affect other users of the same drawable.
        eyeDrawable = eyeDrawable.mutate();

        update();
    }

    private void update() {
        // Store the selection before a change.
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        // A password variation takes effect only when combined with TYPE_CLASS_TEXT.
        setInputType((visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                                InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);

        // Reset selection
        setSelection(selectionStart, selectionEnd);

        // Compound drawables are ordered left, top, right, bottom, so index 2 is replaced and the
        // others are kept; intrinsic bounds give the icon the width onTouchEvent measures.
        Drawable[] drawables = getCompoundDrawables();
        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0],drawables[1], eyeDrawable, drawables[3]);

        // Applied on each update so the icon's opacity follows the new state.
        eyeDrawable.setAlpha(visible ? alphaVisible : alphaHidden);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that goes down and up on the eye drawable toggles the password visibility and
        // is consumed; all other touches are passed to the edit text.
        boolean consumeEvent = true;

        // The eye band spans only the x axis, at any y: width 600, right padding 20 and icon width
        // 48 give the band 532 to 580.
        int x = this.getWidth() - this.getPaddingRight();
        int imageTouchStart = x - this.getCompoundDrawables()[2].getBounds().width();

        boolean onEyeX = (event.getX() >= imageTouchStart && event.getX() <= x);

        // A down on the band is consumed without reaching EditText, so it does not move the
        // cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN && onEyeX) {
            downOnEye = true;
        } else {
            if ((event.getAction() == MotionEvent.ACTION_UP)) {
                // Only an up on the band that follows a down on it toggles; any other up clears
                // the flag and goes to EditText.
                if (onEyeX && downOnEye) {
                    downOnEye = false;
                    visible = !visible;

                    // Style must be updated on visibility changes
                    update();

                    // This makes sure the image refreshes immediately
                    invalidate();
                    return consumeEvent;
                } else {
                    downOnEye = false;
                }
            }

            // Moves, cancels and downs off the band are handled by EditText.
            consumeEvent = super.onTouchEvent(event);
        }

        return consumeEvent;
    }
}
