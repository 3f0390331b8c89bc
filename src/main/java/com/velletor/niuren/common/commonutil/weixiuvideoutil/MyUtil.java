/*
 * Small helpers for the video screens: a minutes:seconds formatter and screen dimensions read from
 * the system resources.
 */
package com.velletor.niuren.common.commonutil.weixiuvideoutil;

import android.content.res.Resources;

/**
 * 类描述: 视频页用的屏幕尺寸和时间格式
 */
public class MyUtil {

    /**
     * 毫秒转为 分:秒，如 75000 为 "01:15"
     */
    public static String fromMMss(long millis) {
        // Negative values count as 0, and minutes do not wrap at an hour: 3,725,000 ms gives
        // 62:05.
        long seconds = Math.max(0, millis) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px），不含状态栏
     */
    public static int getWindowHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform status_bar_height dimension. If it is absent, the id is 0 and
        // nothing is subtracted.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        return resources.getDisplayMetrics().heightPixels - statusHeight;
    }
}
