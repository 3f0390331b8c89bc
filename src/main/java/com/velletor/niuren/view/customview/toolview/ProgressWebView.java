package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge, driven by a ProgressWebChromeClient.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressbar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressbar.setMax(100);
        addView(mProgressbar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        setWebChromeClient(new ProgressWebChromeClient(mProgressbar));
    }

    public ProgressBar getProgressbar() {
        return mProgressbar;
    }

    /**
     * Scrolls to the end of the page.
     */
    public void scrollToBottom() {
        int bottom = (int) (getContentHeight() * getResources().getDisplayMetrics().density) - getHeight();
        scrollTo(0, Math.max(0, bottom));
    }

    /**
     * Shows the page's load progress on the bar, and hides the bar when the page is loaded.
     */
    public static class ProgressWebChromeClient extends WebChromeClient {
        private final ProgressBar mProgressBar;

        public ProgressWebChromeClient(ProgressBar progressBar) {
            mProgressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
