/*
 * Shows a paged list of evaluations: the current user's own evaluations, or one business's
 * evaluations when isFromFuWuDeatil is set. initThis sets the title and the list, then requests
 * page 1. Pull-to-refresh goes back to page 1, and load-more asks for the next page. mPage changes
 * only when a response arrives: each request captures the page it asked for, and its callback
 * writes that page back before applyData appends the orders. For module ids 1002 or 1009 in niuren
 * mode, the own-list response also adds a top-right button that turns the showing of evaluations
 * on or off.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessGoodsOrderVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyEvaluateListRequestVo;
import com.velletor.niuren.model.network.response.CloseEvaluatetResponseVo;
import com.velletor.niuren.model.network.response.MyEvaluateListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.DianPingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评
 */
public class DianPingActivity extends BaseWithEmptyListViewActivity {

    /**
     * The last page whose data has been applied; it starts at 1.
     */
    private int mPage = 1;
    /**
     * Total page count from the latest response; load-more stops once it would pass this.
     */
    private int mMaxPage = 1;
    private DianPingAdapter mAdapter;
    /**
     * Holds the orders from all pages loaded so far; applyData fills it with BusinessGoodsOrderVo
     * items.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Show state from the server: 0 makes the dialog offer to close evaluations, any other value
     * offers to open them.
     */
    private int mShowState;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dian_ping;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    private void initTitle() {
        // The same flag picks the endpoint in requestData, so the title and the list always agree.
        if (mCommonExtraData.isFromFuWuDeatil()) {
            TopUtil.setTitle(this, R.string.tadedianping);
        } else {
            TopUtil.setTitle(this, R.string.dianping);
        }

    }

    private void initList() {
        mAdapter = new DianPingAdapter(this, R.layout.item_niuren_dianping);
        mAdapter.setActivity(this, getSupportFragmentManager());
        mLvConntainer.setAdapter(mAdapter);
        // The empty view stays hidden when the screen opens, even before any data arrives.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier load-more, so paging works
                // again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // The refresh indicator is stopped right after the request is sent, not when its
                // response arrives.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: mPage 1 and mMaxPage 3 give 2, page 2 is requested, and mPage goes back
                // to 1 until the response sets it to 2. With mPage 3 and mMaxPage 3 it becomes 4,
                // the footer shows no more data, and mPage stays 4 until a refresh.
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

    @Override
    public void requestData() {
        if (mCommonExtraData.isFromFuWuDeatil()) {
            requestbusinessEvaluateList();
        } else {
            requestMyEvaluateList();
        }
    }

    private void requestMyEvaluateList() {
        MyEvaluateListRequestVo myEvaluateListRequestVo = new MyEvaluateListRequestVo();
        myEvaluateListRequestVo.setPageIndex(mPage + "");
        // Captured so the callback knows which page this response belongs to, even if mPage has
        // changed since.
        final int page = mPage;
        getData("orderEvaluate/myOrderEvaluateList", getNetWorkManager().myEvaluateList(getParmasMap(myEvaluateListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyEvaluateListResponseVo myEvaluateListResponseVo = JsonUtil.response2Bean(responseVo, MyEvaluateListResponseVo.class);
                if (checkObject(myEvaluateListResponseVo)) {
                    MyEvaluateListResponseVo.DataBean data = myEvaluateListResponseVo.getData();
                    if (checkObject(data)) {
                        // mPage is set before applyData because applyData reads it to decide
                        // whether to clear the list.
                        mPage = page;
                        if (page == 1) {
                            mDataList.clear();
                        }
                        applyData(data);
                        // The show-state toggle appears only for module ids 1002 or 1009 while
                        // LoginUtil reports niuren mode.
                        if ((1002 == LoginUtil.getModuleId() || 1009 == LoginUtil.getModuleId()) && LoginUtil.isInNiuRen()) {
                            mShowState = data.getShowState();
                            // Each successful page response sets this button again; the listener
                            // reads mShowState when clicked, so it uses the latest value.
                            TopUtil.setRightImage(DianPingActivity.this, R.drawable.diandian, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String msg;
                                    if (mShowState == 0) {
                                        msg = "是否关闭点评";
                                    } else {
                                        msg = "是否开启点评";
                                    }
                                    DialogUtil.showConfirmDialog(DianPingActivity.this, msg, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            IBasePresenter iBasePresenter = new IBasePresenter(DianPingActivity.this);
                                            MyEvaluateListRequestVo requestVo = new MyEvaluateListRequestVo();
                                            // Sends the opposite of the current state: 0 sends
                                            // "1", any other value sends "0".
                                            if (mShowState == 0) {
                                                requestVo.setShowState("1");
                                            } else {
                                                requestVo.setShowState("0");
                                            }
                                            iBasePresenter.requestData("orderEvaluate/closeEvaluate", NetworkManager.getInstance().closeEvaluate(iBasePresenter.getParmasMap(requestVo)), new ResponseListener() {
                                                @Override
                                                public void onResponse(ResponseVo responseVo) {
                                                    if (responseVo.isSucceed()) {
                                                        ToastUtil.success(responseVo.getMessage());
                                                        CloseEvaluatetResponseVo closeEvaluatetResponseVo = JsonUtil.response2Bean(responseVo, CloseEvaluatetResponseVo.class);
                                                        if (checkObject(closeEvaluatetResponseVo)) {
                                                            // The server's reply becomes the new state, so the
                                                            // next dialog asks the matching question.
                                                            mShowState = closeEvaluatetResponseVo.getData();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            });
                        }
                    }
                }
                // Called on every response, even when parsing gives nothing, so the load-more
                // footer never stays spinning.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void requestbusinessEvaluateList() {
        MyEvaluateListRequestVo myEvaluateListRequestVo = new MyEvaluateListRequestVo();
        myEvaluateListRequestVo.setPageIndex(mPage + "");
        // Apart from adding the business id, this request and its handling match the user's own
        // list.
        myEvaluateListRequestVo.setBusinessId(mCommonExtraData.getBusinessId() + "");
        final int page = mPage;
        getData("orderEvaluate/businessEvaluateList", getNetWorkManager().businessEvaluateList(getParmasMap(myEvaluateListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyEvaluateListResponseVo myEvaluateListResponseVo = JsonUtil.response2Bean(responseVo, MyEvaluateListResponseVo.class);
                if (checkObject(myEvaluateListResponseVo)) {
                    MyEvaluateListResponseVo.DataBean data = myEvaluateListResponseVo.getData();
                    if (checkObject(data)) {
                        mPage = page;
                        if (page == 1) {
                            mDataList.clear();
                        }
                        applyData(data);
                    }
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(MyEvaluateListResponseVo.DataBean data) {
        // The page total from each response replaces the old one and bounds later load-more calls.
        mMaxPage = data.getPageTotalNum();
        List<BusinessGoodsOrderVo> orderList = data.getOrderList();
        if (mPage == 1) {
            mDataList.clear();
        }
        // Pages are appended in arrival order; only a page-1 response empties the list first.
        mDataList.addAll(orderList);

        mAdapter.setData(mDataList, mCommonExtraData.isFromFuWuDeatil());
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from EventUtil before the activity is torn down.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}
