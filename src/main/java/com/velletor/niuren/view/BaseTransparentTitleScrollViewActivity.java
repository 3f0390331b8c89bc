/*
 * The same title fade as the list variant, driven by ObservableScrollView offsets. Below 125dp the
 * title's white background gets alpha 255·y/125dp and the divider is hidden. At or beyond 125dp
 * the title is opaque and the divider shows.
 */
package com.velletor.niuren.view;

import android.graphics.Color;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.view.customview.toolview.ObservableScrollView;

/**
 * 标题栏随ScrollView滚动由透明渐变为白色的Activity基类
 */

public abstract class BaseTransparentTitleScrollViewActivity extends BaseActivity {
    @Override
    protected void initThis() {
        final View linearLayout = findViewById(R.id.ll_title_root);
        final View view_divider = findViewById(R.id.view_divider);
        ObservableScrollView osv_scroll_root = (ObservableScrollView) findViewById(R.id.osv_scroll_root);
        osv_scroll_root.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y < DensityUtil.dp2px(125)) {
                    view_divider.setVisibility(View.GONE);
                    // Example: y at half of 125dp gives scale 0.5, so alpha 127.5 is cut to 127.
                    float scale = (float) y / DensityUtil.dp2px(125);
                    float alpha = (255 * scale);
                    linearLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    view_divider.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        osv_scroll_root.scrollTo(0,0);
    }
}
