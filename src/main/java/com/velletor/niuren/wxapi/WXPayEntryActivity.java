package com.velletor.niuren.wxapi;

/**
 * 微信支付回调页:微信把支付结果交给包名下的 wxapi.WXPayEntryActivity,和 WXEntryActivity 一样发出 WeiXin(type 3)事件后关闭。
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
