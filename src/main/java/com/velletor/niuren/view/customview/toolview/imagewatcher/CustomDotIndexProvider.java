/*
 * Builds a horizontal LinearLayout once in initialView and, on every page change, clears it and
 * adds one small oval per image, white for the shown page and grey for the rest. initialView must
 * run first, since onPageChanged writes into the layout it creates.
 */
package com.velletor.niuren.view.customview.toolview.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Row of dots at the bottom of the watcher, the current image's dot white; hidden for a single
 * image.
 */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    private LinearLayout mDots;

    @Override
    public View initialView(Context context) {
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Laid out for a FrameLayout parent: bottom centre, 30dp up from the bottom edge.
        lp.bottomMargin = dp(context, 30);
        mDots.setLayoutParams(lp);
        return mDots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        // A null list counts as no images.
        int count = dataList == null ? 0 : dataList.size();
        // Hidden for 0 or 1 images, though a single dot is still built.
        mDots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Rebuilt from scratch each time, so the dots follow the list if it changes.
        mDots.removeAllViews();
        Context context = mDots.getContext();
        int size = dp(context, 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // A position outside the list leaves every dot grey.
            shape.setColor(i == position ? Color.WHITE : Color.GRAY);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side: at a density of 1.5 the dot is 9px and each margin
            // 4px by integer division, so dot centres sit 17px apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            mDots.addView(dot, lp);
        }
    }

    private static int dp(Context context, float dp) {
        // applyDimension gives a float and the cast drops the fraction: 6dp at density 1.5 is 9px,
        // and 30dp at 1.33 is 39.9, which becomes 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
