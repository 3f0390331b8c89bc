/*
 * Shows the members of one group in a paged list with pull-to-refresh and lets the user join the
 * group's chat. initThis sets the title and the join button, then initList installs the refresh
 * handlers and groupUserList fetches page one. Each response passes through applyData, which
 * rebuilds the adapter on page one and appends rows on later pages. mPage, mMaxPage, mData and
 * canJoin are shared between the list callbacks and the join button, so the button acts on the
 * most recently received response.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.GroupUserListResponseVo;
import com.velletor.niuren.model.network.response.OnlyIntDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.main.adapter.QunChengYuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunChengYuanActivity extends BaseActivity {
    @BindView(R.id.lv_conntainer)
    ListView mLvConntainer;
    @BindView(R.id.lev_emptyview)
    ListEmptyView lev_emptyview;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * mPage is the last page applied, starting at 1. mMaxPage is the page count reported by the
     * server, and it stays 1 until the first response.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    /**
     * Most recent response body. It is replaced on every response, even one that checkObject
     * rejects, and the join button reads its state and chat room id.
     */
    private GroupUserListResponseVo.DataBean mData;
    private QunChengYuanAdapter mQunChengYuanAdapter;
    /**
     * Rows from every page applied since the last page-one load, passed to the adapter as a whole.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Set once a join request succeeds. From then on the button opens the session instead of
     * asking again.
     */
    private boolean canJoin = false;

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
        TopUtil.setTitle(this, "群成员");
        TopUtil.setRightTitle(this, "加入群聊", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat directly when joinTeamState is 1 or a join already succeeded
                // here. When the state is 0 it asks for confirmation and then joins. Any other
                // state, or data that checkObject does not accept, leaves the tap without effect.
                if (checkObject(mData)) {
                    int joinTeamState = mData.getJoinTeamState();
                    if (1 == joinTeamState || canJoin) {
                        JumpUtil.startTeamSession(QunChengYuanActivity.this, mData.getChatRoomId());
                    } else {
                        if (joinTeamState == 0) {
                            DialogUtil.showConfirmDialog(QunChengYuanActivity.this, "您确定要加入群聊吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    joinGroupImTeam();
                                }
                            });
                        }
                    }
                }
            }
        });
        // The list handlers are installed before the first request, and page one is loaded while
        // mPage is still 1.
        initList();
        groupUserList();
    }

    /**
     * Asks the server to add the user to the group's chat team. On success it sets canJoin, shows
     * the server's message and, when the response's integer data is positive, opens the team
     * session with that value. A failed response changes nothing.
     */
    public void joinGroupImTeam() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");

        getData("group/joinGroupImTeam", getNetWorkManager().joinGroupImTeam(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    canJoin = true;
                    ToastUtil.success(responseVo.getMessage());
                    OnlyIntDataResponseVo onlyIntDataResponseVo = JsonUtil.response2Bean(responseVo,
                            OnlyIntDataResponseVo.class);
                    int data = onlyIntDataResponseVo.getData();
                    if (data > 0){
                        JumpUtil.startTeamSession(QunChengYuanActivity.this, data);
                    }
                }
            }
        });
    }

    /**
     * Requests page mPage for the group id taken from the extras; the page number is sent as a
     * string.
     */
    public void groupUserList() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        groupInfoRequestVo.setPageIndex(mPage + "");
        // Captures the requested page so the callback applies that page, even though onLoadMore
        // has already stepped mPage back. Example: with mPage 1 and mMaxPage 3, a load-more
        // requests page 2, mPage returns to 1, and the response sets it to 2 before applyData
        // appends.
        final int requestPage = mPage;

        getData("group/user/groupUserList", getNetWorkManager().groupUserList(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GroupUserListResponseVo groupInfoResponseVo = JsonUtil.response2Bean(responseVo,
                        GroupUserListResponseVo.class);
                mData = groupInfoResponseVo.getData();
                if (checkObject(mData)) {
                    mPage = requestPage;
                    applyData(mData);
                }
                // Stops the load-more spinner whether or not the response held usable data.
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    private void initList() {
        lev_emptyview.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and re-enables loading more. finishRefresh runs
                // right away, not when the response arrives.
                mPage = 1;
                mRefreshLayout.setNoMoreData(false);
                groupUserList();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Steps to the next page to compare it with mMaxPage. With mMaxPage 3 and mPage 3,
                // mPage becomes 4 and loading ends with no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    groupUserList();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }

    private void applyData(GroupUserListResponseVo.DataBean data) {
        List<GroupUserEntity> groupUserList = data.getGroupUserList();
        // Page one replaces everything. The list is emptied and a new adapter, given the group
        // owner as a string, is attached to the ListView, so later pages depend on this having run
        // first.
        if (mPage == 1) {
            mDataList.clear();
            mQunChengYuanAdapter = new QunChengYuanAdapter(this, R.layout.item_xuanze_niuquan, data.getGroupOwner() + "");
            mLvConntainer.setAdapter(mQunChengYuanAdapter);
        }
        // mMaxPage is updated from every page, so the page count can change between requests.
        mMaxPage = data.getPageTotalNum();
        mDataList.addAll(groupUserList);
        mQunChengYuanAdapter.setData(mDataList);

        // The empty view is shown only for a page-one result that checkList rejects; any later
        // page hides it.
        if (mPage == 1 && !checkList(mDataList)) {
            visible(lev_emptyview);
        } else {
            gone(lev_emptyview);
        }
    }
}
