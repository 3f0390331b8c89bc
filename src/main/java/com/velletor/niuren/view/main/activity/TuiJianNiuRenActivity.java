/*
 * Lists recommended people for one service in the list view and refresh layout provided by
 * BaseWithEmptyListViewActivity. Refresh and load-more change mPage and call requestData. Its
 * callback steps back a failed page and hands any data to applyData, which stores mMaxPage and
 * fills mDataList for the adapter. The service id is read from mCommonExtraData on every request,
 * so every page follows whatever id that object holds at the time.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.NormalNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TuiJianNiuRenActivity extends BaseWithEmptyListViewActivity {

    private NormalNiuRenListAdapter mAdapter;
    /**
     * mPage is the page most recently asked for. mMaxPage is the total the server last reported,
     * and it stays 1 until the first response arrives.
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
        // initList comes first because the response path uses mAdapter, which initList creates.
        initList();
        TopUtil.setTitle(this, "推荐牛人");
        requestData();
    }

    private void initList() {
        mAdapter = new NormalNiuRenListAdapter(this, R.layout.item_normal_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Undoes the no-more-data state left after the last page, then starts again from
                // page 1 so applyData replaces the list.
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
                // mPage moves forward before the check. With mMaxPage 2 and page 2 shown, mPage
                // becomes 3, no request is sent, and it stays 3 until a refresh resets it.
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
        // Asks for recommended entries only ("1"), for the service id held in mCommonExtraData, at
        // the current page.
        mSearchAllRequestVo.setIsRecommend("1");
        mSearchAllRequestVo.setServiceId("" + mCommonExtraData.getServiceId());
        mSearchAllRequestVo.setPageIndex("" + mPage);
        getData("tenant/tenantList", getNetWorkManager().tenantList(getParmasMap(mSearchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                // If page 4 fails, mPage returns to 3 so the next load-more retries page 4. A
                // failed page 1 stays at 1.
                if (!response.isSucceed() && mPage > 1) {
                    mPage--;
                }
                TenantListResponseVo tenantListResponseVo = (TenantListResponseVo) JsonUtil.response2Bean(response, TenantListResponseVo.class);
                TenantListResponseVo.DataBean mData = tenantListResponseVo.getData();
                // Here the data part is tested with a plain null check. applyData is skipped when
                // it is null, but finishLoadMore still runs.
                if (mData != null) {
                    applyData(mData);
                }
                //加载更多停止，他直接隐藏 ，但是不会消失
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * On page 1 the list is cleared before adding, and later pages append. For example, 15 people
     * on page 1 and then 15 on page 2 make 30 rows. mMaxPage follows every page that is applied.
     */
    private void applyData(TenantListResponseVo.DataBean mData) {
        //页码相关是否下拉加载
        mMaxPage = mData.getPageTotalNum();
        //数据
        List<UserDataBean> userList = mData.getTenantList();
        // 数据源
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(userList);
        mAdapter.setData(mDataList);
    }
}
