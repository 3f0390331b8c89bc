/*
 * Hosts three child fragments as tabs in a CommonTabPagerView and can switch tabs or post events
 * meant for them. initThis builds a fragment list and a title list in matching order, so index 2
 * is the BossZuLinFragment tab. goldWork posts three events, the last as a sticky event. A sticky
 * toBossHomeZuLinList event selects tab 2 after a short delay.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

import java.util.ArrayList;

public class BossAllShangPinFragment extends BaseFragment {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    /**
     * Child fragment references are kept after initThis, but nothing else in this class reads
     * them.
     */
    private BossShangPinFragment shangpin;
    private BossHomeFuWuFragment fuwu;
    private BossZuLinFragment zulin;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_all_shangpin, container, false);
    }


    @Override
    protected void initThis() {
        // Titles and fragments are paired by index, so entries must be added to both lists in the
        // same order.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        shangpin = new BossShangPinFragment();
        fuwu = new BossHomeFuWuFragment();
        zulin = new BossZuLinFragment();
        strings.add("我的商品");
        strings.add("我的服务");
        strings.add("我的租赁");
        fragments.add(shangpin);
        fragments.add(fuwu);
        fragments.add(zulin);
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        mCommonTabPagerView.setDataCenterStyle(getChildFragmentManager(), fragments, strings);
    }

    /**
     * Posts three events, one per string. The first two go through sendEvent and the third through
     * sendStickyEvent.
     */
    public void goldWork() {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("AddShangPinCache");
        EventUtil.sendEvent(commonEvent);

        CommonEvent commonEvent1 = new CommonEvent();
        commonEvent1.setData("AddFuWuCache");
        EventUtil.sendEvent(commonEvent1);

        CommonEvent commonEvent2 = new CommonEvent();
        commonEvent2.setData(EventUtil.refreshBossHomeZuLinShangPin);
        EventUtil.sendStickyEvent(commonEvent2);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onStickyEventBusCome(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String flag = (String) event.getData();
            if (TextUtils.equals(EventUtil.toBossHomeZuLinList, flag)) {
                setPosition(2);
            }
        }
    }

    public void setPosition(final int position) {
        if (checkObject(mCommonTabPagerView)) {
            // The tab switch is posted on the pager view with a 200 ms delay rather than applied
            // at once. When the view field is null, nothing is scheduled.
            mCommonTabPagerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCommonTabPagerView.setCurrentPosition(position);
                }
            }, 200);
        }
    }
}
