/*
 * A searchable, sortable grid of lease goods. The sort bar sets a sort code and the search bar
 * sets a name, and each one resets paging to page 1 and calls requestData. requestData posts
 * "lease/goodsLeaseList" with the page, sort code, name and, when present, the user id from the
 * extra data. applyData merges each response into mDataList and shows the empty view when page 1
 * comes back empty. On start, sort "1" is loaded with no search name.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.adapter.ZuLinShangPinAdapter;
import com.velletor.niuren.view.main.moudleview.headview.ZuLinShangPinHeadView;

import java.util.ArrayList;

public class SearchZuLinShangPinActivity extends BaseActivity {
    // ========================================== R.id =============================================
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;

    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;

    private ZuLinShangPinAdapter mAdapter;

    // ========================================= Var ===============================================
    private int mPage = 1;
    private int mMaxPage = 1;

    @BindView(R.id.paixu_bar)
    ZuLinShangPinHeadView paixu_bar;

    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;

    // ======================================== 数据源 =============================================
    private ArrayList mDataList = new ArrayList();
    /**
     * initThis replaces this default with "1" before the first request.
     */
    private String mSortType = "0";
    /**
     * Null until the first search, so the first load sends a null name.
     */
    private String mSearchName;

    @Override
    protected int attachLayoutRes() {
        // 设置布局文件
        return R.layout.activity_search_zu_lin_list;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initThis() {
        TopUtil.setRightTitle(this, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initList();
        refreshData("1");
    }

    private void initList() {
        // Each sort option passes its own code to refreshData. The current search name is kept, so
        // the sort applies to the last search.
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
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Refresh is finished at once, not when the response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the check. Once it passes mMaxPage, loading stops
                // and mPage stays past the end until the next refresh, sort or search.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;//会进行搜索
                    String searchName = et_search_bar.getText().toString().trim();
                    // A blank word sends nothing, but the action is still reported as handled. A
                    // search keeps the current sort code.
                    if (checkString(searchName)) {
                        mSearchName = searchName;
                        mRefreshLayout.setNoMoreData(false);
                        mPage = 1;
                        requestData();
                    }
                }
                return isSearch;
            }
        });
    }

    private void refreshData(String sortType) {
        mSortType = sortType;
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
    }

    private void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        simpleRequestVo.setSortType(mSortType);
        simpleRequestVo.setSearchName(mSearchName);
        // The user id is sent only when the extra data holds a non-empty one.
        if (checkString(mCommonExtraData.getUserID())) {
            simpleRequestVo.setUserId(mCommonExtraData.getUserID());
        }
        getData("lease/goodsLeaseList", getNetWorkManager().goodsLeaseList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed later page is rolled back, so page 3 failing leaves mPage at 2 and the
                // next load-more retries page 3.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                GroupListResponseVo groupListResponseVo = JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                // Null data leaves the grid unchanged, but finishLoadMore still runs.
                if (data != null) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(GroupListResponseVo.DataBean data) {
        // The page total from this response bounds the following load-more calls.
        mMaxPage = data.getPageTotalNum();
        ArrayList<BusinessEntity> goodsList = data.getGoodsLeaseList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(goodsList);
        mAdapter.setData(mDataList);
        // The empty view shows only when page 1 returns nothing. A later page hides it even if
        // that page adds no items.
        if (1 == mPage && mDataList.size() == 0)
            visibleEmptyView();
        else goneEmptyView();
    }

    /**
     * 有数据时候隐藏emptyView
     */
    private void goneEmptyView() {
        gone(le_empty);
    }

    /**
     * 显示无数据显示
     */
    private void visibleEmptyView() {
        // The text is set each time just before the view is shown.
        le_empty.setReloadText("暂未搜索到相关租赁物品");
        visible(le_empty);

    }

}
