/*
 * Draws a view that was never attached to a window into a bitmap, for use as a map marker icon.
 */
package com.velletor.niuren.model.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把未添加到窗口的View画成Bitmap,用作地图标记图标
 */
public class ViewUtil {

    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Each side is at least 1 px because Bitmap.createBitmap throws on a zero width or height,
        // which is what an empty view measures to.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
