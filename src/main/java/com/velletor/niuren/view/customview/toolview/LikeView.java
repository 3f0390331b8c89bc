/*
 * Feeds every touch to a GestureDetector that tells single from double taps and reports them to
 * the optional listener. A double tap, or addCenterAnim, adds a new thumb image centred on a point
 * and plays a scale, rise and fade on it, then removes the image. Each call adds its own image, so
 * several can show at once.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velletor.niuren.R;

/**
 * Transparent layer over a video page: a single tap and a double tap go to the listener, and a
 * double tap also sends a thumb-up flying from the touch point, as addCenterAnim does from the
 * centre.
 */
public class LikeView extends FrameLayout {

    public interface OnSingleDoubleTouchListener {
        void onSingleTouch();

        void onDoubleTouch();
    }

    private OnSingleDoubleTouchListener mListener;
    private final GestureDetector mGestureDetector;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it; otherwise the
                // rest of the gesture would not arrive and no tap could be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTouch();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                addAnim(e.getX(), e.getY());
                if (mListener != null) {
                    mListener.onDoubleTouch();
                }
                return true;
            }
        });
    }

    public void setOnSingleDoubleTouchListener(OnSingleDoubleTouchListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void addCenterAnim() {
        addAnim(getWidth() / 2f, getHeight() / 2f);
    }

    private void addAnim(float x, float y) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        final ImageView thumb = new ImageView(getContext());
        thumb.setImageResource(R.drawable.damuzhi1);
        LayoutParams lp = new LayoutParams(size, size);
        // Margins centre the image on the point. With density 2 the size is 160, so a tap at (300,
        // 500) gives margins 220 and 420.
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size / 2;
        addView(thumb, lp);
        // All three share one interpolator and duration: growth from 0.6 to 1.4 about the image's
        // centre, a rise of one image size, a fade out.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.6f, 1.4f, 0.6f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new TranslateAnimation(0, 0, 0, -size));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the image is removed after the animation callback returns, not from
                // within it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(thumb);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        thumb.startAnimation(set);
    }
}
