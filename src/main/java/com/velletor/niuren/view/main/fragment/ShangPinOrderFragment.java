/*
 * Hosts two ShangPinOrderChildFragment tabs in a ChildOrderTabPagerView, both using the business
 * type from this fragment's own extra data. The first tab gets order type 0 and the second gets
 * order type 1, each as a serialized CommonExtraData under the key "niuren_list_bean". After the
 * pager is set up, the status from this fragment's extra data, or later from setCurrentPosition,
 * picks a tab and refreshes it. String events switch tabs without refreshing them.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ChildOrderTabPagerView;

import java.util.ArrayList;

public class ShangPinOrderFragment extends BaseFragment {

    @BindView(R.id.ctpv_content_container)
    ChildOrderTabPagerView mCommonTabPagerView;

    /**
     * Kept as fields so jumpPosition can refresh the tab it selects.
     */
    private ShangPinOrderChildFragment mDoing;
    private ShangPinOrderChildFragment mDone;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_child_home_order, container, false);
    }

    @Override
    protected void initThis() {
        ArrayList<String> tabList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        mDoing = new ShangPinOrderChildFragment();
        // Each tab gets its own CommonExtraData and Bundle, so the two children keep separate
        // order types.
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setOrderType(0);
        commonExtraData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("niuren_list_bean", commonExtraData);
        mDoing.setArguments(bundle);

        mDone = new ShangPinOrderChildFragment();
        CommonExtraData doneData = new CommonExtraData();
        doneData.setOrderType(1);
        doneData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle doneBundle = new Bundle();
        doneBundle.putSerializable("niuren_list_bean", doneData);
        mDone.setArguments(doneBundle);

        // Titles are added in the same order as the fragments, so index 0 is mDoing and index 1 is
        // mDone.
        tabList.add(getString(R.string.jinxingzhong));
        tabList.add(getString(R.string.yiwancheng));

        fragmentList.add(mDoing);
        fragmentList.add(mDone);

        mCommonTabPagerView.setDataCenterStyle(getChildFragmentManager(), fragmentList, tabList);

        int status = mCommonExtraData.getStatus();

        jumpPosition(status);
    }

    /**
     * Status 3 selects and refreshes tab 0, and status 4 does the same for tab 1; any other value
     * leaves the pager as it is. The null check covers calls made before the view is bound.
     */
    private void jumpPosition(int status) {
        if (checkObject(mCommonTabPagerView)) {
            if (3 == status) {
                mCommonTabPagerView.setCurrentPosition(0);
                mDoing.refreshData();
            } else if (4 == status) {
                mCommonTabPagerView.setCurrentPosition(1);
                mDone.refreshData();
            }
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        if (checkObject(commonEvent) && checkObject(commonEvent.getData()) && commonEvent.getData() instanceof String) {
            String triggerStr = (String) commonEvent.getData();

            // These events only move the pager; unlike jumpPosition, they do not reload the tab.
            if (TextUtils.equals("ShangPinOrderFragment-02", triggerStr)) {
                mCommonTabPagerView.setCurrentPosition(1);
            } else if (TextUtils.equals("ShangPinOrderFragment-01", triggerStr)) {
                mCommonTabPagerView.setCurrentPosition(0);
            }
        }
    }


    /**
     * Entry point for callers outside the fragment; it takes the same status codes as
     * jumpPosition.
     */
    public void setCurrentPosition(int tongZhiStatus) {
        jumpPosition(tongZhiStatus);
    }
}
