/*
 * Wraps LocalBroadcastManager and always binds it to the application context from
 * MyApplication.getContext, so broadcasts stay inside this app's process. These calls need
 * MyApplication.onCreate to have run first, and a receiver registered here must be removed through
 * unregisterReceiver.
 */
package com.velletor.niuren.common.commonutil;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velletor.niuren.common.MyApplication;

/**
 * 类的用途: 用来封装LocalBroadcastManager中的操作的
 *
 */
public class BroadcastUtil {

    /**
     * 注册本地广播接收者
     *
     * @param broadcastReceiver
     * @param intentFilter
     */
    public static void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(broadcastReceiver, intentFilter);
    }


    /**
     * 取消注册本地广播接收者
     *
     * @param broadcastReceiver
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(broadcastReceiver);
    }


    /**
     * 发送本地广播
     *
     * @param intent
     */
    public static void sendBroadcast(Intent intent) {

        LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(intent);
    }
}
