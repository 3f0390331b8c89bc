/*
 * Builds implicit intents for system screens: the video player, the browser, the dialer, this
 * app's settings page and the home screen. Each one is sent through the private start helper. That
 * helper adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and turns a missing
 * handler app into a short toast instead of an exception.
 */
package com.velletor.niuren.common.commonutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * 类描述: 打开系统页面（播放器、浏览器、拨号、设置、桌面）
 */
public class SystemIntentUtil {

    /**
     * 用系统播放器播放视频
     */
    public static void playVideo(Context context, String videoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is needed because setData and setType each clear the value the other one
        // set.
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        start(context, intent);
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void toSystemBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * 打开拨号页面并填入号码
     */
    public static void dial(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer and does not place the call. The
        // number is appended after tel: without any encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * 打开本应用的系统设置页（权限、通知）
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * 回到桌面，应用留在后台
     */
    public static void backApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        start(activity, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the Application, requires a
        // new task. An Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
