/*
 * Fragment showing received red packets as a paged list with two totals above it. Refresh resets
 * mPage to 1 and load-more advances it until it passes mMaxPage; requestData asks
 * redpack/myReceiveRedpackList for that page. applyData clears mDataList on page 1, appends the
 * page, passes the list to MyRecievePocketAdapter and rewrites both totals.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.RedpackLogEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CollectListRequestVo;
import com.velletor.niuren.model.network.response.RedPocketResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.MyRecievePocketAdapter;

import java.util.ArrayList;

public class AllRecievePocketFragment extends BaseWithEmptyListViewFragment {

    private MyRecievePocketAdapter mAdapter;
    private int mPage = 1;
    private int mMaxPage = 1;
    /**
     * Shared by reference with the adapter through setData.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Bound by AllRecievePocketFragment_ViewBinding; both totals are rewritten on every applyData
     * call.
     */
    @BindView(R.id.tv_walletTotalPrice)
    TextView tv_walletTotalPrice;
    @BindView(R.id.tv_receiveTotalPrice)
    TextView tv_receiveTotalPrice;


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_recieve_pocket, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        initList();
        requestData();
    }

    private void initList() {

        mAdapter = new MyRecievePocketAdapter(getActivity(),R.layout.item_red_pocket_log);
        mLvConntainer.setAdapter(mAdapter);
        // Hidden at start, before any data arrives.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier no-more-data finish, since paging restarts
                // at page 1.
                mRefreshLayout.setNoMoreData(false);//回复上拉状态
                mPage =1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // Once mPage passes mMaxPage, e.g. 2 when the total is 1, no request is sent and
                // the footer reports no more data.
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
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        // The page index is sent as an int and no packet id is set.
        collectListRequestVo.setPageIndex(mPage);
        getData("redpack/myReceiveRedpackList", getNetWorkManager().myReceiveRedpackList(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Steps a failed later page back so load-more retries it; page 1 is never
                // decremented.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                RedPocketResponseVo pocketResponseVo = JsonUtil.response2Bean(responseVo, RedPocketResponseVo.class);
                RedPocketResponseVo.DataBean data = pocketResponseVo.getData();
                if (data != null){
                    applyData(data);
                }
                // Ends the footer's loading state even when data is null.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(RedPocketResponseVo.DataBean data) {
        // Page total from the server, used by the load-more check.
        mMaxPage = data.getPageTotalNum();
        ArrayList<RedpackLogEntity> redpackLogList = data.getRedpackLogList();
        // Page 1 replaces earlier rows; any later page appends, e.g. pages 1 then 2 give both
        // pages' records in order.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(redpackLogList);
        mAdapter.setData(mDataList);

        // Totals come from whichever response arrived last, since each page's response overwrites
        // them.
        setText(tv_walletTotalPrice, "" + parsePriceNoYuan(data.getWalletTotalPrice()));
        setText(tv_receiveTotalPrice, "" + parsePriceNoYuan(data.getReceiveTotalPrice()));
    }

}
