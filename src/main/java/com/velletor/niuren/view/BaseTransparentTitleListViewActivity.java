/*
 * Base activity whose title bar fades from transparent to opaque white as the list scrolls, driven
 * by the offset y from the scroll listener. Within the first 125dp the divider is hidden and
 * onTitleGone runs; beyond that the title is fully white, the divider shows and onTitleVisible
 * runs. Both hooks run on every scroll callback in their range, not only when the range changes.
 */
package com.velletor.niuren.view;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

/**
 * 标题栏随ListView滚动由透明渐变为白色的Activity基类
 */

public abstract class BaseTransparentTitleListViewActivity extends BaseActivity {
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @Override
    protected void initThis() {
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_title_root);
        final View view_divider = findViewById(R.id.view_divider);
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                if (y < DensityUtil.dp2px(125)) {
                    view_divider.setVisibility(View.GONE);
                    // Example: if 125dp is 375px, y = 150 gives scale 0.4 and alpha 102.
                    float scale = (float) y / DensityUtil.dp2px(125);
                    float alpha = (255 * scale);
                    linearLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    onTitleGone();
                } else {
                    view_divider.setVisibility(View.VISIBLE);
                    linearLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    onTitleVisible();
                }
            }
        });
    }

    protected void onTitleGone(){

    }

    protected void onTitleVisible(){

    }
}
