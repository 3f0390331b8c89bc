/*
 * Shows a user's trend list with pull-to-refresh and scroll-triggered paging. The refresh
 * listener, the scroll listener, the delete broadcast and the EventBus handler each change mPage
 * and then call requestData. requestData sends one request at a time, guarded by canRequest. Its
 * response is checked against the page it was sent for. applyData then replaces the list on page 1
 * or appends to it on later pages, and stores the page count that limits further paging. The
 * adapter is only ever given the same mDataList instance.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.NiuQuanOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserTrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.DongTaiAdapter;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TaDeDongTaiListActivity extends BaseWithEmptyListViewActivity {

    private DongTaiAdapter mAdapter;
    /**
     * 1-based page to request next; reset to 1 for a full reload.
     */
    private int mPage = 1;
    /**
     * Page total from the last response; paging past it marks the list as having no more data.
     */
    private int mMaxPage = 1;
    private ArrayList<TrendsEntity> mDataList = new ArrayList<>();
    /**
     * False while a request is in flight; requestData does nothing until the response sets it
     * back.
     */
    private boolean canRequest = true;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ta_de_dong_tai_list;
    }

    @Override
    protected void initThis() {
        super.initThis();

        // The user's own profile gets a fixed "my trends" title; anyone else gets the resource
        // title.
        if (LoginUtil.isMe(mCommonExtraData.getUserID()))
            TopUtil.setTitle(TaDeDongTaiListActivity.this, "我的动态");
        else
            TopUtil.setTitle(TaDeDongTaiListActivity.this, R.string.tade_dongtai);

        // The adapter must exist before the first request, since applyData writes into it.
        initList();

        requestData();

        controlProgressShow();
    }

    private void initList() {
        mAdapter = new DongTaiAdapter(this, R.layout.item_dongtai_layout);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view is hidden at start, before any page has arrived.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);//恢复上拉状态
                mPage = 1;
                requestData();
                // The indicator is closed right away; the list itself changes only when the
                // response reaches applyData.
                mRefreshLayout.finishRefresh();
            }
        });

        initAutoRefresh();
    }

    private void initAutoRefresh() {
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int action) {
                //滚动到底自动刷新
                int mIndex = mLvConntainer.getLastVisiblePosition();

                // Loads ahead when fewer than six items lie past the last visible row. With 20
                // items and last visible position 15, 20 - 15 = 5, which triggers the next page.
                // This only happens when more than one page exists.
                if (mDataList != null && mDataList.size() > 0 && (mDataList.size() - mIndex) < 6 && mMaxPage > 1) {
                    if (canRequest) {
                        mPage++;
                        // Going past the page total stops load-more instead of sending a request.
                        if (mPage > mMaxPage) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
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
        if (canRequest) {
            canRequest = false;

            UserTrendsListRequestVo mRequestVo = new UserTrendsListRequestVo();

            mRequestVo.setUserId("" + mCommonExtraData.getUserID());
            mRequestVo.setPageIndex(mPage);
            // Captured so the callback can tell whether a reload changed mPage in the meantime.
            final int requestPage = mPage;

            // The first page, or an empty list, sends an empty lastTrendsId. Later pages send the
            // id of the last loaded item together with the page index.
            if (mPage == 1 || !checkList(mDataList)) {
                mRequestVo.setLastTrendsId("");
            } else {
                TrendsEntity last = mDataList.get(mDataList.size() - 1);
                if (checkObject(last)) {
                    mRequestVo.setLastTrendsId("" + last.getId());
                }
            }

            getData("trends/userTrendsList", getNetWorkManager().userTrendsList(getParmasMap(mRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // Cleared first so the retry below and later scroll loads can send again.
                    canRequest = true;
                    // A reload reset the page while this request was pending: drop it and load again.
                    if (requestPage != mPage) {
                        TaDeDongTaiListActivity.this.requestData();
                        return;
                    }
                    // A failed later page steps mPage back, so the next scroll asks for the same
                    // page again.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    TrendsListVoResponse res = JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                    TrendsListResponseData data = res.getData();
                    applyData(data);
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void applyData(TrendsListResponseData data) {

        // The page total drives the scroll check; exactly one page disables load-more at once.
        mMaxPage = data.getPageTotalNum();

        if (1 == mMaxPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }

        List<TrendsEntity> mList = data.getTrendsList();

        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(mList);

        mAdapter.setData(mDataList);
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    /**
     * 删除广播
     */
    @Override
    protected void onDeleteDongTai() {
        // Reloads from page 1 after a delete and re-enables load-more, which may have been
        // switched off.
        mRefreshLayout.setNoMoreData(false);//恢复上拉状态
        mPage = 1;
        requestData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * EventBus
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if(!checkObject(event))return;
        if(!checkObject(event.getData()))return;

        // Only NiuQuanOperateBean event data triggers the same full reload; other event data is
        // ignored.
        if (event.getData() instanceof NiuQuanOperateBean) {
            NiuQuanOperateBean bean = (NiuQuanOperateBean) event.getData();
            if (!checkObject(bean))return;

            mRefreshLayout.setNoMoreData(false);//恢复上拉状态
            mPage = 1;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from events before the base teardown.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }

}
