/*
 * Shows red-packet income as tabs in a CommonTabPagerView. A moderator-income tab comes first only
 * when LoginUtil.isBanZhu is true, received and sent packet tabs follow, and an invite-income tab
 * comes last, giving three or four tabs. Both income tabs reuse ServiceOwnerIncomeListFragment and
 * differ only in the server address passed to them.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.AllRecievePocketFragment;
import com.velletor.niuren.view.main.fragment.AllSendPocketFragment;
import com.velletor.niuren.view.main.fragment.ServiceOwnerIncomeListFragment;

import java.util.ArrayList;

public class MyHongBaoListActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_hong_bao_list;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "红包收益");
        initFragment();
    }

    private void initFragment() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Moderator-only tab; its fragment gets the moderator-income address through
        // JumpUtil.setArguments.
        if (LoginUtil.isBanZhu()) {
            ServiceOwnerIncomeListFragment serviceOwnerIncomeListFragment = new ServiceOwnerIncomeListFragment();
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setAddress("redpack/partner/serviceOwnerIncomeList");
            JumpUtil.setArguments(commonExtraData, serviceOwnerIncomeListFragment);
            fragments.add(serviceOwnerIncomeListFragment);
            strings.add("版主收益");
        }

        AllRecievePocketFragment allRecievePocketFragment = new AllRecievePocketFragment();
        AllSendPocketFragment allSendPocketFragment = new AllSendPocketFragment();
        // Titles are added before their fragments here but in the same order, so 收到红包 pairs with
        // the received fragment and 发出红包 with the sent one.
        strings.add("收到红包");
        strings.add("发出红包");
        fragments.add(allRecievePocketFragment);
        fragments.add(allSendPocketFragment);

        // A second instance of the same class, given the invite-income address, so one fragment
        // type serves both income tabs.
        ServiceOwnerIncomeListFragment serviceOwnerIncomeListFragment1 = new ServiceOwnerIncomeListFragment();
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setAddress("redpack/count/inviterIncomeList");
        JumpUtil.setArguments(commonExtraData, serviceOwnerIncomeListFragment1);
        fragments.add(serviceOwnerIncomeListFragment1);
        strings.add("邀请收益");

        mCommonTabPagerView.showFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragments and titles must stay the same length and order, since the pager pairs them
        // by position.
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
    }
}
