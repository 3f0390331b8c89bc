/*
 * Shares to the WeChat timeline by calling WechatFriendShareUtil's overloads that take a scene,
 * passing WXSceneTimeline. Image loading, thumbnails and sending therefore behave exactly as for
 * friend shares.
 */
package com.velletor.niuren.common.commonutil.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信朋友圈，做法同 WechatFriendShareUtil
 */
public class WechatQuanShareUtil {

    public static void shareURL(String shareTitle, String shareDesc, String shareURL, String shareImg) {
        WechatFriendShareUtil.shareURL(SendMessageToWX.Req.WXSceneTimeline, shareTitle, shareDesc, shareURL, shareImg);
    }

    public static void shareText(String shareText) {
        WechatFriendShareUtil.shareText(SendMessageToWX.Req.WXSceneTimeline, shareText);
    }

    public static void shareImage(String shareImg) {
        WechatFriendShareUtil.shareImage(SendMessageToWX.Req.WXSceneTimeline, shareImg);
    }

    /**
     * 朋友圈不能分享小程序，改为分享它的网页地址
     */
    public static void shareXiaoChengXu(String shareTitle, String shareDesc, String path, String webpageUrl, String shareImg) {
        // path is ignored here; the timeline gets a web-page share of webpageUrl with the same
        // title, description and image.
        WechatFriendShareUtil.shareURL(SendMessageToWX.Req.WXSceneTimeline, shareTitle, shareDesc, webpageUrl, shareImg);
    }
}
