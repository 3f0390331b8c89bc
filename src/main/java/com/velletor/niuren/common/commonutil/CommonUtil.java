/*
 * Small shared helpers: copying to the clipboard with a toast, install checks for two messaging
 * apps that toast when the app is absent, the app's own version read through the package manager,
 * and the screen width.
 */
package com.velletor.niuren.common.commonutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velletor.niuren.common.MyApplication;

/**
 * 类描述: 常用工具（复制、是否安装微信和QQ、版本号、屏幕宽度）
 */
public class CommonUtil {

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The toast is shown only when the clipboard service was obtained and the copy
            // happened.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
            ToastUtil.tiShi("已复制到剪贴板");
        }
    }

    /**
     * 是否安装了微信，没有时提示
     */
    public static boolean isWxInstall(Context context) {
        // The check shows the toast itself, so a caller that gets false does not need to tell the
        // user again.
        if (InstallUtil.isAppInstalled(context, "com.tencent.mm")) {
            return true;
        }
        ToastUtil.tiShi("您还没有安装微信");
        return false;
    }

    /**
     * 是否安装了QQ，没有时提示
     */
    public static boolean isQQInstall(Context context) {
        if (InstallUtil.isAppInstalled(context, "com.tencent.mobileqq")) {
            return true;
        }
        ToastUtil.tiShi("您还没有安装QQ");
        return false;
    }

    /**
     * 当前应用的版本号，取不到时为 0
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A result of 0 means the info could not be read. It cannot be told apart from a real
        // version code of 0.
        return info != null ? info.versionCode : 0;
    }

    /**
     * 当前应用的版本名，取不到时为 ""
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static PackageInfo getPackageInfo() {
        // Uses the application context, so this needs no caller context, but it relies on
        // MyApplication.getContext returning a context.
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Failure here becomes 0 in getVersionCode and "" in getVersionName.
            return null;
        }
    }
}
