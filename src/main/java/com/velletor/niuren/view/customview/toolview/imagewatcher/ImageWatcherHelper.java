/*
 * Builds and opens an ImageWatcher over an activity's window. with() takes the activity and
 * loader, and the chained setters store optional settings. show() copies all of them into a new
 * watcher, adds it to the decor view at full size and opens it on the clicked picture. The last
 * shown watcher is kept in a static weak reference, so the static handleBackPressed can reach it
 * without the helper holding the view strongly.
 */
package com.velletor.niuren.view.customview.toolview.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builds an ImageWatcher for an activity and lays it over the whole window when shown. The
 * watcher last shown is kept, so Back can close it from the activity's key handling.
 */
public class ImageWatcherHelper {

    /**
     * The reference is weak, so this static field does not by itself keep the last watcher alive,
     * nor the activity that watcher was built with. It starts empty, so handleBackPressed returns
     * false before any show.
     */
    private static WeakReference<ImageWatcher> sShowing = new WeakReference<>(null);

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private int mErrorImageRes;
    private ImageWatcher.OnPictureLongPressListener mOnPictureLongPressListener;
    private ImageWatcher.OnStateChangedListener mOnStateChangedListener;
    private ImageWatcher.IndexProvider mIndexProvider;
    private ImageWatcher.LoadingUIProvider mLoadingUIProvider;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        mOnPictureLongPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider indexProvider) {
        mIndexProvider = indexProvider;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider loadingUIProvider) {
        mLoadingUIProvider = loadingUIProvider;
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // Each call makes a new watcher and copies the settings into it field by field, so setters
        // called after show only affect later shows.
        ImageWatcher watcher = new ImageWatcher(mActivity);
        watcher.mLoader = mLoader;
        watcher.mErrorImageRes = mErrorImageRes;
        watcher.mOnPictureLongPressListener = mOnPictureLongPressListener;
        watcher.mOnStateChangedListener = mOnStateChangedListener;
        watcher.mIndexProvider = mIndexProvider;
        watcher.mLoadingUIProvider = mLoadingUIProvider;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(watcher,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The watcher is attached to the decor view at full width and height before it is shown on
        // the clicked picture.
        watcher.show(clicked, imageGroupList, urlList);
        // This replaces the previous reference, so an earlier watcher still in the window is no
        // longer reached by handleBackPressed.
        sShowing = new WeakReference<>(watcher);
    }

    /**
     * Closes the shown watcher if it is open in the window that has focus; false otherwise, so
     * Back goes on to its usual handling.
     */
    public static boolean handleBackPressed() {
        ImageWatcher watcher = sShowing.get();
        // The checks run in order and stop at the first failure. A collected watcher, one with no
        // parent, or one whose window lacks focus returns false before the watcher's own
        // handleBackPressed is called.
        return watcher != null && watcher.getParent() != null && watcher.hasWindowFocus() && watcher.handleBackPressed();
    }
}
