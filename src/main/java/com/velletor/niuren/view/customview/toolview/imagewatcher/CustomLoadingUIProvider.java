/*
 * Supplies ImageWatcher with a loading indicator. initialView builds a centered ImageView showing
 * the dice_action drawable, and start and stop show or hide it by toggling its visibility.
 */
package com.velletor.niuren.view.customview.toolview.imagewatcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velletor.niuren.R;

public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    /**
     * One layout-params instance, built in the instance initializer, is shared by every view this
     * provider creates.
     */
    private final FrameLayout.LayoutParams lpCenterInParent;

    {
        lpCenterInParent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View initialView(Context context) {
        ImageView load = new ImageView(context);
        lpCenterInParent.gravity = Gravity.CENTER; // 控件居中(表现在 android:layout_gravity)
        load.setLayoutParams(lpCenterInParent);
        load.setImageResource(R.drawable.dice_action);
        return load;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);

    }

    @Override
    public void stop(View loadView) {
        // GONE rather than INVISIBLE, so the hidden indicator also takes no space in the layout.
        loadView.setVisibility(View.GONE);
    }


}
