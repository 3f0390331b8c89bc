/*
 * Shows a two-column grid of video trends requested with videoType "1", either for one user or for
 * a feed keyed by a server-supplied field, and loads further pages as the user scrolls near the
 * end. initThis sets up the grid and the scroll listener, requests page 1 and wires a back-to-top
 * button. An EventBus message "refreshTrendsList-0" restarts from page 1 through refreshData.
 * requestData is gated by canRequest and tagged with mRequestSeq, so a response to a request
 * started before a refresh is dropped. applyData stores the page count and request field, replaces
 * or appends items, and toggles the empty view.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.recyclerview.SpacesItemDecoration;
import com.velletor.niuren.view.main.adapter.WeiXiuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllWeiXiuFragment extends BaseFragment {
    /**
     * Shared by the scroll listener, which reads the last visible position, and the back-to-top
     * button.
     */
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public RecyclerView mLvConntainer;
    @BindView(R.id.empty_view)
    public ListEmptyView empty_view;
    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;
    private WeiXiuAdapter mAdapter;
    /**
     * Field returned by the last applied response. It is sent back on the next request only when
     * there is no user id.
     */
    private String mRequestField;

    private int mPage = 1;
    /**
     * Page count from the last applied response. While it is 1, the scroll listener never requests
     * more.
     */
    private int mMaxPage = 1;
    private ArrayList<TrendsEntity> mDataList = new ArrayList<>();

    /**
     * Cleared when a request starts and set again in onResponse, or by refreshData, which drops the
     * pending response, so at most one current request is in flight.
     */
    private boolean canRequest=true;//防止重复访问网络
    /**
     * Incremented only by refreshData. Each request captures the value, and a response whose
     * captured value differs is ignored, so a page from before a refresh cannot mix into the new
     * list.
     */
    private int mRequestSeq;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_weixiu_list, container, false);
    }

    @Override
    protected void initThis() {
        // initList must run before requestData, because the response callback writes into
        // mAdapter.
        initList();
        requestData();
        controlProgressShow();
        setOnClickListener(iv_back_to_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridLayoutManager.scrollToPosition(0);
            }
        });
    }

    private void initList() {
        mAdapter = new WeiXiuAdapter(mContext, R.layout.item_dingjianxiu_list);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mLvConntainer.setLayoutManager(mGridLayoutManager);
        //间距
        SpacesItemDecoration decoration = new SpacesItemDecoration(3);
        mLvConntainer.addItemDecoration(decoration);
        mLvConntainer.setAdapter(mAdapter);
        // Pull-to-refresh is off, and no load-more listener is set on the layout. Extra pages come
        // only from the scroll listener.
        mRefreshLayout.setEnableRefresh(false);
        initAutoRefresh();
    }

    private void refreshData() {
        getProgressDialog().show();
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        // The old items are cleared from the adapter at once, so they vanish before page 1
        // arrives.
        mDataList.clear();
        mAdapter.setData(mDataList);
        // Bumping the sequence orphans any request still in flight, and resetting canRequest lets
        // the new page-1 request start without waiting for it.
        mRequestSeq++;
        canRequest = true;
        requestData();
        mRefreshLayout.finishRefresh();
    }

    /**
     * 滑到底自动加载更多
     */
    private void initAutoRefresh() {

        mLvConntainer.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll-state change, not on each scrolled pixel.
                int lastItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                // For example, with 20 items loaded and last visible position 15, 20 - 15 = 5 < 6,
                // so the next page is requested if more than one page exists and no request is
                // pending.
                if (null != mDataList && mDataList.size() > 0 && mDataList.size() - lastItemPosition < 6 && mMaxPage > 1 && canRequest) {
                    mPage++;
                    if (mPage > mMaxPage) {//已超出最后一页
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        requestData();
                    }
                }
            }

        });
    }


    public void requestData() {
        // Does nothing while a request is pending or when there is no presenter.
        if(checkObject(mPresenter)&&canRequest){
            canRequest=false;
            final int requestSeq = mRequestSeq;
            TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
            trendsListRequestVo.setVideoType("1");
            trendsListRequestVo.setPageIndex(mPage);
            String userID = mCommonExtraData.getUserID();
            // A user id takes precedence. Without one, the stored request field is sent, or an
            // empty string when none is known yet.
            if (checkString(userID)) {
                trendsListRequestVo.setUserId(userID);
            } else {
                if (checkString(mRequestField)) {
                    trendsListRequestVo.setRequestField(mRequestField);
                } else {
                    trendsListRequestVo.setRequestField("");
                }
            }

            getData("trends/videoList",getNetWorkManager().videoList(getParmasMap(trendsListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // A stale response returns before touching canRequest, so the flag stays as
                    // refreshData set it.
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    canRequest=true;
                    // A failed later page rolls mPage back, so the next trigger asks for the same
                    // page again.
                    if(!responseVo.isSucceed()&&mPage>1){
                        mPage--;
                    }
                    // For the current request, canRequest is restored first. With a null response or null data,
                    // finishLoadMore is not called.
                    if(null!=responseVo&&null!=responseVo.getData()){
                        TrendsListVoResponse trendsListResponseVo = JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                        TrendsListResponseData data = trendsListResponseVo.getData();
                        if(null!=data){
                            applyData(data);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    private void applyData(TrendsListResponseData data) {
        mMaxPage = data.getPageTotalNum();
        // When the server reports a single page, the footer goes straight to the no-more-data
        // state.
        if (1 == mMaxPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Overwritten by every applied response, so the next request echoes what the latest page
        // returned.
        mRequestField = data.getRequestField();
        List<TrendsEntity> videoList = data.getVideoList();
        // Page 1 replaces the grid contents and later pages append to them.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(videoList);
        // The adapter also receives the current page and the page count, not just the items.
        mAdapter.setData(mDataList, mPage, mMaxPage);
        // The empty view is hidden when checkList accepts the accumulated list and shown
        // otherwise.
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are compared, so events carrying other data types are ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String message = (String) event.getData();
            if (TextUtils.equals("refreshTrendsList-0", message)) {
                refreshData();
            }
        }
    }
}
