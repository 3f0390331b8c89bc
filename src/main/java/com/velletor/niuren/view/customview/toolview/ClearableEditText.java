/*
 * Keeps the clear icon in the right compound-drawable slot only while the field has focus and
 * text, and updates it from a TextWatcher and on focus changes. Touch handling checks that slot to
 * decide whether a release near the right edge counts as a clear tap.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.velletor.niuren.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. A tap on the
 * icon empties the field and tells the OnClearIconClickListener.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnClearIconClickListener {
        void onClearIconClick();
    }

    private Drawable mClearDrawable;
    private OnClearIconClickListener mOnClearIconClickListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in the layout becomes the icon; if there is none, the support
        // library's clear icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.abc_ic_clear_material);
        }
        // setCompoundDrawables uses the bounds already set on the drawable, so they must be set
        // here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that changes while the field is unfocused, such as text set from code,
                // keeps the icon hidden.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A clear tap is a release whose x falls in the rightmost band, as wide as the icon plus
        // the right padding; the slot check ignores that band while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            if (mOnClearIconClickListener != null) {
                mOnClearIconClickListener.onClearIconClick();
            }
            // Returning true consumes the release, so super.onTouchEvent does not handle it as
            // well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public void setOnClearIconClickListener(OnClearIconClickListener listener) {
        mOnClearIconClickListener = listener;
    }

    /**
     * Shakes the field sideways, to point at a wrong or missing input.
     */
    public void startShakeAnimation() {
        // Moves the field up to 10 px sideways, and CycleInterpolator(5) swings it back and forth
        // five times within one second.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
