/*
 * Shows the current user's publications as tabs in a CommonTabPagerView, one list fragment per
 * tab. A group-buy tab carrying the user's id comes first only when LoginUtil.shouldShowGroupBuy
 * is true. Five CommonDongTaiListFragment tabs follow, each told which posts to list through a
 * "trendsType" argument. The tabs are built in a task posted 10 ms later while a progress
 * indicator shows, and the indicator is dismissed once the pager has them.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.CommonDongTaiListFragment;
import com.velletor.niuren.view.main.fragment.TuanGouListFragment;

import java.util.ArrayList;

public class MyFaBuActivity_V2 extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_fu_wu;
    }

    @Override
    protected void initThis() {
        showProgress();
        // Building the tabs is posted on the pager view's queue 10 ms later, so initThis returns
        // before any fragment is made; showProgress covers the wait.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Titles and fragments are added in pairs, so title i names fragment i; keep the
                // two lists in step when adding or removing a tab.
                ArrayList<String> strings = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                if (LoginUtil.shouldShowGroupBuy()) {
                    TuanGouListFragment tuanGouListFragment = new TuanGouListFragment();
                    Bundle bundle6 = new Bundle();
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setUserID(LoginUtil.getUid());
                    // The group-buy list gets the user id wrapped in CommonExtraData under the
                    // "niuren_list_bean" key.
                    bundle6.putSerializable("niuren_list_bean", commonExtraData);
                    tuanGouListFragment.setArguments(bundle6);
                    fragments.add(tuanGouListFragment);
                    strings.add("发起团购");
                }
                CommonDongTaiListFragment dongtai = new CommonDongTaiListFragment();
                Bundle bundle1 = new Bundle();
                // The other five tabs share one fragment class and differ only by this string: "0"
                // here, then "4", "3", "5" and "8" for the tabs below.
                bundle1.putString("trendsType", "0");
                dongtai.setArguments(bundle1);
                fragments.add(dongtai);
                strings.add("动态");
                CommonDongTaiListFragment weixiu = new CommonDongTaiListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("trendsType", "4");
                weixiu.setArguments(bundle2);
                fragments.add(weixiu);
                strings.add("顶尖秀");
                CommonDongTaiListFragment changwenzhang = new CommonDongTaiListFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("trendsType", "3");
                changwenzhang.setArguments(bundle3);
                fragments.add(changwenzhang);
                strings.add("长文章");
                CommonDongTaiListFragment tuijianwenzhang = new CommonDongTaiListFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("trendsType", "5");
                tuijianwenzhang.setArguments(bundle4);
                fragments.add(tuijianwenzhang);
                strings.add("推荐文章");
                CommonDongTaiListFragment myXuQiuListFragment = new CommonDongTaiListFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("trendsType", "8");
                myXuQiuListFragment.setArguments(bundle5);
                fragments.add(myXuQiuListFragment);
                strings.add("需求");

                // The pager's close button finishes this activity.
                mCommonTabPagerView.showFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Hands over the fragments and titles with the scrolling tab style: five tabs, or
                // six when the group-buy tab is included.
                mCommonTabPagerView.setDataScrollStyle(getSupportFragmentManager(), fragments, strings);
                // Reached only after the pager has its tabs, so the progress indicator covers the
                // whole build.
                dismissProgress();
            }
        }, 10);
    }

}
