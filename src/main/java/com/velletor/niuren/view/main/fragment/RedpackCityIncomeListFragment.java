/*
 * Shows a paged list of income bill entries for one red-packet city, identified by the business id
 * in mCommonExtraData and fetched from "redpack/partner/redpackCityIncomeList". initThis builds
 * the list and loads mPage. Refresh resets to page 1. Load-more asks for mPage + 1 through
 * requestPage. mPage only moves when a response with usable data arrives, so a failed load-more
 * leaves it on the last page shown.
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
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.RedpackCityIncomeListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.RedpackCityIncomeListAdapter;

import java.util.ArrayList;

public class RedpackCityIncomeListFragment extends BaseWithEmptyListViewFragment {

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
        // initList must run first because the response handler writes into mAdapter.
        initList();
        requestData();
    }

    private void initList() {
        //设置适配器
        mAdapter = new RedpackCityIncomeListAdapter(getActivity(), R.layout.item_chengzhu_ticheng);
        mLvConntainer.setAdapter(mAdapter);


        // Hidden until a response arrives; the reload text set next is what the empty view later
        // shows.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        ((ListEmptyView) mRootView.findViewById(R.id.empty_view)).setReloadText("您还没有收益哦，赶快行动起来吧");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state and asks for page 1 again; the refresh animation
                // ends without waiting for the response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 2 pages, loading more from page 2 would ask for page 3, so no
                // request is sent and the footer reports no more data.
                if (mPage + 1 > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // mPage is not advanced here; the response handler sets it once the page is
                    // delivered.
                    requestPage(mPage + 1);
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Requests whatever page mPage holds, page 1 on the first load and after refresh.
        requestPage(mPage);
    }

    /**
     * page is captured by the callback so the response can be stored as the page it answers.
     */
    private void requestPage(final int page) {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackCityId(mCommonExtraData.getBusinessId() + "");
        simpleRequestVo.setPageIndex(page+"");
        getData("redpack/partner/redpackCityIncomeList", getNetWorkManager().redpackCityIncomeList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                RedpackCityIncomeListResponseVo cityIncomeListResponseVo = JsonUtil.response2Bean(responseVo, RedpackCityIncomeListResponseVo.class);
                RedpackCityIncomeListResponseVo.DataBean data = cityIncomeListResponseVo.getData();
                // mPage changes only after checkObject accepts the data, e.g. a failed request for
                // page 3 leaves mPage at 2.
                if (checkObject(data)) {
                    mPage = page;
                    applyData(data);
                }
                // Ends the load-more animation for every response, including failures.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * mPage is the last page successfully applied, 1-based; mMaxPage comes from pageTotalNum.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList<BillDetailEntity> mDataList = new ArrayList<>();

    private void applyData(RedpackCityIncomeListResponseVo.DataBean data) {
        // The server's page total decides when load-more reports no more data.
        mMaxPage = data.getPageTotalNum();

        //当前页数据
        ArrayList<BillDetailEntity> billDetailList = data.getBillDetailList();

        // Page 1 replaces all entries; later pages are appended after them.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(billDetailList);
        mAdapter.setData(mDataList);
    }
}
