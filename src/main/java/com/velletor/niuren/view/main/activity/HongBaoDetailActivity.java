/*
 * Shows a red-packet detail page: a header view built from "redpack/redpackInfo" above a paged
 * comment list from "redpack/comment/getRedpackCommentList", with pull-to-refresh and load-more. A
 * read countdown taken from mCommonExtraData keeps the page open; until it ends, canCancle is
 * false and the overridden finish() does nothing. Posting a comment goes through a dialog and puts
 * the new comment at the top of the list. mPage, mMaxPage and mDataList are shared by refresh,
 * load-more and comment responses. The red-packet type from the header decides whether leaving
 * asks for confirmation and whether the report button is hidden.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.CommentResponseVo;
import com.velletor.niuren.model.network.response.GetRedpackCommentListResponseVo;
import com.velletor.niuren.model.network.response.RedpackInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.main.adapter.HongBaoPingLunAdapter;
import com.velletor.niuren.view.main.moudleview.headview.HongBaoDetailHeadView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HongBaoDetailActivity extends BaseActivity {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    @BindView(R.id.tv_finish)
    public TextView tv_finish;

    private HongBaoPingLunAdapter mAdapter;
    /**
     * Page of the last list that was loaded; only a successful response moves it, through
     * requestPage.
     */
    private int mPage = 1;
    /**
     * Page count reported by the last list response. It stays 1 until a response arrives, so a
     * load-more before then ends with no more data.
     */
    private int mMaxPage = 1;
    private ArrayList<CommentEntity> mDataList = new ArrayList<>();
    /**
     * Set from the header response. It is 0 until then, so back presses before that response never
     * show the type 3 confirmation.
     */
    private int mRedpackType;
    /**
     * Gate for finish(). It becomes true when the countdown completes, at once when no countdown
     * runs, or through forceFinish.
     */
    private boolean canCancle=false;
    /**
     * Seconds left in the countdown, shown in tv_finish.
     */
    private int mReadTime;
    /**
     * Kept so that onDestroy can stop the countdown.
     */
    private Disposable mTimerDisposable;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_hong_bao_detail;
    }

    @Override
    protected void initThis() {
        // The list and adapter must exist before the requests go out, since both responses write
        // into them.
        initList();
        //请求评论
        getRedpackCommentList();
        //请求头部
        requestData();
        //阅读倒计时
        initTimer();
    }

    private void initTimer() {
        // getReadTime is offset by one, so a read time of -1 gives 0 and skips the countdown.
        mReadTime= mCommonExtraData.getReadTime()+1;
        if (mReadTime==0) canCancle=true;
        else{
            visible(tv_finish);
            gone(iv_finish);
            // intervalRange emits mReadTime ticks, the first at once and then one per second, each
            // observed on the main thread. Example: a read time of 5 gives mReadTime 6, and the
            // label shows 5s, 4s, down to 0s over five seconds before completion allows closing.
            mTimerDisposable = Flowable.intervalRange(0,mReadTime,0,1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mReadTime--;
                            setText(tv_finish,mReadTime+"s");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                           // Completion swaps the countdown text for the close icon and lets
                           // finish() go through.
                           canCancle=true;
                            gone(tv_finish);
                            visible(iv_finish);
                        }
                    })
                    .subscribe();
        }
    }

    @OnClick({R.id.ll_comment, R.id.tv_jubao})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                sendComment(getString(R.string.shuoliangju));
                break;
            case R.id.tv_jubao:
                JumpUtil.startJuBaoActivity(this, mCommonExtraData);
                break;
        }
    }

    /**
     * Returns at once when LoginUtil.isLogin reports false. Otherwise the dialog's send callback
     * posts the entered text against this red packet's orderId.
     */
    public void sendComment(String hintText) {
        //检测是否登录，没有登录先登录
        if (!LoginUtil.isLogin(HongBaoDetailActivity.this)) {
            return;
        }


        // 跳入输入界面
        DialogUtil.showCommentDialog(getSupportFragmentManager(), hintText, new
                CommentDailog.OnHideKeybordListener() {
            @Override
            public void onHide() {
                // Hides the keyboard 15 ms after the dialog reports hiding, posted through the
                // list view's message queue.
                mLvConntainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(HongBaoDetailActivity.this);
                    }
                }, 15);
            }
        }, new CommentDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                simpleRequestVo.setRedpackId(mCommonExtraData.getOrderId());
                simpleRequestVo.setCommentConent(inputText);
                getData("redpack/comment/addRedpackComment",
                        getNetWorkManager().addRedpackComment(getParmasMap(simpleRequestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                ToastUtil.success(responseVo.getMessage());
                                CommentResponseVo commentResponseVo = JsonUtil.response2Bean(responseVo,
                                        CommentResponseVo.class);
                                if (commentResponseVo != null) {
                                    CommentEntity data = commentResponseVo.getData();
                                    if (checkObject(data)) {
                                        // The comment returned by the server goes in at index 0
                                        // and the list scrolls to the top, with no reload of the
                                        // page.
                                        mDataList.add(0, data);
                                        mAdapter.setData(mDataList);
                                        mLvConntainer.smoothScrollToPosition(0);
                                    }
                                }

                            }
                        });
            }
        });
    }

    private void initList() {
        mAdapter = new HongBaoPingLunAdapter(this, R.layout.item_dong_tai_detail_pinglun);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setPrimaryColorsId(R.color.color_red_f04c62);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets paging and clears the list before requesting, so the request
                // sends page 1 and an empty lastCommentId. finishRefresh runs at once rather than
                // when the response arrives.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                mDataList.clear();
                getRedpackCommentList();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 1 and mMaxPage 3, mPage becomes 2, page 2 is requested, and
                // mPage returns to 1. A successful response sets it to 2; a failed one leaves it
                // at 1, so the next pull asks for page 2 again.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    getRedpackCommentList();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });
    }

    private void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackId(mCommonExtraData.getOrderId());
        getData("redpack/redpackInfo", getNetWorkManager().redpackInfo(getParmasMap(simpleRequestVo)),
                new
                        ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Only a successful response with non-null data builds the header;
                        // otherwise the list has no header.
                        if (responseVo.isSucceed()) {
                            RedpackInfoResponseVo redpackInfoResponseVo = JsonUtil.response2Bean(responseVo,
                                    RedpackInfoResponseVo.class);
                            if (redpackInfoResponseVo != null) {
                                RedpackInfoResponseVo.DataBean data = redpackInfoResponseVo.getData();
                                if (checkObject(data)) {
                                    applyData(data);
                                }
                            }
                        }
                    }
                });
    }

    private void getRedpackCommentList() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setRedpackId(mCommonExtraData.getOrderId());
        simpleRequestVo.setPageIndex("" + mPage);
        // Captures the page that is sent, since the load-more listener restores mPage right after
        // this call returns.
        final int requestPage = mPage;
        // The id of the last loaded comment goes with the request as lastCommentId; an empty list
        // sends an empty string.
        if (mDataList != null && mDataList.size() > 0) {
            CommentEntity commentEntity = mDataList.get(mDataList.size() - 1);
            simpleRequestVo.setLastCommentId("" + commentEntity.getId());
        } else {
            simpleRequestVo.setLastCommentId("");
        }
        getData("redpack/comment/getRedpackCommentList",
                getNetWorkManager().getRedpackCommentList(getParmasMap(simpleRequestVo)), new
                        ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    GetRedpackCommentListResponseVo getRedpackCommentListResponseVo = JsonUtil
                            .response2Bean(responseVo, GetRedpackCommentListResponseVo.class);
                    if (getRedpackCommentListResponseVo != null) {
                        GetRedpackCommentListResponseVo.DataBean data =
                                getRedpackCommentListResponseVo.getData();
                        if (checkObject(data)) {
                            mPage = requestPage;
                            applyCommentList(data);
                        }
                    }
                }
                // Ends the load-more animation after every response, whether it succeeded or not.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void applyCommentList(GetRedpackCommentListResponseVo.DataBean data) {
        // Updates the page limit that the next load-more checks.
        mMaxPage = data.getPageTotalNum();
        List<CommentEntity> commentList = data.getCommentList();
        // mPage already equals the requested page here, so page 1 replaces the list and later
        // pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(commentList);
        mAdapter.setData(mDataList);
    }

    private void applyData(RedpackInfoResponseVo.DataBean data) {
        RedpackEntity redpack = data.getRedpack();
        // Keeps the type for onKeyDown and for the report-button check below.
        mRedpackType = redpack.getRedpackType();
        //构建HeadView
        HongBaoDetailHeadView mHongBaoDetailHeadView = new HongBaoDetailHeadView(this);
        mHongBaoDetailHeadView.setData(this, data, mCommonExtraData.getOrderId());
        // Adds one header each time it runs; initThis requests the header only once.
        mLvConntainer.addHeaderView(mHongBaoDetailHeadView);
        // 红包类型为3或4时不显示举报
        if (3 == mRedpackType || 4 == mRedpackType) {
            gone(findViewById(R.id.tv_jubao));
        }

    }


    /**
     * 检测是否能取消操作
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Except when type 3's confirmation consumes the key, super.onKeyDown still runs below, so
        // a back press reaches finish(). While canCancle is false, the finish() override ignores
        // it and only the toast is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            if (canCancle) {
                if (3==mRedpackType) {
                    // For type 3 the key is consumed, and the dialog's confirm button calls
                    // finish(). That call goes through because canCancle is already true on this
                    // path.
                    DialogUtil.showConfirmDialog(this, "温馨提示", "放弃任务不会收到现金奖励哦，确定要放弃？",
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    return true;
                }else{
                    finish();
                }
            } else {
                ToastUtil.normal("可以先浏览一下内容哦！");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish path, including the dialog and the back key, is blocked until canCancle is
        // true.
        if (canCancle) {
            super.finish();
        }
    }

    /**
     * 强制销毁Activity
     */
    public void forceFinish(){
        // Sets the flag first, so the override lets this finish through even during the countdown.
        canCancle=true;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so no tick or completion touches views after the activity is
        // destroyed.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }
}
