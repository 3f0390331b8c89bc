/*
 * Shares to Weibo through the Sina Weibo SDK. The constructor must run first: it installs the SDK
 * with auth info, creates the WbShareHandler bound to the Activity and registers the app, and both
 * share methods then use that handler. shareUrl sends text plus the bundled app icon right away,
 * while shareImage first gets a bitmap from ImgLoader and shares only inside its callback.
 */
package com.velletor.niuren.common.commonutil.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.image.ImgLoader;

public class WeiBoShareManager {

    private Activity mActivity;

    public WeiBoShareManager(Activity mActivity) {
        this.mActivity = mActivity;
        //第一步 讲应用注册到微博
        WbSdk.install(mActivity,  new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all"));
        shareHandler = new WbShareHandler(mActivity);
        //发送前第一步：调用 registerApp 方法将第三方应用注册到微博客户端；
        shareHandler.registerApp();
    }

    WbShareHandler shareHandler;


    public void shareUrl(String shareTitle, String shareDesc, String shareURL, String shareImg) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj(shareTitle, shareDesc, shareURL);//分享一个链接
        // shareImg is not read here. The thumbnail is always the bundled ic_icon drawable decoded
        // by getImageObj.
        weiboMessage.imageObject = getImageObj(mActivity);//缩略图

        //创建微博分享消息对象(WeiboMultiMessage)，并初始化(WeiboMultiMessage中包含要分享的内容)；
        //将WeiboMultiMessage对象和是否使用SSO(是:true，否:false)作为参数传入WbShareHandler的shareMessage()方法。
        shareHandler.shareMessage(weiboMessage, false);
    }
    /**
     * @return 微博文本对象
     */
    private TextObject getTextObj(String shareTitle, String shareDesc, String shareURL) {
        TextObject textObject = new TextObject();
        // Description and URL are joined with no separator: a description "abc" and a URL "xyz"
        // give the text "abcxyz". The URL is also set as actionUrl.
        textObject.text = shareDesc + shareURL;
        textObject.title = shareTitle;
        textObject.actionUrl = shareURL;
        return  textObject;
    }
    /**
     * @return  微博图片对象
     */
    private ImageObject getImageObj(Context context) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_icon);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }
    public void shareImage(String shareImg) {

        // The message is built and sent inside the loader callback, so the share happens whenever
        // ImgLoader delivers the bitmap.
        ImgLoader.getBitMap(mActivity, shareImg, new ImgLoader.GetBitMapListener() {
            @Override
            public void getBitmap(Bitmap resource) {
                // If the bitmap is null, the user sees a toast and nothing is sent to Weibo.
                if (resource != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(resource);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.imageObject = imageObject;
                    shareHandler.shareMessage(weiboMessage, false);
                } else {
                    ToastUtil.tiShi("该图片存在问题，请选择其他图片");

                }
            }
        });
    }
}
