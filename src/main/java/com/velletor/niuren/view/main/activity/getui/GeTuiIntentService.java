/*
 * Turns each Getui pass-through payload into text, logs it and passes it to the shared
 * notification handler with source "1". A message without a payload does nothing.
 */
package com.velletor.niuren.view.main.activity.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;

/**
 * 接收个推透传消息，把消息内容交给通知处理（CommonBusinessUtil.commonNotification，来源 "1"）。
 * 点开通知时，消息内容放在 Intent 的 GETUI_NOTIFICATION 里，由 MainActivity 解析。
 */
public class GeTuiIntentService extends GTIntentService {

    public static final String GETUI_NOTIFICATION = "getui_notification";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String content = new String(payload);
            LogUtil.e("GeTuiIntentService", "收到透传消息：" + content);
            CommonBusinessUtil.commonNotification(content, "1");
        }
    }
}
