/*
 * Shows a paged list of the boss's goods from the goods/myGoodsList endpoint. Pull-to-refresh and
 * load-more change mPage, and each change goes through requestData. requestData first gets a
 * timestamp token, then fetches the page and hands the result to applyData. applyData rebuilds or
 * extends mDataList and pushes it to the adapter. An "AddShangPinCache" event starts a reload from
 * page one.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.cache.AddShangPinCache;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.OrderListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.BossShangPinAdapter;

import java.util.ArrayList;
import java.util.List;

public class BossShangPinFragment extends BaseWithEmptyListViewFragment {
    /**
     * One-based index of the next page to request. Load-more raises it, refresh sets it to 1, and
     * a failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * Total page count from the last response. Load-more uses it to decide whether any pages are
     * left.
     */
    private int mMaxPage = 1;
    private BossShangPinAdapter mAdapter;
    /**
     * Holds locally cached items followed by every server page loaded so far, in load order.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Comes from the extra data in initThis. A value of -1 or lower means no upState filter, and
     * cached items are shown.
     */
    private int mUpStatus = -1;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_shangpin, container, false);
    }

    @Override
    protected void initThis() {
        super.initThis();
        mUpStatus = mCommonExtraData.getStatus();
        showProgress();
        initList();
        requestData();
    }

    @Override
    public void requestData() {
        final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // Any non-negative status narrows the request to upState "0". Otherwise the server returns
        // the list without that filter.
        if(mUpStatus >-1) {
            simpleRequestVo.setUpState("0");
        }
        simpleRequestVo.setPageIndex("" + mPage);
        // The page request is sent only from the timestamp callback, because the timestamp becomes
        // the request token.
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                simpleRequestVo.setToken(time);
                getData("goods/myGoodsList", getNetWorkManager().myGoodsList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Rolls back the page raised by load-more. For example, a failed request
                        // for page 3 sets mPage back to 2, so the next load-more tries page 3
                        // again.
                        if (!responseVo.isSucceed() && mPage > 1) {
                            mPage--;
                        }
                        OrderListResponseVo orderListResponseVo = (OrderListResponseVo) JsonUtil.response2Bean(responseVo, OrderListResponseVo.class);
                        OrderListResponseVo.DataBean data = orderListResponseVo.getData();
                        // If there is no data, the list stays as it was, but the load-more
                        // indicator below is still closed.
                        if (data != null) {
                            applyData(data);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    private void applyData(OrderListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity>goodsEntities = data.getGoodsList();
        // Page 1 replaces the whole list. Later pages are added to the end.
        if(mPage ==1) {
            mDataList.clear();
            if(mUpStatus <0) {
                // Cached items are put first only when the list is unfiltered (mUpStatus < 0).
                mDataList.addAll(AddShangPinCache.getListData(mContext));
            }
        }
        mDataList.addAll(goodsEntities);
        // The adapter gets the full list built so far, not just the newest page.
        mAdapter.setData(data.getUpdateGoodsTypeState(), mDataList, mUpStatus, getActivity(),mCommonExtraData.getBusinessGoodsVos());
    }

    private void initList() {
        mAdapter = new BossShangPinAdapter(mContext, R.layout.item_shangpin_guanli_list);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // Closes the refresh indicator right away, without waiting for the request started
                // above.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the check. If mMaxPage is 3 and page 3 is loaded,
                // mPage becomes 4 and no request is sent.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void refreshData() {
        if (checkObject(mRefreshLayout)) {
            // Clears the no-more-data state so that load-more works again after a reload.
            mRefreshLayout.setNoMoreData(false);
            mPage = 1;
            requestData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are checked, and any other flag is ignored.
        if(checkObject(event)&&checkObject(event.getData())&&event.getData() instanceof String ){
             String flag = (String) event.getData();
            if(TextUtils.equals("AddShangPinCache",flag)){
                refreshData();
            }
        }
    }

}
