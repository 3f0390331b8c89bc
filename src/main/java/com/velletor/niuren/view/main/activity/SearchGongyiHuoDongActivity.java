/*
 * Runs a paged keyword search against business/activityList and keeps the user's past search words
 * in local storage. Every entry point goes through requestSearch: the keyboard search key, a tap
 * on a history label, pull-to-refresh, load-more, and a word passed in when the screen opens. The
 * search word, mPage and mMaxPage are shared fields. requestSearch saves the word to history and
 * sends the current page. applyData then replaces the list for page 1 or appends to it for later
 * pages. A text watcher on the search box switches between the history panel and the result list.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.GongYiNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchGongyiHuoDongActivity extends BaseActivity {

    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar; // 搜索栏
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root; // 没有搜索界面布局
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content; // 历史搜索承载容器
    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout; // 历史搜索单词容器
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view; // 空页面
    @BindView(R.id.tl_root)
    RelativeLayout tl_root; // 列表布局容器

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    private GongYiNiuRenListAdapter mAdapter; // 列表适配器

    /**
     * Holds the rows of every page loaded so far and is handed to the adapter after each change.
     */
    private ArrayList mDataList = new ArrayList(); // 列表数据源
    private String mSearchWord; // 搜索关键词
    private ArrayList<String> mHistoryList; // 搜索历史记录

    /**
     * The page to request, counted from 1 and sent as a string. mMaxPage is taken from the last
     * response's page total and caps load-more.
     */
    private int mPage = 1;
    private int mMaxPage = 1;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_gongyi_huodong;
    }

    @Override
    protected void initThis() {
        initHistory(); // 初始化历史搜索
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView view, Object itemData, int position) {
                // A history label tap searches that word from page 1.
                mSearchWord = (String) itemData;
                mPage = 1;
                requestSearch();
            }
        }); // 设置单词的点击事件
        initEditText(); // 初始化搜索栏
        initList(); // 初始化列表区域
        // Must stay after initList. The setText here fires the text watcher, and requestSearch may
        // run, and both of these use mAdapter and mRefreshLayout.
        initExtraData(); // 初始化外部传来的数据
    }

    private void initExtraData() {
        mSearchWord = mCommonExtraData.getSearchWord();
        et_search_bar.setText(mSearchWord);
        // When checkString rejects the incoming word, only the box is filled and no request is
        // sent.
        if (checkString(mSearchWord)) {
            requestSearch();
        }
    }

    private void initList() {
        mAdapter = new GongYiNiuRenListAdapter(this, R.layout.item_gongyi_niuren_list);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestSearch();
                // finishRefresh runs right away, not when the response arrives, so the refresh
                // header closes before the new data is shown.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                // For example, with mMaxPage 3 and page 3 loaded, a pull-up makes mPage 4. That is
                // greater than 3, so the footer shows no more data and no request is sent.
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestSearch();
                }
            }
        });
    }

    private void initEditText() {
        et_search_bar
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean isHandled = false;
                        // Only the search action is consumed. Other IME actions return false so
                        // their default handling still runs. An empty word still resets the page
                        // and is reported as handled, but no request is sent.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            mSearchWord = et_search_bar.getText().toString().trim();
                            mPage = 1;
                            if (checkString(mSearchWord)) {
                                requestSearch();
                            }
                            isHandled = true;
                        }
                        return isHandled;
                    }
                });
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the history panel. Any other text shows the result
                // container, and showSearchStyle clears the current results, so every edit empties
                // the list. requestSearch's own setText on page 1 also passes through here.
                if (TextUtils.isEmpty(s)) {
                    showNotSearchStyle();
                } else {
                    showSearchStyle();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initHistory() {
        // History is stored as a JSON array string under this key. The empty default means nothing
        // has been saved yet.
        String search_history = (String) SPUtil.get(this,
                "gongyihuodong_search_history", "");
        if (checkString(search_history)) {
            // Parsed into a raw ArrayList. The label click casts each item back to String.
            mHistoryList = JsonUtil.json2bean(search_history, ArrayList.class);
            if (checkList(mHistoryList)) {
                showHasSearchHistoryStyle();
                flowLayout.setLabels(mHistoryList);
            } else {
                showNoSearchHistoryStyle();
            }
        } else {
            showNoSearchHistoryStyle();
        }
    }

    private void requestSearch() {
        // History is updated before the request is sent, so a word is recorded even if the search
        // then fails.
        refreshHistory(mSearchWord);
        // A first page re-arms load more and starts from an empty list; later pages keep it.
        if (mPage == 1) {
            mRefreshLayout.setNoMoreData(false);
            showSearchStyle();
        }
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex(mPage + "");
        searchAllRequestVo.setServiceId("1010");
        if (mPage == 1) {
            // Writing the word back makes a history tap or an incoming word visible in the box.
            // Later pages skip this so the text watcher does not clear rows already loaded.
            et_search_bar.setText(mSearchWord);
        }
        KeyboardUtil.hideKeyboard(this);
        getData("business/activityList", getNetWorkManager().activityList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                // A failed later page steps mPage back so the next pull-up asks for the same page
                // again. For example, if page 2 fails, mPage returns to 1 and the next load-more
                // requests 2. The response is parsed whether it succeeded or not, and rows are
                // applied only when checkObject accepts the data bean.
                if (!response.isSucceed() && mPage > 1) {
                    mPage--;
                }
                ActivityistListResponseVo searchGongyiHuodongResponseVo = JsonUtil.response2Bean(response, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean searchAllDataBean = searchGongyiHuodongResponseVo.getData();
                if (checkObject(searchAllDataBean)) {
                    applyData(searchAllDataBean);
                }
                // Called after every response, including page 1, so the load-more footer never
                // stays spinning.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void refreshHistory(String word) {
        initHistoryList();
        // Empty words and words already present are not stored, so a repeated search keeps its old
        // position. A new word goes to index 0, so the newest appears first.
        if (checkString(word) && !mHistoryList.contains(word)) {
            mHistoryList.add(0, word);
            SPUtil.put(this, "gongyihuodong_search_history",
                    JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        // Created lazily because initHistory leaves it null when nothing is saved or the saved
        // text is empty.
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
    }

    private void applyData(ActivityistListResponseVo.DataBean searchAllDataBean) {
        // Page 1 replaces the list and later pages append to it. For example, page 1 with 10 rows
        // and then page 2 with 10 rows leaves 20 rows in the adapter.
        if (mPage == 1) {
            clearSearchContainer();
        }
        // Updated from every response, so a changed page total also moves the load-more cap.
        mMaxPage = searchAllDataBean.getPageTotalNum();
        List<BusinessEntity> businessList = searchAllDataBean.getBusinessList();
        if(mPage == 1){
            mDataList.clear();
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
        // The toast appears only when the whole list is empty, which can happen only after a first
        // page with no rows.
        if (!checkList(mDataList)) {
            ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
        }
    }

    private void clearSearchContainer() {
        mDataList.clear(); // 清除搜索数据
        mAdapter.setData(mDataList); // 通知适配器
    }

    private void showSearchStyle() {
        // Clears the results on every call, including each keystroke in a non-empty box.
        clearSearchContainer();
        visible(tl_root); // 显示数据展示页面容器
        gone(fl_history_root); // 隐藏历史搜索容器
    }

    private void showNotSearchStyle() {
        visible(fl_history_root); // 显示历史搜索容器
        // Checks the history again each time the box is emptied, so a search made since then shows
        // the label area.
        if (checkList(mHistoryList)) {
            showHasSearchHistoryStyle();
        } else {
            showNoSearchHistoryStyle();
        }
        gone(tl_root); // 隐藏数据展示页面容器
    }

    private void showHasSearchHistoryStyle() {
        visible(ll_history_content);
        gone(lev_empty_view);
    }

    private void showNoSearchHistoryStyle() {
        gone(ll_history_content);
        visible(lev_empty_view);
        // The empty view shows the no-history message as its reload text.
        lev_empty_view.setReloadText(getString(R.string.meiyou_sousuo_guo));
    }

    @OnClick({R.id.tv_clear_history, R.id.tv_right_text})
    public void onViewClick(View view) {
        // Both ids reach this method through the ViewBinding, so dispatch goes by view id.
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        initHistoryList();
        // Empties both the in-memory list and the stored copy. The labels are then reset and the
        // empty-history view is shown.
        mHistoryList.clear();
        SPUtil.put(this, "gongyihuodong_search_history",
                JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);
        showNoSearchHistoryStyle();
    }
}
