/*
 * Shows a paged list of the user's subordinate resource clients, fetched from
 * "user/resource/childResourceUserList". initThis sets the title, wires the adapter and the
 * refresh and load-more listeners, then requests the first page. Each response is parsed and
 * passed to applyData, which replaces the rows for page 1 and appends them for later pages. mPage
 * and mMaxPage are shared by the listeners and applyData: refresh resets mPage to 1, and load-more
 * advances it and stops once it passes the server's page total.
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
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CoinDetailListRequestVo;
import com.velletor.niuren.model.network.response.ChildResourceUserListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.XiaXianZiYuanKeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的下线资源客
 */
public class XiaXianZiYuanKeListActivity extends BaseWithEmptyListViewActivity {

    /**
     * Page index sent with every request; starting at 1 makes the first request fetch the first
     * page.
     */
    private int mPage = 1;
    /**
     * Page total last reported by the server; it stays 1 until a response arrives, so a load-more
     * before that ends with no more data.
     */
    private int mMaxPage = 1;
    /**
     * Rows gathered across all loaded pages; the same list is handed to the adapter after every
     * response.
     */
    private ArrayList mDataList = new ArrayList();
    private XiaXianZiYuanKeAdapter mAdapter;
    private ListEmptyView mEmptyView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xia_xian_zi_yuan_ke_list;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    /**
     * 初始化list
     */
    private void initList() {
        mAdapter = new XiaXianZiYuanKeAdapter(this, R.layout.item_shoucang);
        mLvConntainer.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_view);
        // Hidden at start; applyData later sets its reload text from the server message.
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last-page load-more, so loading
                // more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Called as soon as the request is sent, not when its response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check, so with mMaxPage 3 a load-more on page 3
                // makes mPage 4, sends no request and marks the list finished.
                mPage += 1;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this,"我的下级资源客");
    }

    @Override
    public void requestData() {
        CoinDetailListRequestVo coinDetailListRequestVo = new CoinDetailListRequestVo();
        coinDetailListRequestVo.setPageIndex(mPage);
        getData("user/resource/childResourceUserList", getNetWorkManager().childResourceUserList(getParmasMap(coinDetailListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A missing body or missing data skips applyData but still ends the load-more
                // below.
                ChildResourceUserListResponseVo childResourceUserListResponseVo = (ChildResourceUserListResponseVo) JsonUtil.response2Bean(responseVo, ChildResourceUserListResponseVo.class);
                if (checkObject(childResourceUserListResponseVo)) {
                    ChildResourceUserListResponseVo.DataBean data = childResourceUserListResponseVo.getData();
                    if (checkObject(data)) {
                        applyData(data);
                    }
                }
                // Runs for every response, so the load-more indicator stops even when nothing was
                // applied.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ChildResourceUserListResponseVo.DataBean data) {
        // The reload text is taken from the server message whether or not rows came back.
        mEmptyView.setReloadText(data.getMsgContent());
        mMaxPage = data.getPageTotalNum();
        List<UserDataBean> childResourceList = data.getChildResourceList();
        // Page 1 replaces the rows and later pages append them; for example, 20 rows on page 1 and
        // 15 on page 2 leave 35 rows.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(childResourceList);
        mAdapter.setData(mDataList);
    }


}
