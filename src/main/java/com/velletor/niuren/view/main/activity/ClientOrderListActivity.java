/*
 * Shows the client's orders in three tabs, backed by ShangPinOrderFragment, FuWuOrderFragment and
 * ZuLinOrderFragment. initThis reads the status from the incoming extra data and wraps it with
 * business type "client" in one Bundle. After a short delay it builds the fragments, hands them
 * and their titles to the tab pager, and calls setCurrentStatus so the tab and inner page match
 * that status. The fragment fields stay null until that delayed runnable has run.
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
import com.velletor.niuren.view.main.fragment.FuWuOrderFragment;
import com.velletor.niuren.view.main.fragment.ShangPinOrderFragment;
import com.velletor.niuren.view.main.fragment.ZuLinOrderFragment;

import java.util.ArrayList;

public class ClientOrderListActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    private ShangPinOrderFragment mShangPinOrderFragment;
    private FuWuOrderFragment mFuWuOrderFragment;
    private ZuLinOrderFragment mZuLinOrderFragment;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_fu_wu;
    }

    /**
     * Filled in the delayed runnable. Its order fixes the tab indexes that setCurrentStatus uses:
     * 0 ShangPin, 1 FuWu, 2 ZuLin.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void initThis() {
        // The progress indicator stays up until the delayed runnable has filled the pager and
        // calls dismissProgress.
        showProgress();

        int status = mCommonExtraData.getStatus();

        CommonExtraData doingData = new CommonExtraData();
        doingData.setStatus(status);
        doingData.setBusinessType("client");

        // This single Bundle is passed to all three fragments, so each reads the same status and
        // the business type "client".
        final Bundle doingBundle = new Bundle();
        doingBundle.putSerializable("niuren_list_bean", doingData);

        // Pager setup is posted 10 ms later on the pager view. Until it runs, the fragment fields
        // are null and setCurrentStatus skips the inner-page selection.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> strings = new ArrayList<>();

                mFragments = new ArrayList<>();
                mShangPinOrderFragment = new ShangPinOrderFragment();
                mShangPinOrderFragment.setArguments(doingBundle);
                mFragments.add(mShangPinOrderFragment);
                strings.add("商品订单");

                mFuWuOrderFragment = new FuWuOrderFragment();
                mFuWuOrderFragment.setArguments(doingBundle);
                mFragments.add(mFuWuOrderFragment);
                strings.add("服务订单");

                mZuLinOrderFragment = new ZuLinOrderFragment();
                mZuLinOrderFragment.setArguments(doingBundle);
                mFragments.add(mZuLinOrderFragment);
                strings.add("租赁订单");

                mCommonTabPagerView.showFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // fragments and strings are parallel lists: the title at each index labels the
                // fragment at the same index.
                mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), mFragments, strings);
                dismissProgress();

                // Runs only after setDataCenterStyle, so the pager already has pages to select.
                setCurrentStatus(status);
            }
        }, 10);
    }

    // Selects the tab (and the sub-page inside it) that matches the order status
    public void setCurrentStatus(int status) {
        // Maps a status to a tab index, then forwards the raw status to that tab's fragment to
        // pick its own page. For example, status 3 selects tab 0 and passes 3 to
        // ShangPinOrderFragment; any value outside 1–6 changes nothing.
        if (checkObject(mCommonTabPagerView)) {
            switch (status) {
                case 1:
                case 2:
                    // Statuses 1 and 2 select index 1, the FuWu tab.
                    mCommonTabPagerView.setCurrentPosition(1);

                    if (checkObject(mFuWuOrderFragment)) {
                        mFuWuOrderFragment.setCurrentPosition(status);
                    }
                    break;
                case 3:
                case 4:
                    mCommonTabPagerView.setCurrentPosition(0);

                    if (checkObject(mShangPinOrderFragment)) {
                        mShangPinOrderFragment.setCurrentPosition(status);
                    }
                    break;
                case 5:
                case 6:
                    // Statuses 5 and 6 select index 2, the ZuLin tab.
                    mCommonTabPagerView.setCurrentPosition(2);

                    if (checkObject(mShangPinOrderFragment)) {
                        mZuLinOrderFragment.setCurrentPosition(status);
                    }
                    break;
            }
        }
    }
}
