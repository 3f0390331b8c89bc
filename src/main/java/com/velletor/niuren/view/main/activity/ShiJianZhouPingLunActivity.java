/*
 * Pages through the messages of one chat room that have unread comments. The page counter mPage
 * and the server's page total mMaxPage are shared by the refresh, load-more and response paths.
 * Refresh resets to page 1, load-more steps forward or stops at the total, and a reply clears the
 * list only for page 1 before appending.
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
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.ThemeResourceListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.BeiPingLunShiJianZhouAdapter;

import java.util.ArrayList;

/**
 * 时光轴里被评论的消息：聊天室（serviceId）中有新评论的消息，一页页取回，点开看评论详情。
 */
public class ShiJianZhouPingLunActivity extends BaseWithEmptyListViewActivity {

    private BeiPingLunShiJianZhouAdapter mAdapter;
    private ArrayList mDataList = new ArrayList();
    /**
     * Pages are 1-based. mMaxPage starts at 1 and is replaced by the server's total after each
     * parsed reply.
     */
    private int mPage = 1;
    private int mMaxPage = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shi_jian_zhou_ping_lun;
    }

    @Override
    protected void initThis() {
        super.initThis();
        TopUtil.setTitle(this, "评论");
        mAdapter = new BeiPingLunShiJianZhouAdapter(this, R.layout.item_bei_ping_lun_shi_jian_zhou);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the check. With a total of 3, the fourth pull sets
                // mPage to 4, finds 4 > 3 and marks the end of the list instead of requesting.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
        requestData();
    }

    public void refreshData() {
        // Clearing the no-more-data flag lets load-more work again after an earlier end of list.
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    @Override
    public void requestData() {
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        messageListRequestVo.setChatRoomId(mCommonExtraData.getServiceId());
        messageListRequestVo.setPageIndex("" + mPage);
        getData("activity/message/notReadMessageList", getNetWorkManager().notReadCommentList(getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed request steps the counter back, so the next pull asks for the same page
                // again. Page 1 is never stepped below 1.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                ThemeResourceListResponseVo responseData = JsonUtil.response2Bean(responseVo, ThemeResourceListResponseVo.class);
                if (checkObject(responseData) && checkObject(responseData.getData())) {
                    mMaxPage = responseData.getData().getPageTotalNum();
                    // Only a first-page reply clears the list, so a refresh replaces the rows and
                    // later pages append to them.
                    if (mPage == 1) {
                        mDataList.clear();
                    }
                    if (checkList(responseData.getData().getThemeResourceList())) {
                        mDataList.addAll(responseData.getData().getThemeResourceList());
                    }
                    mAdapter.setData(mDataList);
                }
                // Runs on every reply that reaches this listener, parsed or not, so the load-more
                // footer is released either way.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter's EventUtil registration is released before the activity is torn down.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}
