/*
 * Builds share Bundles for Qzone through the Tencent instance held by MyApplication. shareURL,
 * shareText and shareImage call shareToQzone, while publishToQzone calls the SDK's publishToQzone
 * with the same text fields. The two link paths pass the image differently: shareURL wraps it in a
 * string list and falls back to a fixed logo, and publishToQzone stores the raw string as given.
 * Every listener has empty callbacks, so results are ignored.
 */
package com.velletor.niuren.common.commonutil.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velletor.niuren.common.MyApplication;

import java.util.ArrayList;

public class QQZoneShareUtil {

    /**
     * @param shareImg 图片的url地址
     */
    public static void shareURL(Activity mActivity, String shareTitle, String shareDesc, String shareURL, String shareImg) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareURL);
        ArrayList<String> imgUrls = new ArrayList<String>();
        // TextUtils.isEmpty is true for both null and "", so either input gets the fixed logo
        // instead, and the list always ends up with exactly one entry.
        if (TextUtils.isEmpty(shareImg)) {
            imgUrls.add("http://api.shareapp.example/style/img/logo.png");//分享的图片, 以ArrayList<String>的类型传入，
        } else {
            imgUrls.add(shareImg);//分享的图片, 以ArrayList<String>的类型传入，
        }
        // The image is stored with putStringArrayList here, unlike publishToQzone below, which
        // stores a plain string under the same key.
        params.putStringArrayList("imageUrl", imgUrls);
        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onComplete(Object response) {
            }
            @Override
            public void onError(UiError e) {
            }
        };
        MyApplication.getTencent().shareToQzone(mActivity, params, qqShareListener);
    }

    /**
     * Sends the same title, summary and link as shareURL but through publishToQzone. The image is
     * kept as a single string, with no fallback when shareImg is empty.
     */
    public static void publishToQzone(Activity mActivity, String shareTitle, String shareDesc, String shareURL, String shareImg) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareURL);
        params.putString("imageUrl", shareImg);
        // 监听操作结果回调
        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onComplete(Object response) {
            }
            @Override
            public void onError(UiError e) {

            }
        };
        MyApplication.getTencent().publishToQzone(mActivity, params, qqShareListener);

    }

    /**
     * Sends fixed title, summary, link, image and app name values through shareToQzone.
     */
    public static void shareText(Activity mActivity, String shareText) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "标题");
        params.putString("summary", "摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        params.putString("imageUrl", "http://pub.idqqimg.com/qconn/site/css/sprite/common.jpg?max_age=19830212&d=20131224132819");
        params.putString("appName",  "测试应用222222");
        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onComplete(Object response) {
            }
            @Override
            public void onError(UiError e) {
            }
        };
        MyApplication.getTencent().shareToQzone(mActivity, params, qqShareListener);

    }
    /**
     * Only the image location is set, with a req_type different from the link shares, so no title
     * or link goes with it.
     */
    public static void shareImage(Activity mActivity, String shareImg) {
        Bundle params = new Bundle();
        params.putString("imageUrl", shareImg);
        params.putInt("req_type", 5);
        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onComplete(Object response) {
            }
            @Override
            public void onError(UiError e) {
            }
        };
        MyApplication.getTencent().shareToQzone(mActivity, params, qqShareListener);
    }
}
