// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): wraps an activity's content; a
// drag from the left edge moves the content right, and letting go past a third of the width closes
// the activity.
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private final Activity mActivity;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private boolean mEnable = true;
    private boolean mFromEdge;
    private boolean mDragging;
    private float mDownX;
    private View mContent;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the window's content into this layout. */
    public void attachToActivity() {
        // Takes no argument, unlike the library's attachToActivity(Activity), and never makes the
        // window translucent as the library does while dragging.
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mFromEdge = mDownX < mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = mFromEdge && event.getX() - mDownX > mTouchSlop;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContent == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mFromEdge = mDownX < mEdgeSize;
                return mFromEdge;
            case MotionEvent.ACTION_MOVE:
                if (mFromEdge) {
                    mContent.setTranslationX(Math.max(0, event.getX() - mDownX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mFromEdge) {
                    release();
                }
                mFromEdge = mDragging = false;
                return true;
        }
        return true;
    }

    private void release() {
        // Only the distance counts here, so a quick rightward fling that ends short snaps back,
        // whereas the library also closes on such a fling and its default threshold is 0.3 of the
        // width.
        if (mContent.getTranslationX() > getWidth() / 3f) {
            mContent.animate().translationX(getWidth()).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            });
        } else {
            mContent.animate().translationX(0).setDuration(200).setListener(null);
        }
    }
}
