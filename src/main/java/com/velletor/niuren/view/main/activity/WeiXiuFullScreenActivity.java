/*
 * Shows a full-screen feed of short videos, one page per item, and plays the snapped page through
 * the shared MediaPlayerTool instance. initThis fills mDataList in one of two ways: from the
 * static list WeiXiuAdapter hands over, which is then emptied, or from the extras plus a first
 * network request. It then wires a PagerSnapHelper so that each scroll-state change reapplies the
 * page overlay, starts playback when the snapped page changed, and requests another page near the
 * end. List replies are appended through applyData. Praise and collect replies update the entity
 * in place and post a CommonEvent, while static lists remember collect and cancel actions across
 * instances.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.weixiuvideoutil.MediaPlayerTool;
import com.velletor.niuren.common.commonutil.weixiuvideoutil.MyUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsListRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.TrendsListResponseData;
import com.velletor.niuren.model.network.response.TrendsListVoResponse;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.IBaseView;
import com.velletor.niuren.view.customview.custom.weixiuview.PlayTextureView;
import com.velletor.niuren.view.customview.toolview.DYVideoLoadingView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.LikeView;
import com.velletor.niuren.view.main.adapter.VideoDetailsAdapter;
import com.velletor.niuren.view.main.adapter.WeiXiuAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeiXiuFullScreenActivity extends BaseActivity{

    /**
     * Injected from the layout by the generated binding class; each page of this recycler shows
     * one TrendsEntity full screen.
     */
    @BindView(R.id.rv_video_detail)
    RecyclerView rv_video_detail;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Snaps scrolling to whole items; its findSnapView gives the current page to isSamePosition,
     * playVisibleVideo and applyViewStyle.
     */
    private PagerSnapHelper pagerSnapHelper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to the adapter in initThis, and indexed by adapter position when a page is played or
     * styled.
     */
    private ArrayList<TrendsEntity> mDataList;
    private VideoDetailsAdapter mVideoDetailsAdapter;
    private MediaPlayerTool mMediaPlayerTool;
    /**
     * Snapped view whose holder was last wired for playback or overlay; onStop clears it.
     */
    View playView;
    /**
     * Page to scroll to on open, taken from the status extra on the WeiXiuAdapter path.
     */
    private int playPosition = 0;
    /**
     * Page index sent with the next list request. It wraps back to 1 after mMaxPage and steps back
     * by one when a reply carries no data.
     */
    private int mPage = 1;
    /**
     * Total page count, taken from the extras or from each reply; paging only runs while it is
     * above 1.
     */
    private int mMaxPage;
    /**
     * Pause indicator of the current page, shown while playback is paused.
     */
    private ImageView mIvChangeProgress;
    /**
     * Value captured from the page-1 reply and resent with later pages; an empty string is sent
     * until then.
     */
    private String mRequestField;

    /**
     * Lets only one list request be in flight; cleared on send and set again in the response
     * callback.
     */
    private boolean canRequest = true;
    /**
     * Driven by the praise presenter's showLoading and hideLoading, so a double tap cannot send a
     * second praise while one is pending.
     */
    private boolean praising = false;
    /**
     * Snapped position last seen by isSamePosition; used to tell a real page change from a settle
     * on the same page.
     */
    private int nowPosition = 0;

    /**
     * Request filters, set only on the DongTaiAdapter path and sent with every list request when
     * non-empty.
     */
    private String trendsId;
    private String userID;
    /**
     * Modal dialog created only on the DongTaiAdapter path; it stays null otherwise, hence the
     * null check before dismissing it.
     */
    private HorizontalProgressDialog mHorizontalProgressDialog;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wei_xiu_full_screen;
    }

    @Override
    protected void initThis() {
        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();
        mDataList = new ArrayList<>();

        // Opened from WeiXiuAdapter: the list, the start position and the paging state all come
        // with it, so no request is made here.
        if("WeiXiuAdapter".equals(mCommonExtraData.getFromClass())){
            playPosition = mCommonExtraData.getStatus();
            // Copies the static handover list and replaces it with a fresh empty one, so the
            // handover is used only once; an empty list finishes the activity.
            if(checkList(WeiXiuAdapter.mTrendsEntityList)){
                mDataList.addAll(WeiXiuAdapter.mTrendsEntityList);
                WeiXiuAdapter.mTrendsEntityList = new ArrayList<TrendsEntity>();
            }else{
                finish();
            }
            // Carries over the page and total pages, so paging continues after the page the list
            // had already loaded.
            mPage = mCommonExtraData.getDictNo();
            mMaxPage = mCommonExtraData.getMaxLevel();

        }
        else if("DongTaiAdapter".equals(mCommonExtraData.getFromClass())){
            trendsId = mCommonExtraData.getTrendsId();
            userID = mCommonExtraData.getUserID();
            mDataList.addAll(mCommonExtraData.getTrendsEntityList());
            mHorizontalProgressDialog = new HorizontalProgressDialog(this,"正在拉取数据，请稍候");
            mHorizontalProgressDialog.setCancelable(false);
            mHorizontalProgressDialog.show();
            requestData();
        }
        setShowProgress(false);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_video_detail.setLayoutManager(linearLayoutManager);

        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_video_detail);

        mVideoDetailsAdapter = new VideoDetailsAdapter(this, R.layout.item_video_details,getSupportFragmentManager(),this);
        rv_video_detail.setAdapter(mVideoDetailsAdapter);
        mVideoDetailsAdapter.setData(mDataList);
        mMediaPlayerTool = MediaPlayerTool.getInstance();
        
        // Every state change reapplies the overlay, but a new video is prepared only when the
        // snapped page differs from nowPosition.
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                applyViewStyle(newState);
                if (!isSamePosition()) {
                    playVisibleVideo(false);
                }

                // load the next page when fewer than 6 items are left
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and item 15 last visible, 20 - 15 = 5 < 6, so the next
                // page is requested; with mMaxPage 3 and mPage 3, mPage becomes 4 and wraps to 1.
                // canRequest is checked here too, so mPage is not advanced while a request is
                // pending.
                if(mDataList != null && mDataList.size()>0 && (mDataList.size()-lastItemPosition<6)){
                    if(mMaxPage>1 && canRequest){
                        mPage++;
                        if (mPage > mMaxPage) {
                            mPage = 1;
                        }
                        requestData();
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rv_video_detail.scrollToPosition(playPosition);
        // Posted so it runs after layout, when the scrolled-to page exists and findSnapView can
        // find it.
        rv_video_detail.post(new Runnable() {
            @Override
            public void run() {
                // Records the starting page in nowPosition, so the first idle scroll on it does
                // not restart the video.
                isSamePosition();
                // If the shared player is already playing, this page reattaches to its surface
                // instead of resetting and preparing again.
                playVisibleVideo(mMediaPlayerTool.isPlaying());
                applyViewStyle(0);
            }
        });

    }



    /**
     * Returns true only when the snapped page equals nowPosition. Otherwise it stores the new
     * position and returns false, so calling it has a side effect. It returns false when no page
     * is snapped.
     */
    private boolean isSamePosition() {
        boolean result = false;
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView == null) {
            return result;
        }
        int position = linearLayoutManager.getPosition(snapView);
        if (position >= 0) {
            if (nowPosition == position) {
                result = true;
            } else {
                nowPosition = position;
            }
        }
        return result;
    }

    /**
     * With isResumePlay false it resets the shared player, shows the cover and loader, and
     * prepares the entity's video on a fresh texture. With true it keeps the current playback and
     * moves it onto this page's views. In both cases it installs a listener bound to this page's
     * views.
     */
    private void playVisibleVideo(boolean isResumePlay) {
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView == null) {
            return;
        }
        int position = linearLayoutManager.getPosition(snapView);
        if (position >= 0) {
            playView = snapView;
            BaseRecyclerViewHolder helper = (BaseRecyclerViewHolder) rv_video_detail.getChildViewHolder(playView);
            final TrendsEntity trendsEntity = mDataList.get(position);
            if(checkObject(trendsEntity)){
                // The shared player is reset only for a fresh start; a resume must keep its
                // current stream.
                if (!isResumePlay) {
                    mMediaPlayerTool.reset();
                }
                final DYVideoLoadingView pb_video = (DYVideoLoadingView) helper.getView(R.id.loadingView);
                final ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
                PlayTextureView playTextureView = (PlayTextureView) helper.getView(R.id.playTextureView);
                final ProgressBar pb_play_progress = (ProgressBar) helper.getView(R.id.pb_play_progress);
                final TextView tv_progress = (TextView) helper.getView(R.id.tv_progress);
                //显示
                if (isResumePlay) {
                    pb_video.setVisibility(View.GONE);
                    iv_cover.setVisibility(View.GONE);
                    // The rotation the player already reported is applied again, because
                    // onRotationInfo will not fire again for a stream that is already running.
                    playTextureView.setRotation(mMediaPlayerTool.getRotation());
                } else {
                    pb_video.setVisibility(View.VISIBLE);
                    iv_cover.setVisibility(View.VISIBLE);
                    mMediaPlayerTool.initMediaPLayer();
                    String videoUrl = trendsEntity.getVideoUrl();
                    mMediaPlayerTool.setDataSource(videoUrl);
                }
                mIvChangeProgress = (ImageView) helper.getView(R.id.iv_change_progress);
                mMediaPlayerTool.setVolume(5.0f);
                // Replaces any listener from an earlier page, so callbacks only touch the views of
                // the page being played.
                mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
                    @Override
                    public void onStart() {
                        pb_video.setVisibility(View.GONE);
                        // The cover is hidden 300 ms after start, and only then is the
                        // trends/videoInfo request sent for this entity.
                        iv_cover.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_cover.setVisibility(View.GONE);
                                videoInfo(trendsEntity);
                            }
                        },300);
                    }
                    @Override
                    public void onRotationInfo(int rotation) {
                        playTextureView.setRotation(rotation);
                    }
                    @Override
                    public void onStop() {
                        pb_video.setVisibility(View.GONE);
                        iv_cover.setVisibility(View.VISIBLE);
                        pb_play_progress.setSecondaryProgress(0);
                        pb_play_progress.setProgress(0);
                        tv_progress.setText("");
                        playView = null;
                    }
                    @Override
                    public void onCompletion() {
                        onStop();
                        playVisibleVideo(false);
                    }
                    @Override
                    public void onPlayProgress(long currentPosition) {
                        // Percent of the duration played; for example, 15000 ms of 60000 ms gives
                        // 0.25 * 100 = 25.
                        int pro = (int) (currentPosition * 1f / mMediaPlayerTool.getDuration() * 100);
                        pb_play_progress.setProgress(pro);
                        String currentPositionStr = MyUtil.fromMMss(currentPosition);
                        String videoDurationStr = MyUtil.fromMMss(mMediaPlayerTool.getDuration());
                        tv_progress.setText(currentPositionStr + "/" + videoDurationStr);
                    }
                    @Override
                    public void onBufferProgress(int progress) {
                        pb_play_progress.setSecondaryProgress(progress);
                    }
                });
                // A resume hands the player's existing SurfaceTexture to the new view so frames
                // keep showing; a fresh start gives the player the view's own texture and then
                // prepares.
                if (isResumePlay) {
                    playTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
                    mMediaPlayerTool.setPlayTextureView(playTextureView);
                    playTextureView.postInvalidate();
                } else {
                    playTextureView.resetTextureView();
                    mMediaPlayerTool.setPlayTextureView(playTextureView);
                    mMediaPlayerTool.setSurfaceTexture(playTextureView.getSurfaceTexture());
                    mMediaPlayerTool.prepare();
                }
            }
        }
    }

    /**
     * Text and goods panels of the current page, kept in fields so the delayed runnable can swap
     * them.
     */
    LinearLayout ll_content;
    LinearLayout ll_shangpin;
    boolean dontPause;
    /**
     * Resets the snapped page's overlay: it hides the pause icon, shows the text panel, hides the
     * goods panel and cancels any pending swap. Only when scrolling has gone idle does it schedule
     * the goods panel, set up the collect button and bind the tap gestures.
     */
    private void applyViewStyle(int newState) {
        if (checkObject(mIvChangeProgress)) {
            gone(mIvChangeProgress);
        }
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (snapView == null) {
            return;
        }
        int position = linearLayoutManager.getPosition(snapView);
        if (position >= 0) {
            playView = snapView;
            BaseRecyclerViewHolder helper = (BaseRecyclerViewHolder) rv_video_detail.getChildViewHolder(playView);
            final TrendsEntity trendsEntity = mDataList.get(position);
            ll_content = (LinearLayout) helper.getView(R.id.ll_content);
            ll_shangpin = (LinearLayout) helper.getView(R.id.ll_shangpin);
            visible(ll_content);
            gone(ll_shangpin);
            List<BusinessGoodsVo> businessList = trendsEntity.getBusinessList();
            // Cancels a swap scheduled for an earlier page, so it cannot fire on the page now
            // shown.
            iv_close.removeCallbacks(runnable);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(checkObject(trendsEntity)){
                    if(checkList(businessList)){
                        // Only entities that have business goods switch to the goods panel, 5
                        // seconds after the scroll settles.
                        iv_close.postDelayed(runnable,5000);
                    }
                    final UserDataBean user = trendsEntity.getUser();
                    LinearLayout ll_collect = (LinearLayout) helper.getView(R.id.ll_collect);
                    // A user whose collect was cancelled in this process gets the button whatever
                    // the server's collectState says. Otherwise the button shows only for
                    // collectState 0 and a user who is not the viewer. In both branches a user
                    // collected in this process hides it again. Example: collectState 1 with the
                    // id in the cancel list gives a visible button.
                    if(!mCancleCollectUsers.contains(""+user.getId())){
                        if(user.getCollectState()==0 && !LoginUtil.isMe(""+user.getId())){
                            visible(ll_collect);
                            setOnClickListener(ll_collect, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestAddCollect(ll_collect, user,trendsEntity.getId());
                                }
                            });
                            if(mCollectUsers.contains(""+user.getId())){
                                gone(ll_collect);
                            }
                        }else{
                            gone(ll_collect);
                        }
                    }else{
                        visible(ll_collect);
                        setOnClickListener(ll_collect, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestAddCollect(ll_collect, user,trendsEntity.getId());
                            }
                        });
                        if(mCollectUsers.contains(""+user.getId())){
                            gone(ll_collect);
                        }
                    }

                    final ImageView iv_praise = (ImageView) helper.getView(R.id.iv_praise);
                    final TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);
                    LikeView likeView = (LikeView) helper.getView(R.id.likeView);
                    likeView.removeAllViews();
                    likeView.setOnSingleDoubleTouchListener(new LikeView.OnSingleDoubleTouchListener() {
                        @Override
                        public void onSingleTouch() {
                            // A single tap toggles playback and shows the pause icon while paused.
                            if (mMediaPlayerTool.isPlaying()) {
                                mMediaPlayerTool.pause();
                                visible(mIvChangeProgress);
                            } else {
                                mMediaPlayerTool.start();
                                gone(mIvChangeProgress);
                            }
                        }
                        @Override
                        public void onDoubleTouch() {
                            iv_praise.setImageResource(R.drawable.damuzhi1);
                            // The thumb icon is always filled, but a request is sent only while
                            // not yet praised and no praise is pending, so repeated double taps
                            // send nothing more.
                            if(trendsEntity.getPraiseState()==0 && !praising){
                                clickPraise(trendsEntity,tv_zan_count);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Swaps the current page from its text panel to its goods panel; iv_close only serves as the
     * handler for posting and cancelling it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            gone(ll_content);
            visible(ll_shangpin);
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if (checkObject(mMediaPlayerTool)) {
            mMediaPlayerTool.start();
        }
        if (checkObject(mIvChangeProgress)) {
            gone(mIvChangeProgress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (checkObject(mMediaPlayerTool)) {
            mMediaPlayerTool.pause();
        }
        if (checkObject(mIvChangeProgress)) {
            visible(mIvChangeProgress);
        }
    }

    boolean isFirst = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(isFirst){
            isFirst = false;
        }
    }

    /**
     * Builds the list request with video type "1", the current page, any filters and the carried
     * request field. It does nothing while another request is pending.
     */
    public void requestData() {
        if (canRequest) {
            canRequest = false;
            TrendsListRequestVo trendsListRequestVo = new TrendsListRequestVo();
            trendsListRequestVo.setVideoType("1");
            trendsListRequestVo.setPageIndex(mPage);
            if(checkString(trendsId)){
                trendsListRequestVo.setTrendsId(trendsId);
            }
            if(checkString(userID)){
                trendsListRequestVo.setUserId(userID);
            }
            if(checkString(mRequestField)){
                trendsListRequestVo.setRequestField(mRequestField);
            }else{
                trendsListRequestVo.setRequestField("");
            }
            getData("trends/videoList", getNetWorkManager().videoList(getParmasMap(trendsListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (mHorizontalProgressDialog != null) {
                        mHorizontalProgressDialog.dismiss();
                    }
                    canRequest = true;
                    // On an empty reply the page is stepped back so the next trigger asks for the
                    // same page again: a failed page 3 leaves mPage at 2, and the next scroll
                    // raises it to 3. Page 1 stays at 1.
                    if (responseVo==null || responseVo.getData()==null) {
                        if (mPage > 1) {
                            mPage--;
                        }
                        return;
                    }
                    TrendsListVoResponse trendsListResponseVo = (TrendsListVoResponse) JsonUtil.response2Bean(responseVo, TrendsListVoResponse.class);
                    TrendsListResponseData data = trendsListResponseVo.getData();
                    if(data!=null){
                        applyData(data);
                    }
                }
            });
        }
    }

    /**
     * Sends a praise for the entity. On success it copies the returned state and count into the
     * entity, updates the count label and posts a CommonEvent carrying the trends id and the new
     * state.
     */
    public void clickPraise(final TrendsEntity trendsEntity, final TextView tv_zan_count){
        ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
        clickPraiseRequestVo.setTrendsId(""+trendsEntity.getId());
        // A praise is pending from the moment it is sent until its answer, or an error, arrives.
        IBasePresenter presenter = new IBasePresenter(new IBaseView() {
            @Override
            public void showLoading() {
                praising = true;
            }

            @Override
            public void hideLoading() {
                praising = false;
            }

            @Override
            public void onError(String errorMessage) {
            }
        }, this);
        presenter.requestData("trends/clickPraise", NetworkManager.getInstance().clickPraise(presenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if(responseVo.isSucceed()){
                    ClickPraiseResponseVo clickPraiseResponseVo = (ClickPraiseResponseVo) JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                    ClickPraiseResponseVo.DataBean mData = clickPraiseResponseVo.getData();
                    if(mData!=null){
                        int praiseState = mData.getPraiseState();
                        trendsEntity.setPraiseState(praiseState);
                        int praiseCount = mData.getPraiseCount();
                        trendsEntity.setPraiseCount(praiseCount);
                        setText(tv_zan_count,""+praiseCount);

                        CommonEvent commonEvent = new CommonEvent();
                        DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                        dongTaiOperateBean.setDongtaiID(""+trendsEntity.getId());
                        dongTaiOperateBean.setPraiseState(praiseState);
                        commonEvent.setData(dongTaiOperateBean);
                        EventUtil.sendEvent(commonEvent);
                    }
                }
            }
        });
    }

    /**
     * Sends the trends/videoInfo request for the entity once playback has started; the reply is
     * not used.
     */
    public void videoInfo(final TrendsEntity trendsEntity){
        ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
        clickPraiseRequestVo.setTrendsId(""+trendsEntity.getId());
        IBasePresenter presenter = new IBasePresenter(this);
        presenter.requestData("trends/videoInfo", NetworkManager.getInstance().videoInfo(presenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
            }
        });
    }

    /**
     * Does nothing unless logged in. Otherwise it shows a blocking dialog and sends a collect
     * request for the entity's user. On success it records the user in the static lists, stores
     * the returned collectState, hides the button and, 300 ms later, posts a CommonEvent carrying
     * the trends id.
     */
    private void requestAddCollect(LinearLayout ll_collect, final UserDataBean user, final int trendId) {
        if(LoginUtil.isLogin(this)){

            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this,"请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();

            TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
            tenantInfoRequestVo.setTenantId(""+user.getId());
            IBasePresenter iBasePresenter = new IBasePresenter(this);
            iBasePresenter.requestData("collect/addCollect", NetworkManager.getInstance().addCollect(iBasePresenter.getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    horizontalProgressDialog.dismiss();
                    if(responseVo.isSucceed()){
                        ToastUtil.success(responseVo.getMessage());
                        addCollectUser(""+user.getId());
                        AddCollectResponseVo addCollectResponseVo = (AddCollectResponseVo) JsonUtil.response2Bean(responseVo, AddCollectResponseVo.class);
                        AddCollectResponseVo.DataBean data = addCollectResponseVo.getData();
                        if(checkObject(data)){
                            user.setCollectState(data.getCollectState());
                            gone(ll_collect);
                            ll_collect.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CommonEvent commonEvent = new CommonEvent();
                                    DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                    dongTaiOperateBean.setDongtaiID(""+trendId);
                                    commonEvent.setData(dongTaiOperateBean);
                                    EventUtil.sendEvent(commonEvent);
                                }
                            },300);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static, so collect and cancel actions outlive this activity and steer the button on later
     * openings. Each add method appends the uid to one list and removes one occurrence from the
     * other.
     */
    private static ArrayList<String> mCollectUsers = new ArrayList<>();
    private static ArrayList<String> mCancleCollectUsers = new ArrayList<>();
    public static void addCollectUser(String uid){
        mCollectUsers.add(uid);
        mCancleCollectUsers.remove(uid);
    }

    public static void addCancleCollectUser(String uid){
        mCancleCollectUsers.add(uid);
        mCollectUsers.remove(uid);
    }

    /**
     * Only the page-1 reply sets mRequestField; every reply updates mMaxPage and appends its
     * videos through the adapter.
     */
    private void applyData(TrendsListResponseData data){
        if(1==mPage){
            mRequestField = data.getRequestField();
        }
        mMaxPage = data.getPageTotalNum();
        List<TrendsEntity> videoList = data.getVideoList();
        mVideoDetailsAdapter.addData(videoList);
    }

    /**
     * Releases the shared player as soon as the activity finishes, so playback does not continue
     * after closing.
     */
    @Override
    public void finish() {
        super.finish();
        if (checkObject(mMediaPlayerTool)) {
            mMediaPlayerTool.onDestroy();
        }
        dontPause = true;
    }
}
