/*
 * Shows lease orders in two tabs of a ChildOrderTabPagerView, each a ZuLinOrderChildFragment. The
 * first tab gets order type 0 and the second order type 1, and both get the host's business type.
 * initThis gives each child its own CommonExtraData in a Bundle, hands the pager matching title
 * and fragment lists, and then calls jumpPosition with the host's status. Status 5 selects and
 * refreshes the first tab, status 6 the second, and any other status leaves the pager as it is.
 * The two event strings only switch tabs.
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

public class ZuLinOrderFragment extends BaseFragment {
    /**
     * Filled in by ZuLinOrderFragment_ViewBinding.
     */
    @BindView(R.id.ctpv_content_container)
    ChildOrderTabPagerView mCommonTabPagerView;

    /**
     * Kept as fields so jumpPosition can ask the chosen tab to reload.
     */
    private ZuLinOrderChildFragment mDoing;
    private ZuLinOrderChildFragment mDone;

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
        ArrayList<String> tabTitle = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        mDoing = new ZuLinOrderChildFragment();
        CommonExtraData doingData = new CommonExtraData();
        doingData.setOrderType(0);
        doingData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle doingBundle = new Bundle();
        // Each child gets its own CommonExtraData, so the two tabs differ only in order type.
        doingBundle.putSerializable("niuren_list_bean", doingData);
        mDoing.setArguments(doingBundle);

        mDone = new ZuLinOrderChildFragment();
        CommonExtraData doneData = new CommonExtraData();
        doneData.setOrderType(1);
        doneData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle doneBundle = new Bundle();
        doneBundle.putSerializable("niuren_list_bean", doneData);
        mDone.setArguments(doneBundle);
        // Titles are added in the same order as the fragments below, so index 0 is the order type
        // 0 tab and index 1 is the order type 1 tab.
        tabTitle.add(getString(R.string.jinxingzhong));
        tabTitle.add(getString(R.string.yiwancheng));
        fragments.add(mDoing);
        fragments.add(mDone);

        mCommonTabPagerView.setDataCenterStyle(getChildFragmentManager(), fragments, tabTitle);


        //判断是否需要跳转到指定的页面
        int status = mCommonExtraData.getStatus();
        jumpPosition(status);
    }

    private void jumpPosition(int status) {
        if (checkObject(mCommonTabPagerView)) {
            if (5 == status) {
                mCommonTabPagerView.setCurrentPosition(0);
                if (checkObject(mDoing)) {
                    // refreshData does nothing until the child's refresh layout exists.
                    mDoing.refreshData();
                }
            } else if (6 == status) {
                mCommonTabPagerView.setCurrentPosition(1);
                if (checkObject(mDone)) {
                    mDone.refreshData();
                }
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
            String data = (String) commonEvent.getData();
            // These events switch tabs without reloading either child.
            if (TextUtils.equals("ZuLinOrderFragment-02", data)) {
                mCommonTabPagerView.setCurrentPosition(1);
            } else if (TextUtils.equals("ZuLinOrderFragment-01", data)) {

                mCommonTabPagerView.setCurrentPosition(0);
            }
        }
    }

    /**
     * Lets callers apply the same status-based tab jump after setup.
     */
    public void setCurrentPosition(int status) {
        jumpPosition(status);
    }
}
