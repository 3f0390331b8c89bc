/*
 * Shows two tabs, recommended courses and roadshow videos, in a centered CommonTabPagerView with a
 * back button. initFragment builds both fragments. Only the roadshow fragment gets arguments: a
 * CommonExtraData under "niuren_list_bean" with title shown, editing allowed and the source class
 * "MainActivity". The roadshow fragment is kept in a field so onDestroy can release its video
 * player.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.LuYanFragment;
import com.velletor.niuren.view.main.fragment.TuiJianKeChengFragment;

import java.util.ArrayList;

/**
 * 推荐课程与路演视频列表界面
 */
public class AllTuiJianKeChengListActivity extends BaseActivity {
    /**标题栏与分页内容*/
    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    /**
     * Set in initFragment during initThis; onDestroy depends on it being non-null.
     */
    private LuYanFragment mLuYanFragment;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        // Reuses the hong bao list layout, which must contain R.id.ctpv_content_container for the
        // binding to succeed.
        return R.layout.activity_my_hong_bao_list;
    }

    @Override
    protected void initThis() {
        initFragment();
    }

    /**
     * 初始化两个界面
     */
    private void initFragment() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments=new ArrayList<Fragment>();
        TuiJianKeChengFragment tuiJianKeChengFragment = new TuiJianKeChengFragment();
        mLuYanFragment = new LuYanFragment();
        // These extras go only to the roadshow fragment; the course fragment is created without
        // arguments.
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setShowTitle(true);
        commonExtraData.setCanEdit(true);
        commonExtraData.setFromClass("MainActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("niuren_list_bean", commonExtraData);
        mLuYanFragment.setArguments(bundle);

        // Titles are added in the same order as the fragments below, so index 0 is courses and
        // index 1 is roadshow videos.
        strings.add("推荐课程");
        strings.add("路演视频");
        fragments.add(tuiJianKeChengFragment);
        fragments.add(mLuYanFragment);
        mCommonTabPagerView.showFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the roadshow fragment's video player.
        mLuYanFragment.releaseNiceVideoPlayer();
    }
}
