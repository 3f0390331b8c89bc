/*
 * Rate-limits clicks app-wide through one static timestamp shared by both methods.
 */
package com.velletor.niuren.common.commonutil;

/**
 * 防止用户恶意点击, 过快处理耗费流量等等状况
 */
public class ClickUtils {
    private static long lastClickTime = 0;

    public static boolean canClick() {
        long nowTime = System.currentTimeMillis();
        long delTime = nowTime - lastClickTime;
        // Example: after a click accepted at t=0, a click at 600 ms is rejected and leaves the
        // timestamp unchanged, while one at 1000 ms passes; a zero or negative gap also passes.
        if (0 < delTime  &&  delTime < 1000) {
            ToastUtil.tiShi("请勿频繁点击");
            return false;
        }
        lastClickTime = nowTime;
        return true;
    }

    /**
     * 同canClick，但不弹出提示
     */
    public static boolean canClickNoToast() {
        long nowTime = System.currentTimeMillis();
        long delTime = nowTime - lastClickTime;
        if (0 < delTime && delTime < 1000) {
            return false;
        }
        lastClickTime = nowTime;
        return true;
    }
}
