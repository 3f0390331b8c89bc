/*
 * Shows a grid of goods for one material id, loading pages from taobaoOptionalList as the user
 * scrolls; the material id and list position come from the fragment arguments. The first load
 * waits until the view is built and the page is visible: position 0 starts it from initThis, and
 * other positions start it from setUserVisibleHint. Scrolling near the end requests the next page,
 * pull-down reloads page 1, and the sort bar restarts at page 1 with a new sort code. canRequest
 * allows one page request at a time, and mRequestSeq lets only the latest request's response
 * count.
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
import com.velletor.niuren.model.bean.taobao.TbkMapEntity;
import com.velletor.niuren.model.bean.taobao.TbkResponseData;
import com.velletor.niuren.model.bean.taobao.TbkResponseVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TbkRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.TaoBaoGoodsAdapter;
import com.velletor.niuren.view.main.moudleview.headview.TaoBaoShangPinHeadView;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoShangPinListFragment extends BaseFragment {

    @BindView(R.id.paixu_bar)
    TaoBaoShangPinHeadView paixu_bar;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;

    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;

    private TaoBaoGoodsAdapter mAdapter;

    /**
     * Page to request, counted from 1; the scroll listener raises it before a request, and a
     * failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * Sort code from the sort bar, sent only when checkString accepts it; tuijian sets it to "".
     */
    private String mSort;
    private HorizontalProgressDialog mHorizontalProgressDialog;

    private ArrayList<TbkMapEntity> mDataList = new ArrayList<>();
    private boolean mViewIsPrepared = false; // 视图是否加载完毕
    private boolean isFirstLoad = true; // 是否第一次加载
    /**
     * Gate for a single page request at a time. It is cleared when a request is sent and set again
     * in the response handler, or by a refresh or a sort change, which replace a request in flight.
     */
    private boolean canRequest = true;
    /**
     * Counts the requests sent. Each response compares its own number with this one and is dropped
     * if a newer request has been sent since. For example, a sort change that sends request 5
     * while request 4 is in flight makes response 4 return without touching the list.
     */
    private int mRequestSeq = 0;


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_taobao_goods, container, false);
    }

    /**
     * Runs the first load once, the first time the page is both visible and built; later
     * visibility changes do nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewIsPrepared && isFirstLoad) {//mViewIsPrepared确保界面已经加载完成
            requestData();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initThis() {
        controlProgressShow();

        initList();
        // Set before setUserVisibleHint can be called below, so its check passes.
        mViewIsPrepared = true;


        // Position 0 loads at once; other positions wait for a setUserVisibleHint call from
        // outside.
        int position = getArguments().getInt("position");
        if (position == 0) {
            setUserVisibleHint(true);//第一页在视图准备好后主动触发首次加载
        }

        initPaiXu();
    }


    private void initPaiXu() {
        paixu_bar.setListener(new TaoBaoShangPinHeadView.OnSelectListener() {
            // Each option passes a fixed sort code to paiXuSearch, and tuijian clears the sort
            // with an empty string.
            @Override
            public void tuijian() {
                paiXuSearch("");
            }

            @Override
            public void xiaoliang() {
                paiXuSearch("1");
            }

            @Override
            public void fanxian() {
                paiXuSearch("3");
            }

            @Override
            public void jiaGeSheng() {
                paiXuSearch("10");
            }

            @Override
            public void jiaGeJiang() {
                paiXuSearch("9");
            }
        });
    }

    private void paiXuSearch(String paixu) {
        // The matching response handler dismisses this dialog.
        mHorizontalProgressDialog.show();
        mSort = paixu;
        mPage = 1;
        // Opens the gate even if a request is in flight; mRequestSeq then makes the older response
        // be dropped.
        canRequest = true;
        requestData();
    }

    private void initList() {
        mHorizontalProgressDialog = new HorizontalProgressDialog(mContext,"正在搜索数据");

        mAdapter = new TaoBaoGoodsAdapter(getActivity(), R.layout.item_taobao_good);
        mLvConntainer.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the rows here stops the scroll listener from paging ahead on the old
                // list before page 1 arrives.
                mDataList.clear();
                mRefreshLayout.setNoMoreData(false);//防止没有更多数据的情况show出现后，刷新数据无法再次获取情况
                mPage = 1;
                // As with a sort change, this overrides a request still in flight.
                canRequest = true;
                requestData();
                // Ends the pull animation without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });

        initAutoRefresh();
    }

    private void initAutoRefresh() {
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                int lastItemPosition = mLvConntainer.getLastVisiblePosition();
                // Fires when fewer than six items lie past the last visible position. For example,
                // 40 rows with position 35 visible gives 5 and requests the next page. An empty
                // list never pages.
                if (mDataList != null && mDataList.size() > 0 && (mDataList.size() - lastItemPosition) < 6) {
                    // Checked before mPage++, so a blocked scroll does not skip a page.
                    if (canRequest) {
                        mPage++;
                        requestData();
                    }
                }
            }
        });
    }


    private void requestData() {
        // Without the presenter, or while another page is pending, the call does nothing.
        if (checkObject(mPresenter) && canRequest) {
            canRequest = false;
            final int seq = ++mRequestSeq;

            TbkRequestVo tbkRequestVo = new TbkRequestVo();
            tbkRequestVo.setIpAddress(mContext);
            // The material id comes from the "dictNo" argument and is sent as a string.
            tbkRequestVo.setMaterialId(getArguments().getInt("dictNo")+ "");
            tbkRequestVo.setPageIndex(mPage + "");
            if (checkString(mSort)) {
                tbkRequestVo.setSort(mSort);
            }

            getData("taobao/goods/taobaoOptionalList", getNetWorkManager().taobaoOptionalList(getParmasMap(tbkRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // Responses to superseded requests are ignored, which leaves the gate,
                            // page and dialog to the newer request.
                            if (seq != mRequestSeq) return;
                            mHorizontalProgressDialog.dismiss();

                            canRequest = true;
                            // A failed page beyond 1 is rolled back, so scrolling asks for it
                            // again.
                            if (!responseVo.isSucceed() && mPage > 1) mPage--;
                            TbkResponseVo tbkResponseVo = JsonUtil.response2Bean(responseVo, TbkResponseVo.class);
                            TbkResponseData tbkResponseData = tbkResponseVo.getData();
                            applyData(tbkResponseData);

                            mRefreshLayout.finishLoadMore();

                        }
                    }
            );
        }
    }

    private void applyData(TbkResponseData tbkResponseData) {
        List<TbkMapEntity> tbkMapEntities = tbkResponseData.getMap_data();

        // Page 1 replaces the rows and later pages append.
        if (mPage == 1) mDataList.clear();
        mDataList.addAll(tbkMapEntities);

        mAdapter.setData(mDataList, tbkResponseData.getRedpackRate());

        // If the list is still empty after this page is applied, load-more is marked as having no
        // more data.
        if (!checkList(mDataList)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // A new first page, for example after a sort change, scrolls the grid back to the top.
        if (mPage == 1 && checkList(mDataList)) {
            mLvConntainer.smoothScrollToPosition(0);
        }
    }
}
