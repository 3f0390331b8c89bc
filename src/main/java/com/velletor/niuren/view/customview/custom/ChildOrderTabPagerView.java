package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.velletor.niuren.R;

/**
 * The tab pager inside an order page (in progress / done), itself a page of an outer tab pager:
 * a lower bar and a pager id of its own.
 */
public class ChildOrderTabPagerView extends CommonTabPagerView {

    public ChildOrderTabPagerView(Context context) {
        super(context);
    }

    public ChildOrderTabPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager.setId(R.id.vp_child_order_tab_pager);
        findViewById(R.id.rl_common_tab_pager_bar).getLayoutParams().height =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }
}
