/*
 * Hosts two tabs, domestic and abroad. Each tab is a TravelNiuRenListFragment that learns its area
 * from the integer argument lvyou_type (0 or 1). A create-service prompt is shown only to users
 * who are not niuren, and tapping it shows a notice dialog.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

import java.util.ArrayList;

public class TravelListFragment extends BaseFragment {
    @Override
    protected boolean isNeedNetwork() {
        // This container loads nothing itself; each tab fragment fetches its own list.
        return false;
    }

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    @BindView(R.id.tv_user_create)
    TextView tv_user_create;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_travel_niu_ren_list, container, false);
    }

    @Override
    protected void initThis() {
        initWantCreateText();
        final ArrayList<String> strings = new ArrayList<>();
        final ArrayList<Fragment> fragments = new ArrayList<>();
        strings.add(getString(R.string.jingnei));
        strings.add(getString(R.string.jingwai));
        // The key lvyou_type must match the one TravelNiuRenListFragment reads in initThis. If it
        // doesn't, that fragment fails when it unboxes its argument.
        Bundle bundlejingnei = new Bundle();
        bundlejingnei.putInt("lvyou_type", 0);
        final TravelNiuRenListFragment jingnei = new TravelNiuRenListFragment();
        jingnei.setArguments(bundlejingnei);
        final TravelNiuRenListFragment jingwai = new TravelNiuRenListFragment();
        Bundle bundlejingwai = new Bundle();
        bundlejingwai.putInt("lvyou_type", 1);
        jingwai.setArguments(bundlejingwai);
        fragments.add(jingnei);
        fragments.add(jingwai);
        // Titles and fragments are paired by index, so both lists must stay in the same order.
        mCommonTabPagerView.setDataCenterStyle(this.getChildFragmentManager(), fragments, strings);
        setText(tv_user_create, getString(R.string.chuangjianfuwu));
    }

    private void initWantCreateText() {
        // Checked once per initThis, so a change in the user's status shows only after the view is
        // built again.
        if (!LoginUtil.isUserNiuRen()) {
            visible(tv_user_create);
        } else {
            gone(tv_user_create);
        }
    }


    @OnClick(R.id.tv_user_create)
    public void wantCreate() {
        DialogUtil.showNoticeDialog(mContext, getString(R.string.chengweiniuren_chuangjianfuwu));
    }

}
