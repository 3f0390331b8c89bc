/*
 * Reports whether the device currently has a usable network connection.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @作用：判断网络工具类
 */
public class NetworkUtil {


    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//拿到当前的网络连接情况
        NetworkInfo mActiveNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not available
        // also gives false.
        return mActiveNetworkInfo != null && mActiveNetworkInfo.isAvailable();
    }

}
