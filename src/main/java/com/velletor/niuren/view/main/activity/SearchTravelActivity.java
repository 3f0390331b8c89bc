/*
 * A search screen for travel listings. The user types a keyword or taps a history label, and
 * requestSearch records the word in a history list kept by SPUtil under "travel_search_history".
 * It then posts "business/travelList" with the word and page index, and the ResponseListener hands
 * the result to applyData, which replaces mDataList on page 1 and appends on later pages.
 * mSearchWord, mPage and mMaxPage are shared by the editor, label, refresh and load-more
 * callbacks, and each new search sets mPage to 1 and clears the no-more-data flag before
 * requesting. Empty text in the search bar switches back to the history panel.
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
import com.velletor.niuren.view.main.adapter.TravelNiuRenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTravelActivity extends BaseActivity {
    // ========================================== R.id =============================================
    @BindView(R.id.tl_root)
    RelativeLayout tl_root;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;

    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;

    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;

    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;

    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;

    /**
     * Newest word first. Stays null until stored history is read or initHistoryList creates an
     * empty list.
     */
    private ArrayList<String> mHistoryList;

    private TravelNiuRenListAdapter mAdapter;

    // ======================================== 数据源 =============================================
    private ArrayList mDataList = new ArrayList();
    /**
     * Word sent with every request. It is set by the editor search action, a history label tap or
     * the launch extra data.
     */
    private String mSearchWord;

    // ========================================= Var ===============================================
    private int mPage = 1;
    /**
     * Page total from the last response. Starting at 1 means a load-more before any response takes
     * mPage to 2, which is greater than 1, so it stops with no more data.
     */
    private int mMaxPage = 1;

    @Override
    protected int attachLayoutRes() {
        // 设置布局文件
        return R.layout.activity_search_travel;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        initHistory();

        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView tv, Object item, int position) {
                // The label item is cast to String, so labels must be the stored history strings.
                mSearchWord = (String) item;
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                requestSearch();
            }
        });

        initEditText();

        initList();

        // Runs last so the adapter, refresh listeners and text watcher exist before a launch
        // search word triggers requestSearch. setText here also fires the watcher added in
        // initEditText.
        initExtraData();
    }

    private void initExtraData() {
        mSearchWord = mCommonExtraData.getSearchWord();
        et_search_bar.setText(mSearchWord);
        // With an empty launch word the box is only filled, and no request is sent.
        if (checkString(mSearchWord)) {
            requestSearch();
        }
    }

    private void initList() {
        mAdapter = new TravelNiuRenListAdapter(this, R.layout.item_travel_niuren_list);
        mLvConntainer.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestSearch();
                // Refresh is finished at once, not when the response arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the check. For example, with mMaxPage 3 and mPage
                // 3, mPage becomes 4, which is greater than 3, so loading stops with no more data
                // and mPage stays at 4 until the next refresh or search sets it back to 1.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestSearch();
                }
            }
        });
    }

    private void initEditText() {
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Only the IME search action counts. It is reported as handled even when the
                // trimmed text is blank, in which case nothing is requested.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;//会进行搜索
                    String word = et_search_bar.getText().toString().trim();
                    if (checkString(word)) {
                        mSearchWord = word;
                        mPage = 1;
                        mRefreshLayout.setNoMoreData(false);
                        requestSearch();
                    }
                }
                return isSearch;
            }
        });
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text switches to the results panel, and showSearchStyle empties
                // the current results on each such change.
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
        // History is one JSON string. The empty default leads to the no-history style.
        String json = (String) SPUtil.get(this, "travel_search_history", "");
        if (checkString(json)) {
            mHistoryList = JsonUtil.json2bean(json, ArrayList.class);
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
        // Called for every page, load-more included. The contains check stops a word from being
        // stored twice.
        refreshHistory(mSearchWord);
        // On page 1 the results panel is shown, and it starts empty until the response arrives.
        if (mPage == 1) {
            showSearchStyle();
        }
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex(mPage + "");
        searchAllRequestVo.setServiceId("1006");
        if (mPage == 1) {
            // This puts a tapped label or launch word into the box. The non-empty text fires the
            // watcher, which calls showSearchStyle again.
            et_search_bar.setText(mSearchWord);
        }
        KeyboardUtil.hideKeyboard(this);
        getData("business/travelList", getNetWorkManager().travelList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed later page is rolled back so the next load-more asks for the same page
                // again. For example, a failure on page 3 leaves mPage at 2. Page 1 is never
                // decremented.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                ActivityistListResponseVo activityistListResponseVo = JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean data = activityistListResponseVo.getData();
                // Null data leaves the list as it was. finishLoadMore is still called so the
                // footer stops loading.
                if (checkObject(data)) {
                    applyData(data);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void refreshHistory(String search) {
        initHistoryList();
        // A word already in the list keeps its place. A new word goes to index 0 and is then saved
        // and redrawn.
        if (!mHistoryList.contains(search)) {
            mHistoryList.add(0, search);
            SPUtil.put(this, "travel_search_history", JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
    }

    private void applyData(ActivityistListResponseVo.DataBean data) {
        if (mPage == 1) {
            clearSearchContainer();
        }
        // mMaxPage is updated from every response, so later load-more checks use the latest total.
        mMaxPage = data.getPageTotalNum();
        List<BusinessEntity> businessList = data.getBusinessList();
        if (mPage == 1) {
            mDataList.clear();
        }
        // Page 1 starts from an empty list, and later pages append, so the adapter always gets the
        // full merged list.
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
        // The toast appears only when the merged list is empty, not when a later page adds
        // nothing.
        if (!checkList(mDataList)) {
            ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
        }
    }

    private void clearSearchContainer() {
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    private void showSearchStyle() {
        clearSearchContainer();
        visible(tl_root);
        gone(fl_history_root);
    }

    private void showNotSearchStyle() {
        visible(fl_history_root);
        // The history panel shows the labels when history exists and the empty view otherwise.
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

    @OnClick({R.id.tv_clear_history, R.id.tv_right_text})
    public void onViewClick(View v) {
        switch (v.getId()) {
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
        mHistoryList.clear();
        // The emptied list is saved as JSON, so the next initHistory finds no entries.
        SPUtil.put(this, "travel_search_history", JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);
        showNoSearchHistoryStyle();
    }
}
