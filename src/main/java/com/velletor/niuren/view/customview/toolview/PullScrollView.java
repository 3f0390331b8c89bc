/*
 * Lets the content child be pulled down at the top edge or up at the bottom edge by half of each
 * finger move, through translationY, and animates it back to zero over 200 ms on release or
 * cancel. Moves it consumes never reach ScrollView, so the content does not scroll while pulled.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its top or bottom edge, by half the finger's
 * travel, and springs back when released.
 */
public class PullScrollView extends ScrollView {

    /**
     * -1 means no earlier touch point is known, so the next move only records its y.
     */
    private float mLastY = -1;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A move can come without a preceding down here when ScrollView takes a drag
                    // over from a child, so that move only sets the start point.
                    if (mLastY >= 0) {
                        float dy = ev.getY() - mLastY;
                        boolean atTop = !canScrollVertically(-1);
                        boolean atBottom = !canScrollVertically(1);
                        float pulled = content.getTranslationY();
                        if (atTop && (dy > 0 || pulled > 0)) {
                            // Clamped at zero so moving back ends the pull rather than pushing
                            // past rest; a 40-pixel drag moves the content 20.
                            content.setTranslationY(Math.max(0, pulled + dy / 2));
                            mLastY = ev.getY();
                            return true;
                        }
                        if (atBottom && (dy < 0 || pulled < 0)) {
                            content.setTranslationY(Math.min(0, pulled + dy / 2));
                            mLastY = ev.getY();
                            return true;
                        }
                    }
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastY = -1;
                    if (content.getTranslationY() != 0) {
                        content.animate().translationY(0).setDuration(200).start();
                    }
                    break;
                default:
                    mLastY = ev.getY();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
