/*
 * Hosts two FuWuOrderChildFragment tabs in a ChildOrderTabPagerView: the first has order type 0
 * and the second has order type 1. Both use the business type from this fragment's
 * mCommonExtraData, passed in a Bundle under "niuren_list_bean". A status of 1 selects the first
 * tab and refreshes it, and a status of 2 selects and refreshes the second; any other value leaves
 * the tab choice to the pager. The string events "FuWuOrderFragment-01" and "FuWuOrderFragment-02"
 * switch tabs without refreshing.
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

public class FuWuOrderFragment extends BaseFragment {
    @BindView(R.id.ctpv_content_container)
    ChildOrderTabPagerView mCommonTabPagerView;
    private FuWuOrderChildFragment mDone;
    private FuWuOrderChildFragment mDoing;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }



    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_child_home_order, container, false);
    }

    /**
     * Titles and fragments are added in matching order: index 0 is mDoing and index 1 is mDone.
     * jumpPosition and onReceiveEvent rely on those positions.
     */
    @Override
    protected void initThis() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        mDoing = new FuWuOrderChildFragment();
        CommonExtraData doingData = new CommonExtraData();
        doingData.setOrderType(0);
        doingData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle doingBundle = new Bundle();
        doingBundle.putSerializable("niuren_list_bean",doingData);
        mDoing.setArguments(doingBundle);


        mDone = new FuWuOrderChildFragment();
        CommonExtraData doneData = new CommonExtraData();
        doneData.setOrderType(1);
        doneData.setBusinessType(mCommonExtraData.getBusinessType());
        Bundle doneBundle = new Bundle();
        doneBundle.putSerializable("niuren_list_bean",doneData);
        mDone.setArguments(doneBundle);



        strings.add(getString(R.string.jinxingzhong));
        strings.add(getString(R.string.yiwancheng));

        fragments.add(mDoing);
        fragments.add(mDone);

        mCommonTabPagerView.setDataCenterStyle(getChildFragmentManager(), fragments, strings);

        // The status is read only once, when the view is built; later changes arrive through
        // setCurrentPosition.
        int status = mCommonExtraData.getStatus();
        jumpPosition(status);
    }

    private void jumpPosition(int status) {
        // Example: status 2 selects position 1 and refreshes mDone; status 0 or 3 changes nothing.
        if (1 == status) {
            mCommonTabPagerView.setCurrentPosition(0);
            if (checkObject(mDoing)) {
                mDoing.refreshData();
            }
        } else if (2 == status) {
            mCommonTabPagerView.setCurrentPosition(1);
            if (checkObject(mDone)) {
                mDone.refreshData();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String data = (String) event.getData();
            if (TextUtils.equals("FuWuOrderFragment-02", data)) {
                mCommonTabPagerView.setCurrentPosition(1);
            } else if (TextUtils.equals("FuWuOrderFragment-01", data)) {
                mCommonTabPagerView.setCurrentPosition(0);
            }
        }
    }

    /**
     * Uses the same status codes as initThis: 1 selects and refreshes the first tab, 2 the second,
     * and any other value does nothing.
     */
    public void setCurrentPosition(int status) {
        jumpPosition(status);
    }
}
