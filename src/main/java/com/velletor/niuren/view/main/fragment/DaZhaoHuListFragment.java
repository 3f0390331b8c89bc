/*
 * Shows a paged list of user requests of the type in the "requestType" argument. initThis sets up
 * the adapter and the refresh and load-more handlers, then requests page 1. mPage, mMaxPage and
 * mDataList are shared by these handlers and the response callback. Pull-to-refresh goes back to
 * page 1, and load-more moves ahead one page until it passes mMaxPage. Each response replaces the
 * list for page 1 and appends for later pages.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.UserRequestEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.BusinessBuyListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.ZhaoHuAdapter;

import java.util.ArrayList;
import java.util.List;

public class DaZhaoHuListFragment extends BaseWithEmptyListViewFragment {

    /**
     * 1-based index of the page last requested. It is sent to the server as text, for example "2".
     */
    private int mPage = 1;
    /**
     * Page total from the last response that carried data. Load-more compares mPage against it.
     */
    private int mMaxPage = 1;
    /**
     * Holds the loaded items across pages and is handed to the adapter after each response.
     */
    private ArrayList mDataList = new ArrayList<>();
    private ZhaoHuAdapter mAdapter;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dazhaohu, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    @Override
    public void requestData() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setPageIndex(mPage + "");
        businessListRequestVo.setRequestType(getArguments().getString("requestType"));
        getData("user/request/userRequestList", getNetWorkManager().userRequestList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed later page steps back one, so the next load-more asks for the same page
                // again.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                BusinessBuyListResponseVo businessBuyListResponseVo = JsonUtil.response2Bean(responseVo, BusinessBuyListResponseVo.class);
                BusinessBuyListResponseVo.DataBean data = businessBuyListResponseVo.getData();
                // When the response has no data, the list stays as it is. finishLoadMore still
                // runs so the loading footer stops.
                if (checkObject(data)) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(BusinessBuyListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<UserRequestEntity> requestList = data.getRequestList();
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(requestList);
        mAdapter.setData(mDataList);
    }

    private void initList() {
        mAdapter = new ZhaoHuAdapter(getActivity(), R.layout.item_dazhaohu);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data mark turns load-more back on after the end was
                // reached. With mPage at 1, the response will replace the list. finishRefresh runs
                // at once, without waiting for the response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }

        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and mPage 3, the next load-more makes mPage 4. That is
                // past 3, so no request is sent and the footer shows no more data. mPage stays at
                // 4 until a refresh resets it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//加载结束，并标记没有更多数据
                } else {
                    requestData();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the adapter from the event bus when the view goes away.
        EventUtil.unregister(mAdapter);
    }

}
