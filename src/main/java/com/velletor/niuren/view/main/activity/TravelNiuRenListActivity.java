/*
 * Shows two tabs of TravelNiuRenListFragment, told apart only by the "lvyou_type" int argument, 0
 * or 1, under a title taken from the passed module name. The search button opens the travel search
 * screen with a fresh CommonExtraData. tv_user_create is visible only when LoginUtil.isUserNiuRen
 * returns false, and tapping it only shows a notice dialog.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.TravelNiuRenListFragment;

import java.util.ArrayList;

public class TravelNiuRenListActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    @BindView(R.id.tv_user_create)
    TextView tv_user_create;


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_travel_niu_ren_list;
    }

    @Override
    protected boolean canCancle() {
        return false;
    }


    @Override
    protected void initThis() {
        // Visibility is decided once during setup and is not re-checked while the screen stays
        // open.
        initWantCreateText();
        TopUtil.setTitle(this, mCommonExtraData.getModuleName());
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new, empty CommonExtraData is passed, so none of this screen's data is carried
                // over to search.
                JumpUtil.startSearchTravelActivity(TravelNiuRenListActivity.this, new CommonExtraData());
            }
        });
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles must be added in the same order as the fragments further down: the first title
        // labels the lvyou_type 0 fragment, and the second labels the lvyou_type 1 fragment.
        strings.add(getString(R.string.jingnei));
        strings.add(getString(R.string.jingwai));

        Bundle bundlejingnei = new Bundle();
        bundlejingnei.putInt("lvyou_type", 0);
        TravelNiuRenListFragment jingnei = new TravelNiuRenListFragment();
        jingnei.setArguments(bundlejingnei);

        TravelNiuRenListFragment jingwai = new TravelNiuRenListFragment();
        Bundle bundlejingwai = new Bundle();
        bundlejingwai.putInt("lvyou_type", 1);
        jingwai.setArguments(bundlejingwai);

        fragments.add(jingnei);
        fragments.add(jingwai);

        // Titles and fragments are handed over together, and the pager pairs them by position.
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
        // The label text is set even when the view was just made gone.
        setText(tv_user_create, R.string.chuangjianfuwu);
    }

    private void initWantCreateText() {
        if (!LoginUtil.isUserNiuRen()) {
            visible(tv_user_create);
        } else {
            gone(tv_user_create);
        }
    }

    @OnClick(R.id.tv_user_create)
    public void wantCreate() {
        // Only a notice dialog is shown; no navigation or request happens from this tap.
        DialogUtil.showNoticeDialog(this, getString(R.string.chengweiniuren_chuangjianfuwu));
    }

}
