/*
 * Builds five star images in a row, 4 dp apart, and lights the first mCountSelected in showCount.
 * setCountSelected clamps and repaints without telling the listener; touches, handled only with a
 * listener set and the bar enabled, work out a count from the finger's x and report it only when
 * it changes.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velletor.niuren.R;

/**
 * Five stars, the first countSelected of them lit. Once an OnRatingChangeListener is set, a tap
 * or a drag over the stars picks the count; without one the bar only shows its count.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int STAR_COUNT = 5;
    private int mCountSelected;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setAdjustViewBounds(true);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.rightMargin = i < STAR_COUNT - 1 ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
            addView(star, lp);
        }
        showCount();
    }

    public int getCountSelected() {
        return mCountSelected;
    }

    public void setCountSelected(int countSelected) {
        // Clamped to 0..5: 7 becomes 5 and -1 becomes 0.
        mCountSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        showCount();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    private void showCount() {
        // Assumes the first five children are the stars added by the constructor.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCountSelected ? R.drawable.xingxing_theme_32dp : R.drawable.xingxing_gray_32dp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int count = 0;
            for (int i = 0; i < STAR_COUNT; i++) {
                // The count is the last star whose left edge the finger has reached. With 32-pixel
                // stars 8 pixels apart, lefts are 0, 40, 80, 120, 160, so x = 95 gives 3 and a
                // negative x gives 0.
                if (event.getX() >= getChildAt(i).getLeft()) {
                    count = i + 1;
                }
            }
            if (count != mCountSelected) {
                setCountSelected(count);
                mOnRatingChangeListener.onChange(mCountSelected);
            }
        }
        // Down is consumed so the following moves and the up arrive here too.
        return true;
    }
}
