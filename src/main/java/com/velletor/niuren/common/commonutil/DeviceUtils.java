/*
 * Returns true only when Build.MANUFACTURER matches the single listed manufacturer, ignoring case.
 */
package com.velletor.niuren.common.commonutil;

import android.os.Build;

public class DeviceUtils {
    /**
     * 是否使用软件加速
     */
    public static boolean useSoftware() {
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI"))
            return true;
        return false;
    }
}
