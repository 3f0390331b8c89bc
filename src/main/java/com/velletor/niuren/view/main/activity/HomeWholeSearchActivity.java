/*
 * Drives a whole-app search screen. It opens the keyboard, loads saved search words from SPUtil
 * under "home_search_history", and shows them either as tappable labels or as an empty view. A
 * search starts from a label tap or from the keyboard search action; both set mSearchWord and call
 * requestSearch. requestSearch records the word in history, switches to the result layout and
 * posts "system/searchAll". The response rebuilds ll_search_content with six section views, each
 * given its list and the word. Emptying the search box switches back to the history layout, and
 * mHistoryList is the state shared by loading, adding and clearing history.
 */
package com.velletor.niuren.view.main.activity;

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

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.SearchAllResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.BusinessItemView;
import com.velletor.niuren.view.customview.custom.GongYiItemView;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.NormalCardItemView;
import com.velletor.niuren.view.customview.custom.NormalNiuRenItemView;
import com.velletor.niuren.view.customview.custom.NormalUserItemView;
import com.velletor.niuren.view.customview.custom.TravelItemView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.PullScrollView;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

import java.util.ArrayList;

public class HomeWholeSearchActivity extends BaseActivity {

    @BindView(R.id.et_search_bar)
    ClearableEditText et_search_bar;
    @BindView(R.id.fl_history_root)
    FrameLayout fl_history_root;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout flowLayout;
    @BindView(R.id.lev_empty_view)
    ListEmptyView lev_empty_view;
    @BindView(R.id.ll_search_content)
    LinearLayout ll_search_content;
    @BindView(R.id.psv_search_content)
    PullScrollView psv_search_content;
    @BindView(R.id.psv_history_content)
    PullScrollView psv_history_content;
    /**
     * Saved search words; a word that refreshHistory adds goes to the front. The field is null
     * until initHistory parses stored JSON or initHistoryList creates it, so every method that
     * adds or clears calls initHistoryList first.
     */
    private ArrayList<String> mHistoryList;
    /**
     * The word of the current or last search. requestSearch, the search box text and every result
     * section read it, so it must be set before requestSearch is called.
     */
    private String mSearchWord;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_whole_search;
    }

    @Override
    protected void initThis() {
        KeyboardUtil.openKeybord(et_search_bar, this);
        //设置历史记录
        initHistory();

        // A tapped history label carries its word as data. It is cast to String and searched
        // directly, without the trim and emptiness check of the keyboard path.
        flowLayout.setOnLabelClickListener(new TagFlowLayout.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView labelView, Object data, int position) {
                mSearchWord = (String) data;
                requestSearch();
            }
        });

        initEditText();
    }

    private void initEditText() {

        et_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed by returning true; other actions return
                // false, so the editor keeps its default handling for them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The word is trimmed before the search. An empty word starts no search.
                    mSearchWord = et_search_bar.getText().toString().trim();
                    if (checkString(mSearchWord)) {
                        requestSearch();
                    }
                    return true;
                }
                return false;
            }

        });

        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText in requestSearch. Text that becomes
                // empty brings back the history layout. Any other change switches to the result
                // layout, whose showSearchStyle removes sections already shown.
                if (TextUtils.isEmpty(s)) {
                    // 重载布局
                    showNotSearchStyle();
                }else{
                    // 展示搜索列表
                    showSearchStyle();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initHistory() {
        // The stored value is a JSON array string; the "" default covers the case where nothing
        // has been saved yet.
        String str = (String) SPUtil.get(HomeWholeSearchActivity.this, "home_search_history", "");
        if (checkString(str)) {
            mHistoryList = JsonUtil.json2bean(str, ArrayList.class);
            // A stored array with no entries, such as the one clearHistory saves, also ends in the
            // empty view.
            if (checkList(mHistoryList)) {
                showHasSearchHistoryStyle();
                flowLayout.setLabels(mHistoryList);
            }else{
                showNoSearchHistoryStyle();
            }
        } else {
            showNoSearchHistoryStyle();
        }
    }

    /**
     * History and layout are updated before the request goes out, so the word is saved even if the
     * request fails. setText then puts the word in the box, which also fires onTextChanged.
     */
    private void requestSearch() {
        //存入历史记录，然后显示内容
        refreshHistory(mSearchWord);
        // 显示搜索布局
        showSearchStyle();
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(mSearchWord);
        //设置搜索框也为词值
        et_search_bar.setText(mSearchWord);
        //当搜索的时候收起软件盘
        KeyboardUtil.hideKeyboard(HomeWholeSearchActivity.this);
        // The callback fills results only when data passes checkObject; otherwise the result area
        // stays as showSearchStyle left it, cleared.
        getData("system/searchAll", getNetWorkManager().searchAll(getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SearchAllResponseVo searchAllResponseVo = JsonUtil.response2Bean(responseVo,
                        SearchAllResponseVo.class);
                SearchAllResponseVo.DataBean data = searchAllResponseVo.getData();
                if (checkObject(data)) {

                    applyData(data);
                }
            }
        });
    }

    /**
     * The caller passes mSearchWord. A new word goes to the front and is persisted. A word already
     * saved keeps its old position, and nothing is written.
     */
    private void refreshHistory(String searchWord) {
        initHistoryList();
        // Example: with history [b, a], searching "c" gives [c, b, a] and rewrites storage and
        // labels, while searching "a" leaves [b, a] as it is.
        if (!mHistoryList.contains(searchWord)) {
            mHistoryList.add(0, searchWord);
            SPUtil.put(this, "home_search_history", JsonUtil.bean2json(mHistoryList));
            flowLayout.setLabels(mHistoryList);
        }
    }

    private void initHistoryList() {
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
        }
    }

    /**
     * Rebuilds the result area from scratch. It first removes the old section views, then appends
     * six sections in a fixed order, each built with this activity and highlighted by mSearchWord.
     * Because addView only appends, skipping the clear would stack duplicate sections.
     */
    private void applyData(SearchAllResponseVo.DataBean data) {
        //删除其他的view
        clearSearchContainer();
        //加入牛人
        NormalNiuRenItemView niuRenItemView = new NormalNiuRenItemView(this);
        niuRenItemView.setData(data.getTenantList(), mSearchWord);
        ll_search_content.addView(niuRenItemView);
        //加入牛友
        NormalUserItemView userItemView = new NormalUserItemView(this);
        userItemView.setData(this, data.getUserList(), mSearchWord);
        ll_search_content.addView(userItemView);
        //加入金卡
        NormalCardItemView cardItemView = new NormalCardItemView(this);
        cardItemView.setData(this, data.getShopCardList(), mSearchWord);
        ll_search_content.addView(cardItemView);
        //加入业务用户
        BusinessItemView businessItemView = new BusinessItemView(this);
        businessItemView.setData(data.getBusinessList(), mSearchWord);
        ll_search_content.addView(businessItemView);
        //加入公益用户
        GongYiItemView gongYiItemView = new GongYiItemView(this);
        gongYiItemView.setData(data.getActivityList(), mSearchWord);
        ll_search_content.addView(gongYiItemView);
        //加入同程户
        TravelItemView travelItemView = new TravelItemView(this);
        travelItemView.setData(data.getTraveList(), mSearchWord);
        ll_search_content.addView(travelItemView);

    }

    private void clearSearchContainer() {
        // The count check only skips removeAllViews when there is nothing to remove.
        if (ll_search_content.getChildCount() > 0) {
            ll_search_content.removeAllViews();
        }
    }

    /**
     * Result layout: removes stale sections, shows the result scroll view and hides the whole
     * history panel.
     */
    private void showSearchStyle() {
        // 去掉其他的view
        clearSearchContainer();
        // 展示scrollview
        visible(psv_search_content);
        // 隐藏历史纪录页
        gone(fl_history_root);
    }

    /**
     * History layout: chooses between labels and the empty view from the in-memory list, not from
     * storage, so it reflects words added or cleared during this session.
     */
    private void showNotSearchStyle() {
        // 显示搜索历史
        visible(fl_history_root);
        // 判断是否有历史内容
        if (checkList(mHistoryList)) {
            showHasSearchHistoryStyle();
        } else {
            showNoSearchHistoryStyle();
        }
        // 隐藏搜索页
        gone(psv_search_content);
    }

    private void showHasSearchHistoryStyle() {
        visible(psv_history_content);
        gone(lev_empty_view);
    }

    private void showNoSearchHistoryStyle() {
        gone(psv_history_content);
        visible(lev_empty_view);
        lev_empty_view.setReloadText(getString(R.string.meiyou_sousuo_guo));
    }

    /**
     * Bound by the generated binding to both ids: the right-hand text closes the screen and the
     * clear text wipes history.
     */
    @OnClick({R.id.tv_right_text, R.id.tv_clear_history})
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
     * Clears memory, storage and labels in that order, then shows the empty view. initHistoryList
     * covers the case where nothing was ever loaded.
     */
    private void clearHistory() {
        initHistoryList();
        mHistoryList.clear();
        SPUtil.put(this, "home_search_history", JsonUtil.bean2json(mHistoryList));
        flowLayout.setLabels(mHistoryList);
        showNoSearchHistoryStyle();
    }
}
