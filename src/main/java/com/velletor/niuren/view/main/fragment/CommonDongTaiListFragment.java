/*
 * Shows a paged list of trends for the logged-in user, filtered by the "trendsType" argument.
 * initThis builds the adapter, a pull-to-refresh handler and a scroll listener, then requests page
 * 1. Three fields hold the paging state: mPage, mMaxPage and mDataList. The refresh handler, the
 * scroll listener and the response callback all read and change them. canRequest stops scrolling
 * from starting a new request while one is pending, and mRequestSeq makes only the newest response
 * count. Each request sends the id of the last loaded item along with the page index.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserTrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class CommonDongTaiListFragment extends BaseWithEmptyListViewFragment {

    /**
     * The 1-based page of the latest request. It steps back by one when a later page fails.
     */
    private int mPage = 1;
    /**
     * Page total from the last applied response. Until a response arrives it stays 1, which keeps
     * the scroll listener from paging.
     */
    private int mMaxPage = 1;
    private ArrayList<TrendsEntity> mDataList = new ArrayList<>();
    private DongTaiAdapter mAdapter;
    //防止一次更新多次加载数据呢
    private boolean canRequest = true;
    /**
     * Incremented for each request sent. A response whose captured number differs from this value
     * is ignored.
     */
    private int mRequestSeq = 0;


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_common_dongtai_list, container, false);
    }


    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
        controlProgressShow();
    }

    private void initList() {
        mAdapter = new DongTaiAdapter(getActivity(), R.layout.item_dongtai_layout);
        mLvConntainer.setAdapter(mAdapter);
        // Hidden at start so the empty view does not flash before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list first makes the next request send an empty last id. canRequest
                // is reset so a refresh still goes out while another load is pending; the older
                // response is then dropped by the sequence check. finishRefresh runs right away,
                // before the data arrives.
                mDataList.clear();
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                canRequest = true;
                requestData();
                mRefreshLayout.finishRefresh();
            }

        });

        initAutoRefresh();
    }

    private void initAutoRefresh() {
        //滑动到距离列表末尾不足6条时，自动加载下一页
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int scrollY) {
                int lastItemPosition = mLvConntainer.getLastVisiblePosition();
                // Example: with 20 items and last visible position 15, the gap is 20 - 15 = 5,
                // which is below 6, so the next page loads. At position 14 the gap is 6 and
                // nothing happens. The check on mMaxPage keeps single-page lists from paging.
                if (mDataList != null && mDataList.size() > 0 && mDataList.size() - lastItemPosition < 6 && mMaxPage > 1) {
                    if (canRequest) {
                        // The page advances before the bound check. Once it passes mMaxPage, the
                        // list is marked as having no more data and no request is sent.
                        mPage++;
                        if ( mPage > mMaxPage) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestData();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void requestData() {
        // canRequest goes back to true in onResponse or on refresh; only the latest request's response is applied.
        if (checkObject(mPresenter) && canRequest) {
            canRequest = false;
            // The number is captured in a final local so the callback can tell whether a newer
            // request has been sent since.
            final int seq = ++mRequestSeq;
            UserTrendsListRequestVo userTrendsListRequestVo = new UserTrendsListRequestVo();
            userTrendsListRequestVo.setUserId(LoginUtil.getUid());
            userTrendsListRequestVo.setTrendsType(getArguments().getString("trendsType"));
            userTrendsListRequestVo.setPageIndex(mPage);
            // When the list holds items, the last item's id is sent as the cursor. Otherwise an
            // empty id is sent, as on first load or after a refresh.
            if (checkList(mDataList)) {
                TrendsEntity trendsEntity = mDataList.get(mDataList.size() - 1);
                if (checkObject(trendsEntity)) {
                    userTrendsListRequestVo.setLastTrendsId(trendsEntity.getId() + "");
                }
            } else {
                userTrendsListRequestVo.setLastTrendsId("");
            }
            getData("trends/myTrendsList", getNetWorkManager().myTrendsList(getParmasMap(userTrendsListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // A newer request has been sent since, so this response is dropped. canRequest
                    // is left for the newer response to reset.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    canRequest = true;
                    // A failed later page steps back one, so the next scroll asks for the same
                    // page again.
                    if (!responseVo.isSucceed() && mPage > 1) mPage--;
                    TrendsListVoResponse trendsListResponseVo = JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                    TrendsListResponseData data = trendsListResponseVo.getData();
                    applyData(data);
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void applyData(TrendsListResponseData data) {
        // A page total of 1 marks the list as having no more data at once.
        mMaxPage=  data.getPageTotalNum();
        if(1==mMaxPage){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        List<TrendsEntity> trendsList = data.getTrendsList();
        // Page 1 replaces the list; later pages append. Example: a second page of 10 items added
        // to 10 gives 20 rows.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(trendsList);
        mAdapter.setData(mDataList);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the adapter from the event bus when the view goes away.
        EventUtil.unregister(mAdapter);
    }

}
