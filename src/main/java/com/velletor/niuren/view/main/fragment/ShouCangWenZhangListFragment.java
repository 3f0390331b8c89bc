/*
 * Shows the user's collected content as a paged, pull-to-refresh list, fetched from
 * collectContentList with content type "1". initThis sets up the adapter and listeners and loads
 * page 1. Pull-down resets to page 1, and pull-up advances mPage until it passes mMaxPage, the
 * page total from the last response. Each response replaces the rows when it is page 1 and appends
 * them on later pages. When the view is destroyed, the adapter is unregistered through EventUtil.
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
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.BusinessBuyListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShouCangWenZhangListFragment extends BaseWithEmptyListViewFragment {

    private DongTaiAdapter mAdapter;

    /**
     * Page to request, counted from 1; it is raised before a load-more and lowered again when that
     * request fails.
     */
    private int mPage = 1;
    /**
     * Page total from the last response with data; pull-up stops once mPage passes it.
     */
    private int mMaxPage = 1;

    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_ke_cheng_list, container, false);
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

        // The page index is sent as a string, so page 2 becomes "2".
        businessListRequestVo.setPageIndex(mPage + "");
        businessListRequestVo.setContentType("1");

        getData("collect/content/collectContentList", getNetWorkManager().collectContentList(getParmasMap(businessListRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Rolls back a failed load-more so the same page is asked for again next
                        // time; page 1 stays as it is.
                        if (!responseVo.isSucceed() && mPage > 1) {
                            mPage--;
                        }
                        BusinessBuyListResponseVo businessBuyListResponseVo = JsonUtil.response2Bean(responseVo, BusinessBuyListResponseVo.class);
                        BusinessBuyListResponseVo.DataBean dataBean = businessBuyListResponseVo.getData();

                        // With no data body, the list and mMaxPage keep their previous values.
                        if(checkObject(dataBean)){
                            applyData(dataBean);
                        }

                        // Called for every response so the load-more footer always stops.
                        mRefreshLayout.finishLoadMore();
                    }
                });


    }

    private void applyData(BusinessBuyListResponseVo.DataBean dataBean) {
        mMaxPage = dataBean.getPageTotalNum();

        List<TrendsEntity> contentList = dataBean.getContentList();

        // Page 1 replaces the list and later pages append, so pages 1 and 2 of ten items each give
        // twenty rows.
        if (mPage == 1) mDataList.clear();
        mDataList.addAll(contentList);
        mAdapter.setData(mDataList);
    }

    private void initList() {
        mAdapter = new DongTaiAdapter(getActivity(), R.layout.item_dongtai_layout);
        mLvConntainer.setAdapter(mAdapter);

        // Hidden at the start so the empty view does not show before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);//防止没有更多数据的情况show出现后，刷新数据无法再次获取情况
                mPage = 1;
                requestData();
                // Ends the pull-down animation as soon as the request is sent, not when data
                // arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 3, a pull-up on page 3 raises mPage to 4 and ends with no more
                // data, without sending a request.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                requestData();
            }
        });

        mLvConntainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the adapter from the event bus when the view goes away.
        EventUtil.unregister(mAdapter);
    }

}
