/*
 * Shows a paged list of business entries loaded from "system/getTopBusinessList", with
 * pull-to-refresh and load-more. initThis builds the adapter and the listeners, then asks for page
 * one. Each response goes through applyData, which records the total page count and either
 * replaces or extends mDataList, depending on mPage. mPage and mMaxPage are shared by the refresh,
 * load-more and response callbacks. Tapping a row copies that entry's id, max coin and user id
 * into mCommonExtraData and opens one of two detail screens.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.AllTuiJianKeChengResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.KeChengAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiJianKeChengFragment extends BaseWithEmptyListViewFragment {

    /**
     * One-based page index sent as pageIndex. Refresh sets it to 1, load-more raises it, and a
     * failed response past page 1 lowers it again.
     */
    private int mPage = 1;
    /**
     * Total page count taken from the last response. Until one arrives it stays 1, so a load-more
     * first raises mPage to 2 and ends with no more data.
     */
    private int mMaxPage = 1;
    private KeChengAdapter mAdapter;
    /**
     * Holds BusinessEntity items in display order. Item clicks read it by the clicked position and
     * cast each element, so only BusinessEntity objects may go in.
     */
    private ArrayList mDataList = new ArrayList();


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tui_jian_ke_cheng_list, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();

    }

    private void initList() {

        mAdapter = new KeChengAdapter(mContext, R.layout.item_kecheng_list);
        mLvConntainer.setAdapter(mAdapter);

        // The empty view starts hidden, so it does not appear before the first page has loaded.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that load-more may have set, so paging works again
                // after a refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Ends the refresh animation right after the request is sent, not when its
                // response arrives.
                mRefreshLayout.finishRefresh();

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the check. For example, with mMaxPage 3 the swipes
                // fetch pages 2 and 3, and the next swipe makes mPage 4, which is greater than 3,
                // so it stops.
                mPage++;

                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, which relies on the adapter showing
                // this same list in the same order.
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                if (businessEntity != null) {
                    if (checkObject(businessEntity)) {

                        mCommonExtraData.setBusinessId(businessEntity.getId());
                        mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                        // The user id is turned into a String by concatenation.
                        mCommonExtraData.setUserID(businessEntity.getUserId() + "");
                        // business type 4 opens the code detail page
                        if (4 == businessEntity.getBusinessType()) {

                            JumpUtil.startDaiMaDetailActivity(mContext, mCommonExtraData);
                        } else {

                            JumpUtil.startYinShiPinDetailActivity(mContext, mCommonExtraData);
                        }


                    }
                }
            }
        });

    }


    @Override
    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        getData("system/getTopBusinessList", getNetWorkManager().getTopBusinessList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed page after the first steps mPage back so the next load-more asks for it
                // again. For example, a failure on page 3 leaves mPage at 2, and the next swipe
                // requests 3.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                if (responseVo != null && responseVo.getData() != null) {
                    AllTuiJianKeChengResponseVo allTuiJianKeChengResponseVo = JsonUtil.response2Bean(responseVo, AllTuiJianKeChengResponseVo.class);
                    if (checkObject(allTuiJianKeChengResponseVo)) {
                        AllTuiJianKeChengResponseVo.DataBean dataBean = allTuiJianKeChengResponseVo.getData();
                        if (checkObject(dataBean)) {
                            applyData(dataBean);
                        }
                    }
                    // Load-more is only finished when the response carried data.
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void applyData(AllTuiJianKeChengResponseVo.DataBean dataBean) {
        // The page total is refreshed on every response, so paging follows the server's current
        // count.
        mMaxPage = dataBean.getPageTotalNum();
        List<BusinessEntity> businessList = dataBean.getBusinessList();
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(businessList);
        // The whole accumulated list is handed to the adapter each time.
        mAdapter.setData(mDataList);
    }


}
