/*
 * Holds a ViewPager that setData fills with one centre-cropped picture per drawable id, and keeps
 * two outside views in step with the page. Each page change and each setup call runs
 * showEnterOrSkip, which shows the enter view on the last page and the skip view elsewhere. A
 * click on either view goes to the same GuideDelegate.
 */
package com.velletor.niuren.view.customview.toolview.banner;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Guide pager of full-screen pictures. The enter view (in the activity's layout) shows on the
 * last page only, the skip view on the others; either one calls the GuideDelegate.
 */
public class BGABanner extends FrameLayout {

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager mPager;
    /**
     * Empty until setData, so the count is 0 rather than a null array.
     */
    private int[] mDrawables = new int[0];
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnterOrSkip(position);
            }
        });
    }

    /**
     * The context must be an Activity or the cast throws. The ids are looked up in the activity's
     * whole layout, so the views need not sit inside the banner; an id not found gives null and
     * that view is left alone.
     */
    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, final GuideDelegate delegate) {
        Activity activity = (Activity) getContext();
        mEnterView = activity.findViewById(enterViewId);
        mSkipView = activity.findViewById(skipViewId);
        // One listener for both views, so the delegate cannot tell enter from skip.
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickEnterOrSkip();
                }
            }
        };
        if (mEnterView != null) {
            mEnterView.setOnClickListener(click);
        }
        if (mSkipView != null) {
            mSkipView.setOnClickListener(click);
        }
        // Brings the views in line with the page shown now, since this may run after setData.
        showEnterOrSkip(mPager.getCurrentItem());
    }

    public void setData(int[] drawables) {
        // A null array is treated as no pictures.
        mDrawables = drawables == null ? new int[0] : drawables;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDrawables.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The pager asks only for positions below getCount, so the index stays in range.
                imageView.setImageResource(mDrawables[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A new adapter starts on page 0, and with one picture that is already the last page.
        showEnterOrSkip(0);
    }

    private void showEnterOrSkip(int position) {
        // With three pictures, pages 0 and 1 show skip and page 2 shows enter; with none, length -
        // 1 is -1, so page 0 counts as last and enter shows.
        boolean last = position >= mDrawables.length - 1;
        if (mEnterView != null) {
            mEnterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (mSkipView != null) {
            mSkipView.setVisibility(last ? GONE : VISIBLE);
        }
    }
}
