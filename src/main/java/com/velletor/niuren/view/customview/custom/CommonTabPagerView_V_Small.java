/*
 * Tab pager variant that, after the parent's setup, gives the pager its own id and sets the tab
 * bar height to 36dp.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.velletor.niuren.R;

/**
 * CommonTabPagerView with a lower tab bar, for a tab pager placed under a page's own title.
 */
public class CommonTabPagerView_V_Small extends CommonTabPagerView {

    public CommonTabPagerView_V_Small(Context context) {
        super(context);
    }

    public CommonTabPagerView_V_Small(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        // A distinct id keeps this pager apart from another tab pager in the same view hierarchy,
        // where both would otherwise carry the shared layout's id.
        mViewPager.setId(R.id.vp_common_tab_pager_v_small);
        // 36dp is turned into pixels by the screen density, e.g. 72 px at density 2.0, and the
        // cast truncates.
        findViewById(R.id.rl_common_tab_pager_bar).getLayoutParams().height =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }
}
