/*
 * Lists businesses of type "0" from "system/getTopBusinessList" page by page and opens a detail
 * screen for a tapped row. initThis builds the adapter and listeners, then loads page 1.
 * Pull-to-refresh resets to page 1, load-more raises mPage until it passes mMaxPage, and both go
 * through requestData. The response callback steps mPage back after a failed later page, stores
 * the page total, and passes a non-empty list to applyData. applyData replaces mDataList on page 1
 * and appends otherwise, and item clicks index into that same list.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.response.AllTuiJianKeChengResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.FuWuListAdapter;

import java.util.ArrayList;

public class FuWuListFragment extends BaseWithEmptyListViewFragment {
    private FuWuListAdapter mAdapter;
    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_fu_wu_list, container, false);

    }

    @Override
    protected void initThis() {
        // mLvConntainer and mRefreshLayout, used by initList, are inherited from
        // BaseWithEmptyListViewFragment.
        super.initThis();
        initList();
        requestData();
    }

    @Override
    public void requestData() {
        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setBusinessType("0");
        businessListRequestVo.setPageIndex(mPage + "");
        getData("system/getTopBusinessList",
                getNetWorkManager().getTopBusinessList(getParmasMap(businessListRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Example: load-more raises mPage from 2 to 3 and the request fails, so
                        // mPage goes back to 2 and the next load-more asks for 3 again.
                        if (!responseVo.isSucceed() && mPage > 1) {
                            mPage--;
                        }
                        AllTuiJianKeChengResponseVo allTuiJianKeChengResponseVo = JsonUtil.response2Bean(responseVo, AllTuiJianKeChengResponseVo.class);
                        if (checkObject(allTuiJianKeChengResponseVo)) {
                            AllTuiJianKeChengResponseVo.DataBean data = allTuiJianKeChengResponseVo.getData();
                            if (checkObject(data)) {
                                mMaxPage = data.getPageTotalNum();
                                ArrayList<BusinessEntity> businessEntities = data.getBusinessList();
                                // When checkList rejects the list, mDataList is left as it is, so
                                // a refresh that returns no rows keeps the old ones on screen.
                                if (checkList(businessEntities)) {
                                    applyData(businessEntities);
                                }
                            }
                            // This is reached only when the response parsed to a non-null object.
                            mRefreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    private void applyData(ArrayList<BusinessEntity> data) {
        // Page 1 replaces what is shown, and later pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mAdapter.setData(mDataList);
    }

    private void initList() {
        mAdapter = new FuWuListAdapter(mContext, R.layout.item_fuwu_list);
        mLvConntainer.setAdapter(mAdapter);
        // The empty view starts hidden, and nothing in this class makes it visible again.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after the end was
                // reached earlier.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // Example: with mMaxPage 2, load-more on page 2 makes mPage 3, which is more than
                // 2, so the footer shows no more data and no request is sent; mPage stays at 3
                // until a refresh sets it to 1.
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
                // The click position is used directly as an index into mDataList, so rows must
                // match that list one for one, as setData in applyData passes it in.
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                if (businessEntity != null) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getId());
                    JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
                }
            }
        });
    }
}
