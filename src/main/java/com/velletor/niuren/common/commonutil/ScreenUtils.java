/*
 * Reports screen width and heights in pixels, from resource display metrics or from the default
 * display's real metrics.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 类描述: 屏幕尺寸工具类
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕的完整高度（px），包括状态栏和导航栏
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a WindowManager it falls back to the resource metrics, which can be smaller
            // than the real height.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the whole display, system bars included.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 全屏 Activity 可用的高度（px），不含导航栏
     */
    public static int getFullActivityHeight(Context context) {
        // Returns the same resource-metrics height as the fallback in getScreenHeight.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
