/*
 * Runs a paged product search. The search bar, history labels, sort buttons and
 * pull-to-refresh/load-more each set mSearchWord, mSortType or mPage and then call requestSearch.
 * requestSearch records the word in history, posts the request to goods/levelGoodsList and passes
 * the parsed page to applyData. applyData replaces the shown list on page 1 and appends on later
 * pages, and keeps the server's page total in mMaxPage to limit load-more. Search history is a
 * JSON list in shared preferences under one key; initHeaderView loads it once and refreshHistory
 * rewrites it.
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
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.LianMengShangPinSearchAdapter;
import com.velletor.niuren.view.main.moudleview.headview.LianMengShangPinSearchHeadView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchLianMengShangPinActivity extends BaseActivity {


    @BindView(R.id.tfl_search_history)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;
    @BindView(R.id.search_head)
    LianMengShangPinSearchHeadView search_head;
    @BindView(R.id.le_empty)
    ListEmptyView empty_view;

    /**
     * Results gathered across loaded pages; only a page-1 response empties it, in applyData.
     */
    private ArrayList mDataList=new ArrayList();
    /**
     * Next page to request, counted from 1. A new search, sort or refresh resets it to 1,
     * load-more increments it, and a failed later page steps it back.
     */
    private int mPage=1;
    /**
     * Page total from the last applied response. Its start value of 1 makes a load-more before any
     * response stop at once.
     */
    private int mMaxPage=1;
    /**
     * Starts empty, so the first request from initExtraData searches with no word and adds nothing
     * to history.
     */
    private String mSearchWord = "";
    /**
     * Stays null, and is sent as null, until a sort option is picked in the header.
     */
    private String mSortType;

    /**
     * Saved search words, newest first; refreshHistory keeps it to at most 10.
     */
    private ArrayList<String> mHistoryList =new ArrayList();

    private LianMengShangPinSearchAdapter mAdapter;
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_lian_meng_shang_pin;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        initHeaderView();//历史记录
        initExtraData();
        initEditText();
        initList();

        // Tapping a history label reruns the search for that word from page 1 and keeps the
        // current sort type.
        mFlowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                mSearchWord= (String) data;
                mPage=1;
                requestSearch();
            }
        });
    }

    private void initExtraData() {
        et_search_bar.setHint("请输入要搜索的商品信息");
        // Loads the first page with the empty word and no sort type as soon as the screen opens.
        requestSearch();
    }

    /**
     * Stays true until the first response is applied; applyData attaches the adapter to the grid
     * at that point.
     */
    boolean firstLoad=true;
    private void initList() {
        mAdapter = new LianMengShangPinSearchAdapter(this, R.layout.item_search_lianmeng_good);
        empty_view.setReloadText("暂无商品");
        // The grid shows empty_view while its adapter is missing or empty; the next line hides it
        // again until data is applied.
        mLvConntainer.setEmptyView(empty_view);
        empty_view.setVisibility(View.GONE);

        //上拉加载 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置没有更多数据的状态
                mRefreshLayout.setNoMoreData(false);
                //重置页码
                mPage=1;
                requestSearch();

                // Called right after the request goes out, so the refresh header closes without
                // waiting for the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and page 3 shown, mPage becomes 4, which is past the
                // total, so the footer is set to no-more-data and no request is sent.
                mPage++;
                if (mPage>mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    requestSearch();
                }
            }
        });

        //排序方式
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

    private void refreshData(String type) {
        mSortType=type;
        mPage=1;
        requestSearch();
    }


    private void initEditText() {
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                // Only the keyboard's search action starts a search, and it returns true to
                // consume the action; any other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;

                    mPage = 1;
                    mSearchWord = et_search_bar.getText().toString().trim();
                    requestSearch();
                }
                return flag;
            }
        });
        et_search_bar.setOnClearIconClickListener(new ClearableEditText.OnClearIconClickListener() {
            @Override
            public void onClearIconClick() {
                // Clearing the bar starts an unfiltered search from page 1 with the current sort
                // type.
                mPage = 1;
                mSearchWord = "";
                requestSearch();
            }
        });
    }

    private void requestSearch() {
        // A page-1 request turns load-more back on in case an earlier finishLoadMoreWithNoMoreData
        // turned it off.
        if (mPage == 1) {
            mRefreshLayout.setNoMoreData(false);
        }
        // History is updated before the request goes out, so the word is saved even if the request
        // fails.
        refreshHistory(mSearchWord);
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex("" + mPage);
        searchAllRequestVo.setSortType(mSortType);
        // Writes the word back into the bar, so a search started from a history label shows its
        // word there too.
        et_search_bar.setText(mSearchWord);
        KeyboardUtil.hideKeyboard(this);

        getData("goods/levelGoodsList", getNetWorkManager().levelGoodsList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // After a failed later page, mPage steps back so the next load-more asks for the
                // same page again; a failed page 1 stays at 1.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                //处理数据
                if (data != null) {
                    applyData(data);
                }
                // Runs for every reply, success or not, so the footer stops loading once the
                // server answers.
                mRefreshLayout.finishLoadMore();
            }
        });
    }
    private void applyData(GroupListResponseVo.DataBean data) {
        mMaxPage= data.getPageTotalNum();
        List<BusinessEntity> goodsList = data.getGoodsList();
        //清空历史数据
        if (mPage==1){
            mDataList.clear();
        }
        mDataList.addAll(goodsList);
        mAdapter.setData(mDataList);
        //首次加载时设置适配器
        if (firstLoad){
            firstLoad=false;
            mLvConntainer.setAdapter(mAdapter);
        }
    }


    private void initHeaderView() {
        // An empty string means nothing was saved, and the list then stays empty.
        String historyJson = (String) SPUtil.get(this, "SearchLianMengShangPin_history", "");
        if (checkString(historyJson)){
            mHistoryList = (ArrayList) JsonUtil.json2bean(historyJson, ArrayList.class);
            //过滤空串
            Iterator<String> iter = mHistoryList.iterator();
            while (iter.hasNext()) {
                String msg = iter.next();
                if (!checkString(msg)) {
                    iter.remove();
                }
            }
            //装载
            if (checkList(mHistoryList)) {
                addHeadView();
            }
        }

    }
    /**
     * Shows the label row and gives it the whole current list; it is called again each time the
     * list may have changed.
     */
    private void addHeadView() {
        visible(mFlowLayout);
        mFlowLayout.setLabels(mHistoryList);
    }
    //刷新历史
    private void refreshHistory(String searchWord) {
        // Only words that pass checkString touch history. A word already in the list is not moved
        // to the front; only the label row is refreshed.
        if (checkString(searchWord)){
            //如果集合中未存在，则添加到头部 并刷新界面
            if (!mHistoryList.contains(searchWord)) {
                mHistoryList.add(0, searchWord);
                //最多只有10项历史 FIFO
                if (mHistoryList.size() > 10) {
                    // Example: with 10 saved words, a new one makes 11 at index 0, and removing
                    // index 10 drops the oldest, leaving 10.
                    mHistoryList.remove(10);
                }
                //本地保存
                SPUtil.put(this, "SearchLianMengShangPin_history", JsonUtil.bean2json(mHistoryList));
            }
            //重新刷新
            addHeadView();
        }

    }


    @OnClick({R.id.tv_right_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
        }
    }
}
