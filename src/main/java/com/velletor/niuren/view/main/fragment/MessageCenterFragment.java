/*
 * Shows the signed-in user's system notices in a paged list with pull-to-refresh and load-more.
 * Every fetch goes through requestData, which asks for page mPage. Its callback hands the page to
 * applyData, which replaces or extends mDataList and pushes it to the adapter. Refresh, load-more
 * and onResume only change mPage before calling requestData. mMaxPage, taken from each applied
 * response, decides when load-more stops.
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
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.NoticeListRequestVo;
import com.velletor.niuren.model.network.response.NoticeListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.MessageCenterMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends BaseWithEmptyListViewFragment {
    private MessageCenterMessageAdapter mAdapter;
    /**
     * mPage is the page number the next request asks for. It starts at 1 and is moved by refresh,
     * load-more and failed responses.
     */
    private int mPage=1;
    /**
     * Page total from the last applied response. It starts at 1, so load-more stops after page 1
     * until a response says otherwise.
     */
    private int mMaxPage=1;
    /**
     * Notices from every loaded page, in request order. The adapter is always given this same
     * list.
     */
    private ArrayList mDataList=new ArrayList();


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message_center_child, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        controlProgressShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when a user ticket exists, and reloads from page 1.
        if (LoginUtil.hasUserTicket()){
            mRefreshLayout.setNoMoreData(false);
            mPage = 1;
            requestData();
        }
    }

    private void initList() {
        mAdapter = new MessageCenterMessageAdapter(mContext, R.layout.item_message_center);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view starts hidden, so nothing shows as empty before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the footer's no-more-data state, so load-more works again after the last
                // page was reached.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Called right after requestData returns, not from the response callback.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and mPage 3, mPage becomes 4, which is past the total,
                // so the footer shows no more data and no request is sent. mPage stays at 4 until
                // a refresh or onResume sets it back to 1.
                mPage++;
                if (mPage>mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    requestData();
                }
            }
        });
    }

    @Override
    public void requestData() {
        NoticeListRequestVo noticeListRequestVo = new NoticeListRequestVo();
        noticeListRequestVo.setPageIndex(mPage);
        getData("system/notice/noticeList", getNetWorkManager().noticeList(getParmasMap(noticeListRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Undoes the load-more increment on failure, so the next load-more asks
                        // for the same page again. Example: page 3 fails, mPage goes back to 2,
                        // and the next load-more requests 3. Page 1 is never decremented.
                        if (!responseVo.isSucceed() && mPage > 1) mPage--;

                        NoticeListResponseVo noticeListResponseVo = JsonUtil.response2Bean(responseVo, NoticeListResponseVo.class);
                        NoticeListResponseVo.DataBean data = noticeListResponseVo.getData();
                        if (checkObject(data)){
                            applyData(data);
                        }
                        // Runs for every response, failed or not, so the load-more footer never
                        // stays spinning.
                        mRefreshLayout.finishLoadMore();
                    }
                });


    }

    private void applyData(NoticeListResponseVo.DataBean data) {
        // Page 1 replaces the list and later pages append to it. Example: two pages of 20 notices
        // give 40 rows.
        mMaxPage=data.getPageTotalNum();
        List<NoticeEntity> noticeList = data.getNoticeList();
        if (mPage ==1){
            mDataList.clear();
        }
        mDataList.addAll(noticeList);
        mAdapter.setData(mDataList);

    }
}
