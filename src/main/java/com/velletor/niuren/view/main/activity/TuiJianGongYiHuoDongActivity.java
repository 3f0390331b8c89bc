/*
 * Shows recommended activities as a paged list with pull-to-refresh and load-more. requestData
 * asks for page mPage of recommended items for service id 1010, and applyData replaces the list on
 * page 1 or appends to it otherwise, then gives the whole list to the adapter. Refresh goes back
 * to page 1. Load-more moves to the next page and stops once mPage passes the page count last
 * reported by the server.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.GongYiNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiJianGongYiHuoDongActivity extends BaseWithEmptyListViewActivity {

    private GongYiNiuRenListAdapter mAdapter;
    /**
     * Current page, starting at 1; refresh sets it back to 1 and load-more raises it by one.
     */
    private int mPage = 1;
    /**
     * Page count from the latest response; starts at 1 so a load-more before any data stops at
     * once.
     */
    private int mMaxPage = 1;
    /**
     * Holds every item loaded so far across pages; the adapter receives this list.
     */
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tuijian_niu_ren;
    }


    @Override
    protected void initThis() {

        initList();

        TopUtil.setTitle(TuiJianGongYiHuoDongActivity.this, "推荐活动");

        requestData();

    }

    private void initList() {

        mAdapter = new GongYiNiuRenListAdapter(TuiJianGongYiHuoDongActivity.this, R.layout.item_gongyi_niuren_list);
        mLvConntainer.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The no-more-data flag is cleared so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh runs right after the request is sent, not when its response
                // arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPage += 1;
                // With mMaxPage 3 and mPage 3, load-more makes mPage 4, which is past the end, so
                // no request is sent and the footer shows no more data.
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }

            }
        });
    }



    @Override
    public boolean isTopBottomAnim(){
        return true;
    }

    @Override
    public void requestData() {
        SearchAllRequestVo requestVo = new SearchAllRequestVo();
        requestVo.setIsRecommend("1");
        requestVo.setServiceId("1010");
        requestVo.setPageIndex(mPage + "");
        getData("business/activityList", getNetWorkManager().activityList(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ActivityistListResponseVo activityistListResponseVo = JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean data = activityistListResponseVo.getData();
                if (checkObject(data)) {
                    applyData(data);
                }
                // Called for every response, even without data, so the load-more footer always
                // stops spinning.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ActivityistListResponseVo.DataBean data) {
        // The page count is updated from each response, so a changed total on the server shifts
        // where load-more stops.
        mMaxPage = data.getPageTotalNum();

        List<BusinessEntity> businessList = data.getBusinessList();

        // Page 1 replaces the old items, which keeps a refresh from duplicating them; later pages
        // are appended.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);

    }
}
