/*
 * Shows the salon activities for the date in the "saleDate" argument, split into a morning
 * container and an afternoon container. Loading is lazy. initThis marks the view as prepared, and
 * the first time setUserVisibleHint reports the page visible, the date is requested; the page at
 * position 0 triggers this itself. Each response rebuilds both containers from the activity list,
 * or shows the empty view when there is no salon data. The fragment also listens on the event bus
 * and reloads the same date when an event carries the id of one of that day's activities.
 */
package com.velletor.niuren.view.main.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.CultureSalonActEntity;
import com.velletor.niuren.model.bean.entity.CultureSalonEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CultureSalonRequestVo;
import com.velletor.niuren.model.network.response.CultureSalonListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.CultureSalonItemView;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

import java.util.List;

public class CulTureSalonFragment extends BaseFragment {


    @BindView(R.id.ll_culture_salon_container_am)
    LinearLayout ll_culture_salon_container_am;
    @BindView(R.id.ll_culture_salon_container_pm)
    LinearLayout ll_culture_salon_container_pm;
    @BindView(R.id.lv_enmpty_view)
    ListEmptyView lv_enmpty_view;
    /**
     * Latest salon data from a response. onReceiveEvent matches event ids against it; while it is
     * null, events are ignored.
     */
    private CultureSalonEntity mCultureSalonData;
    /**
     * Set only in initThis. A visibility callback that arrives before the view is ready therefore
     * does not request data.
     */
    private boolean mViewIsPrepared = false;
    /**
     * Cleared after the first load, so later visibility changes do not reload the date.
     */
    private boolean isFirstLoad = true;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_culture_salon, container, false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载：视图准备好后首次可见时才请求数据
        if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {
            requestData(getArguments().getString("saleDate"));
            isFirstLoad = false;
        }
    }

    @Override
    protected void initThis() {
        lv_enmpty_view.bindReLoadMethod(this, "requestData");
        mViewIsPrepared = true;
        int position = getArguments().getInt("position");
        //第一页需要手动触发加载
        if(position==0){
            // This call goes through the same check as a system callback. isFirstLoad then stops a
            // second load if the system later reports the page visible.
            setUserVisibleHint(true);
        }

        controlProgressShow();
        lv_enmpty_view.setReloadText("今天暂未安排活动哦！！！");
    }


    /**
     * If the response has no data object, the screen is left as it is. If the data object holds no
     * salon, applyData shows the empty view.
     */
    public void requestData(String salonDate) {
        CultureSalonRequestVo cultureSalonRequestVo = new CultureSalonRequestVo();
        cultureSalonRequestVo.setSalonDate(salonDate);
        getData("salon/getCultureSalonByDate", getNetWorkManager().getCultureSalonByDate(getParmasMap(cultureSalonRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                CultureSalonListResponseVo salonListResponseVo = JsonUtil.response2Bean(responseVo, CultureSalonListResponseVo.class);
                CultureSalonListResponseVo.DataBean salonListResponseVoData = salonListResponseVo.getData();
                if (checkObject(salonListResponseVoData)) {
                    mCultureSalonData = salonListResponseVoData.getCultureSalonData();
                    applyData(mCultureSalonData);
                }
            }
        });
    }

    private void applyData(CultureSalonEntity cultureSalonData) {
        if (!checkObject(cultureSalonData)) {
            visible(lv_enmpty_view);
        } else {
            gone(lv_enmpty_view);
            //先清空子view
            ll_culture_salon_container_am.removeAllViews();
            // Both containers are cleared because event-driven reloads call this method again, and
            // the items would otherwise be added twice.
            ll_culture_salon_container_pm.removeAllViews();

            List<CultureSalonActEntity> slonAcList = cultureSalonData.getSlonAcList();
            // Each item is placed by its actTimeFlag. The four flags from ninthAct to twelfthAct
            // go to the morning container, and the five from thirteenthAct to seventeenthAct go to
            // the afternoon one. An item with any other flag is built but added to neither.
            for (CultureSalonActEntity cultureSalonActEntity : slonAcList) {
                CultureSalonItemView cultureSalonItemView = new CultureSalonItemView(mContext);
                cultureSalonItemView.setData(cultureSalonActEntity);
                switch (cultureSalonActEntity.getActTimeFlag()) {
                    case "ninthAct":
                    case "tenthAct":
                    case "eleventhAct":
                    case "twelfthAct":
                        ll_culture_salon_container_am.addView(cultureSalonItemView);
                        break;

                    case "thirteenthAct":
                    case "fourteenthAct":
                    case "fifteenthAct":
                    case "sixteenthAct":
                    case "seventeenthAct":
                        ll_culture_salon_container_pm.addView(cultureSalonItemView);
                        break;
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this fragment with the event bus, so onReceiveEvent is called.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are checked. Each activity id becomes text through + "", so an id
        // of 42 matches the payload "42". Any match re-requests the same date, which rebuilds both
        // containers.
        if (checkObject(mCultureSalonData) && checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String businessId = (String) event.getData();
            if (TextUtils.equals(businessId, mCultureSalonData.getNinthActId() + "") || TextUtils.equals(businessId, mCultureSalonData.getTenthActId() + "")
                    || TextUtils.equals(businessId, mCultureSalonData.getEleventhActId() + "") || TextUtils.equals(businessId, mCultureSalonData.getTwelfthActId() + "")
                    || TextUtils.equals(businessId, mCultureSalonData.getThirteenthActId() + "") || TextUtils.equals(businessId, mCultureSalonData.getFourteenthActId() + "")
                    || TextUtils.equals(businessId, mCultureSalonData.getFifteenthActId() + "") || TextUtils.equals(businessId, mCultureSalonData.getSixteenthActId() + "")
                    || TextUtils.equals(businessId, mCultureSalonData.getSeventeenthActId() + "")) {
                requestData(getArguments().getString("saleDate"));
            }
        }
    }
}
