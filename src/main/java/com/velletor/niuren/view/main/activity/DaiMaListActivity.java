/*
 * Lists the code-service businesses of one tenant page by page, with pull-to-refresh and
 * load-more, and opens the detail screen for a tapped row. initThis builds the list and then
 * requests page 1. requestData sends mPage plus the tenant and type from mCommonExtraData.
 * applyData replaces the rows on page 1 and appends them on later pages. mPage and mMaxPage are
 * shared by the response handler and the load-more listener, which requests only while mPage stays
 * within mMaxPage.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.BusinessListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.KeChengAdapter;

import java.util.ArrayList;

public class DaiMaListActivity extends BaseWithEmptyListViewActivity {
    private KeChengAdapter mAdapter;
    /**
     * The next page to request, starting at 1. Refresh resets it, and load-more advances it before
     * requesting.
     */
    private int mPage = 1;
    /**
     * The highest page load-more may request. For example, page 1 returns rows, so it becomes 2.
     * Page 2 returns empty, so it stays 2, and the next load-more sees page 3 above it and stops.
     */
    private int mMaxPage = 1;
    /**
     * Untyped list of BusinessEntity rows that the adapter shows; the click handler casts items
     * back.
     */
    private ArrayList mDataList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dai_ma_list;
    }

    @Override
    protected void initThis() {
        super.initThis();
        TopUtil.setTitle(this, "代码服务");

        initList();
        requestData();
    }

    @Override
    public void requestData() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setTenantId(mCommonExtraData.getUserID());
        businessListRequestVo.setPageIndex("" + mPage);
        businessListRequestVo.setBusinessType(mCommonExtraData.getBusinessType());

        getData("business/businessList", getNetWorkManager().businessList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                BusinessListResponseVo businessListResponseVo = JsonUtil.response2Bean(responseVo, BusinessListResponseVo.class);
                ArrayList<BusinessEntity> data = businessListResponseVo.getData();
                // A response without data keeps the current list. Load-more is finished either
                // way. The list is bare, without pageTotalNum: a page with rows lets load-more ask
                // for the next one, and an empty page is the last.
                if (checkObject(data)) {
                    mMaxPage = checkList(data) ? mPage + 1 : mPage;
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void applyData(ArrayList<BusinessEntity> data) {
        // Only the first page clears old rows, so a refresh replaces the list and later pages
        // append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mAdapter.setData(mDataList);
    }

    private void initList() {
        mAdapter = new KeChengAdapter(this, R.layout.item_kecheng_list);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view starts hidden, so it does not show before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more flag lets load-more work again after an earlier end of
                // list.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh is called right away rather than in the response, so the spinner
                // stops before the new page arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is advanced before the check, so it ends up above mMaxPage once the end is
                // reached; refresh sets it back to 1.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                if(businessEntity!=null){
                    mCommonExtraData.setBusinessId(businessEntity.getId());
                    mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                    // The shared extra data is reused. userID is switched to the row's owner only
                    // for the jump and then restored, because requestData reads it as the tenant
                    // id for later pages.
                    String tenantId = mCommonExtraData.getUserID();
                    mCommonExtraData.setUserID(""+businessEntity.getUserId());
                    JumpUtil.startDaiMaDetailActivity(DaiMaListActivity.this,mCommonExtraData);
                    mCommonExtraData.setUserID(tenantId);
                }
            }
        });

    }
}
