/*
 * Shows a paged list of income bill entries, with the endpoint chosen by
 * mCommonExtraData.getAddress(). One of two known addresses selects serviceOwnerIncomeList or
 * inviterIncomeList; any other address sends no request. Both responses are parsed as
 * RedpackCityIncomeListResponseVo. Paging follows the refresh/load-more pattern, but load-more
 * raises mPage only long enough for requestData to read the next page. Each callback then records
 * the page it actually requested.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RedpackCityIncomeListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.RedpackCityIncomeListAdapter;

import java.util.ArrayList;

public class ServiceOwnerIncomeListFragment extends BaseWithEmptyListViewFragment {

    /**
     * Adapter fed the whole accumulated mDataList on every applied page.
     */
    private RedpackCityIncomeListAdapter mAdapter;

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
        // The adapter must exist before requestData, because responses write into it.
        initList();
        requestData();
    }

    private void initList() {
        //设置适配器
        mAdapter = new RedpackCityIncomeListAdapter(getActivity(), R.layout.item_chengzhu_ticheng);
        mLvConntainer.setAdapter(mAdapter);


        // Hidden until a response arrives; the reload text set next is shown when the list turns
        // out empty.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        ((ListEmptyView) mRootView.findViewById(R.id.empty_view)).setReloadText("您还没有收益哦，赶快行动起来吧");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state and reloads page 1; the refresh animation ends
                // before the response arrives.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raising mPage makes requestData send the next page, e.g. mPage 1 and mMaxPage 3
                // sends page 2; with mMaxPage 1 it becomes 2 and only the no-more-data footer is
                // shown.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
                // mPage moves to the requested page only when its response arrives.
                mPage--;
            }
        });
    }

    @Override
    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackCityId(mCommonExtraData.getBusinessId() + "");
        simpleRequestVo.setPageIndex(mPage+"");
        // Captured because the load-more handler lowers mPage again right after requestData
        // returns.
        final int requestPage = mPage;
        //根据地址请求不同的数据

        if (TextUtils.equals("redpack/partner/serviceOwnerIncomeList", mCommonExtraData.getAddress())) {
            getData(mCommonExtraData.getAddress(), getNetWorkManager().serviceOwnerIncomeList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    RedpackCityIncomeListResponseVo cityIncomeListResponseVo = JsonUtil.response2Bean(responseVo, RedpackCityIncomeListResponseVo.class);
                    RedpackCityIncomeListResponseVo.DataBean data = cityIncomeListResponseVo.getData();
                    // mPage moves to the requested page only when checkObject accepts the data, so
                    // a failed load-more keeps the last page shown.
                    if (checkObject(data)) {
                        mPage = requestPage;
                        applyData(data);
                    }
                    // Ends the load-more animation whether or not data was applied.
                    mRefreshLayout.finishLoadMore();
                }
            });
        } else if (TextUtils.equals("redpack/count/inviterIncomeList", mCommonExtraData.getAddress())) {
            getData(mCommonExtraData.getAddress(), getNetWorkManager().inviterIncomeList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    RedpackCityIncomeListResponseVo cityIncomeListResponseVo = JsonUtil.response2Bean(responseVo, RedpackCityIncomeListResponseVo.class);
                    RedpackCityIncomeListResponseVo.DataBean data = cityIncomeListResponseVo.getData();
                    // Same handling as the other endpoint: record the page only on usable data.
                    if (checkObject(data)) {
                        mPage = requestPage;
                        applyData(data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            });
        }

    }

    /**
     * mPage is the last page successfully applied, 1-based; mMaxPage is replaced from pageTotalNum
     * on each applied response.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList<BillDetailEntity> mDataList = new ArrayList<>();

    private void applyData(RedpackCityIncomeListResponseVo.DataBean data) {
        // The server's page total bounds later load-more requests.
        mMaxPage = data.getPageTotalNum();

        //当前页数据
        ArrayList<BillDetailEntity> billDetailList = data.getBillDetailList();

        // Page 1 replaces all entries; other pages are appended in arrival order.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(billDetailList);
        mAdapter.setData(mDataList);
    }
}
