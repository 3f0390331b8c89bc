/*
 * Wraps android.util.Log so error-level messages and JSON dumps are written only when
 * Constants.ISDEBUG is true; the overloads without a tag use TAG.
 */
package com.velletor.niuren.common.commonutil;

import android.util.Log;

import com.velletor.niuren.common.Constants;

/**
 * 仅在调试模式下输出日志
 */
public class LogUtil {

    private static String TAG = "App日志：";

    public static void e(String tag, String msg) {
        if (Constants.ISDEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (Constants.ISDEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void json(String title, String msg) {
        if (Constants.ISDEBUG) {
            JsonLog.printJson(TAG, msg, title);
        }
    }
}
