/*
 * Shows a paged bill-detail list for one wallet section, chosen by the fromClass extra. initTitle
 * maps fromClass to a bill type code and a header line, and only the balance section shows a
 * category filter. requestData sends paging, filter and bill-type fields; its callback commits the
 * requested page and applyData appends or replaces rows. Choosing a filter resets paging, empties
 * the list and reloads, while resume, stop and list scroll all close any open filter popup.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.BillDetailListRequestVo;
import com.velletor.niuren.model.network.response.BillDetailListResponseVo;
import com.velletor.niuren.model.network.response.MyWalletResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.custom.TwoCategoryZhangDanNavigationView;
import com.velletor.niuren.view.main.adapter.BillDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildZhangDanActivity extends BaseWithEmptyListViewActivity {

    @BindView(R.id.category_view)
    TwoCategoryZhangDanNavigationView category_view;
    @BindView(R.id.ll_xianjinyue)
    TextView ll_xianjinyue;
    private BillDetailListAdapter mAdapter;
    /**
     * Request filters: bill type code, business type, time slot, and begin and end times. Fields
     * never set stay null in the request.
     */
    private String mBillType, mYewu, mShijianpaixu, mStart, mEnd;
    /**
     * mMaxPage starts at 1, so a load-more before the first response goes to page 2, which exceeds
     * it, and ends with no more data.
     */
    private int mPage = 1, mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_child_zhang_dan;
    }

    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initList();
        requestData();
    }

    private void initTitle() {
        String fromClass = mCommonExtraData.getFromClass();
        final MyWalletResponseVo.DataBean mData = mCommonExtraData.getData();
        if (!checkObject(android.R.attr.data)) return;
        // fromClass must not be null, since a switch on a null String throws NullPointerException.
        // An unmatched value leaves mBillType null and ll_xianjinyue untouched.
        switch (fromClass) {
            // Only this case shows the filter view and registers the callback that leads to
            // onShaiXuan.
            case "qianbao_yue"://钱包	余额
                mBillType = "1";
                mYewu = "";
                TopUtil.setTitle(this, "余额");
                // The first four cases read wallet amounts from mData, so these need the passed
                // data bean to be non-null.
                setText(ll_xianjinyue, "总额 " + parseChinesePrice(mData.getBalance()));
                visible(category_view);
                category_view.setDataFromChildZhangDan(new TwoCategoryZhangDanNavigationView.OnNavigationItemClickListener() {
                    @Override
                    public void onItemClick(String yewu, String shijianpaixu, String start, String end) {
                        onShaiXuan(yewu, shijianpaixu, start, end);
                    }
                });
                break;
            case "qianbao_hongbaoyue"://钱包	红包余额
                mBillType = "2";
                mYewu = "";
                TopUtil.setTitle(this, "红包余额");
                setText(ll_xianjinyue, "今日支出 " + parsePriceNoYuan(mData.getToDayRedpackWallet()) + " 元，总额 " + parseChinesePrice(mData.getRedpackWallet()));
                break;
            case "qianbao_shangpin"://钱包	商品	
                mBillType = "3";
                mYewu = "";
                TopUtil.setTitle(this, "商品");
                setText(ll_xianjinyue, "今日收益 " + parsePriceNoYuan(mData.getToDayShopWallet()) + " 元，累计收入 " + parseChinesePrice(mData.getShopWallet()));
                break;
            case "qianbao_fuwu"://钱包	服务
                mBillType = "4";
                mYewu = "";
                TopUtil.setTitle(this, "服务");
                setText(ll_xianjinyue, "今日收益 " + parsePriceNoYuan(mData.getToDayBusinessWallet()) + " 元，累计收入 " + parseChinesePrice(mData.getBusinessWallet()));
                break;
            case "qianbao_jinrishouyi"://钱包	今日收益
                mBillType = "5";
                mYewu = "";
                TopUtil.setTitle(this, "今日收益");
                gone(ll_xianjinyue);
                break;
            case "qianbao_ShouKuanMaActivity"://钱包	转账记录
                mBillType = "6";
                mYewu = "";
                TopUtil.setTitle(this, "转账记录");
                gone(ll_xianjinyue);
                break;
            case "qianbao_GouWuKa"://钱包	购物卡账单
                mBillType = "7";
                mYewu = "";
                TopUtil.setTitle(this, "购物卡账单");
                gone(ll_xianjinyue);
                break;
            case "qianbao_yaoqingshouyi"://钱包	邀请收益
                mBillType = "8";
                mYewu = "";
                TopUtil.setTitle(this, "邀请收益");
                gone(ll_xianjinyue);
                break;
            case "qianbao_quanzhushouyi"://钱包	圈主收益
                mBillType = "10";
                mYewu = "";
                TopUtil.setTitle(this, "圈主收入");
                gone(ll_xianjinyue);
                break;
            case "YaoQingShangJiaListAdapter"://商家	邀请收益
                mBillType = "11";
                mYewu = "";
                TopUtil.setTitle(this, "收益列表");
                gone(ll_xianjinyue);
                break;
            case "qianbao_GouWuKa_geren"://钱包 个人收支
                mBillType = "12";
                mYewu = "";
                TopUtil.setTitle(this, "收支账单");
                gone(ll_xianjinyue);
                break;
        }
    }

    private void onShaiXuan(String yewu, String shijianpaixu, String start, String end) {
        mYewu = yewu;
        // A filtered request sends an empty bill type instead of the section's code, together with
        // the chosen business type and time range.
        mBillType = "";
        mShijianpaixu = shijianpaixu;
        mStart = start;
        mEnd = end;
        category_view.dimissAll();
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        // The old rows are cleared and the empty view hidden right away, so neither stays visible
        // while the filtered page loads.
        mDataList.clear();
        mAdapter.setData(mDataList);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideCategoryController();
    }

    @Override
    protected void onListScroll() {
        hideCategoryController();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideCategoryController();
    }

    private void hideCategoryController() {
        // category_view may still be unbound when these lifecycle callbacks run, hence the null
        // check.
        if (category_view != null) category_view.dimissAll();
    }

    @Override
    public void requestData() {
        BillDetailListRequestVo billDetailListRequestVo = new BillDetailListRequestVo();
        billDetailListRequestVo.setPageIndex(mPage + "");
        // Captures the page this request is for, because onLoadMore decrements mPage right after
        // the call.
        final int requestPage = mPage;

        billDetailListRequestVo.setTimeSlot(mShijianpaixu);
        // The search type is skipped when checkString rejects mYewu, as with the "" that every
        // initTitle case sets.
        if (checkString(mYewu)) {
            billDetailListRequestVo.setSearchType(mYewu);
        }
        billDetailListRequestVo.setBillType(mBillType);
        billDetailListRequestVo.setBeginTime(mStart);
        billDetailListRequestVo.setEndTime(mEnd);
        // The bill type id comes from the first string extra passed in, alongside the bill type
        // code.
        billDetailListRequestVo.setBillTypeId(mCommonExtraData.getFirstString());

        getData("billDetail/billDetailList", getNetWorkManager().billDetailList(getParmasMap(billDetailListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                BillDetailListResponseVo detailListResponseVo = (BillDetailListResponseVo) JsonUtil.response2Bean(responseVo, BillDetailListResponseVo.class);
                BillDetailListResponseVo.DataBean data = detailListResponseVo.getData();
                // When the response has no data, mPage and the rows stay as they were, but
                // finishLoadMore still stops the footer.
                if (data != null) {
                    mPage = requestPage;
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    private void initList() {
        mAdapter = new BillDetailListAdapter(this, R.layout.item_zhangdan);
        mLvConntainer.setAdapter(mAdapter);
        // Hides the empty view at first, so it does not flash before the first response.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Finishes the refresh animation at once, without waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with mPage 2 and mMaxPage 2, mPage becomes 3, which exceeds the total,
                // so the footer shows no more data and no request is sent.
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

    private void applyData(BillDetailListResponseVo.DataBean data) {
        // The page total is updated from each response before its rows are applied.
        mMaxPage = data.getPageTotalNum();
        List<BillDetailEntity> billDetailList = data.getBillDetailList();
        // Page 1 replaces the rows, and later pages are appended to those already shown.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(billDetailList);
        mAdapter.setData(mDataList);
    }

}
