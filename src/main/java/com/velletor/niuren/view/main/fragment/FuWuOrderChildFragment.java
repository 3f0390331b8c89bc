/*
 * Shows one paged list of orders, filtered by the order type and business type read from
 * mCommonExtraData, and is used as a tab of FuWuOrderFragment. Each request first fetches a
 * timestamp through getTimestamp, puts it in the token field and then calls "order/orderList". The
 * reply steps mPage back after a failed later page and hands its data to applyData, which replaces
 * mDataList on page 1 and appends otherwise. refreshData resets to page 1 and is reached from
 * pull-to-refresh, from the parent fragment and from an event that carries REFRESH_DATA. The
 * adapter receives an OnShowProgressListener so that it can show and hide this fragment's
 * progress.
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
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.OrderEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderListRequestVo;
import com.velletor.niuren.model.network.response.OrderListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.FuWuOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class FuWuOrderChildFragment extends BaseWithEmptyListViewFragment {
    private FuWuOrderAdapter mAdapter;
    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }



    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_order_child, container, false);

    }

    @Override
    protected void initThis() {
        super.initThis();
        controlProgressShow();
        initList();
        requestData();
    }

    @Override
    public void requestData() {
        // Without a presenter, no request is sent.
        if (checkObject(mPresenter)) {
            // Final because the timestamp callback fills in its token later and then sends it.
            final OrderListRequestVo orderListRequestVo = new OrderListRequestVo();
            orderListRequestVo.setPageIndex(mPage);
            orderListRequestVo.setOrderType(mCommonExtraData.getOrderType());
            orderListRequestVo.setVersionType(mCommonExtraData.getBusinessType());

            // The token has to be set before getParmasMap builds the parameters, so the list call
            // is made from inside the timestamp callback.
            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    orderListRequestVo.setToken(time);
                    getData("order/orderList",
                            getNetWorkManager().orderList(getParmasMap(orderListRequestVo)),
                            new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // Example: load-more moves from page 2 to 3 and the call
                                    // fails, so mPage returns to 2 and the next load-more asks for
                                    // 3 again.
                                    if (!responseVo.isSucceed() && mPage > 1) {
                                        mPage--;
                                    }
                                    OrderListResponseVo orderListResponseVo = JsonUtil.response2Bean(responseVo, OrderListResponseVo.class);
                                    OrderListResponseVo.DataBean data = orderListResponseVo.getData();
                                    // If the reply has no data, the list stays unchanged, but
                                    // finishLoadMore still ends the footer's loading state.
                                    if (data!=null){
                                        applyData(data);
                                    }
                                    mRefreshLayout.finishLoadMore();
                                }
                            });
                }
            });

        }
    }

    private void applyData(OrderListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<OrderEntity> orderList = data.getOrderList();
        if (mPage==1){
            mDataList.clear();
        }
        mDataList.addAll(orderList);
        // Each update also passes mActivity and the business type to the adapter.
        mAdapter.setData(mDataList,mActivity,mCommonExtraData.getBusinessType());

    }

    private void initList() {
        // The adapter shows and hides this fragment's progress through this listener.
        mAdapter = new FuWuOrderAdapter(mContext, R.layout.item_home_order, new OnShowProgressListener() {
            @Override
            public void showThisProgress() {
                showProgress();
            }

            @Override
            public void dismissThisProgress() {
                dismissProgress();
            }
        });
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
                mPage++;
                // Example: with mMaxPage 1, the first load-more makes mPage 2, so no request is
                // sent and the footer shows no more data.
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    /**
     * If mRefreshLayout is not set yet, the call does nothing and the first load comes from
     * initThis instead.
     */
    public void refreshData() {
        if (checkObject(mRefreshLayout)) {
            mRefreshLayout.setNoMoreData(false);
            mPage = 1;
            requestData();
        }
    }

    /**
     * Implemented in initList so the adapter can call showProgress and dismissProgress of this
     * fragment.
     */
    public interface OnShowProgressListener{
         void showThisProgress();
        void dismissThisProgress();
    }


    /**
     * Every instance registered for events compares against this same value, so one such event
     * refreshes both the ongoing and the finished tab.
     */
    public static CharSequence REFRESH_DATA = "refresh_FuWuOrderChildFragment";
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are checked, and TextUtils.equals compares their text.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String data = (String) event.getData();
            if (TextUtils.equals(REFRESH_DATA, data)) {
                refreshData();
            }
        }
    }
}
