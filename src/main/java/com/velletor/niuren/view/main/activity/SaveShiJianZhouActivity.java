/*
 * Shows a paged list of theme resources for one chat room and lets the user create a new named
 * theme for that room. initThis builds the title and adapter, wires pull-to-refresh and load-more,
 * then fetches page 1. requestData and applyData share mPage, mMaxPage and mDataList, so page 1
 * replaces the list and later pages extend it. Title setup depends on the caller recorded in
 * mCommonExtraData: from MyShiJianZhouAdapter it adds a right-title action that fetches chat info
 * and jumps onward, otherwise it shows a suffixed title. Sending the text field creates the theme
 * and, on success, starts MyShiJianZhouActivity and closes this screen.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CommonStringRequestVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.ThemeResourceListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.ShiJianZhouAdapter;

import java.util.ArrayList;

public class SaveShiJianZhouActivity extends BaseWithEmptyListViewActivity {

    /**
     * Built in initTitle, not at declaration, because its last constructor argument depends on the
     * caller; initList and requestData both dereference it.
     */
    private ShiJianZhouAdapter mAdapter;
    /**
     * One-based index of the page last asked for; requestData's callback lowers it again when a
     * later page brings no data.
     */
    private int mPage = 1;
    /**
     * Taken from pageTotalNum of the last applied response; stays 1 until the first page arrives,
     * so an early load-more stops at once.
     */
    private int mMaxPage = 1;
    /**
     * Raw list shared across pages and handed whole to the adapter on every applyData call.
     */
    private ArrayList mDataList = new ArrayList();
    @BindView(R.id.dialog_comment_content)
    EditText dialog_comment_content;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_save_shijianzhou;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initThis() {
        super.initThis();
        // initTitle must run before initList and requestData, since it is the only place mAdapter
        // is assigned; swapping them would hand setAdapter a null and make requestData throw.
        initTitle();
        initList();
        requestData();
    }

    private void initList() {
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // Called right after the request is sent, so the refresh indicator closes before
                // the new page arrives rather than when it does.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check: with mMaxPage 3 and mPage 3, a pull makes
                // mPage 4, which is past the last page, so the footer is closed with no request.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }


    private void initTitle() {
        // Only this exact caller string selects the chat-entry variant; any other value, including
        // null, takes the else branch.
        if ("MyShiJianZhouAdapter".equals(mCommonExtraData.getFromClass())) {
            TopUtil.setTitle(this, mCommonExtraData.getTitle());
            gone(findViewById(R.id.ll_titile));
            mAdapter = new ShiJianZhouAdapter(this, R.layout.item_shijianzhou_layout, mCommonExtraData.getFromClass());
            TopUtil.setRightTitle(this, "进入聊天", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                    // Concatenating with an empty string turns the business id into the string the
                    // request expects.
                    simpleRequestVo.setChatRoomId(mCommonExtraData.getBusinessId() + "");
                    IBasePresenter iBasePresenter = new IBasePresenter(SaveShiJianZhouActivity.this);
                    iBasePresenter.requestData(NetworkManager.getInstance().getChatInfo(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                ThemeResourceListResponseVo themeResourceListResponseVo = (ThemeResourceListResponseVo) JsonUtil.response2Bean(responseVo, ThemeResourceListResponseVo.class);
                                ThemeResourceListResponseVo.DataBean data = themeResourceListResponseVo.getData();
                                if (checkObject(data)) {
                                    ChatRoomEntity chatInfo = data.getChatInfo();
                                    if (checkObject(chatInfo)) {
                                        // This mutates the same CommonExtraData this screen was
                                        // opened with, so the jump below passes the business id as
                                        // service id together with the chosen title.
                                        mCommonExtraData.setServiceId(mCommonExtraData.getBusinessId());
                                        // A chat type above zero uses the team title; 0 or a
                                        // negative type falls back to the plain chat title.
                                        if (chatInfo.getChatType()>0) {
                                            mCommonExtraData.setTitle(chatInfo.getTeamChatTitle());
                                        }else {
                                            mCommonExtraData.setTitle(chatInfo.getChatTitle());
                                        }
                                        JumpUtil.startShiJianZhouActivity(SaveShiJianZhouActivity.this, mCommonExtraData);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // With a title "A" the header reads "A" plus the suffix; an empty or missing title
            // shows the suffix text alone.
            if (checkString(mCommonExtraData.getTitle())) {
                TopUtil.setTitle(this, mCommonExtraData.getTitle() + "-收纳编辑");
            } else {
                TopUtil.setTitle(this, "收纳编辑");
            }
            mAdapter = new ShiJianZhouAdapter(this, R.layout.item_shijianzhou_layout, "SaveShiJianZhouActivity");
        }
    }

    @Override
    public void requestData() {
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        // The theme filter is sent, and given to the adapter, only when a theme id is present;
        // otherwise the request covers the whole chat room.
        if (!TextUtils.isEmpty(mCommonExtraData.getThemeId())) {
            messageListRequestVo.setActivityThemeId(mCommonExtraData.getThemeId());
            mAdapter.setThemeID(mCommonExtraData.getThemeId());
        }

        messageListRequestVo.setChatRoomId(mCommonExtraData.getBusinessId());
        messageListRequestVo.setPageIndex(mPage + "");
        getData("activity/theme/resource/themeResourceList", getNetWorkManager().themeResourceList(getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Tracks whether this response actually changed the list, so a failed or empty
                // page can be undone.
                boolean applied = false;
                if (responseVo != null && responseVo.getData() != null) {
                    ThemeResourceListResponseVo themeResourceListResponseVo = (ThemeResourceListResponseVo) JsonUtil.response2Bean(responseVo, ThemeResourceListResponseVo.class);
                    ThemeResourceListResponseVo.DataBean data = themeResourceListResponseVo.getData();
                    if (checkObject(data)) {
                        applyData(data);
                        applied = true;
                    }
                }
                // Example: a load-more to page 3 that returns no data puts mPage back to 2, so the
                // next pull asks for page 3 again; page 1 is never lowered.
                if (!applied && mPage > 1) {
                    mPage--;
                }
                // Runs for every response, applied or not, so the load-more footer never stays
                // spinning.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyData(ThemeResourceListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        ArrayList<ActivityMessageEntity> themeResourceList = data.getThemeResourceList();
        // Page 1 means a fresh load (first open or pull-to-refresh), so earlier pages are dropped
        // before adding the new items.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(themeResourceList);
        mAdapter.setData(mDataList);
    }

    @OnClick({R.id.dialog_comment_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_comment_send:
                createActivityTheme();
                break;
        }
    }

    private void createActivityTheme() {
        String editTextText = getEditTextText(dialog_comment_content);
        // An empty name only shows a hint; nothing is sent.
        if (!checkString(editTextText)) {
            ToastUtil.tiShi("请输入时光轴名字");
        } else {
            // Length counts UTF-16 units: a 15-character name is sent, a 16-character one is
            // rejected with a hint.
            if (editTextText.length() > 15) {
                ToastUtil.tiShi("最大支持15个字");
            } else {
                CommonStringRequestVo commonStringRequestVo = new CommonStringRequestVo();
                commonStringRequestVo.setChatRoomId(mCommonExtraData.getBusinessId() + "");
                commonStringRequestVo.setThemeName(editTextText);
                getData("activity/theme/createActivityTheme", getNetWorkManager().createActivityTheme(getParmasMap(commonStringRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            // Only a successful response leaves the screen: it opens the list
                            // screen with empty extra data, shows the server message, then
                            // finishes this activity.
                            JumpUtil.startMyShiJianZhouActivity(SaveShiJianZhouActivity.this, new CommonExtraData());
                            ToastUtil.success(responseVo.getMessage());
                            SaveShiJianZhouActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is unregistered from EventUtil before the base teardown runs.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }
}
