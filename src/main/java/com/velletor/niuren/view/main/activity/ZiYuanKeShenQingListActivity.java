/*
 * Shows one paged list from "user/contract/userContractList". The list type and title come from
 * mCommonExtraData. Pull-to-refresh and every resume reset mPage to 1, and load-more moves it
 * forward until it passes the mMaxPage reported by the server. Each response is parsed into a
 * DataBean, and applyData either replaces or extends mDataList before handing it to the adapter.
 * mPage is shared by the listeners and the response callback, so a failed later page steps it
 * back.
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
import com.velletor.niuren.model.bean.entity.UserContractEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UserSendApplyListRequestVo;
import com.velletor.niuren.model.network.response.UserSendApplyListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.ZiYuanKeShenQingListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZiYuanKeShenQingListActivity extends BaseWithEmptyListViewActivity {

    /**
     * Page index sent with each request. It starts at 1, load-more raises it, and a failed request
     * for a page after the first lowers it again.
     */
    private int                         mPage                  = 1;

    /**
     * Total page count from the last applied response; load-more stops once mPage goes past it.
     */
    private int                         mMaxPage               = 1;

    /**
     * Rows gathered across all loaded pages; the adapter receives this same list after every
     * response.
     */
    private ArrayList                   mDataList              = new ArrayList();

    private ZiYuanKeShenQingListAdapter mAdapter;

    private ListEmptyView mEmptyView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zi_yuan_ke_shen_qing_list;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume. Page 1 clears the list before adding.
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    private void initList() {
        mAdapter = new ZiYuanKeShenQingListAdapter(this, R.layout.item_ziyuanke_shenqing_list);
        mLvConntainer.setAdapter(mAdapter);

        // Starts hidden; applyData later sets its reload text from the server's message.
        mEmptyView = (ListEmptyView) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // The refresh indicator is closed as soon as the request is issued, without
                // waiting for the response.
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // mPage is raised before the check, e.g. with mMaxPage 3 and mPage 3 it becomes 4,
                // which is greater than 3, so no request is sent and no more data is shown.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });

    }

    private void initTitle() {
        TopUtil.setTitle(this, mCommonExtraData.getTitle());
    }

    @Override
    public void requestData() {

        userSendApplyList();

    }

    private void userSendApplyList() {
        UserSendApplyListRequestVo userSendApplyListRequestVo = new UserSendApplyListRequestVo();
        userSendApplyListRequestVo.setPageIndex(mPage);
        userSendApplyListRequestVo.setListType(mCommonExtraData.getListType());
        getData("user/contract/userContractList",
                getNetWorkManager().userContractList(getParmasMap(userSendApplyListRequestVo)),

                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Rolls back a failed later page so the next load-more asks for the same
                        // page again; page 1 is never lowered below 1.
                        if (!responseVo.isSucceed() && mPage > 1) {
                            mPage--;
                        }
                        // Parsing is tried even after a failure; checkObject on the bean and its
                        // data decides whether anything is applied.
                        UserSendApplyListResponseVo userSendApplyListResponseVo = (UserSendApplyListResponseVo) JsonUtil
                                .response2Bean(responseVo, UserSendApplyListResponseVo.class);

                        if (checkObject(userSendApplyListResponseVo)) {

                            UserSendApplyListResponseVo.DataBean data = userSendApplyListResponseVo
                                    .getData();

                            if (checkObject(data)) {
                                applyData(data);
                            }
                        }
                        // Load-more is finished on every response, whether or not data was
                        // applied.
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void applyData(UserSendApplyListResponseVo.DataBean data) {
        mEmptyView.setReloadText(data.getMsgContent());
        // The server's page total replaces the old limit on each response, including responses for
        // later pages.
        mMaxPage = data.getPageTotalNum();

        List<UserContractEntity> contractList = data.getContractList();

        // Page 1 replaces the rows (refresh or resume) and later pages append, e.g. page 2 adds
        // its contracts after page 1's.
        if (mPage == 1) {
            mDataList.clear();
        }

        mDataList.addAll(contractList);

        // The list type goes to the adapter together with the rows.
        mAdapter.setData(mDataList, mCommonExtraData.getListType());

    }

}
