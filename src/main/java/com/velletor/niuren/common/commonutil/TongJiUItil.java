/*
 * Forwards page resume and pause to Umeng's MobclickAgent so each page's visit is counted; a page
 * calls both, one in each lifecycle callback.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 类描述: 页面统计，交给友盟统计
 */
public class TongJiUItil {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
