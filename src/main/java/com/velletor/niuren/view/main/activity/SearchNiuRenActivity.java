/*
 * Runs a people search with two panels: a history panel (labels or an empty notice) while the bar
 * is empty, and a paged results list while it has text. A text watcher on the bar switches between
 * them. A search can start from the keyboard's search action, a history label or a word passed in
 * with the launch extras. Each goes through requestSearch, which records the word, requests
 * tenant/tenantList and passes the parsed page to applyData. History is a JSON list in shared
 * preferences under one key; initHistoryList creates it when needed and clearHistory empties it.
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
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.NormalNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchNiuRenActivity extends BaseActivity {

    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;
    @BindView(R.id.tl_root)
    RelativeLayout tl_root;
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    /**
     * Holds the shown results. It is cleared whenever the results panel is shown or a first-page
     * response is applied.
     */
    private ArrayList mDataList=new ArrayList();
    /**
     * Next page to request, counted from 1. Load-more increments it, and a failed later page steps
     * it back.
     */
    private int mPage=1;
    /**
     * Page total from the last applied response; load-more stops once mPage passes it.
     */
    private int mMaxPage=1;
    private String mSearchWord;

    /**
     * Stays null until saved history is read or initHistoryList creates it, so code that adds or
     * clears entries calls initHistoryList first.
     */
    private ArrayList<String> mHistoryList;

    private NormalNiuRenListAdapter mAdapter;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_niu_ren;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // History is read first, and initExtraData runs last, so the adapter, watcher and labels
        // exist before its setText and request.
        initHistory();

        // Tapping a history label searches that word from page 1.
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                mSearchWord= (String) data;
                mPage=1;
                requestSearch();

            }
        });
        initEditText();
        initList();
        initExtraData();
    }

    private void initExtraData() {
        // The word passed in with the launch extras. setText fires the watcher, which shows the
        // results panel for text or the history panel for none; only a word that passes
        // checkString sends a request.
        mSearchWord = mCommonExtraData.getSearchWord();
        et_search_bar.setText(mSearchWord);
        if (checkString(mSearchWord)){
            requestSearch();
        }

    }

    private void initList() {
        mAdapter=new NormalNiuRenListAdapter(this,R.layout.item_normal_niuren_list);
        // The adapter is attached at once, so the list view shows its contents from the first
        // setData.
        mLvConntainer.setAdapter(mAdapter);
        //上拉加载下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置没有更多数据的状态
                mRefreshLayout.setNoMoreData(false);
                //重置页码
                mPage=1;
                requestSearch();

                // Closes the refresh header right after the request goes out, without waiting for
                // the response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 2 and page 2 shown, mPage becomes 3, which is past the
                // total, so the footer is set to no-more-data and no request is sent.
                mPage++;
                if (mPage>mMaxPage){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    requestSearch();
                }
            }
        });
    }


    private void initEditText() {
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                // Only the search action is consumed (true); any other action returns false and
                // gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;

                    mSearchWord = et_search_bar.getText().toString().trim();
                    mPage=1;
                    requestSearch();
                }
                return flag;
            }
        });
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that leaves text shows the results panel, and showSearchStyle empties
                // the list, so typing clears old results until the next search. Emptying the bar
                // brings back the history panel.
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
        String historyJson = (String) SPUtil.get(this, "niuren_search_history", "");
        if (checkString(historyJson)){
            // Saved JSON that holds no entries gives the same empty notice as no saved JSON.
            mHistoryList = (ArrayList) JsonUtil.json2bean(historyJson, ArrayList.class);
            if (checkList(mHistoryList)) {
                showHasSearchHistoryStyle();
                flowLayout.setLabels(mHistoryList);
            } else {
                showNoSearchHistoryStyle();
            }
        }else {
            showNoSearchHistoryStyle();
        }
    }

    private void requestSearch() {
        // History is updated before the request goes out, so the word is saved even if the request
        // fails.
        refreshHistory(mSearchWord);
        // For a first page, re-arms load more, hides the history panel and empties the shown list
        // before the request goes out.
        if (mPage == 1) {
            mRefreshLayout.setNoMoreData(false);
            showSearchStyle();
        }
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex("" + mPage);
        // Only page 1 writes the bar, so load-more leaves typed text alone. A non-empty write also
        // fires the watcher, which empties the list again before the reply arrives.
        if (mPage == 1) {
            et_search_bar.setText(mSearchWord);
        }
        KeyboardUtil.hideKeyboard(this);

        getData("tenant/tenantList", getNetWorkManager().tenantList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // After a failed later page, mPage steps back so the next load-more retries that
                // page.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                TenantListResponseVo tenantListResponseVo = (TenantListResponseVo) JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                //处理数据
                if (data != null) {
                    applyData(data);
                }
                // Runs for every reply, so the footer stops loading once the server answers.
                mRefreshLayout.finishLoadMore();
            }
        });
    }
    //刷新历史
    private void refreshHistory(String searchWord) {
        // No size limit is applied here, so the saved list grows with each new distinct word.
        initHistoryList();
        //如果集合中未存在，则添加到头部 并刷新界面
        if (checkString(searchWord) && !mHistoryList.contains(searchWord)) {
            mHistoryList.add(0, searchWord);
            SPUtil.put(this, "niuren_search_history", JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        if (mHistoryList ==null)
            mHistoryList =new ArrayList<>();
    }

    private void applyData(TenantListResponseVo.DataBean data) {
        // On page 1 the list and adapter are emptied before appending, so a first page replaces
        // the results instead of adding to them.
        if (mPage == 1) {
            clearSearchContainer();
        }

        mMaxPage= data.getPageTotalNum();
        List<UserDataBean> userList = data.getTenantList();
        //清空历史数据
        if (mPage==1){
            mDataList.clear();
        }
        mDataList.addAll(userList);
        mAdapter.setData(mDataList);
        // The notice appears when the gathered list is still empty after appending, as after a
        // page-1 reply with no rows.
        if (!checkList(mDataList)){
            ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
        }
    }
    /**
     * Pushes the emptied list to the adapter so the list view redraws with no rows.
     */
    private void clearSearchContainer() {
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    private void showSearchStyle() {
        clearSearchContainer();

        visible(tl_root);
        gone(fl_history_root);
    }
    /**
     * Shows the history root, picks labels or the empty notice by whether any history exists, and
     * hides the results.
     */
    private void showNotSearchStyle() {
        visible(fl_history_root);
        if (checkList(mHistoryList)) {
            showHasSearchHistoryStyle();
        } else {
            showNoSearchHistoryStyle();
        }

        gone(tl_root);
    }
    private void showHasSearchHistoryStyle() {
        visible(ll_history_content);
        gone(lev_empty_view);
    }
    private void showNoSearchHistoryStyle() {
        gone(ll_history_content);
        visible(lev_empty_view);
        lev_empty_view.setReloadText(getString(R.string.meiyou_sousuo_guo));
    }
    @OnClick({R.id.tv_right_text,R.id.tv_clear_history})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    /**
     * initHistoryList covers the case where nothing was ever saved. The emptied list is still
     * written, so storage, labels and panel all show no history.
     */
    private void clearHistory() {
        initHistoryList();
        mHistoryList.clear();

        SPUtil.put(this, "niuren_search_history", JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);

        showNoSearchHistoryStyle();
    }
}
