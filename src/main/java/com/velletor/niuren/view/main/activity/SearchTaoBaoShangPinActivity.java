/*
 * Runs a product search screen. Typing a keyword, tapping a stored history label, picking a sort
 * or pulling to refresh each reset paging and go through requestData. requestData records the
 * keyword in history, swaps the history panel for the results grid and posts a request. Replies
 * pass through a sequence check into applyData, which replaces the grid on page 1 and appends on
 * later pages, and scrolling near the bottom asks for the next page. mPage, mSort, mSearchName and
 * canRequest are shared by all these paths, and canRequest keeps scroll-triggered loads from
 * stacking.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.bean.taobao.TbkMapEntity;
import com.velletor.niuren.model.bean.taobao.TbkResponseData;
import com.velletor.niuren.model.bean.taobao.TbkResponseVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TbkRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.adapter.TaoBaoGoodsAdapter;
import com.velletor.niuren.view.main.moudleview.headview.TaoBaoShangPinHeadView;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SearchTaoBaoShangPinActivity extends BaseActivity {
    @BindView(R.id.tl_root)
    LinearLayout tl_root;
    @BindView(R.id.paixu_bar)
    TaoBaoShangPinHeadView paixu_bar;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter  mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;
    @BindView(R.id.ll_history_content)
    LinearLayout ll_history_content;
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;
    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;

    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;
    /**
     * Search history, most recent first. It is null until loaded from preferences or created by
     * initHistoryList, so code that adds to it calls initHistoryList first.
     */
    private ArrayList<String> mHistoryList;

    private String mSearchName="";
    /**
     * Sort code sent with each request; when checkString rejects it, no sort parameter is set.
     */
    private String mSort;
    /**
     * One-based page index. Every new search, sort or refresh resets it to 1, scrolling raises it,
     * and a failed later page steps it back.
     */
    private int mPage = 1;
    private ArrayList<TbkMapEntity> mDataList =new ArrayList<>();
    private TaoBaoGoodsAdapter mAdapter;

    /**
     * Gate for requestData. It is cleared when a request starts and when a reply has no items. A
     * current reply or any action that restarts from page 1 sets it again, and scrolling only
     * loads more while it is true.
     */
    private boolean canRequest =true;

    /**
     * Counts started requests so that only the response to the latest one is applied.
     */
    private int mRequestSeq = 0;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_tao_bao_shang_pin;
    }

    @Override
    protected void initThis() {
        initHistory();
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label's data object is its history string, reused directly as the keyword.
                mSearchName = (String) data;
                if(checkString(mSearchName)) {
                    mPage = 1;
                    canRequest = true;
                    requestData();
                }
            }
        });
        gone(findViewById(R.id.tv_right_text));
        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the keyboard's search action is consumed; other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = et_search_bar.getText().toString().trim();
                    if(checkString(mSearchName)) {
                        mPage = 1;
                        canRequest = true;
                        requestData();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box returns to the history panel and hides the results.
                if(TextUtils.isEmpty(s)){
                    showNotSearchStyle();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        KeyboardUtil.openKeybord(et_search_bar,this);
        initList();
        initPaiXu();
        setShowProgress(false);
        controlProgressShow();
    }

    private void initHistory() {
        // History is stored as a JSON array under this preferences key; a missing key yields the
        // empty-string default.
        String historyJson = (String) SPUtil.get(this,"taobao_shangpin_search_history","");
        if(checkString(historyJson)){
            // Parsed as a raw ArrayList, so the label click handler casts each element to String.
            mHistoryList = JsonUtil.json2bean(historyJson,ArrayList.class);
            if(checkList(mHistoryList)){
                showHasSearchHistoryStyle();
                flowLayout.setLabels(mHistoryList);
            }else{
                showNoSearchHistoryStyle();
            }
        }else{
            showNoSearchHistoryStyle();
        }
    }

    private void initPaiXu() {
        paixu_bar.setListener(new TaoBaoShangPinHeadView.OnSelectListener() {
            @Override
            public void tuijian() {
                paiXuSearch("");
            }

            @Override
            public void xiaoliang() {
                paiXuSearch("1");
            }

            @Override
            public void fanxian() {
                paiXuSearch("3");
            }

            @Override
            public void jiaGeSheng() {
                paiXuSearch("10");
            }

            @Override
            public void jiaGeJiang() {
                paiXuSearch("9");
            }
        });
    }

    /**
     * Every sort choice restarts at page 1 with the current keyword; the code is passed straight
     * into the request.
     */
    private void paiXuSearch(String sort){
        mSort = sort;
        mPage = 1;
        canRequest = true;
        requestData();

    }


    private void initList() {
        mAdapter = new TaoBaoGoodsAdapter(this, R.layout.item_taobao_good);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and the no-more-data flag lets the page-1 reply rebuild the
                // grid and re-enable loading more. finishRefresh is called as soon as the request
                // is posted, not from the reply.
                mDataList.clear();
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                canRequest =true;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        initAutoRefresh();
    }

    private void initAutoRefresh() {
        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                int lastItemPosition = mLvConntainer.getLastVisiblePosition();
                // Load the next page once fewer than 6 items remain below the last visible one
                if (mDataList != null && mDataList.size() > 0 && (mDataList.size() - lastItemPosition) < 6 && canRequest) {
                    // Example: with 20 items loaded and last visible position 15, 20 - 15 = 5 is
                    // below 6, so mPage goes from 1 to 2 and that page is requested. canRequest
                    // stays false until the reply returns, so further scroll events add no more
                    // requests.
                    mPage++;
                    requestData();
                }
            }
        });
    }

    private void requestData() {
        // Callers starting a fresh search set canRequest true first, so a new search can start
        // while an older one is pending; the sequence number then drops the older reply.
        if(canRequest) {
            canRequest = false;
            final int requestSeq = ++mRequestSeq;
            TbkRequestVo tbkRequestVo = new TbkRequestVo();
            tbkRequestVo.setIpAddress(this);
            tbkRequestVo.setSearchName(mSearchName);
            refreshHistory(mSearchName);
            // Writing the keyword back fires the text watcher, which shows the history panel when
            // the keyword is empty. showSearchStyle must come after this line to leave the results
            // visible.
            et_search_bar.setText(mSearchName);
            KeyboardUtil.hideKeyboard(this);
            showSearchStyle();
            tbkRequestVo.setPageIndex(""+mPage);
            if(checkString(mSort)) {
                tbkRequestVo.setSort(mSort);
            }
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在搜索");
            // The dialog is shown only when ClickUtils allows it, yet every reply calls dismiss on
            // it.
            if (ClickUtils.canClickNoToast()) {
                horizontalProgressDialog.show();
            }
            getData("taobao/goods/taobaoOptionalList", getNetWorkManager().taobaoOptionalList(getParmasMap(tbkRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    horizontalProgressDialog.dismiss();
                    // A stale reply is dropped without touching canRequest; the newer request owns
                    // that flag.
                    if (requestSeq != mRequestSeq) {
                        return;
                    }
                    canRequest = true;
                    // A failure beyond page 1 steps the counter back, so the next scroll retries
                    // the same page; a failed page 1 keeps mPage at 1.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    TbkResponseVo tbkResponseVo = (TbkResponseVo) JsonUtil.response2Bean(responseVo, TbkResponseVo.class);
                    TbkResponseData data = tbkResponseVo.getData();
                    applyData(data);
                    mRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void refreshHistory(String searchWord) {
        initHistoryList();
        // A new word is prepended and persisted. A word already present keeps its old position,
        // and nothing is written.
        if(!mHistoryList.contains(searchWord)){
            mHistoryList.add(0,searchWord);
            SPUtil.put(this,"taobao_shangpin_search_history",JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void applyData(TbkResponseData data) {
        List<TbkMapEntity> tbkMapEntities = data.getMap_data();
        // An empty page stops further scroll loading until a new search, sort or refresh resets
        // canRequest.
        if(!checkList(tbkMapEntities)){
            canRequest = false;
        }
        // Page 1 replaces the list and decides whether the empty notice shows; later pages only
        // append.
        if(mPage==1) {
            mDataList.clear();
            if (!checkList(tbkMapEntities)) {
                visible(le_empty);
                le_empty.setReloadText("暂未搜索到商品，请更换搜索词再试");
            } else {
                gone(le_empty);
            }
        }
        mDataList.addAll(tbkMapEntities);
        mAdapter.setData(mDataList,data.getRedpackRate());
        // The footer switches to no-more-data only when nothing at all is loaded.
        if(!checkList(mDataList)){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // After a fresh non-empty page 1 the grid scrolls back to the top.
        if(mPage==1 && checkList(mDataList)){
            mLvConntainer.smoothScrollToPosition(0);
        }
    }

    private void showSearchStyle() {
        visible(tl_root);
        gone(fl_history_root);
    }

    /**
     * Chooses history content or the empty prompt by whether any history exists, and hides the
     * results.
     */
    private void showNotSearchStyle(){
        visible(fl_history_root);
        if(checkList(mHistoryList)){
            showHasSearchHistoryStyle();
        }else{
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
        lev_empty_view.setReloadText("请输入要搜索的内容");
    }

    @OnClick({R.id.tv_clear_history,R.id.tv_right_text})
    public void onViewClick(View view){
        // Only the clear-history id is handled; a click on tv_right_text, which initThis hides,
        // does nothing here.
        switch (view.getId()){
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    /**
     * Writes an empty list rather than removing the key, so initHistory later finds a parsable but
     * empty array and shows the no-history prompt.
     */
    private void clearHistory() {
        initHistoryList();
        mHistoryList.clear();
        SPUtil.put(this,"taobao_shangpin_search_history",JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);
        showNoSearchHistoryStyle();
    }

    private void initHistoryList() {
        if(mHistoryList==null){
            mHistoryList = new ArrayList<>();
        }
    }
}
