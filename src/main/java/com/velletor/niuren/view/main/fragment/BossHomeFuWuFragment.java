/*
 * Lists the current user's services from business/myBusinessList, merged with locally cached
 * drafts. Normal services go into the main list, and course services go into a footer list below
 * them. mUpStatus, read from the extra data in initThis, picks the mode. At -1 the list is for
 * managing services: a tap goes through jumpAction to the add, detail, upload page or re-edit
 * screen. At 0 or more the request is filtered, drafts and course services are left out, and a tap
 * sends the chosen service as an event and closes the activity. Pull to refresh, the AddFuWuCache
 * event and onFaBuFuWu all rerun requestData, which rebuilds the lists through applyData.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.cache.AddFuWuCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessInfoRequestVo;
import com.velletor.niuren.model.network.response.BusinessInfoResponseVo;
import com.velletor.niuren.model.network.response.BusinessListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.BossHomeFuWuListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BossHomeFuWuFragment extends BaseWithEmptyListViewFragment {


    private BossHomeFuWuListAdapter mAdapter;
    private ArrayList<BusinessEntity> mDataList = new ArrayList<>();
    /**
     * Footer that holds the course services; it is kept so that applyData can remove the previous
     * footer before building a new one.
     */
    private View mBottomView;
    /**
     * -1 selects management mode; any value of 0 or more selects picker mode. Set once in
     * initThis.
     */
    private int mUpStatus = -1;


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_home_fuwu, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();

        // Must be read before requestData, which uses it to decide whether to filter the request.
        mUpStatus = mCommonExtraData.getStatus();
        initView();
        requestData();
    }

    @Override
    public void requestData() {

        // No request is sent until the list view exists.
        if (checkObject(mLvConntainer)) {

            BusinessInfoRequestVo requestVo = new BusinessInfoRequestVo();
            // In picker mode only services with up state "0" are requested; the status value
            // itself is not sent.
            if (mUpStatus > -1) {
                requestVo.setUpState("0");
            }
            getData("business/myBusinessList", getNetWorkManager().myBusinessList(getParmasMap(requestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    BusinessListResponseVo businessListResponseVo = JsonUtil.response2Bean(responseVo, BusinessListResponseVo.class);
                    ArrayList<BusinessEntity> data = businessListResponseVo.getData();
                    // When checkObject rejects the data, the lists keep their current contents.
                    if (checkObject(data)) {
                        //展现数据
                        applyData(data);
                    }
                }
            });
        }
    }

    private void applyData(ArrayList<BusinessEntity> data) {

        // Cached drafts are appended after the server entries, and only in management mode, so
        // they appear below the fetched services. Example: the server returns types 0, 2 and 0 and
        // the cache holds one type 0 draft; normalList then gets three entries and yinshipinList
        // gets one.
        List<BusinessEntity> tmp = new ArrayList<>();
        tmp.addAll(data);
        if (mUpStatus < 0) {
            tmp.addAll(AddFuWuCache.getListData(mContext));
        }

        ArrayList<BusinessEntity> normalList = new ArrayList<>();
        ArrayList<BusinessEntity> yinshipinList = new ArrayList<>();
        for (BusinessEntity businessEntity : tmp) {
            int businessType = businessEntity.getBusinessType();
            // businessType > 0 是课程服务，其余为普通服务
            if (businessType > 0) {
                yinshipinList.add(businessEntity);
            } else {
                normalList.add(businessEntity);
            }
        }
        mDataList.clear();
        mDataList.addAll(normalList);
        // Drops the previous footer so that a reload does not stack a second course section under
        // the list.
        if (mBottomView != null) {
            mLvConntainer.removeFooterView(mBottomView);
        }
        // Picker mode shows only the normal services, without the tool controls; yinshipinList is
        // not displayed in that mode.
        if (mUpStatus > -1) {
            mAdapter.setDataHideTool(mDataList);
        } else {
            // When normal services exist, initListView puts mAdapter back on the main list,
            // because an earlier load with no normal services may have put a course adapter there;
            // the course services then go into the footer. With no normal services, the course
            // services fill the main list directly.
            if (checkList(mDataList)) {
                initListView();
                initFooterView(yinshipinList);
                mAdapter.setData(mDataList);
            } else {
                initKeChengFuWu(yinshipinList, mLvConntainer);
            }

        }
    }

    private void initFooterView(ArrayList<BusinessEntity> yinshipinList) {
        // No footer is built when there are no course services.
        if (checkList(yinshipinList)) {
            mBottomView = View.inflate(mContext, R.layout.layout_tuijian_niuren_fuwu, null);
            TextView tv_more = mBottomView.findViewById(R.id.tv_more);
            setText(tv_more, "以下是课程服务");
            mBottomView.findViewById(R.id.tv_see_more).setVisibility(View.GONE);
            ListViewInScroll listViewInScroll = mBottomView.findViewById(R.id.lv_tuijian);
            initKeChengFuWu(yinshipinList, listViewInScroll);
            mLvConntainer.addFooterView(mBottomView);
        }
    }

    /**
     * Gives the given list view a new adapter of its own plus a click handler; click positions
     * index yinshipinList directly.
     */
    private void initKeChengFuWu(final ArrayList<BusinessEntity> yinshipinList, ListView
            listViewInScroll) {
        listViewInScroll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessEntity businessEntity = yinshipinList.get(position);
                if (businessEntity != null) {
                    // Picker mode sends the entity as an event with no message and closes the
                    // activity; management mode hands it to jumpAction.
                    if (mUpStatus > -1) {
                        CommonEvent<BusinessEntity> businessEntityCommonEvent = new CommonEvent<>();
                        businessEntityCommonEvent.setData(businessEntity);
                        EventUtil.sendEvent(businessEntityCommonEvent);
                        getActivity().finish();
                    } else {
                        jumpAction(businessEntity);
                    }
                }
            }
        });
        BossHomeFuWuListAdapter bossHomeFuWuListAdapter = new BossHomeFuWuListAdapter(mContext, R.layout.item_fuwu_list);
        listViewInScroll.setAdapter(bossHomeFuWuListAdapter);
        if (mUpStatus > -1) {
            bossHomeFuWuListAdapter.setDataHideTool(yinshipinList);
        } else {
            bossHomeFuWuListAdapter.setData(yinshipinList);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {

        // Only the string event AddFuWuCache triggers a reload; every other event is ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String flag = (String) event.getData();
            if (TextUtils.equals("AddFuWuCache", flag)) {
                requestData();
            }
        }
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    protected void onFaBuFuWu() {
        requestData();
    }

    private void initView() {
        // Created once; every reload reuses this adapter for the normal services.
        mAdapter = new BossHomeFuWuListAdapter(mContext, R.layout.item_fuwu_list);
        initListView();
    }

    private void initListView() {

        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh runs as soon as the request starts, so the indicator closes
                // without waiting for the response.
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setEnableLoadMore(false);

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past mDataList.size() belong to the course footer, whose own
                // list handles the taps. Example: with two normal services, position 2 is the
                // footer and is ignored here.
                if (position >= mDataList.size()) {
                    return;
                }
                BusinessEntity businessEntity = mDataList.get(position);
                if (businessEntity != null) {
                    if (mUpStatus > -1) {
                        CommonEvent<BusinessEntity> businessEntityCommonEvent = new CommonEvent<>();
                        // Unlike a tap in the course list, this event carries the message
                        // xiedaifuwu along with the entity.
                        businessEntityCommonEvent.setMsg("xiedaifuwu");
                        businessEntityCommonEvent.setData(businessEntity);
                        EventUtil.sendEvent(businessEntityCommonEvent);
                        getActivity().finish();
                    } else {
                        jumpAction(businessEntity);
                    }

                }
            }
        });
    }

    private void jumpAction(BusinessEntity businessEntity) {
        CommonExtraData commonExtraData = new CommonExtraData();
        int upState = businessEntity.getUpState();
        int businessType = businessEntity.getBusinessType();
        // Up state 0 with a positive flag opens the add screen on the entity; up state 0 with any
        // other flag opens the detail screen by id. Any other up state opens the upload page in
        // the system browser for types 1 to 5 and fetches full details for the rest. Example: up
        // state 1 with type 3 goes to the browser, while type 0 or 6 goes to businessInfo.
        if (upState == 0) {
            if (businessEntity.getFlag() > 0) {
                commonExtraData.setCache(businessEntity);
                JumpUtil.startAddFuWuActivity(mContext, commonExtraData);
            } else {
                commonExtraData.setBusinessId(businessEntity.getId());
                JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
            }
        } else {
            if (businessType > 0 && businessType < 6) {
                // The page URL is built from Constants.BASE_URL with the user ticket and the
                // business id as query parameters.
                SystemIntentUtil.toSystemBrowser(mContext, Constants.BASE_URL + "business/video/uploadVideo?uticket=" + LoginUtil.getUserTicket() + "&businessId=" + businessEntity.getId());
            } else {
                businessInfo(businessEntity.getId() + "");
            }
        }
    }

    /**
     * Fetches one service by id. Only a successful response that contains data opens the add
     * screen, in re-edit mode with the fetched entity; a positive activity type also sets the
     * activity flag.
     */
    public void businessInfo(String id) {

        BusinessInfoRequestVo businessInfoRequestVo = new BusinessInfoRequestVo();
        businessInfoRequestVo.setBusinessId(id);
        getData("business/businessInfo", getNetWorkManager().businessInfo(getParmasMap(businessInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {

                if (responseVo.isSucceed()) {
                    BusinessInfoResponseVo businessInfoResponseVo = JsonUtil.response2Bean(responseVo, BusinessInfoResponseVo.class);
                    BusinessEntity mData = businessInfoResponseVo.getData();
                    if (checkObject(mData)) {

                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setCache(mData);
                        if (mData.getActivityType() > 0) {
                            commonExtraData.setHuoDong(true);
                        }
                        commonExtraData.setChongxinbianji(true);
                        JumpUtil.startAddFuWuActivity(mContext, commonExtraData);
                    }
                }
            }
        });
    }
}
