// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a layout around one
// content view; pulling the content down past the header calls the refresh listener, pulling it up
// past the footer calls the load-more listener, and finishRefresh / finishLoadMore slide them back.
// A pull starts only once the content, what is under the finger in it and an app bar in it can
// scroll no further that way.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulls by intercepting touches and moving every child together at half the finger's travel, and
 * calls a listener only when released past the full header or footer height; SmartRefreshLayout
 * also takes pulls through nested scrolling, which this stub does not.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** Header for every layout built after this call that names no header of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int mSpinner;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /** A child that is a header or footer is used as such; the first other child is the content. */
    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null && child != viewOf(mHeader) && child != viewOf(mFooter)) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            // With no creator set, this stub falls back to the classic header and footer, whereas
            // SmartRefreshLayout 1.x uses a Bezier radar header and a ball-pulse footer.
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static View viewOf(Object part) {
        if (part instanceof RefreshHeader) return ((RefreshHeader) part).getView();
        if (part instanceof RefreshFooter) return ((RefreshFooter) part).getView();
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, wrap);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mContent) {
                child.layout(left, top, left + w, top + h);
            } else if (child == viewOf(mHeader)) {
                child.layout(left, top - h, left + w, top);
            } else if (child == viewOf(mFooter)) {
                child.layout(left, bottom, left + w, bottom + h);
            }
        }
    }

    private boolean canRefresh() {
        // Without a refresh listener there is no pull at all here; SmartRefreshLayout still lets
        // the user pull and, with no listener, finishes the refresh by itself after three seconds.
        return mEnableRefresh && mRefreshListener != null && !canScroll(-1);
    }

    private boolean canLoadMore() {
        // Load more starts only from a pull here; SmartRefreshLayout by default also starts it on
        // its own once the content is scrolled to its end.
        return mEnableLoadMore && mLoadMoreListener != null && !canScroll(1);
    }

    private boolean canScroll(int direction) {
        return mContent != null && canScroll(mContent, direction, mDownX - mContent.getX(), mDownY - mContent.getY());
    }

    /**
     * Whether the view, or a view in it under the finger (x, y in the view's own coordinates), can
     * still scroll that way. An AppBarLayout counts wherever the finger is: moved up from its place
     * it can come back down, not yet moved up by all its range it can go further up.
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof AppBarLayout) {
            return direction < 0 ? view.getTop() < 0 : view.getTop() > -((AppBarLayout) view).getTotalScrollRange();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            float cx = x + view.getScrollX() - child.getX();
            float cy = y + view.getScrollY() - child.getY();
            boolean under = cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight();
            if (child.getVisibility() == VISIBLE && (under || child instanceof AppBarLayout)
                    && canScroll(child, direction, cx, cy)) return true;
        }
        return false;
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that may pull. */
    private boolean checkStartDrag(MotionEvent event) {
        if (mState != RefreshState.None || mDragging) {
            return mDragging;
        }
        float dy = event.getY() - mDownY;
        if ((dy > mTouchSlop && canRefresh()) || (dy < -mTouchSlop && canLoadMore())) {
            mDragging = true;
            mPullDown = dy > 0;
            mDownY = event.getY();
            if (mAnimator != null) mAnimator.cancel();
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(event)) {
                    int spinner = (int) ((event.getY() - mDownY) * 0.5f);
                    spinner = mPullDown ? Math.max(0, spinner) : Math.min(0, spinner);
                    moveSpinner(spinner);
                    if (mPullDown) {
                        setState(spinner >= mHeader.getView().getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        setState(-spinner >= mFooter.getView().getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateSpinner(mHeader.getView().getHeight(), 0, null);
            mRefreshListener.onRefresh(this);
        } else if (mState == RefreshState.ReleaseToLoad && !mNoMoreData) {
            setState(RefreshState.Loading);
            animateSpinner(-mFooter.getView().getHeight(), 0, null);
            mLoadMoreListener.onLoadMore(this);
        } else {
            slideBack(0);
        }
    }

    private void slideBack(long delay) {
        animateSpinner(0, delay, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
            }
        });
    }

    private void setState(RefreshState state) {
        if (mState == state) return;
        mState = state;
        mHeader.onStateChanged(state);
        mFooter.onStateChanged(mNoMoreData ? RefreshState.NoMoreData : state);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int to, long delay, final Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.setStartDelay(delay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) end.run();
                }
            });
        }
        mAnimator.start();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            slideBack(300);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Slides straight back with no finished state for the footer to show, unlike the library,
        // which passes a load-finish state first.
        if (mState == RefreshState.Loading) {
            slideBack(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        ensureParts();
        mFooter.onStateChanged(noMoreData ? RefreshState.NoMoreData : mState);
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        ensureParts();
        mHeader.setPrimaryColors(colors);
        mFooter.setPrimaryColors(colors);
        return this;
    }
}
