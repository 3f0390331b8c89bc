/*
 * Shows a full-screen horizontal pager of a chat room's images and videos, starting from the item
 * that opened the screen and loading more items on either side from the server. initThis builds
 * the pager with that one item, then messageImageList fetches the items to its left and right;
 * reaching either end while scrolling calls requestData for another page on that side. On every
 * scroll state change applyViewStyle gives the snapped page its tap handler, and if the page
 * changed, playVisibleVideo plays it through the MediaPlayerTool instance or pauses playback for
 * an image. onPause, onResume and finish pause, restart and finally destroy that player.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.cache.ChatListLastMessageCacheManager;
import com.velletor.niuren.common.commonutil.weixiuvideoutil.MediaPlayerTool;
import com.velletor.niuren.model.bean.entity.ActivityImageVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MessageImageListResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.weixiuview.PlayTextureView;
import com.velletor.niuren.view.customview.toolview.DYVideoLoadingView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.LikeView;
import com.velletor.niuren.view.customview.toolview.PreviewRecyclerView;
import com.velletor.niuren.view.main.adapter.ShiJianZhouPicPreviewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class ShiJianZhouPicPreviewActivity extends BaseActivity {

    /**
     * Items shown by the pager in display order; layout positions are used directly as indexes
     * into this list.
     */
    private ArrayList<ActivityImageVo> mDataList = new ArrayList<>();

    private ShiJianZhouPicPreviewAdapter mShiJianZhouPicPreviewAdapter;

    @BindView(R.id.rv_video_detail)
    PreviewRecyclerView rv_video_detail;

    /**
     * False while a requestData call waits for its response, so only one page request is in flight
     * at a time.
     */
    private boolean canRequest = true;
    /**
     * These two turn false once the left or right side returns an empty page, and no further
     * requests are made for that side.
     */
    private boolean canZuoRequest = true;
    private boolean canYouRequest = true;
    private ActivityImageVo mActivityImageVo;//点进来的时候的条目Bean
    /**
     * Position of the last page seen by isSamePosition; it has to be shifted whenever items are
     * prepended, or the next scroll would count as a page change.
     */
    private int nowPosition = 0;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    private MediaPlayerTool mMediaPlayerTool;//视频播放工具
    /**
     * Play/pause indicator of the latest video page set up by playVisibleVideo; it is shown while
     * playback is paused and hidden while it runs.
     */
    private ImageView mIvChangeProgress;
    private PagerSnapHelper pagerSnapHelper;
    View playView;//当前正在播放的View

    LinearLayout ll_content;
    LinearLayout ll_shangpin;

    boolean isFirst = true;

    private LinearLayoutManager linearLayoutManager;

    private HorizontalProgressDialog mHorizontalProgressDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shi_jian_zhou_pic_preview;
    }


    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        setShowProgress(false);
        // The entry item comes from the extras; when it is absent the pager stays empty and no
        // request is made.
        mActivityImageVo = mCommonExtraData.getActivityImageVo();
        if (checkObject(mActivityImageVo)) {
            mDataList.add(mActivityImageVo);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout with a PagerSnapHelper makes each swipe settle on a single page,
        // which findSnapView then reports as the current one.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_video_detail.setLayoutManager(linearLayoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv_video_detail);
        mShiJianZhouPicPreviewAdapter = new ShiJianZhouPicPreviewAdapter(this, R.layout.item_shijianzhou_pic_preview);
        rv_video_detail.setAdapter(mShiJianZhouPicPreviewAdapter);
        mShiJianZhouPicPreviewAdapter.setData(mDataList);
        mMediaPlayerTool = MediaPlayerTool.getInstance();
        rv_video_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This runs on every state change (dragging, settling, idle), so the snapped page
                // is checked several times per swipe; isSamePosition keeps playback from
                // restarting while the page stays the same.
                applyViewStyle();
                //非同一个视频
                if (!isSamePosition()) {
                    //播放当前显示的视频
                    playVisibleVideo(false);
                }
                //===========================加载更多的处理=====================================================
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // More items load only at the ends: a last visible position equal to the last
                // index asks for items after the last message (listType 2), and a position of 0
                // asks for items before the first (listType 1). With a single item both match, but
                // the right request clears canRequest first, so only the right side is fetched.
                if (mDataList != null && mDataList.size() > 0) {
                    if (canRequest) {
                        //加载当前右边的数据
                        if (canYouRequest) {
                            if (lastItemPosition == (mDataList.size() - 1)) {
                                requestData(mDataList.get(mDataList.size() - 1).getMessageId() + "", "2");
                            }
                        }
                        //加载当前左边的数据
                        if (canZuoRequest) {
                            if (lastItemPosition == 0) {
                                requestData(mDataList.get(0).getMessageId() + "", "1");
                            }
                        }
                    }
                }
            }
        });

        // The close button takes the same path as the back key.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (checkObject(mActivityImageVo)) {
            // Type 2 marks a video. Playback waits 500 ms so the RecyclerView has laid out its
            // first page; before that findSnapView finds no child and nothing would play.
            if (2 == mActivityImageVo.getMessageType()) {//视频
                rv_video_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyViewStyle();
                        //播放当前显示的视频
                        playVisibleVideo(false);
                    }
                }, 500);
            }
            //请求数据
            messageImageList();
        }
    }

    //是否在同一个位置
    private boolean isSamePosition() {
        // Compares the snapped page with nowPosition and, when they differ, stores the new
        // position as a side effect; with no snap view it reports a change, and playVisibleVideo
        // then finds nothing to play.
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (null != snapView) {
            int position = linearLayoutManager.getPosition(snapView);
            if (position >= 0) {
                if (nowPosition == position) {//处于同一个位置
                    return true;
                } else {//不处于同一个位置
                    nowPosition = position;
                    return false;
                }
            }
        }
        return false;
    }

    //播放当前正在展示的视频
    private void playVisibleVideo(final boolean isResumePlay) {
        // With isResumePlay true the player's existing surface texture is reattached without
        // reloading; with false, the only value passed in this class, the player is reset and the
        // item's messageContent is loaded as the video URL.
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (null != snapView) {
            int position = linearLayoutManager.getPosition(snapView);
            if (position >= 0) {
                playView = snapView;
                final BaseRecyclerViewHolder helper = (BaseRecyclerViewHolder) rv_video_detail.getChildViewHolder(playView);
                // The layout position indexes mDataList, so this list and the adapter must hold
                // the same items in the same order.
                final ActivityImageVo activityImageVo = mDataList.get(position);
                if (checkObject(activityImageVo)) {//可以播放
                    if (2 == activityImageVo.getMessageType()) {//视频
                        if (!isResumePlay) {
                            mMediaPlayerTool.reset();
                        }
                        final DYVideoLoadingView pb_video = (DYVideoLoadingView) helper.getView(R.id.loadingView);
                        final ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
                        final PlayTextureView playTextureView = (PlayTextureView) helper.getView(R.id.playTextureView);
                        final ProgressBar pb_play_progress = (ProgressBar) helper.getView(R.id.pb_play_progress);
                        if (isResumePlay) {
                            pb_video.setVisibility(View.GONE);
                            iv_cover.setVisibility(View.GONE);
                            playTextureView.setRotation(mMediaPlayerTool.getRotation());

                        } else {
                            // The loading view and cover stay visible until onStart reports that
                            // playback began.
                            pb_video.setVisibility(View.VISIBLE);
                            iv_cover.setVisibility(View.VISIBLE);
                            mMediaPlayerTool.initMediaPLayer();
                            String videoUrl = activityImageVo.getMessageContent();
                            mMediaPlayerTool.setDataSource(videoUrl);
                        }
                        mIvChangeProgress = (ImageView) helper.getView(R.id.iv_change_progress);
                        mMediaPlayerTool.setVolume(5.0f);
                        mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
                            @Override
                            public void onStart() {

                                pb_video.setVisibility(View.GONE);
                                // The cover is hidden 300 ms after the start callback rather than
                                // at once.
                                iv_cover.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_cover.setVisibility(View.GONE);
                                    }
                                }, 300);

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
                                // Clearing playView marks that no page is playing any more.
                                playView = null;
                            }

                            @Override
                            public void onCompletion() {
                                // Completion resets the page to its stopped look and then loads
                                // the snapped item again from the start, so videos loop.
                                onStop();
                                //循环播放
                                playVisibleVideo(false);
                            }

                            @Override
                            public void onPlayProgress(long currentPosition) {
                                // Percent played: 15000 ms of a 60000 ms video gives 25; the float
                                // factor avoids the integer division that would give 0 for any
                                // position short of the duration.
                                int pro = (int) ((currentPosition * 1.0f / mMediaPlayerTool.getDuration()) * 100);
                                pb_play_progress.setProgress(pro);
                            }

                            @Override
                            public void onBufferProgress(int progress) {
                                // The buffered amount is shown as the secondary progress of the
                                // same bar.
                                pb_play_progress.setSecondaryProgress(progress);
                            }
                        });
                        // The resume path hands the player's existing surface texture back to the
                        // view; a fresh start resets the view, gives its texture to the player and
                        // prepares playback.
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

                    } else {//非视频类型，暂停播放
                        // On an image page any running video is paused and the last video's
                        // indicator is shown.
                        if (checkObject(mMediaPlayerTool)) {
                            mMediaPlayerTool.pause();
                        }
                        if (checkObject(mIvChangeProgress)) {
                            visible(mIvChangeProgress);
                        }
                    }
                }

            }
        }
    }

    /**
     * Hides the previous indicator, then gives the snapped page's LikeView a single-tap handler
     * that toggles the player between start and pause, showing the indicator only while paused.
     * The handler acts on the player whatever kind of page is showing.
     */
    private void applyViewStyle() {
        if (checkObject(mIvChangeProgress)) {
            gone(mIvChangeProgress);
        }
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (null != snapView) {
            int position = linearLayoutManager.getPosition(snapView);
            if (position >= 0) {
                playView = snapView;
                final BaseRecyclerViewHolder helper = (BaseRecyclerViewHolder) rv_video_detail.getChildViewHolder(playView);
                LikeView likeView = (LikeView) helper.getView(R.id.likeView);
                likeView.removeAllViews();
                likeView.setOnSingleDoubleTouchListener(new LikeView.OnSingleDoubleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                        //单击播放或暂停视频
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
                    }
                });
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst) {
            isFirst = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on return only when the snapped page is a video; isVideoShowing
        // answers true when it cannot tell, so the default is to resume.
        if (checkObject(mMediaPlayerTool) && isVideoShowing()) {
            mMediaPlayerTool.start();
        }
        if (checkObject(mIvChangeProgress)) {
            gone(mIvChangeProgress);
        }
    }

    /**
     * No snap view, an out-of-range position or an item failing checkObject all count as a video;
     * only a known item whose type is not 2 returns false.
     */
    private boolean isVideoShowing() {
        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
        if (null == snapView) {
            return true;
        }
        int position = linearLayoutManager.getPosition(snapView);
        if (position < 0 || position >= mDataList.size() || !checkObject(mDataList.get(position))) {
            return true;
        }
        return 2 == mDataList.get(position).getMessageType();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and showing the indicator mirrors onResume, so the page looks paused when the
        // user comes back.
        if (checkObject(mMediaPlayerTool)) {
            mMediaPlayerTool.pause();
        }
        if (checkObject(mIvChangeProgress)) {
            visible(mIvChangeProgress);
        }
    }

    /**
     * 获取图片列表
     */
    public void messageImageList() {

        // The dialog is created only here and cannot be cancelled by the user; requestData reuses
        // it, so this call must come first.
        mHorizontalProgressDialog = new HorizontalProgressDialog(ShiJianZhouPicPreviewActivity.this, "正在获取图片数据");
        mHorizontalProgressDialog.setCancelable(false);
        mHorizontalProgressDialog.show();


        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();

        // The request is built from the entry item's chat room, theme and message id, so that item
        // must be present.
        simpleRequestVo.setChatRoomId(mActivityImageVo.getChatRoomId());
        try {
            // The chat room id is parsed as an integer to look up the cached start time; a
            // non-numeric id or a failed lookup is only logged, and the start time stays unset.
            simpleRequestVo.setStartChatTime(ChatListLastMessageCacheManager.getChatStartTime(Integer.valueOf(mActivityImageVo.getChatRoomId())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        simpleRequestVo.setResourceThemeId(mActivityImageVo.getResourceThemeId());
        simpleRequestVo.setMessageId(mActivityImageVo.getMessageId() + "");

        // No listType is set here, and both sides are read from the one response.
        getData("activity/message/messageImageList", getNetWorkManager().messageImageList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mHorizontalProgressDialog.dismiss();


                if (responseVo == null) {
                    return;
                }
                if (responseVo.getData() == null) {
                    return;
                }
                MessageImageListResponse imageListResponse = (MessageImageListResponse) JsonUtil.response2Bean(responseVo, MessageImageListResponse.class);
                MessageImageListResponse.DataBean data = imageListResponse.getData();
                if (data == null) {
                    return;
                }
                ArrayList<ActivityImageVo> leftImageList = data.getLeftImageList();
                ArrayList<ActivityImageVo> rightImageList = data.getRightImageList();
                // The scroll target assumes left items are placed before the entry item: with 3
                // left items the entry sits at index 3, and setting nowPosition to 3 keeps the
                // next scroll from counting as a page change.
                mShiJianZhouPicPreviewAdapter.addLeftData(leftImageList);
                mShiJianZhouPicPreviewAdapter.addRightData(rightImageList);
                mShiJianZhouPicPreviewAdapter.notifyDataSetChanged();
                rv_video_detail.scrollToPosition(leftImageList.size());
                nowPosition = leftImageList.size();


            }
        });
    }


    /**
     * 刷新
     */
    public void requestData(final String messageID, final String listType) {

        // listType 1 fetches items before messageID and 2 fetches items after it; any call made
        // while another is pending is dropped, and only the response sets canRequest back.
        if (canRequest) {
            canRequest = false;
            mHorizontalProgressDialog.show();
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();

            simpleRequestVo.setChatRoomId(mActivityImageVo.getChatRoomId());

            try {
                simpleRequestVo.setStartChatTime(ChatListLastMessageCacheManager.getChatStartTime(Integer.valueOf(mActivityImageVo.getChatRoomId())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            simpleRequestVo.setResourceThemeId(mActivityImageVo.getResourceThemeId());
            simpleRequestVo.setMessageId(messageID);
            simpleRequestVo.setListType(listType);


            getData("activity/message/messageImageList", getNetWorkManager().messageImageList(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    canRequest = true;
                    mHorizontalProgressDialog.dismiss();

                    if (responseVo == null) {
                        return;
                    }
                    if (responseVo.getData() == null) {
                        return;
                    }
                    MessageImageListResponse imageListResponse = (MessageImageListResponse) JsonUtil.response2Bean(responseVo, MessageImageListResponse.class);
                    MessageImageListResponse.DataBean data = imageListResponse.getData();
                    if (data == null) {
                        return;
                    }
                    // Prepending shifts every index by the number added: at index 0 with 4 new
                    // items, the old first item moves to index 4, so the view scrolls there and
                    // nowPosition grows by 4 to stay on the current page.
                    if ("1".equals(listType)) {//刷新左边的数据
                        ArrayList<ActivityImageVo> leftImageList = data.getLeftImageList();
                        if (checkList(leftImageList)) {
                            canZuoRequest = true;
                            mShiJianZhouPicPreviewAdapter.addLeftData(leftImageList);
                            mShiJianZhouPicPreviewAdapter.notifyDataSetChanged();
                            rv_video_detail.scrollToPosition(leftImageList.size());
                            nowPosition += leftImageList.size();
                        } else {
                            // A page that fails checkList ends loading on that side for the life
                            // of the screen.
                            canZuoRequest = false;
                        }
                    } else if ("2".equals(listType)) {//加载当前右边的数据
                        ArrayList<ActivityImageVo> rightImageList = data.getRightImageList();
                        if (checkList(rightImageList)) {
                            canYouRequest = true;
                            // Appending on the right leaves existing indexes unchanged, so neither
                            // a scroll nor a nowPosition change is needed.
                            mShiJianZhouPicPreviewAdapter.addRightData(rightImageList);
                            mShiJianZhouPicPreviewAdapter.notifyDataSetChanged();
                        } else {
                            canYouRequest = false;
                        }
                    }

                }
            });

        }
    }


    boolean dontPause;


    @Override
    public void finish() {
        // The player is destroyed as soon as the screen begins to finish, so playback stops while
        // it closes.
        super.finish();
        if (checkObject(mMediaPlayerTool)) {
            mMediaPlayerTool.onDestroy();
        }
        dontPause = true;
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            gone(ll_content);
            visible(ll_shangpin);
        }
    };


}
