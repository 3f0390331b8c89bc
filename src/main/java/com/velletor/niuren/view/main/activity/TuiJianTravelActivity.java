/*
 * Lists recommended travel services using the same layout and base-class list view as the
 * recommended-people screen. Pull-to-refresh resets mPage to 1, and load-more advances it until it
 * passes mMaxPage. Each request asks for one page of recommended travel businesses. Its callback
 * steps a failed page back and, when checkObject accepts the data, applyData stores mMaxPage and
 * replaces or extends mDataList, which the adapter displays.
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
import com.velletor.niuren.view.main.adapter.TravelNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiJianTravelActivity extends BaseWithEmptyListViewActivity{

    private TravelNiuRenListAdapter mAdapter;
    /**
     * mPage is the last page requested. mMaxPage is the server's page total, and it stays 1 until
     * the first response arrives.
     */
    private int mPage = 1;
    private int mMaxPage = 1;

    private ArrayList mDataList = new ArrayList<>();


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tuijian_niu_ren;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // initList must run before the first request, because the response path calls
        // mAdapter.setData.
        initList();
        TopUtil.setTitle(this, "推荐旅游服务");
        requestData();
    }

    private void initList() {
        mAdapter = new TravelNiuRenListAdapter(this, R.layout.item_travel_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restores load-more after it was marked finished, and resets to page 1 so the
                // next response replaces the list instead of extending it.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mMaxPage 3 and page 3 loaded, mPage becomes 4, so the footer is set to
                // no-more-data and no request is sent.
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
        //设置要请求那个行业的
        SearchAllRequestVo mSearchAllRequestVo = new SearchAllRequestVo();
        mSearchAllRequestVo.setIsRecommend("1");
        // Unlike the people list, the service id here is fixed at 1006 and does not come from
        // mCommonExtraData.
        mSearchAllRequestVo.setServiceId(""+1006);
        mSearchAllRequestVo.setPageIndex("" + mPage);
        getData("business/travelList", getNetWorkManager().travelList(getParmasMap(mSearchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                // A failure on a page above 1 moves mPage back one, so the next load-more retries
                // that page. For example, a failed page 2 leaves mPage at 1.
                if (!response.isSucceed() && mPage > 1) {
                    mPage--;
                }
                // Parsing happens even when the call failed. applyData runs only when checkObject
                // accepts the data part.
                ActivityistListResponseVo activityistListResponseVo = (ActivityistListResponseVo) JsonUtil.response2Bean(response, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean mData = activityistListResponseVo.getData();
                if (checkObject(mData)) {
                    applyData(mData);
                }
                //加载更多停止，他直接隐藏 ，但是不会消失
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Page 1 clears mDataList first and later pages append to it. For example, 8 entries on page 1
     * and 8 on page 2 give 16 rows. mMaxPage is overwritten by each page that is applied.
     */
    private void applyData(ActivityistListResponseVo.DataBean data) {
        //页码相关是否下拉加载
        mMaxPage = data.getPageTotalNum();
        //数据
        List<BusinessEntity> businessList = data.getBusinessList();
        // 数据源
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
    }
}
