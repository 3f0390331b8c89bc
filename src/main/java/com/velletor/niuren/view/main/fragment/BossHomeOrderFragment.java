/*
 * Hosts three order-list child fragments as tabs in a tab pager and picks the tab that matches a
 * status code. initThis reads the status from the fragment's extra data, gives the same arguments
 * Bundle to all three children and registers them with the pager before setCurrentStatus selects a
 * tab. goldWork asks the child lists to reload by sending refresh events. initThis must run before
 * setCurrentStatus can do anything, because the children and the bound pager view are only set up
 * there.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

import java.util.ArrayList;

public class BossHomeOrderFragment extends BaseFragment {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    /**
     * The three child fragments are created in initThis and stay null until then, so
     * setCurrentStatus and goldWork check them first.
     */
    private ZuLinOrderFragment mZuLinOrderFragment;
    private FuWuOrderFragment mFuWuOrderFragment;
    private ShangPinOrderFragment mShangPinOrderFragment;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_home_order, container, false);
    }

    @Override
    protected void initThis() {
        // The incoming status does two jobs: it is passed on to every child, and it decides both
        // the starting tab and whether a finish control appears.
        int status = mCommonExtraData.getStatus();
        CommonExtraData commonExtraData_doing = new CommonExtraData();
        commonExtraData_doing.setBusinessType("boss");
        commonExtraData_doing.setStatus(status);
        // One Bundle instance is passed as the arguments of all three children, so every child
        // reads the same business type and status.
        Bundle bundle_doing = new Bundle();
        bundle_doing.putSerializable("niuren_list_bean", commonExtraData_doing);
        // Titles and fragments are added in pairs, so tab position 0, 1 and 2 lines up with the
        // order used by setCurrentStatus.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        {
            mShangPinOrderFragment = new ShangPinOrderFragment();

            mShangPinOrderFragment.setArguments(bundle_doing);
            fragments.add(mShangPinOrderFragment);
            strings.add("商品订单");
            mFuWuOrderFragment = new FuWuOrderFragment();
            mFuWuOrderFragment.setArguments(bundle_doing);
            fragments.add(mFuWuOrderFragment);
            strings.add("服务订单");
            mZuLinOrderFragment = new ZuLinOrderFragment();
            mZuLinOrderFragment.setArguments(bundle_doing);
            fragments.add(mZuLinOrderFragment);
            strings.add("租赁订单");
            mCommonTabPagerView.setDataCenterStyle(getChildFragmentManager(), fragments, strings);
            // The tab is selected only after the pager has its fragments, so the position refers
            // to an existing tab.
            setCurrentStatus(status);
        }
        // A status of zero or less shows no finish control. Any positive status adds one that
        // closes the host activity.
        if (status>0){
            mCommonTabPagerView.showFinish(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Sends one refresh event for each of the three child list types, but only once the children
     * exist, that is after initThis.
     */
    public void goldWork() {
        if(mShangPinOrderFragment!=null&&mFuWuOrderFragment!=null){
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setData(ShangPinOrderChildFragment.REFRESH_DATA);
            EventUtil.sendEvent(commonEvent);
            CommonEvent commonEvent1 = new CommonEvent();
            commonEvent1.setData(FuWuOrderChildFragment.REFRESH_DATA);
            EventUtil.sendEvent(commonEvent1);
            CommonEvent commonEvent2 = new CommonEvent();
            commonEvent2.setData(ZuLinOrderChildFragment.REFRESH_DATA);
            EventUtil.sendEvent(commonEvent2);
        }
    }

    /**
     * Maps a status to a tab and forwards it to that tab's fragment. For example, status 2 selects
     * tab 1 and calls setCurrentPosition(2) on the second child. Statuses outside 1 to 6 change
     * nothing.
     */
    public void setCurrentStatus(int status) {
        if (checkObject(mCommonTabPagerView)) {
            switch (status) {
                case 3:
                case 4:
                    mCommonTabPagerView.setCurrentPosition(0);
                    if (checkObject(mShangPinOrderFragment)) {
                        mShangPinOrderFragment.setCurrentPosition(status);
                    }
                    break;
                case 1:
                case 2:
                    mCommonTabPagerView.setCurrentPosition(1);
                    if (checkObject(mFuWuOrderFragment)) {
                        mFuWuOrderFragment.setCurrentPosition(status);
                    }
                    break;
                case 5:
                case 6:
                    mCommonTabPagerView.setCurrentPosition(2);
                    if (checkObject(mZuLinOrderFragment)) {
                        mZuLinOrderFragment.setCurrentPosition(status);
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
