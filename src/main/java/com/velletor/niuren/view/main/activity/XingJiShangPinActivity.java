/*
 * Searchable, sortable, paged grid of goods for one level, fetched from "goods/levelGoodsList"
 * with the level id taken from mCommonExtraData.getBusinessId(). The search action, the clear
 * icon, the sort header and pull-to-refresh all reset mPage to 1 and call requestSearch, while
 * load-more advances the page. requestSearch sends the current mSearchWord, mPage and mSortType,
 * writes the word back into the search bar and hides the keyboard. applyData replaces or appends
 * rows, and it attaches the adapter to the grid on the first response only.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.adapter.LianMengShangPinSearchAdapter;
import com.velletor.niuren.view.main.moudleview.headview.LianMengShangPinSearchHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级商品
 */

public class XingJiShangPinActivity extends BaseActivity {


    /**
     * These fields are filled by XingJiShangPinActivity_ViewBinding, which assigns them directly,
     * so they cannot be private.
     */
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @BindView(R.id.le_empty)
    ListEmptyView empty_view;
    @BindView(R.id.search_head)
    LianMengShangPinSearchHeadView search_head;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;
    /**
     * Created in initList, but set on the grid only by the first applyData.
     */
    private LianMengShangPinSearchAdapter mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xing_ji_shang_pin;
    }

    @Override
    protected void initThis() {
        initEditText();
        // initList must run before the first requestSearch, because the response path uses
        // mAdapter and the refresh layout.
        initList();
        requestSearch();
    }

    private void initList() {
        mAdapter = new LianMengShangPinSearchAdapter(this, R.layout.item_search_lianmeng_good);

        empty_view.setReloadText("暂无商品");
        // setEmptyView lets the grid show or hide this view as its adapter changes; hiding it
        // right after keeps it out of sight until the first response attaches the adapter.
        mLvConntainer.setEmptyView(empty_view);
        empty_view.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the no-more-data state so that load-more works again after the refresh.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestSearch();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check; past the server's page total no request
                // is sent and the list is marked finished.
                mPage += 1;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestSearch();
                }
            }
        });
        // Each header callback passes one fixed sort code, sent unchanged as sortType: zongHe "0",
        // xiaoLiang "1", jiaGeSheng "3", jiaGeJiang "4", xingJiShengXu "5", xingJiJiangXu "6".
        search_head.setListener(new LianMengShangPinSearchHeadView.OnSelectListener() {
            @Override
            public void zongHe() {
                refreshData("0");
            }

            @Override
            public void xiaoLiang() {
                refreshData("1");
            }

            @Override
            public void xingJiShengXu() {
                refreshData("5");
            }

            @Override
            public void xingJiJiangXu() {
                refreshData("6");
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
    }

    /**
     * A new sort restarts from page 1 and keeps the current search word.
     */
    private void refreshData(String type) {
        mSortType = type;
        mPage = 1;
        mRefreshLayout.setNoMoreData(false);
        requestSearch();
    }

    /**
     * Null until a header option is chosen, so the first request is sent with a null sort type.
     */
    private String mSortType;

    private void initEditText() {
        // 编辑文本
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a search; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPage = 1;
                    // The trimmed word is stored, and requestSearch writes it back into the bar,
                    // so leading and trailing spaces disappear from the field.
                    mSearchWord = et_search_bar.getText().toString().trim();
                    mRefreshLayout.setNoMoreData(false);
                    requestSearch();
                    handled = true;
                }
                return handled;
            }
        });
        et_search_bar.setOnClearIconClickListener(new ClearableEditText.OnClearIconClickListener() {
            @Override
            public void onClearIconClick() {
                mPage = 1;
                // Clearing resets the word to empty and reloads the first page with no name
                // filter.
                mSearchWord = "";
                mRefreshLayout.setNoMoreData(false);
                requestSearch();
            }
        });
    }

    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList mDataList = new ArrayList();
    private String mSearchWord = "";

    private void requestSearch() {
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        // The page index and level id are sent as strings, built by concatenation.
        searchAllRequestVo.setPageIndex(mPage + "");
        searchAllRequestVo.setLevelId(mCommonExtraData.getBusinessId() + "");
        searchAllRequestVo.setSortType(mSortType);
        // Runs on every request, including load-more, so the bar always shows the word that was
        // sent.
        et_search_bar.setText(mSearchWord);
        KeyboardUtil.hideKeyboard(this);
        getData("goods/levelGoodsList", getNetWorkManager().levelGoodsList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                // When data is null the grid keeps its rows, but the load-more indicator still
                // stops.
                if (data != null) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(GroupListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity> businessEntityList = data.getGoodsList();
        // Page 1 replaces the rows; later pages append to them.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(businessEntityList);
        mAdapter.setData(mDataList);
        // Setting the adapter only once, here, keeps the grid empty until the first response has
        // filled the adapter.
        if (firstLoad) {
            firstLoad = false;
            mLvConntainer.setAdapter(mAdapter);
        }

    }

    /**
     * True until the first applyData attaches the adapter.
     */
    boolean firstLoad = true;

    /**
     * The right-hand title text closes the screen.
     */
    @OnClick({R.id.tv_right_text})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_text:
                this.finish();
                break;
            default:
                break;
        }
    }
}
