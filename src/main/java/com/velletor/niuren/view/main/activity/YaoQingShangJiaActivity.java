/*
 * Shows a paged list of store bill entries fetched from billDetail/inviterStoreBillList. initThis
 * runs the base setup, sets the title, configures the list and loads page 1. Pull-to-refresh
 * restarts at page 1, and load-more fetches the next page until mMaxPage is passed. requestData
 * and applyData share mPage, mMaxPage and mDataList, with page 1 replacing the list and later
 * pages appending.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.ShopStoreBillVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.BillDetailListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.YaoQingShangJiaListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请商家
 */
public class YaoQingShangJiaActivity extends BaseWithEmptyListViewActivity {

    /**
     * Page to request; raised by load-more, reset by refresh, lowered again if a later page fails.
     */
    private int mPage = 1;//当前页码
    private int mMaxPage = 1;//最大页码
    private YaoQingShangJiaListAdapter mAdapter;
    private ArrayList<ShopStoreBillVo> mDataList = new ArrayList<>();

    @Override
    protected void initThis() {
        // Base setup runs before initList uses mLvConntainer and mRefreshLayout.
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    private void initTitle() {
        TopUtil.setTitle(this, "邀请商家列表");
    }

    private void initList() {
        mAdapter = new YaoQingShangJiaListAdapter(this, R.layout.item_yaoqing_shangjia);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view starts hidden.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data flag and restarts at page 1; finishRefresh is
                // called right after requestData returns, not from the response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 4, going from page 4 to 5 sends no request and marks the end of
                // the list.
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
    protected int attachLayoutRes() {
        return R.layout.activity_yao_qing_shang_jia;
    }

    @Override
    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // Only the page index is sent.
        simpleRequestVo.setPageIndex("" + mPage);
        this.getData("billDetail/inviterStoreBillList",getNetWorkManager().inviterStoreBillList(getParmasMap(simpleRequestVo)),new ResponseListener(){
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed later page steps mPage back, e.g. 3 to 2, so the next load-more retries
                // page 3.
                if(!responseVo.isSucceed() && mPage > 1){
                    mPage--;
                }
                BillDetailListResponseVo detailListResponseVo = JsonUtil.response2Bean(responseVo, BillDetailListResponseVo.class);
                BillDetailListResponseVo.DataBean data = detailListResponseVo.getData();
                // Only a non-null data block updates the list; the footer is stopped either way.
                if(data!=null){
                    applyData(data);
                }

                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void applyData(BillDetailListResponseVo.DataBean data) {
        //分页信息
        mMaxPage = data.getPageTotalNum();
        List<ShopStoreBillVo> shopStoreList = data.getShopStoreList();
        // Page 1 (first load or refresh) replaces the list; other pages append, and the adapter
        // always receives the whole list.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(shopStoreList);
        mAdapter.setData(mDataList);
    }
}
