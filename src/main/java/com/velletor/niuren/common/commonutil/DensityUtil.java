/*
 * Converts dp to px with the system display density and rounds by adding 0.5 before truncating; 10
 * dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.velletor.niuren.common.commonutil;

import android.content.res.Resources;

/**
 * 类描述: 尺寸换算工具类
 */
public class DensityUtil {

    /**
     * dp 转 px，按屏幕密度四舍五入
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
