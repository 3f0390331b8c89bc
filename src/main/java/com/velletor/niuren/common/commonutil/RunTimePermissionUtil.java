/*
 * Checks a runtime permission and, when it is missing, asks for it from the given Activity with
 * request code 1, so the answer arrives in that Activity's onRequestPermissionsResult.
 */
package com.velletor.niuren.common.commonutil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 类描述：运行时权限管理工具类
 */
public class RunTimePermissionUtil {

    public static boolean checkPermission(Activity context, String permission) {
        boolean isGranted = true;
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED) {
            isGranted = false;
            context.requestPermissions(new String[]{permission}, 1);
        }
        return isGranted;
    }

    public static boolean checkPermission(Activity context, String[] mPermissionList,String permission) {
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED) {
            isGranted = false;
            // Only the single permission is checked, but the whole list is requested.
            context.requestPermissions(mPermissionList, 1);
        }
        return isGranted;
    }

}
