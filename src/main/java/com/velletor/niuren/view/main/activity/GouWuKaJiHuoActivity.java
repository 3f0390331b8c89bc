/*
 * Shows, in a progress web view, the web page whose address comes in the intent extra named by
 * URL. Setup turns on JavaScript, DOM storage, wide viewport and overview mode. It shows each page
 * title in the top bar and keeps link navigation inside the view. Back steps through the view's
 * history before the activity handles it.
 */
package com.velletor.niuren.view.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

/***
 * 购物卡邀请激活：打开 URL 里的邀请详情网页
 */
public class GouWuKaJiHuoActivity extends BaseActivity {

    /**
     * Key of the string extra holding the page address.
     */
    public static String URL = "url";

    /**
     * 由 GouWuKaJiHuoActivity_ViewBinding 绑定
     */
    ProgressWebView mWebView;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initThis() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new ProgressWebView.ProgressWebChromeClient(mWebView.getProgressbar()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                TopUtil.setTitle(GouWuKaJiHuoActivity.this, title);
                super.onReceivedTitle(view, title);
            }
        });
        // A plain WebViewClient makes links load inside this view rather than in another app.
        mWebView.setWebViewClient(new WebViewClient());
        //处理回退键
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is taken, and only while there is history; returning
                // false lets the activity handle Back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }
}
