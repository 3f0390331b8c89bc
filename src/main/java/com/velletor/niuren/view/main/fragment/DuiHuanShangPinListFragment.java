/*
 * Shows a paged grid of goods loaded from "goods/coinGoodsList" for the goods type in the "dictNo"
 * argument, with a sort bar, pull-to-refresh and paging triggered by scrolling. Every load goes
 * through requestData, which is gated by canRequest and stamped with a request id. The response
 * callback reopens the gate, steps mPage back when a later page fails, and passes the data to
 * applyData, which replaces mDataList on page 1 and appends on later pages. The first load happens
 * once, only after initThis has built the list and the fragment is visible. The sort, refresh and
 * scroll handlers all write mPage, mSort and mDataList, which requestData and applyData then read.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TbkRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.DianPuAdapter;
import com.velletor.niuren.view.main.moudleview.headview.DianPuHeadView;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;

public class DuiHuanShangPinListFragment extends BaseFragment {


    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;
    @BindView(R.id.paixu_bar)
    DianPuHeadView paixu_bar;
    /**
     * Starts at 1 and is replaced by the page total of each applied response; the scroll handler
     * sends no request once mPage passes it.
     */
    private int mMaxPage = 1;
    /**
     * The one list handed to the adapter: page 1 responses and pull-to-refresh clear it, and later
     * pages append to it.
     */
    private ArrayList mDataList = new ArrayList();

    private DianPuAdapter mAdapter;
    private int mPage = 1;
    private HorizontalProgressDialog mHorizontalProgressDialog;
    /**
     * Null until a sort option is picked, so the first load carries a sort type only if
     * checkString accepts mSort.
     */
    private String mSort;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_duihuan_shangpin, container, false);
    }

    /**
     * Together with isFirstLoad, this keeps the first request from firing before initThis has
     * created the adapter and the progress dialog that the response callback uses.
     */
    private boolean mViewIsPrepared = false;
    private boolean isFirstLoad = true;

    /**
     * If the pager calls this before initThis, mViewIsPrepared is still false and nothing loads;
     * the load then waits for a later visible hint, or for initThis when the tab is at position 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {
            requestData();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initThis() {
        controlProgressShow();
        initList();
        mViewIsPrepared = true;
        // The arguments must hold "position"; only the tab at position 0 forces its first load
        // here, while other tabs wait for setUserVisibleHint(true).
        int position = getArguments().getInt("position");
        if (position == 0) {
            setUserVisibleHint(true);
        }

        initPaiXu();
        paixu_bar.goneUserHeader();
    }

    private void initPaiXu() {
        // Each sort callback restarts the list from page 1 with its own code string, "0" to "4",
        // which requestData sends as the sort type.
        paixu_bar.setOnSelectListener(new DianPuHeadView.OnSelectListener() {
            @Override
            public void zongHe() {
                paiXuSearch("0");
            }

            @Override
            public void xiaoLiang() {
                paiXuSearch("1");
            }

            @Override
            public void shiJian() {
                paiXuSearch("2");
            }

            @Override
            public void jiaGeSheng() {
                paiXuSearch("3");
            }

            @Override
            public void jiaGeJiang() {
                paiXuSearch("4");
            }
        });
    }

    /**
     * Reopening the gate lets a sort change go out even while an older request is pending.
     * Example: page 3 is loading under id 1 and the user picks "1"; mPage becomes 1, id 2 is sent,
     * and the reply to id 1 is dropped on arrival.
     */
    private void paiXuSearch(String sort) {
        mHorizontalProgressDialog.show();
        mSort = sort;
        mPage = 1;
        canRequest = true;
        requestData();
    }

    /**
     * Cleared when a request starts and set again in onResponse, when a sort is picked or when the
     * list is refreshed. This stops scrolling from firing overlapping page requests.
     */
    private boolean canRequest = true;
    /**
     * Id of the latest request; responses of older requests are ignored.
     */
    private int mRequestId = 0;

    private void initList() {
        // Created before any request can run, because paiXuSearch shows this dialog and every
        // accepted response dismisses it.
        mHorizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在加载数据");
        mAdapter = new DianPuAdapter(mContext, R.layout.item_dianpu_good);
        mLvConntainer.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The grid empties at once and stays empty until page 1 arrives; finishRefresh is
                // called right away, so the refresh header does not wait for the network.
                mDataList.clear();
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                canRequest = true;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });

        initAutoRefresh();
    }

    private void initAutoRefresh() {

        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                //自动刷新数据
                int lastItemPosition = mLvConntainer.getLastVisiblePosition();// 判断滑动到底部
                // Paging starts when fewer than 6 loaded items lie past the last visible position.
                // Example: 20 items with item 15 last visible gives 5, so the next page is asked
                // for. Because canRequest is false while a request is out, scroll events during a
                // load leave mPage alone.
                if (mDataList != null && mDataList.size() > 0 && mDataList.size() - lastItemPosition < 6 && canRequest) {
                    mPage++;
                    // Example: with mMaxPage 3, a scroll on page 3 makes mPage 4 and no request is
                    // sent; mPage stays past the total until a refresh or a sort sets it back to
                    // 1.
                    if (mPage > mMaxPage) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        requestData();
                    }
                }

            }
        });
    }

    private void requestData() {
        // Without a presenter nothing is sent and canRequest keeps its value.
        if (checkObject(mPresenter) && canRequest) {
            canRequest = false;
            // The callback keeps this id and compares it with mRequestId when the reply arrives.
            final int requestId = ++mRequestId;
            TbkRequestVo tbkRequestVo = new TbkRequestVo();
            tbkRequestVo.setGoodsTypeId(getArguments().getInt("dictNo") + "");
            tbkRequestVo.setPageIndex(mPage + "");
            if (checkString(mSort)) {
                tbkRequestVo.setSortType(mSort);
            }
            getData("goods/coinGoodsList", getNetWorkManager().coinGoodsList(getParmasMap(tbkRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (requestId != mRequestId) {
                        return;
                    }
                    mHorizontalProgressDialog.dismiss();
                    canRequest = true;
                    // A failed page beyond the first steps back, so the next trigger asks for the
                    // same page again. Example: page 3 fails, mPage returns to 2, and the next
                    // scroll asks for 3 again.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    // The body is parsed even for a failed response; if it has no data, the list
                    // and the empty view stay as they were.
                    GroupListResponseVo groupListResponseVo = JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                    GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                    if (data != null) {
                        applyData(data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void applyData(GroupListResponseVo.DataBean data) {
        // The page total is stored before the data check below.
        mMaxPage = data.getPageTotalNum();
        ArrayList<BusinessEntity> goodsList = data.getGoodsList();
        if (checkObject(data)) {
            if (mPage == 1) {
                mDataList.clear();
            }
            mDataList.addAll(goodsList);
            mAdapter.setData(mDataList);
        }

        // The empty view shows only when page 1 leaves the list empty; any other result hides it.
        if (1 == mPage && mDataList.size() == 0) {
            le_empty.setReloadText("暂无商品");
            visible(le_empty);
        } else {
            gone(le_empty);
        }
    }


}
