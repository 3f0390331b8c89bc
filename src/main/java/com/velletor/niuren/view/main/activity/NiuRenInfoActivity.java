/*
 * Shows the evaluation list for the user ID in mCommonExtraData as a pull-to-refresh, paged list
 * below a NiuRenInfoHeadView header. initThis builds the header and adapter, installs the refresh
 * and load-more handlers, then requests the first page. Each request sends the user ID and mPage
 * to orderEvaluate/tenantEvaluateList. The response callback commits the page number, then
 * replaces or extends mDataList and hands it to the adapter. mPage and mMaxPage are shared by the
 * two handlers and that callback.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantEvaluateListRequestVo;
import com.velletor.niuren.model.network.response.TenantEvaluateListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseTransparentTitleListViewActivity;
import com.velletor.niuren.view.main.adapter.NiuRenInFoPingLunAdapter;
import com.velletor.niuren.view.main.moudleview.headview.NiuRenInfoHeadView;

import java.util.ArrayList;

public class NiuRenInfoActivity extends BaseTransparentTitleListViewActivity {


    private NiuRenInfoHeadView mNiuRenInfoHeadView;
    private NiuRenInFoPingLunAdapter mAdapter;
    private int mPage = 1;
    /**
     * Starts at 1, so load-more stops after the first page until a response supplies the server's
     * page total.
     */
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_ren_info;
    }


    @Override
    protected void initThis() {
        super.initThis();

        // The header and adapter must exist before requestData, because its callback calls
        // mAdapter.setData.
        initListAndHead();
        initList();
        requestData();

    }

    private void initListAndHead() {
        mNiuRenInfoHeadView = new NiuRenInfoHeadView(this);
        mLvConntainer.addHeaderView(mNiuRenInfoHeadView);
        mAdapter = new NiuRenInFoPingLunAdapter(this,R.layout.layout_dianping_user_head);
        mLvConntainer.setAdapter(mAdapter);
        mNiuRenInfoHeadView.setData( mCommonExtraData.getUserID(),this);
    }

    private void initList() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier load-more. finishRefresh runs
                // right away rather than waiting for the page-1 response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 1 and mMaxPage 3, page 2 is requested. If the page total is
                // 1, the footer is switched to its no-more-data state instead.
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

    public void requestData() {
       TenantEvaluateListRequestVo tenantEvaluateListRequestVo = new TenantEvaluateListRequestVo();
       tenantEvaluateListRequestVo.setTenantId( mCommonExtraData.getUserID());
       tenantEvaluateListRequestVo.setPageIndex( mPage);
       // Captured because the load-more handler decrements mPage as soon as this method returns.
       final int requestedPage = mPage;
        getData("orderEvaluate/tenantEvaluateList", getNetWorkManager().tenantEvaluateList(getParmasMap(tenantEvaluateListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                TenantEvaluateListResponseVo   tenantEvaluateListResponseVo = (TenantEvaluateListResponseVo) JsonUtil.response2Bean(response, TenantEvaluateListResponseVo.class);
                TenantEvaluateListResponseVo.DataBean dataBean = tenantEvaluateListResponseVo.getData();
                // If checkObject rejects the data, mPage is left as it was, so the next load-more
                // asks for the same page again. finishLoadMore runs in both cases.
                if (checkObject(dataBean)) {
                    mPage = requestedPage;
                    if (requestedPage == 1) {
                        mDataList.clear();
                    }
                    applyData(dataBean);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(TenantEvaluateListResponseVo.DataBean dataBean) {

        // The server's total replaces mMaxPage on every successful response. Page 1 starts the
        // list afresh, and later pages are appended in arrival order.
        mMaxPage = dataBean.getPageTotalNum();
        ArrayList<OrderEvaluateEntity> evaluateList = dataBean.getEvaluateList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(evaluateList);
        mAdapter.setData(mDataList);
    }




    @Override
    protected void onDestroy() {
        // The adapter is unregistered from the event system before the activity finishes
        // destroying.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }

}
