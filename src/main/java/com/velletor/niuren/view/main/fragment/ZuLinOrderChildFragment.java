/*
 * Lists lease orders of one order type in pages, with pull-to-refresh, load-more and a reload when
 * a matching event arrives. requestData first fetches a token through getTimestamp. Only then does
 * it post the page, order type, token and the business type (sent as versionType) to
 * "lease/order/leaseOrderList". The response passes to applyData, which sets mMaxPage and replaces
 * or extends mDataList according to mPage. refreshData resets paging to page 1; it is used by
 * pull-to-refresh and by the event handler, and the parent tab fragment calls it too.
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
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderListRequestVo;
import com.velletor.niuren.model.network.response.ShangPinOrderListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment;
import com.velletor.niuren.view.main.adapter.ZuLinOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZuLinOrderChildFragment extends BaseWithEmptyListViewFragment {

    /**
     * One-based page index. Refresh sets it to 1, load-more raises it, and a failed response past
     * page 1 lowers it again.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    private ZuLinOrderListAdapter mAdapter;
    private ArrayList<LeaseOrderEntity> mDataList = new ArrayList<>();

    /**
     * Event payload that makes any instance receiving it reload from page 1.
     */
    public static CharSequence REFRESH_DATA = "refresh_ZuLinOrderChildFragment";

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
        // Nothing is sent when mPresenter is absent.
        if (checkObject(mPresenter)) {
            // Declared final so the nested callbacks can fill in the token and send it.
            final OrderListRequestVo orderListRequestVo = new OrderListRequestVo();
            orderListRequestVo.setPageIndex(mPage);
            orderListRequestVo.setVersionType(mCommonExtraData.getBusinessType());
            orderListRequestVo.setOrderType(mCommonExtraData.getOrderType());
            // The token arrives asynchronously, so the list request is built inside its callback
            // and cannot go out before the token exists.
            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String token) {
                    orderListRequestVo.setToken(token);
                    getData("lease/order/leaseOrderList", getNetWorkManager().leaseOrderList(getParmasMap(orderListRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // Rolls back a failed later page so the next load-more retries it. For
                            // example, a failure on page 2 returns mPage to 1.
                            if (!responseVo.isSucceed() && mPage > 1) {
                                mPage--;
                            }
                            ShangPinOrderListResponseVo shangPinOrderListResponseVo = JsonUtil.response2Bean(responseVo, ShangPinOrderListResponseVo.class);
                            ShangPinOrderListResponseVo.DataBean dataBean = shangPinOrderListResponseVo.getData();
                            // When there is no data, applyData is skipped, but load-more is still
                            // finished below.
                            if (dataBean != null) {
                                applyData(dataBean);
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                    });
                }
            });
        }
    }


    private void applyData(ShangPinOrderListResponseVo.DataBean dataBean) {
        // The page total from each response bounds the load-more check.
        mMaxPage = dataBean.getPageTotalNum();
        List<LeaseOrderEntity> leaseOrderList = dataBean.getLeaseOrderList();
        // The first page replaces the list, and later pages append.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(leaseOrderList);
        // The adapter also receives the business type along with the rows.
        mAdapter.setData(mDataList, mCommonExtraData.getBusinessType());
    }

    private void initList() {

        mAdapter = new ZuLinOrderListAdapter(mContext, R.layout.item_zulin_order);
        mLvConntainer.setAdapter(mAdapter);

        // Keeps the empty view hidden before the first page arrives.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // The refresh animation ends as soon as the request is issued, not on its
                // response.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;

                // For example, with a total of 2, a swipe from page 2 makes mPage 3, which marks
                // the end instead of requesting.
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });


    }

    /**
     * Does nothing while mRefreshLayout is unset. Otherwise it re-enables load-more, rewinds to
     * page 1 and requests; applyData then replaces the list.
     */
    public void refreshData() {
        if (checkObject(mRefreshLayout)) {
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
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Only non-null String payloads are considered.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData()) && commonEvent.getData() instanceof String) {
            String data = (String) commonEvent.getData();
            // TextUtils.equals compares the text content, so a String payload can match the
            // CharSequence constant.
            if (TextUtils.equals(REFRESH_DATA, data)) {
                refreshData();
            }
        }
    }

}
