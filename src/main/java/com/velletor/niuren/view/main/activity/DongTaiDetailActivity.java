/*
 * Shows one trend as a list header above its paged comments, lets the user add comments, and
 * handles trends that need group membership. initThis reads the trend id from the extras and loads
 * page one of comments. onResume and pull-to-refresh fetch the trend itself, and applyTrendData
 * builds the header once, then either reveals tl_root or prompts to join the first group. Comment
 * paging shares mPage, mMaxPage and mDataList between the refresh, load-more and response
 * callbacks. The header's video player is paused, restarted and released with the activity
 * lifecycle and the back key.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.AddTrendsCommentRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.CommentResponseVo;
import com.velletor.niuren.model.network.response.GetRedpackCommentListResponseVo;
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.main.adapter.DongTaiDetailPingLunAdapter;
import com.velletor.niuren.view.main.moudleview.headview.DongTaiDetailHeadView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */

public class DongTaiDetailActivity extends BaseActivity {

    /**
     * Trend id taken from the launch extras; it stays null when no extras were passed, and is sent
     * as it stands in every request.
     */
    private String mTrendsId;
    private DongTaiDetailPingLunAdapter mDongTaiDetailPingLunAdapter;

    @BindView(R.id.lv_conntainer)
    ListView mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * Created on the first successful trend response and reused afterwards, so later fetches only
     * rebind its data instead of adding another header.
     */
    private DongTaiDetailHeadView mDongTaiDetailHeadView;

    @BindView(R.id.tl_root)
    RelativeLayout tl_root;

    /**
     * Current comment page, starting at 1; mMaxPage holds the page total from the last applied
     * response.
     */
    private int mPage=1;
    private int mMaxPage=1;

    /**
     * All comments shown so far across pages; its last element supplies the lastCommentId cursor
     * for the next page request.
     */
    private ArrayList<CommentEntity> mDataList=new ArrayList<>();
    /**
     * Video player owned by the header view; it is null until the header exists, which is why each
     * lifecycle hook checks it first.
     */
    private NiceVideoPlayer mVideoPlayer;

    /**
     * True while the join-group confirm dialog is on screen, so a refetch does not show another.
     */
    private boolean mJoinDialogShowing;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dong_tai_detail;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,R.string.dongtai_xiangqing);
        // The bar in tl_root stays hidden until the trend is known to have private state 0.
        gone(tl_root);
        if(null!=mCommonExtraData)
        {
            mTrendsId= mCommonExtraData.getTrendsId();
        }
        initList();
        // Only the comments load here; the trend itself is fetched in onResume, which runs after
        // creation.
        getCommentList();
        controlProgressShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(checkObject(mVideoPlayer))
        {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from the join-group screen re-checks
        // access to a private trend.
        trendsInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(checkObject(mVideoPlayer))
        {
            // Resumes playback when the activity comes back from being stopped, after onPause
            // paused it.
            mVideoPlayer.restart();
        }
    }

    private void initList()
    {
        mDongTaiDetailPingLunAdapter = new DongTaiDetailPingLunAdapter(this, R.layout.item_dong_tai_detail_pinglun);
        mLvConntainer.setAdapter(mDongTaiDetailPingLunAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state, resets to page 1 and empties the list, so
                // the next request sends an empty lastCommentId.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                mDataList.clear();
                getCommentList();
                trendsInfo();
                // The refresh indicator is closed at once rather than when the responses arrive.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the range check; with mMaxPage 3 and mPage 3 the
                // increment gives 4, which exceeds 3, so no request is made and mPage stays 4
                // until a refresh resets it.
                mPage++;
                if(mPage>mMaxPage)
                {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                getCommentList();
            }
        });
    }


    /**
     * 动态详情
     */
    public void trendsInfo() {
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setTrendsId(mTrendsId);
        getData("trends/trendsInfo", getNetWorkManager().trendsInfo(getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A missing response or body leaves the header as it was.
                if (responseVo == null || responseVo.getData() == null) {
                    return;
                }
                TrendsInfoResponseVo trendsInfoResponseVo = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                applyTrendData(trendsInfoResponseVo);
            }
        });
    }

    /**
     * 获取动态的评论列表
     */
    private void getCommentList() {
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setTrendsId(mTrendsId);
        trendsInfoRequestVo.setPageIndex(""+mPage);

        // Paging cursor: the id of the last loaded comment, or empty when nothing is loaded yet,
        // as on the first load or after a refresh.
        if(checkList(mDataList))
        {
            CommentEntity commentEntity = mDataList.get(mDataList.size() - 1);
            trendsInfoRequestVo.setLastCommentId(""+commentEntity.getId());
        }else
        {
            trendsInfoRequestVo.setLastCommentId("");
        }

        getData("comment/commentList", getNetWorkManager().commentList(getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Records whether this page was actually merged, so a failed or empty load can be
                // undone.
                boolean applied = false;
                if(responseVo.isSucceed())
                {
                    GetRedpackCommentListResponseVo getRedpackCommentListResponseVo = JsonUtil.response2Bean(responseVo, GetRedpackCommentListResponseVo.class);
                    if (null != getRedpackCommentListResponseVo) {
                        GetRedpackCommentListResponseVo.DataBean data = getRedpackCommentListResponseVo.getData();
                        if (checkObject(data)) {
                            applyCommentList(data);
                            applied = true;
                        }
                    }
                }
                // Rolls the page back on failure so the next load-more asks again; if page 3
                // fails, mPage returns to 2 and the next pull requests 3 again. Page 1 is never
                // decremented.
                if(!applied && mPage>1)
                {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyCommentList(GetRedpackCommentListResponseVo.DataBean data) {
        // Updated from every applied response so that load-more stops at the server's total.
        mMaxPage = data.getPageTotalNum();
        List<CommentEntity> commentList = data.getCommentList();
        // Page 1 replaces the list, and later pages append to it.
        if(mPage==1)
        {
            mDataList.clear();
        }
        mDataList.addAll(commentList);
        mDongTaiDetailPingLunAdapter.setData(mDataList,mTrendsId);

    }


    @OnClick({R.id.ll_comment})
    public void onClickView(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_comment:
                // -1 marks a top-level comment; sendComment sets a reply id only for values above
                // 0.
                sendComment(getString(R.string.shuoliangju),-1);
                break;
        }
    }

    /**
     * 发送评论
     */
    public void sendComment(String hintText, final int replyID) {
        // Nothing happens here when the user is not logged in.
        if (LoginUtil.isLogin(this)) {
            DialogUtil.showCommentDialog(getSupportFragmentManager(), hintText, new CommentDailog.OnHideKeybordListener() {
                @Override
                public void onHide() {
                    // The keyboard is hidden 1.5 s after the dialog reports hiding, posted through
                    // the list view.
                    mLvConntainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideKeyboard(DongTaiDetailActivity.this);
                        }
                    }, 1500);
                }
            }, new CommentDailog.SendBackListener() {
                @Override
                public void sendBack(String inputText) {
                    AddTrendsCommentRequestVo addTrendsCommentRequestVo = new AddTrendsCommentRequestVo();
                    addTrendsCommentRequestVo.setTrendsId(mTrendsId);
                    if (replyID > 0) {
                        addTrendsCommentRequestVo.setReplyId(replyID);
                    }
                    addTrendsCommentRequestVo.setContent(inputText);
                    getData("comment/addTrendsComment", getNetWorkManager().addTrendsComment(getParmasMap(addTrendsCommentRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());
                                CommentResponseVo commentResponseVo = JsonUtil.response2Bean(responseVo, CommentResponseVo.class);
                                if (null != commentResponseVo) {
                                    CommentEntity data = commentResponseVo.getData();
                                    if(checkObject(data))
                                    {
                                        // The new comment goes to index 0 and the list scrolls to
                                        // the top to show it, without refetching the page.
                                        mDataList.add(0,data);
                                        mDongTaiDetailPingLunAdapter.setData(mDataList);
                                        mLvConntainer.smoothScrollToPosition(0);
                                        // Broadcasts the trend id so that screens listening for
                                        // this event can react to the new comment.
                                        CommonEvent commonEvent=new CommonEvent();
                                        DongTaiOperateBean dongTaiOperateBean=new DongTaiOperateBean();
                                        dongTaiOperateBean.setDongtaiID(mTrendsId);
                                        commonEvent.setData(dongTaiOperateBean);
                                        EventUtil.sendEvent(commonEvent);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private void applyTrendData(TrendsInfoResponseVo trendsInfoResponseVo) {
        final TrendsEntity data = trendsInfoResponseVo.getData();
        if(!checkObject(data))
        {
            return;
        }
        // On the first trend response, creates the header, takes its video player and attaches the
        // header to the list once.
        if(!checkObject(mDongTaiDetailHeadView))
        {
            mDongTaiDetailHeadView = new DongTaiDetailHeadView(this);
            mVideoPlayer = mDongTaiDetailHeadView.getVideoPlayer();
            mLvConntainer.addHeaderView(mDongTaiDetailHeadView);
        }
        mDongTaiDetailHeadView.setData(data,this);

        //如果是私有动态    需要加入圈子    否则提示不能查看
        if(data.getPrivateState()==0)
        {
            // Private state 0 reveals the bar hidden in initThis; any other value leaves it hidden
            // and checks the group list.
            visible(tl_root);
        }else
        {
           // When the group list is empty, nothing more happens and the bar stays hidden.
           ArrayList<GroupEntity> groupList= data.getGroupList();
           if(checkList(groupList))
           {
               final GroupEntity groupEntity = groupList.get(0);
               // Only the first group is offered; the flag stops a resume or refresh from stacking
               // a second dialog while one is open.
               if(!checkObject(groupEntity) || mJoinDialogShowing)
               {
                   return;
               }
               mJoinDialogShowing = true;
               DialogUtil.showConfirmDialog(this, "该动态为收费牛圈动态，仅对牛圈成员开放，是否立即加入", "立即加入","再想想", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // Clearing the flag before leaving lets the dialog appear again when this
                       // screen resumes and the trend is still private.
                       mJoinDialogShowing = false;
                       CommonExtraData commonExtraData=new CommonExtraData();
                       commonExtraData.setGroupId(groupEntity.getId());
                       JumpUtil.startShenQingNiuQuanActivity(DongTaiDetailActivity.this,commonExtraData);
                   }
               }, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // Declining closes the screen.
                       mJoinDialogShowing = false;
                       finish();

                   }
               });
           }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Releasing after super.finish frees the player whether finish comes from the back key or
        // from the declined join dialog.
        if(checkObject(mVideoPlayer))
        {
            mVideoPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // Back or Home while the video is full screen only leaves full screen and consumes the
        // key; every other case gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && checkObject(mVideoPlayer)&&mVideoPlayer.isFullScreen()) {
            mVideoPlayer.exitFullScreen();
            onKeyDown=true;
        }else
        {
            onKeyDown=super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }
}
