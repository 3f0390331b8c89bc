/*
 * Shows a paginated grid of rental goods loaded from the "lease/goodsLeaseList" endpoint, with a
 * sort bar, pull-to-refresh and load-more. Every load goes through requestData, which snapshots
 * the page and sort at send time so that a late response for a page or sort that has since changed
 * is ignored. applyData then replaces or appends to the shared list, shows or hides the empty
 * view, and on page 1 rebuilds a header when no user ID is set. The adapter is attached to the
 * grid only once, at the end of the first applied response.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.adapter.ZuLinShangPinAdapter;
import com.velletor.niuren.view.main.moudleview.headview.ZuLinShangPinHeadView;

import java.util.ArrayList;

public class ZuLinShangPinListActivity extends BaseActivity {

    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;

    private ZuLinShangPinAdapter mAdapter;

    @BindView(R.id.paixu_bar)
    ZuLinShangPinHeadView paixu_bar;

    private View mHeadView;

    /**
     * mPage is the 1-based page last requested; the listeners and the network callback all read
     * and change it.
     */
    private int mPage = 1;

    /**
     * Page total taken from the server; load-more stops once mPage would pass it.
     */
    private int mMaxPage = 1;

    /**
     * Holds every applied page. It is cleared only when page 1 is applied, so later pages are
     * appended in the order they arrive.
     */
    private ArrayList mDataList = new ArrayList();

    /**
     * Sort code sent as sortType; refreshData overwrites it with the code of the chosen sort
     * option.
     */
    private String mSortType = "0";

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_shang_pin_list;
    }

    @Override
    protected void initThis() {
        //标题
        TopUtil.setTitle(this, "租赁商品");
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startSearchZuLinShangPinActivity(ZuLinShangPinListActivity.this, mCommonExtraData);
            }
        });

        //列表
        initList();
        // The first load uses sort code "1", the same code as the tuijian option.
        refreshData("1");
    }

    /**
     * Makes setAdapter run once, on the first applied response, after the header code for that
     * response has run.
     */
    private boolean firstLoad = true;

    private void initList() {
        // Each sort option restarts at page 1 with its own code, so picking the same option again
        // reloads page 1.
        paixu_bar.setListener(new ZuLinShangPinHeadView.OnSelectListener() {
            @Override
            public void tuijian() {
                refreshData("1");
            }

            @Override
            public void xiaoliang() {
                refreshData("3");
            }

            @Override
            public void juli() {
                refreshData("6");
            }

            @Override
            public void jiaGeSheng() {
                refreshData("5");
            }

            @Override
            public void jiaGeJiang() {
                refreshData("4");
            }
        });
        mAdapter = new ZuLinShangPinAdapter(this, R.layout.item_zulin_shangpin);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                mRefreshLayout.setNoMoreData(false);
                // Pull-to-refresh keeps the current sort and restarts at page 1. finishRefresh
                // runs as soon as the request is sent, not when it returns.
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is raised before the check. For example, with mMaxPage 3 and mPage 3 it
                // becomes 4, no request is sent and the footer is set to no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void refreshData(String type) {
        mSortType = type;
        mPage = 1;
        // Clears any no-more-data state so load-more works again under the new sort.
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }


    //请求数据
    private void requestData() {

        // Page and sort at send time; the callback compares them with the live fields to tell
        // whether a newer request has replaced this one.
        final int requestPage = mPage;
        final String requestSort = mSortType;
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        simpleRequestVo.setSortType(mSortType);

        // The user ID is sent only when checkString accepts it; the same check decides whether
        // applyData builds the header.
        if(checkString(mCommonExtraData.getUserID())){
            simpleRequestVo.setUserId(mCommonExtraData.getUserID());
        }
        getData("lease/goodsLeaseList", getNetWorkManager().goodsLeaseList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // When the current request fails past page 1, mPage steps back so the next
                // load-more asks for the same page again. For example, a failed page 3 leaves
                // mPage at 2, and the next load-more requests 3.
                if (!responseVo.isSucceed() && requestPage == mPage && requestSort.equals(mSortType) && mPage > 1) {
                    mPage--;
                }
                GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                // When data is null, or the page or sort has changed since the request, the list
                // is left as it was. The load-more spinner is still stopped.
                if (data != null && requestPage == mPage && requestSort.equals(mSortType)) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    //数据应用到界面上
    private void applyData(GroupListResponseVo.DataBean data) {

        // Updated from every applied response, so the load-more limit follows the latest total.
        mMaxPage = data.getPageTotalNum();
        //list
        if (mPage == 1) {
            mDataList.clear();
        }
        ArrayList<BusinessEntity> goodsList = data.getGoodsLeaseList();
        mDataList.addAll(goodsList);
        mAdapter.setData(mDataList);

        //空视图
        if (1 == mPage && mDataList.size() == 0) {
            le_empty.setReloadText("暂无相关租赁物品");
            visible(le_empty);
        } else {
            gone(le_empty);
        }
        //头部
        if (mPage == 1 && !checkString(mCommonExtraData.getUserID())) {
            if (checkObject(mHeadView)) {
                mLvConntainer.removeHeaderView(mHeadView);
            }

            mHeadView = View.inflate(this, R.layout.view_zulin_head, null);
            SelectableRoundedImageView iv_image = (SelectableRoundedImageView) mHeadView.findViewById(R.id.iv_image);
            ImgLoader.loadImage(this, iv_image, data.getHelpImg());
            setOnClickListener(iv_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who pass LoginUtil.isUserNiuRen get a broadcast and this screen
                    // closes. Others get a confirm dialog that opens the ChengWeiNiuRen screen.
                    if (LoginUtil.isUserNiuRen()) {
                        Intent intent = new Intent("BroadcastAction_04");
                        BroadcastUtil.sendBroadcast(intent);
                        finish();
                    } else {
                        DialogUtil.showConfirmDialog(ZuLinShangPinListActivity.this, "只有成为牛人才能发布租赁物品，是否立即成为牛人？",
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JumpUtil.startChengWeiNiuRenActivity(ZuLinShangPinListActivity.this);
                            }
                        });
                    }
                }
            });
            mLvConntainer.addHeaderView(mHeadView);
        }

        if (firstLoad) {
            firstLoad = false;
            mLvConntainer.setAdapter(mAdapter);
        }
    }
}
