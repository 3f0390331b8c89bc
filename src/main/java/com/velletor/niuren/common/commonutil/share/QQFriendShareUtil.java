/*
 * Builds share Bundles for the QQ SDK and sends them to a QQ friend through the Tencent instance
 * held by MyApplication. Each method fills its own Bundle, attaches a listener with empty
 * callbacks and calls shareToQQ with the caller's Activity, so cancel, success and error outcomes
 * are all dropped. shareURL carries the caller's title, summary, link and image, shareImage sends
 * only an image location, and shareText sends fixed title, summary, link and image values.
 */
package com.velletor.niuren.common.commonutil.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;

public class QQFriendShareUtil {

    /**
     * @param shareImg 图片的url地址
     */
    public static void shareURL(Activity mActivity, String shareTitle, String shareDesc, String shareURL, String shareImg) {

        Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareURL);
        params.putString("summary", shareDesc);
        params.putString("imageUrl", shareImg);
        // The app name shown with the share comes from the app's string resources, not from a
        // parameter.
        params.putString("appName", MyApplication.getTextResources(R.string.app_name));
        // req_type selects the share mode. This value goes with title, link, summary and image,
        // while shareImage uses a different value and sets imageUrl alone.
        params.putInt("req_type", 1);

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
        // The shared Tencent instance does the sending, and the SDK starts from the Activity
        // passed in here.
        MyApplication.getTencent().shareToQQ(mActivity, params, qqShareListener);

    }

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
        MyApplication.getTencent().shareToQQ(mActivity, params, qqShareListener);

    }

    public static void shareText(Activity mActivity, String shareText) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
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
        MyApplication.getTencent().shareToQQ(mActivity, params, qqShareListener);
    }
}
