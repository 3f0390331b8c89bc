/*
 * Builds a ViewPager and a row of dots in code. start copies the URLs, installs a new adapter,
 * rebuilds the dots and posts mAutoPlay to the view's message queue. The page listener repaints
 * the dots on every page change, whether from a swipe or from auto-play. Detaching from the window
 * removes the pending runnable, so auto-play runs again only after another call to start.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velletor.niuren.model.image.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner that turns to the next picture every three seconds, with a dot per picture; a tap
 * reports the picture's position.
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private static final long INTERVAL = 3000;
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerClickListener mOnBannerClickListener;

    /**
     * Reposts itself every INTERVAL while there are at least two pictures; with one picture or
     * none it stops after its first run.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Wraps from the last page to the first: with 4 pictures, position 3 goes to
                // (3+1)%4 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener;
    }

    /**
     * Shows these pictures from the first and starts turning them.
     */
    public void start(List<String> urls) {
        // Removes any pending turn, so repeated calls do not stack several runnables and speed up
        // the rotation.
        removeCallbacks(mAutoPlay);
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // The adapter reads mUrls live, so the list is filled before setAdapter and changes to it
        // need another call to start.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImgLoader.loadImage(getContext(), imageView, mUrls.get(position));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnBannerClickListener != null) {
                            // This is the position captured when the page was created, which is
                            // its index in mUrls.
                            mOnBannerClickListener.onBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        // Dots are built only for two or more pictures; a single picture gets none.
        for (int i = 0; i < mUrls.size() && mUrls.size() > 1; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(new View(getContext()), lp);
        }
        // Dot 0 is painted here because setting an adapter does not report a page selection.
        showDot(0);
        postDelayed(mAutoPlay, INTERVAL);
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            // Each dot gets a new oval drawable: white for the current page, half-transparent
            // white for the others.
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoPlay);
    }

    /**
     * Converts dp to pixels by the screen density and truncates, e.g. dp(6) at density 2.5 gives
     * 15.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
