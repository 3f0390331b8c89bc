/*
 * One repeating animator moves mFraction back and forth between 0 and 1, and each frame redraws
 * two circles whose centres move to opposite ends by that fraction.
 */
package com.velletor.niuren.view.customview.toolview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading mark of two balls, red and cyan, that keep trading places; runs from start() until
 * the view leaves the window.
 */
public class DYLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public DYLoadingView(Context context) {
        super(context);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A call made while the animation runs does nothing; after the view detaches, mAnimator is
        // null, so a later call builds a new animator.
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each 500 ms pass run the opposite way, so the balls trade places every
        // half second without jumping back.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius must fit the height and a width of six radii, e.g. 60×20 gives radius 10.
        float radius = Math.min(getHeight() / 2f, getWidth() / 6f);
        float cy = getHeight() / 2f;
        // Centres sit 1.5 radii on either side of the middle, leaving a one-radius gap at the
        // ends: with width 60 and radius 10 they are at 15 and 45.
        float left = getWidth() / 2f - radius * 1.5f;
        float right = getWidth() / 2f + radius * 1.5f;
        float span = right - left;
        mPaint.setColor(Color.parseColor("#00E5FF"));
        // The cyan ball is drawn first, so the red one passes over it where they cross.
        canvas.drawCircle(right - span * mFraction, cy, radius, mPaint);
        mPaint.setColor(Color.parseColor("#FF355E"));
        canvas.drawCircle(left + span * mFraction, cy, radius, mPaint);
    }
}
