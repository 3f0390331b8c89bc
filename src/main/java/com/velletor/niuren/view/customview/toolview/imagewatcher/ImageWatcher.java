/*
 * Shows a list of image uris as ViewPager pages inside a black FrameLayout that fades its own
 * alpha in and out. show picks the start page from the clicked view's key, gives the pager a fresh
 * adapter, adds the index view once and fades in. A tap on any image, or handleBackPressed, fades
 * out, after which the watcher removes itself from its parent. Each page loads through mLoader
 * with an optional loading view, and the state listener hears every animation frame and the end of
 * each fade.
 */
package com.velletor.niuren.view.customview.toolview.imagewatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Full-screen image viewer laid over an activity: one page per image, swiped sideways, closed by
 * a tap or by Back. ImageWatcherHelper builds and shows it.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Passed as actionTag to the state listener so it can tell fade-in from fade-out.
     */
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    /** Loads one image and reports the result on the main thread. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    /** The page indicator: made once, told of each page change. */
    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    /** The loading mark of a page: made per page, started while its image loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    private final ViewPager mPager;
    /**
     * Each of these may be null and is checked before use; they are read when used, so a change
     * reaches the next page built or the next event.
     */
    Loader mLoader;
    /**
     * 0 means no fallback image on a failed load.
     */
    int mErrorImageRes;
    OnPictureLongPressListener mOnPictureLongPressListener;
    OnStateChangedListener mOnStateChangedListener;
    IndexProvider mIndexProvider;
    LoadingUIProvider mLoadingUIProvider;
    /**
     * The caller's list, not a copy; pages index it directly.
     */
    private List<Uri> mUrlList;
    private ImageView mClicked;
    /**
     * Made on the first show with an index provider and reused by later shows.
     */
    private View mIndexView;
    /**
     * True from show until the first close, so a second Back during the fade-out returns false.
     */
    private boolean mShowing;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndexProvider != null) {
                    mIndexProvider.onPageChanged(ImageWatcher.this, position, mUrlList);
                }
            }
        });
    }

    /**
     * Shows urlList, starting at the image whose view in imageGroupList is clicked.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        mClicked = clicked;
        mUrlList = urlList;
        // indexOfValue matches by reference, so clicked must be the very view stored in the array.
        // With {0: a, 2: b} and b clicked, index 1 gives key 2 and the viewer opens on page 2; a
        // view not in the array opens page 0. Keys therefore act as page numbers in urlList.
        int index = imageGroupList.indexOfValue(clicked);
        int position = index < 0 ? 0 : imageGroupList.keyAt(index);
        // A fresh adapter on each show rebuilds the pages and loads their images again.
        mPager.setAdapter(new ImagePagerAdapter());
        // Jumps without scrolling; ViewPager keeps the item within the page count.
        mPager.setCurrentItem(position, false);
        if (mIndexProvider != null && mIndexView == null) {
            mIndexView = mIndexProvider.initialView(getContext());
            addView(mIndexView);
        }
        // ViewPager reports no selection when the item does not change, as when the start is page
        // 0, so the indicator is told directly.
        if (mIndexProvider != null) {
            mIndexProvider.onPageChanged(this, position, urlList);
        }
        // Set before the fade so Back during fade-in already closes.
        mShowing = true;
        animateTo(1f, STATE_ENTER_DISPLAYING);
    }

    /**
     * Closes the viewer when it is open; false when there is nothing to close.
     */
    public boolean handleBackPressed() {
        if (!mShowing) {
            return false;
        }
        mShowing = false;
        animateTo(0f, STATE_EXIT_HIDING);
        return true;
    }

    private void animateTo(final float alpha, final int actionTag) {
        // Page and uri are fixed when the fade starts, so all frames and the end report the same
        // page; the uri is null when the list is null or the page is past its end.
        final int position = mPager.getCurrentItem();
        final Uri uri = mUrlList != null && position < mUrlList.size() ? mUrlList.get(position) : null;
        // Fade-in always starts from 0; fade-out starts from the current alpha, so closing at 0.6
        // during fade-in goes from 0.6 to 0 in 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(actionTag == STATE_ENTER_DISPLAYING ? 0f : getAlpha(), alpha);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAlpha(value);
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChangeUpdate(ImageWatcher.this, mClicked, position, uri, value, actionTag);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fade-out detaches the view, and it does so before the listener hears
                // the end, so at onStateChanged the watcher is already out of its parent.
                if (actionTag == STATE_EXIT_HIDING && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(ImageWatcher.this);
                }
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChanged(ImageWatcher.this, position, uri, actionTag);
                }
            }
        });
        animator.start();
    }

    /**
     * Builds each page on demand and drops it in destroyItem; pages share the watcher's list,
     * listeners and loader.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The loading view starts as soon as the page is built and is stopped from either load
            // callback.
            final View loadView = mLoadingUIProvider == null ? null : mLoadingUIProvider.initialView(container.getContext());
            if (loadView != null) {
                page.addView(loadView);
                mLoadingUIProvider.start(loadView);
            }
            // A tap on the image closes the whole viewer, the same as Back.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnPictureLongPressListener != null) {
                        mOnPictureLongPressListener.onPictureLongPress(imageView, mUrlList.get(position), position);
                    }
                    // Returning true consumes the long press so the tap listener does not also
                    // close the viewer.
                    return true;
                }
            });
            // With no loader, nothing is requested for the page.
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrlList.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                        stopLoading();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the loader's error drawable comes first, then mErrorImageRes
                        // when non-zero; with neither, the image stays empty.
                        if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                        } else if (mErrorImageRes != 0) {
                            imageView.setImageResource(mErrorImageRes);
                        }
                        stopLoading();
                    }

                    // Guarded because the page may have been built without a loading view.
                    private void stopLoading() {
                        if (loadView != null) {
                            mLoadingUIProvider.stop(loadView);
                        }
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same FrameLayout that instantiateItem returned, which isViewFromObject
            // matches by reference.
            container.removeView((View) object);
        }
    }
}
