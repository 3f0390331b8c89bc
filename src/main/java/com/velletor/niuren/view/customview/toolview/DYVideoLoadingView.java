/*
 * Draws a white band centred across the view that widens from nothing to the full width while
 * fading to transparent, every 800 ms without end. The animator writes its value into mFraction
 * and invalidates, and onDraw reads that value back. The attach, detach and visibility callbacks
 * run the animator only while the view is attached and shown.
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
 * Video loading mark: a thin white line that grows from the centre to the edges and fades, again
 * and again, while the view is shown.
 */
public class DYVideoLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Animated value from 0 to 1; at 0 the band has no width, at 1 it spans the whole width fully
     * transparent.
     */
    private float mFraction;

    public DYVideoLoadingView(Context context) {
        this(context, null);
    }

    public DYVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimator.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Field initializers run only after the super constructor returns, so a visibility
        // callback arriving from inside it would find no animator yet.
        if (mAnimator == null) {
            return;
        }
        // isShown also requires every ancestor to be visible, and onVisibilityChanged fires for
        // ancestor changes, so hiding a parent stops the loop.
        boolean run = isAttachedToWindow() && isShown();
        if (run && !mAnimator.isStarted()) {
            mAnimator.start();
        } else if (!run && mAnimator.isStarted()) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f * mFraction;
        mPaint.setColor(Color.WHITE);
        // setColor resets alpha to opaque, so alpha must follow it. With width 200 and mFraction
        // 0.5, half is 50, the band spans 50 to 150 and alpha is 127.
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), mPaint);
    }
}
