/*
 * Shows one shop's goods in a paged grid, with a header view that holds the shop's info and five
 * sort buttons. initThis sets the title, builds the header and grid, then requests page 1 with
 * sort code "0". Choosing a sort stores the new code and reloads from page 1. Pull-to-refresh
 * reloads page 1 with the current code, and load-more asks for the next page. Each request
 * captures its page number, and the response sets mPage to it before applyData updates the header,
 * the goods list and the empty view.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopUserInfoVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.adapter.DianPuAdapter;
import com.velletor.niuren.view.main.moudleview.headview.DianPuHeadView;

import java.util.ArrayList;

public class DianPuActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;

    private DianPuAdapter mAdapter;

    private DianPuHeadView mDianPuHeadView;

    /**
     * The last page whose data has been applied; it starts at 1.
     */
    private int mPage = 1;
    /**
     * Total page count from the latest response; load-more stops once it would pass this.
     */
    private int mMaxPage = 1;
    /**
     * Holds the goods from all pages loaded so far, which is what the adapter shows.
     */
    private ArrayList mDataList = new ArrayList();
    private String mSortType = "0"; //排序类型1销量，2时间，3价格升，4价格降，0综合

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dian_pu;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "店铺");
        initList();
        requestData();
    }

    private void initList() {
        // Each of the header's five sort options maps to its code from mSortType's comment and
        // restarts paging.
        mDianPuHeadView = new DianPuHeadView(this, new DianPuHeadView.OnSelectListener() {
            @Override
            public void zongHe() {
                refreshData("0");
            }

            @Override
            public void xiaoLiang() {
                refreshData("1");
            }

            @Override
            public void shiJian() {
                refreshData("2");
            }

            @Override
            public void jiaGeSheng() {
                refreshData("3");
            }

            @Override
            public void jiaGeJiang() {
                refreshData("4");
            }
        });

        mLvConntainer.addHeaderView(mDianPuHeadView);
        mAdapter = new DianPuAdapter(this, R.layout.item_dianpu_good);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                // Refresh keeps the current sort code and only resets the page.
                mPage = 1;
                requestData();
                // The refresh indicator stops as soon as the request is sent, not when its data
                // arrives.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: mPage 1 and mMaxPage 2 give 2, page 2 is requested, and mPage goes back
                // to 1 until the response sets it to 2. At mPage 2 the next pull gives 3 > 2, so
                // no request is sent.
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

    private void refreshData(String sortType) {
        mSortType = sortType;
        mPage = 1;
        // A new sort may have more pages than the old one, so the no-more-data state is cleared
        // first.
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    private void requestData() {//  排序类型1销量，2时间，3价格升，4价格降，0综合
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        // Captured so the response sets the page it actually asked for, even if mPage has changed
        // since.
        final int requestPage = mPage;
        simpleRequestVo.setSortType(mSortType);
        // The shop is chosen by the user id passed in through mCommonExtraData.
        simpleRequestVo.setShopUserId(mCommonExtraData.getUserID() + "");
        getData("goods/userGoodsList", getNetWorkManager().userGoodsList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupListResponseVo groupListResponseVo = JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data =  groupListResponseVo.getData();

                // With no data object, the page and the list stay as they were, but the footer is
                // still stopped below.
                if (data!=null){
                    mPage = requestPage;
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(GroupListResponseVo.DataBean data) {
        // The page total from each response replaces the old one and bounds later load-more calls.
        mMaxPage = data.getPageTotalNum();
        ShopUserInfoVo shopUserInfo = data.getShopUserInfo();
        ArrayList<BusinessEntity> goodsList = data.getGoodsList();

        // Goods are added only when the response has shop info; on page 1 the header is refreshed
        // from it and the list is emptied first.
        if (checkObject(shopUserInfo)){
            if (mPage == 1) {
                mDianPuHeadView.setData(shopUserInfo);
                mDataList.clear();
            }
            mDataList.addAll(goodsList);
            mAdapter.setData(mDataList);
        }

        // The empty message shows only when page 1 leaves the list empty; any later page, or any
        // goods, hides it.
        if (1 == mPage && mDataList.size() == 0) {
            le_empty.setReloadText("暂无商品");
            visible(le_empty);

        } else {
            gone(le_empty);
        }
    }

}
