/*
 * Reports whether a package is installed: a package-info lookup that succeeds means yes, and
 * NameNotFoundException means no.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 类描述: 判断手机上是否安装了某个应用
 */
public class InstallUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
