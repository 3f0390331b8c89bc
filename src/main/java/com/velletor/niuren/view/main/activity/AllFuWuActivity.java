/*
 * Builds a three-tab pager holding public-welfare events, services and travel, each as its own
 * fragment. A progress indicator is shown, the tabs are created in a task posted to the pager 10
 * ms later, and the indicator is dismissed once the pager is set up. The pager also gets a finish
 * button and a search icon that opens the home search screen.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.FuWuListFragment;
import com.velletor.niuren.view.main.fragment.GongYiHuoDongListFragment;
import com.velletor.niuren.view.main.fragment.TravelListFragment;

import java.util.ArrayList;

/**
 * 类说明：全部服务
 */

public class AllFuWuActivity  extends BaseActivity{

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    @Override
    protected boolean isNeedPresenter() {
        // No presenter, since this screen makes no network requests of its own.
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_fu_wu;
    }

    @Override
    protected void initThis() {
        showProgress();

        // Building the tabs is posted to the view, so initThis returns while the progress
        // indicator is still showing.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Titles and fragments are matched by index, so each strings.add must follow its
                // own fragments.add in the same order.
                ArrayList<String> strings = new ArrayList();
                ArrayList<Fragment> fragments = new ArrayList();

                GongYiHuoDongListFragment gongYiHuoDongListFragment = new GongYiHuoDongListFragment();
                fragments.add(gongYiHuoDongListFragment);
                strings.add("公益、活动");

                FuWuListFragment fuWuListFragment = new FuWuListFragment();
                fragments.add(fuWuListFragment);
                strings.add("服务");

                TravelListFragment travelListFragment = new TravelListFragment();
                fragments.add(travelListFragment);
                strings.add("旅游");

                mCommonTabPagerView.showFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Hands both lists to the pager together with the activity's support fragment
                // manager.
                mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);

                mCommonTabPagerView.setOnRightClickListener(R.drawable.search, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startHomeWholeSearchActivity(AllFuWuActivity.this);
                    }
                });

                // Dismissed at the end of the posted task, after the tabs and both buttons are set
                // up.
                dismissProgress();
            }
        }, 10);

    }
}
