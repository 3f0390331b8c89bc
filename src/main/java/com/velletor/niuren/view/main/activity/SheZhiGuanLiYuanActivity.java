/*
 * Shows a paged, searchable list of a group's members and lets the user grant or revoke admin
 * status for one of them. Pages are fetched from group/user/groupUserList with the current page
 * index and search word. A refresh or a new search resets to page 1, load-more advances mPage, and
 * each reply is applied only if it still matches the page the list expects. A page 1 reply
 * replaces the list and adapter, and later pages append to mDataList. setAdmin confirms with a
 * dialog, posts the change, and on success updates the one cached entry rather than reloading.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.request.client.SetAdminRequestVo;
import com.velletor.niuren.model.network.response.GroupUserListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.adapter.SheZhiGuanLiYuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class SheZhiGuanLiYuanActivity extends BaseActivity {

    @BindView(R.id.et_search_user)
    ClearableEditText et_search_user;
    @BindView(R.id.lv_conntainer)
    ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    /**
     * 1-based index of the last page requested; load-more advances it before the request, and a
     * failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * Accumulates every applied page in order, and the adapter is handed this same list each time.
     */
    private ArrayList<GroupUserEntity> mDataList = new ArrayList<>();
    /**
     * Total page count from the most recent reply; it is 0 until the first reply arrives, so an
     * early load-more stops at once.
     */
    private int mMaxPage;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shezhi_guanliyuan;
    }


    @Override
    protected void initThis() {
        initTitle();
        initList();
        // Loads page 1 once the search listener and the refresh callbacks are in place.
        groupUserList();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.shezhiguanliyuan);


        et_search_user.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索
                    String searchName = et_search_user.getText().toString().trim();
                    // Only a changed trimmed search word triggers a refresh, so pressing search
                    // twice on the same text sends one request.
                    if (!searchName.equals(mSearchWord)) {
                        mSearchWord = searchName;
                        refreshRequest();
                    }
                    // Returning true consumes the search action, while other editor actions fall
                    // through to default handling.
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Starts empty, so the first load is unfiltered, and searching with an empty box does nothing
     * until some word has been used.
     */
    private String mSearchWord = "";

    private void initList() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshRequest();
                // Closes the refresh indicator right away, without waiting for the reply.
                mRefreshLayout.finishRefresh();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the check: with mMaxPage 3 and mPage 3 it becomes 4, so no
                // request is sent and the footer shows that there is no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    groupUserList();
                }
            }
        });

    }

    private void refreshRequest() {
        mPage = 1;
        // Re-enables the load-more that an earlier last page turned off.
        mRefreshLayout.setNoMoreData(false);
        groupUserList();
    }

    public void groupUserList() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        // Captured so the callback can tell which page it answers even after mPage has changed.
        final int page = mPage;
        groupInfoRequestVo.setPageIndex(page + "");
        groupInfoRequestVo.setSearchName(mSearchWord);
        getData("group/user/groupUserList", getNetWorkManager().groupUserList(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // When a later page fails and is still the current one, this undoes the load-more
                // increment so the next load-more asks for the same page again; page 1 is never
                // stepped below 1.
                if (!responseVo.isSucceed() && page == mPage && mPage > 1) {
                    mPage--;
                }
                GroupUserListResponseVo groupInfoResponseVo = (GroupUserListResponseVo) JsonUtil.response2Bean(responseVo, GroupUserListResponseVo.class);
                GroupUserListResponseVo.DataBean mData = groupInfoResponseVo.getData();
                // Drops stale replies: if page 2 was requested and a refresh then reset mPage to
                // 1, the page 2 reply sees page 2 and mPage 1 and is ignored, while any page 1
                // reply is applied.
                if (checkObject(mData) && (page == 1 || page == mPage)) {
                    mPage = page;
                    applyData(mData);
                }
                // Runs for every reply, applied or not, so the load-more footer does not stay
                // spinning.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Replaced on each page 1 reply and reused by later pages, so a page above 1 can be applied
     * only after a page 1 reply.
     */
    private SheZhiGuanLiYuanAdapter mChengYuanGuanLiAdapter;

    private void applyData(GroupUserListResponseVo.DataBean data) {
        List<GroupUserEntity> groupUserList = data.getGroupUserList();
        // Page 1 clears the old rows and builds a fresh adapter carrying the group owner id as
        // text.
        if (mPage == 1) {
            mDataList.clear();
            mChengYuanGuanLiAdapter = new SheZhiGuanLiYuanAdapter(this, R.layout.item_xuanze_niuquan, data.getGroupOwner() + "");
            mLvConntainer.setAdapter(mChengYuanGuanLiAdapter);
        }
        mMaxPage = data.getPageTotalNum();
        mDataList.addAll(groupUserList);
        mChengYuanGuanLiAdapter.setData(mDataList);

    }


    /**
     * ownerState 1 asks to grant admin and any other value asks to revoke; the value is sent
     * unchanged and copied into the cached entry on success.
     */
    public void setAdmin(String groupUserID, int ownerState, int position) {
        String msg = "";
        if (1 == ownerState) {
            msg = "确定设置该用户为管理员吗？";
        } else {
            msg = "确定取消设置该用户为管理员吗？";
        }
        DialogUtil.showConfirmDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SetAdminRequestVo setAdminRequestVo = new SetAdminRequestVo();
                setAdminRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
                setAdminRequestVo.setGroupUserIds(groupUserID);
                setAdminRequestVo.setOwnerState(ownerState);
                getData("group/content/settingGroupOwner", getNetWorkManager().settingGroupOwner(getParmasMap(setAdminRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());

                            // position is read from mDataList when the reply arrives, so it must
                            // still point at the same member at that time.
                            GroupUserEntity groupUserEntity = mDataList.get(position);
                            groupUserEntity.setOwnerState(ownerState);
                            // Passes the same list back so the adapter redraws the changed state
                            // without a new request.
                            mChengYuanGuanLiAdapter.setData(mDataList);
                        }
                    }
                });
            }
        });
    }
}
