/*
 * Shows one paged list of shop orders in a pull-to-refresh list, fetching each page from the
 * shopOrderList endpoint. initThis builds the adapter and listeners, then loads page 1. Pull-down
 * goes back to page 1 through refreshData, and pull-up advances mPage until it passes mMaxPage,
 * the page total from the last response. Each load first fetches a timestamp and stores it as the
 * token, and only then posts the order query, so every page takes two round trips. An event whose
 * data equals REFRESH_DATA reloads from page 1 and shows a progress dialog for that one reload.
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
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderListRequestVo;
import com.velletor.niuren.model.network.response.ShangPinOrderListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.ShangPinOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShangPinOrderChildFragment extends BaseWithEmptyListViewFragment {
    /**
     * Payload matched in onReceiveEvent; any CommonEvent carrying this string triggers a reload
     * with the progress dialog shown.
     */
    public static CharSequence REFRESH_DATA = "refresh_ShangPinOrderChildFragment";

    private ShangPinOrderListAdapter mAdapter;
    /**
     * Current page, counted from 1; it is raised before a load-more request and lowered again when
     * that request fails.
     */
    private int mPage = 1;
    /**
     * Page count reported by the last response with data; it starts at 1, so load-more stops after
     * page 1 until data arrives.
     */
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();
    /**
     * Set only by the refresh event and cleared by the next response, so the dialog appears for
     * that one reload.
     */
    private boolean mShowExtraProgress = false;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shangpin_order_child, container, false);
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
        if (checkObject(mPresenter)) {

            // The dialog is built on every call but shown only when mShowExtraProgress is set;
            // each response dismisses it either way.
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在刷新数据，请稍候");
            if (mShowExtraProgress) {
                horizontalProgressDialog.show();
            }

            final OrderListRequestVo orderListRequestVo = new OrderListRequestVo();
            orderListRequestVo.setPageIndex(mPage);
            orderListRequestVo.setVersionType(mCommonExtraData.getBusinessType());
            orderListRequestVo.setOrderType(mCommonExtraData.getOrderType());

            // The token is the fetched timestamp, so the list request can only be sent from inside
            // this callback.
            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    orderListRequestVo.setToken(time);

                    getData("shop/order/shopOrderList", getNetWorkManager().shopOrderList(getParmasMap(orderListRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            mShowExtraProgress = false;
                            horizontalProgressDialog.dismiss();
                            // A failed load-more undoes the increment. For example, a failure
                            // while fetching page 3 leaves mPage at 2, so the next pull-up asks
                            // for page 3 again; page 1 is never lowered.
                            if (!responseVo.isSucceed() && mPage > 1) {
                                mPage--;
                            }
                            ShangPinOrderListResponseVo shangPinOrderListResponseVo = JsonUtil.response2Bean(responseVo, ShangPinOrderListResponseVo.class);
                            ShangPinOrderListResponseVo.DataBean dataBean = shangPinOrderListResponseVo.getData();
                            if (dataBean != null) {
                                applyData(dataBean);
                            }
                            // Load-more is finished even when the response has no data, so the
                            // footer stops spinning.
                            mRefreshLayout.finishLoadMore();
                        }
                    });
                }
            });
        }
    }

    private void applyData(ShangPinOrderListResponseVo.DataBean dataBean) {
        mMaxPage = dataBean.getPageTotalNum();

        List<ShopOrderEntity> orderList = dataBean.getOrderList();

        // Page 1 replaces the list and later pages append, so pages 1 and 2 of ten orders each
        // give twenty rows.
        if (mPage == 1) mDataList.clear();
        mDataList.addAll(orderList);
        mAdapter.setData(mDataList, mCommonExtraData.getBusinessType());
    }

    private void initList() {
        mAdapter = new ShangPinOrderListAdapter(mContext, R.layout.item_shangpin_order);
        mLvConntainer.setAdapter(mAdapter);

        // Hidden at the start so the empty view does not show before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // This ends the pull-down animation as soon as the request is sent, not when the
                // response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is raised before the check. With mMaxPage 2, a pull-up on page 2 makes
                // mPage 3 and ends with no more data. mPage then stays above mMaxPage until
                // refreshData resets it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                requestData();
            }
        });
    }


    public void refreshData() {
        if (checkObject(mRefreshLayout)) {
            mRefreshLayout.setNoMoreData(false);//防止没有更多数据的情况show出现后，刷新数据无法再次获取情况
            mPage = 1;
            requestData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Only String payloads are compared; other event data is ignored.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData()) && commonEvent.getData() instanceof String) {
            String triggerStr = (String) commonEvent.getData();

            if (TextUtils.equals(REFRESH_DATA, triggerStr)) {
                mShowExtraProgress = true;
                refreshData();
            }
        }
    }
}
