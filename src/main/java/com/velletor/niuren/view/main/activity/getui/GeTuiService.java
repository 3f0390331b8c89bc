package com.velletor.niuren.view.main.activity.getui;

import com.igexin.sdk.PushService;

/**
 * 个推 SDK 运行所在的服务，由 PushManager.initialize 指定，本身不加内容。
 */
public class GeTuiService extends PushService {
}
