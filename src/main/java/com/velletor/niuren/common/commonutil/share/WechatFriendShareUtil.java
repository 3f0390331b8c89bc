/*
 * Builds WeChat share messages (web page, text, image, mini program) and sends them through the
 * application's shared WeChat API, using the friend-chat scene by default. The package-private
 * overloads that take a scene let WechatQuanShareUtil reuse the same code for the timeline. Shares
 * that carry a picture load it with a blocking Glide call, so they run on a new thread. They then
 * compress a JPEG thumbnail under a byte limit before sending. Text shares run on the caller's
 * thread.
 */
package com.velletor.niuren.common.commonutil.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velletor.niuren.common.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * 分享给微信好友。网络图片先在后台线程取回，再把消息交给共用的微信 API；结果由微信回调以 WeiXin 事件发回
 */
public class WechatFriendShareUtil {

    /**
     * 小程序的原始 id（与 MyApplication 的 WECHAT_APP_ID 一样在发布时填入）
     */
    private static final String MINI_PROGRAM_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";

    public static void shareURL(String shareTitle, String shareDesc, String shareURL, String shareImg) {
        shareURL(SendMessageToWX.Req.WXSceneSession, shareTitle, shareDesc, shareURL, shareImg);
    }

    public static void shareText(String shareText) {
        shareText(SendMessageToWX.Req.WXSceneSession, shareText);
    }

    public static void shareImage(String shareImg) {
        shareImage(SendMessageToWX.Req.WXSceneSession, shareImg);
    }

    /**
     * 分享小程序，低版本微信打开 webpageUrl
     *
     * @param path 小程序页面路径
     */
    public static void shareXiaoChengXu(final String shareTitle, final String shareDesc, final String path, final String webpageUrl, final String shareImg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = webpageUrl;
                miniProgram.userName = MINI_PROGRAM_ID;
                miniProgram.path = path;
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = shareTitle;
                msg.description = shareDesc;
                // Mini programs use a 500 px source and a 120 KB thumbnail limit, both larger than
                // for web pages. A missing image, or one that cannot be squeezed under the limit,
                // leaves thumbData null.
                msg.thumbData = thumb(loadBitmap(shareImg, 500), 120 * 1024);
                send(SendMessageToWX.Req.WXSceneSession, "miniProgram", msg);
            }
        }).start();
    }

    static void shareURL(final int scene, final String shareTitle, final String shareDesc, final String shareURL, final String shareImg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(shareURL));
                msg.title = shareTitle;
                msg.description = shareDesc;
                msg.thumbData = thumb(loadBitmap(shareImg, 150), 32 * 1024);
                send(scene, "webpage", msg);
            }
        }).start();
    }

    static void shareText(int scene, String shareText) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = shareText;
        send(scene, "text", msg);
    }

    static void shareImage(final int scene, final String shareImg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadBitmap(shareImg, 1080);
                // Unlike the other shares, an image share whose picture cannot be loaded is
                // dropped without sending anything.
                if (bitmap == null) {
                    return;
                }
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                // The thumbnail is 150 px wide and keeps the aspect ratio; for example, 1080x720
                // becomes 150x100. Math.max keeps a zero width from causing a division by zero.
                msg.thumbData = thumb(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true), 32 * 1024);
                send(scene, "img", msg);
            }
        }).start();
    }

    private static void send(int scene, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds tags each request, for example img
        // followed by the time. Two requests of the same type within one millisecond would share a
        // transaction.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MyApplication.getWxAPI().sendReq(req);
    }

    /**
     * 在后台线程取回图片（网络地址或本地路径），失败返回 null
     */
    private static Bitmap loadBitmap(String img, int size) {
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        try {
            // submit(size, size).get() blocks until Glide has decoded the image within size x
            // size, so it must run off the main thread. Any failure, including interruption,
            // yields null.
            return Glide.with(MyApplication.getContext()).asBitmap().load(img).submit(size, size).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压成不超过 limit 字节的 JPEG 缩略图
     */
    private static byte[] thumb(Bitmap bitmap, int limit) {
        if (bitmap == null) {
            return null;
        }
        // Quality steps down by 15 each pass: 90, 75, 60, 45, 30, 15. After the 15 pass, quality
        // becomes 0 and the loop stops. A result still over the limit returns null.
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 15;
        } while (data.length > limit && quality > 10);
        return data.length > limit ? null : data;
    }
}
