package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.main.adapter.TabPagerAdapter;

import java.util.List;

/**
 * A bar of tabs over a pager of fragments, one tab per fragment, with an optional back icon on
 * the left and an optional icon on the right.
 */
public class CommonTabPagerView extends BaseCustomView {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    private ImageView mIvBack;
    private ImageView mIvRight;

    public CommonTabPagerView(Context context) {
        super(context);
    }

    public CommonTabPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_common_tab_pager;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tl_common_tab_pager);
        mViewPager = (ViewPager) findViewById(R.id.vp_common_tab_pager);
        mIvBack = (ImageView) findViewById(R.id.iv_common_tab_pager_back);
        mIvRight = (ImageView) findViewById(R.id.iv_common_tab_pager_right);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.black_h2), ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    /**
     * Tabs of equal width, centred in the bar. Returns the pager, which keeps every page alive.
     */
    public ViewPager setDataCenterStyle(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        return setData(fm, fragments, titles);
    }

    /**
     * Tabs as wide as their titles, scrolled sideways when they do not fit.
     */
    public ViewPager setDataScrollStyle(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        return setData(fm, fragments, titles);
    }

    private ViewPager setData(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        mViewPager.setAdapter(new TabPagerAdapter(fm, fragments, titles));
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        mTabLayout.setupWithViewPager(mViewPager);
        return mViewPager;
    }

    public void setCurrentPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Shows the back icon, which runs the listener.
     */
    public void showFinish(View.OnClickListener onClickListener) {
        mIvBack.setImageResource(R.drawable.fanhui);
        mIvBack.setVisibility(VISIBLE);
        mIvBack.setOnClickListener(onClickListener);
    }

    public void setOnRightClickListener(@DrawableRes int icon, View.OnClickListener onClickListener) {
        mIvRight.setImageResource(icon);
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setOnClickListener(onClickListener);
    }
}
