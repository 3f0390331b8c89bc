/*
 * Lists the current user's posts in a paged list with pull-to-refresh and load-more, and puts a
 * plus button in the title bar that opens the publish screen. Each request sends the page index
 * and the id of the last post already loaded. A reply sets the page total and either replaces the
 * list on page 1 or is appended to it. A refresh or a delete event clears the list and starts
 * again from page 1.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserTrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFaBuActivity extends BaseWithEmptyListViewActivity {

    /**
     * Current page; starts at 1 and moves forward only when a reply for the next page comes back
     * with data.
     */
    private int mPage = 1;
    /**
     * Page total from the last reply; at 1 before any reply, so load-more finds no next page until
     * the server reports more.
     */
    private int mMaxPage = 1;
    private ArrayList<TrendsEntity> mDataList = new ArrayList<>();
    private DongTaiAdapter mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_fa_bu;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.my_fabu);
        TopUtil.setRightImage(this, R.drawable.jia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startFaBuDongTaiActivity(MyFaBuActivity.this, null);
            }
        });
    }

    private void initList() {
        mAdapter = new DongTaiAdapter(this, R.layout.item_dongtai_layout);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh re-enables load-more and drops the loaded posts, so the next request
                // sends an empty last id for page 1.
                mRefreshLayout.setNoMoreData(false);
                mDataList.clear();
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With mMaxPage 3 and mPage 1: mPage becomes 2, page 2 is requested, and mPage
                // drops back to 1 until the reply sets it; with mPage 3 it becomes 4, past the
                // total, so the footer shows no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }


    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    protected void onDeleteDongTai() {
        mDataList.clear();
        mPage = 1;
        requestData();
    }

    @Override
    public void requestData() {
        UserTrendsListRequestVo userTrendsListRequestVo = new UserTrendsListRequestVo();
        userTrendsListRequestVo.setPageIndex(mPage);
        // Captured before onLoadMore rolls mPage back, so the callback knows which page it asked
        // for.
        final int requestPage = mPage;

        // The last loaded post tells the server where the previous page ended; an empty list sends
        // an empty id, and a null last post leaves the id unset.
        if (checkList(mDataList)) {
            TrendsEntity trendsEntity = mDataList.get(mDataList.size() - 1);
            if (checkObject(trendsEntity)) {
                userTrendsListRequestVo.setLastTrendsId("" + trendsEntity.getId()); //上一页最后一条记录id
            }
        } else {
            userTrendsListRequestVo.setLastTrendsId(""); //上一页最后一条记录id
        }
        getData("trends/myTrendsList", getNetWorkManager().myTrendsList(getParmasMap(userTrendsListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                TrendsListVoResponse trendsListResponseVo = JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                TrendsListResponseData data = trendsListResponseVo.getData();
                if (checkObject(data)) {
                    mPage = requestPage;
                }
                applyData(data);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Takes the page total from the reply, then replaces the list on page 1 or appends to it, and
     * hands the whole list to the adapter.
     */
    private void applyData(TrendsListResponseData data) {
        mMaxPage = data.getPageTotalNum();
        List<TrendsEntity> trendsList = data.getTrendsList();

        // Clearing on page 1 makes a first-page reply replace what is shown instead of adding to
        // it.
        if (mPage == 1) {
            mDataList.clear();
        }

        mDataList.addAll(trendsList);
        mAdapter.setData(mDataList);
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered through EventUtil before the base teardown runs.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}
