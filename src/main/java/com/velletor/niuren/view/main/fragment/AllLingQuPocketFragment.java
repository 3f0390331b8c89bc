/*
 * Fragment listing, page by page, the receive records of one red packet, whose id comes from
 * mCommonExtraData.getOrderId. Pull-to-refresh resets mPage to 1 and load-more advances it up to
 * mMaxPage, both ending in requestData. applyData then takes the server's page total, clears
 * mDataList on page 1, appends the page's records and hands the same list to LingQuPocketAdapter.
 * mPage, mMaxPage and mDataList are the shared state keeping the refresh layout, the request and
 * the adapter in step.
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
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.RedpackLogEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RedPocketResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.LingQuPocketAdapter;

import java.util.ArrayList;

public class AllLingQuPocketFragment extends BaseWithEmptyListViewFragment {

    private LingQuPocketAdapter mAdapter;
    private int mPage = 1;
    private int mMaxPage = 1;
    /**
     * Owned here and handed to the adapter by reference, so appends become the adapter's rows on
     * the next setData.
     */
    private ArrayList mDataList = new ArrayList();


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_lingqu_pocket, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    private void initList() {

        mAdapter = new LingQuPocketAdapter(getActivity(), R.layout.item_red_pocket_log);
        mLvConntainer.setAdapter(mAdapter);

        // The empty view starts hidden, before any response arrives.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that load-more may have set, so paging can start
                // again from page 1.
                mRefreshLayout.setNoMoreData(false);//回复上拉状态
                mPage = 1;
                requestData();
                // finishRefresh runs as soon as requestData returns, not from the response
                // callback.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 3 and mPage 3, this makes mPage 4, so no request is sent and the
                // footer shows no more data; mPage stays 4 until the next refresh.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    @Override
    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        simpleRequestVo.setRedpackId(mCommonExtraData.getOrderId());
        getData("redpack/redpackReceiveList", getNetWorkManager().redpackReceiveList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed page after the first is stepped back so the next load-more asks for the
                // same page again; a failed first page keeps mPage at 1.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                RedPocketResponseVo pocketResponseVo = JsonUtil.response2Bean(responseVo, RedPocketResponseVo.class);
                RedPocketResponseVo.DataBean data = pocketResponseVo.getData();
                if (data != null) {
                    applyData(data);
                }
                // Called whether or not data came back, ending the footer's loading state.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(RedPocketResponseVo.DataBean data) {
        // The server's page count bounds later load-more calls.
        mMaxPage = data.getPageTotalNum();
        ArrayList<RedpackLogEntity> redpackLogList = data.getRedpackLogList();
        // Page 1 replaces the list and later pages append, e.g. a refresh and two load-mores leave
        // pages 1, 2 and 3 in order.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(redpackLogList);
        mAdapter.setData(mDataList);
    }
}
