/*
 * Runs a service search screen that lists business entries. A query comes from the search bar, a
 * tapped history tag or the passed extra data. requestSearch posts it with a page index, and
 * applyData fills the list from the response. mPage, mMaxPage and mDataList are shared by the
 * refresh, load-more and response callbacks: page 1 replaces the list and later pages append to
 * it. The text watcher switches between the results panel and the history panel, and history is
 * saved as a JSON string array in SPUtil under its own key.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.ActivityistListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.FuWuListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFuWuActivity extends BaseActivity {
    @BindView(R.id.tl_root)
    RelativeLayout tl_root;
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    /**
     * Past search words, newest first; null until it is loaded from storage or initHistoryList
     * creates it.
     */
    private ArrayList<String> mHistoryList;
    private String mSearchWord;
    /**
     * Untyped list of BusinessEntity rows; the item click casts each element back to
     * BusinessEntity.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Last applied page, starting at 1; a request is sent for mPage and the response callback sets
     * the field back to the page it asked for.
     */
    private int mPage = 1;
    /**
     * Total page count from the last response, checked by load more before it asks for another
     * page.
     */
    private int mMaxPage = 1;
    private FuWuListAdapter mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_fu_wu;
    }

    @Override
    protected void initThis() {
        initHistory();
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int position) {
                // Labels are the stored history strings, so the tapped label becomes the query and
                // the search restarts from page 1.
                mSearchWord = (String) o;
                mPage = 1;
                requestSearch();
            }
        });
        initEditText();
        initList();
        // Runs last because its setText and requestSearch rely on the watcher, adapter and refresh
        // listeners set up above.
        initExtraData();
    }

    private void initExtraData() {
        mSearchWord = mCommonExtraData.getSearchWord();
        // An empty passed word still goes into the bar, which makes the watcher show the history
        // panel; only a non-empty word searches at once.
        et_search_bar.setText(mSearchWord);
        if (checkString(mSearchWord)) {
            requestSearch();
        }
    }

    private void initList() {
        mAdapter = new FuWuListAdapter(this, R.layout.item_fuwu_list);
        mLvConntainer.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1 and closes the header at once instead of
                // waiting for the response.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestSearch();
                mRefreshLayout.finishRefresh();
            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 1 and mMaxPage 2, mPage becomes 2, page 2 is requested and
                // mPage drops back to 1 until the response sets it to 2. With mPage 2 it becomes
                // 3, no request is sent, and it stays 3 until a page-1 search resets it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestSearch();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessEntity businessEntity = (BusinessEntity) mDataList.get(position);
                // Every non-null entry opens the detail screen with its id.
                if (businessEntity != null) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getId());
                    JumpUtil.startFuWuDetailActivity(SearchFuWuActivity.this,commonExtraData);
                }
            }
        });

    }

    private void initEditText() {
        //提交查询
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchWord = et_search_bar.getText().toString().trim();
                    // mPage is reset to 1 even when the trimmed text is empty, but only a
                    // non-empty word is searched; the action counts as handled either way.
                    mPage = 1;
                    if (checkString(mSearchWord)) {
                        requestSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        //监听文字变化
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the history panel; any text shows the results panel,
                // which also empties the current list.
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
        // Service history has its own storage key; an empty string or an empty parsed list shows
        // the empty view instead of tags.
        String search_history = (String) SPUtil.get(this, "fuwu_search_history", "");
        if (checkString(search_history)) {
            mHistoryList = (ArrayList<String>) JsonUtil.json2bean(search_history, ArrayList.class);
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

    /**
     * Records the word in history and sends the word with mPage. On page 1 it also re-arms load
     * more and switches to the results panel, and the setText below fires the text watcher again.
     */
    private void requestSearch() {
        refreshHistory(mSearchWord);
        if (mPage == 1) {
            mRefreshLayout.setNoMoreData(false);
            showSearchStyle();
        }
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        searchAllRequestVo.setPageIndex(mPage + "");
        // Load more moves mPage back before the response arrives, so the page is captured here and
        // restored in the callback for applyData to read.
        final int requestPage = mPage;
        if (mPage == 1) {
            et_search_bar.setText(mSearchWord);
        }
        KeyboardUtil.hideKeyboard(this);
        getData("business/searchBusinessList", getNetWorkManager().searchBusinessList(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The body is parsed without a success check. Data is applied only when the parsed
                // data object passes checkObject, and the load-more footer closes after that.
                ActivityistListResponseVo activityistListResponseVo = (ActivityistListResponseVo) JsonUtil.response2Bean(responseVo, ActivityistListResponseVo.class);
                ActivityistListResponseVo.DataBean dataBean = activityistListResponseVo.getData();
                if (checkObject(dataBean)) {
                    mPage = requestPage;
                    applyData(dataBean);
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    private void refreshHistory(String currentWord) {
        initHistoryList();
        // An empty word is never stored. A repeated word keeps its place and nothing is saved; a
        // new word goes to the front and the list is rewritten as JSON.
        if (checkString(currentWord) && !mHistoryList.contains(currentWord)) {
            mHistoryList.add(0, currentWord);
            SPUtil.put(this, "fuwu_search_history", JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
    }


    /**
     * Page 1 replaces the rows and later pages append them, and mMaxPage is updated from every
     * response. The toast shows only when the list is still empty afterwards.
     */
    private void applyData(ActivityistListResponseVo.DataBean dataBean) {
        if (mPage == 1) {
            clearSearchContainer();
        }
        mMaxPage = dataBean.getPageTotalNum();
        List<BusinessEntity> businessList = dataBean.getBusinessList();
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(businessList);
        mAdapter.setData(mDataList);
        if (!checkList(mDataList)) {
            ToastUtil.tiShi(getString(R.string.weisousuodao_shuju));
        }
    }

    private void clearSearchContainer() {
        mDataList.clear();
        mAdapter.setData(mDataList);
    }

    /**
     * Because this clears the list, each switch to the results panel, including the one from
     * requestSearch on page 1, starts from an empty list.
     */
    private void showSearchStyle() {
        clearSearchContainer();
        visible(tl_root);
        gone(fl_history_root);
    }

    private void showNotSearchStyle() {
        visible(fl_history_root);
        // Chooses between the tag list and the empty view from the in-memory history.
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
            case R.id.tv_clear_history:
                clearHistory();
                break;
            case R.id.tv_right_text:
                finish();
                break;
        }
    }

    /**
     * An empty JSON array is saved rather than the key removed, so a later initHistory parses an
     * empty list and shows the empty view.
     */
    private void clearHistory() {
        initHistoryList();
        mHistoryList.clear();
        SPUtil.put(this, "fuwu_search_history", JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);
        showNoSearchHistoryStyle();
    }
}
