/*
 * Runs a ViewPager that takes every touch away from its pages and sorts each gesture itself. After
 * the first 5 dp of movement, a vertical drag is handed to the parent and a horizontal drag is
 * kept for paging. A release within 3 dp of the press counts as a tap and goes to
 * OnSingleTouchListener. Down and move events also go to OnMyTouchListener.onTouch, and the
 * release to onTouchUp. The down point and moveType are reset on each ACTION_DOWN.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velletor.niuren.common.commonutil.DensityUtil;

public class CustomViewpager extends ViewPager {

    PointF downP = new PointF();
    PointF curP = new PointF();

    OnSingleTouchListener onSingleTouchListener;

    OnMyTouchListener onMyTouchListener;

    private Context context;

    //0;nothing; 1:no; 2:yes
    private int moveType = 0;

    public CustomViewpager(Context context) {
        super(context);
        this.context = context;
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true means child views never receive touches, so taps on page content must be
        // handled through the single-touch listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        curP.x = ev.getX();
        curP.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            moveType = 0;
            downP.x = ev.getX();
            downP.y = ev.getY();

            // The parent is barred from intercepting until the drag direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
            onTouch();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The direction is decided only once per gesture; later moves keep the first decision.
            if (moveType == 0) {
                // Vertical is checked first: if dp2px(5) is 10 px, a move of dx 12 px and dy 11 px
                // counts as vertical and frees the parent.
                if (Math.abs(downP.y - curP.y) > DensityUtil.dp2px(5)) {
                    moveType = 1;
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (Math.abs(downP.x - curP.x) > DensityUtil.dp2px(5)) {
                    moveType = 2;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            onTouch();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp();
            // A tap returns without calling super, so the ViewPager never sees this release; a
            // longer drag falls through to normal paging.
            if (Math.abs(downP.x - curP.x) < DensityUtil.dp2px(3) && Math.abs(downP.y - curP.y) < DensityUtil.dp2px(3)) {
                onSingleTouch();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    public void onTouch() {
        if (onMyTouchListener != null) {
            onMyTouchListener.onTouch();
        }
    }

    public void onTouchUp() {
        if (onMyTouchListener != null) {
            onMyTouchListener.onTouchUp();
        }
    }

    public interface OnLongTouchListener {
        void onLongTouch();
    }

    public interface OnMyTouchListener {
        void onTouch();

        void onTouchUp();
    }

    public void setOnMyTouchListener(OnMyTouchListener onMyTouchListener) {
        this.onMyTouchListener = onMyTouchListener;
    }

    /**
     * Returns the live field, which is overwritten in place on the next press.
     */
    public PointF getDownPoint() {
        return downP;
    }

}
