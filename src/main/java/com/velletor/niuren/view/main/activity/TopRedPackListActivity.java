/*
 * Builds a two-tab pager of TopRdpackListFragment instances that differ only in the request
 * address placed in each fragment's CommonExtraData arguments. The first tab uses the
 * receive-ranking address and the second uses the send-ranking address. Tab titles go into a
 * parallel list, so index i of strings labels index i of fragments.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.TopRdpackListFragment;

import java.util.ArrayList;

/**
 * top100 红包页面
 */

public class TopRedPackListActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_top_red_pack_list;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "红包排行（Top100）");

        initFragment();
    }

    private void initFragment() {
        // Both lists must be filled in the same order, because setDataCenterStyle pairs titles and
        // fragments by position.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        TopRdpackListFragment topRdpackListFragment = new TopRdpackListFragment();
        // Each fragment gets its own CommonExtraData, so the two addresses never overwrite each
        // other.
        CommonExtraData e0 = new CommonExtraData();
        e0.setAddress("redpack/count/topReceiveRdpackList");
        JumpUtil.setArguments(e0, topRdpackListFragment);
        fragments.add(topRdpackListFragment);
        strings.add("领取排行");


        TopRdpackListFragment topRdpackListFragment1 = new TopRdpackListFragment();
        CommonExtraData e1 = new CommonExtraData();
        e1.setAddress("redpack/count/topSendRdpackList");
        JumpUtil.setArguments(e1, topRdpackListFragment1);
        fragments.add(topRdpackListFragment1);
        strings.add("发送排行");
        // This is called only after both tabs are added, so the pager gets the complete lists at
        // once.
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
    }
}
