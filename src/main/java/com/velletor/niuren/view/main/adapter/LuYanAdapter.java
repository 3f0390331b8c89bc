/*
 * Binds each video row of a feed from a UserVideoEntity: a player sized to full screen width at
 * 16:9 with cover, title and length, an optional author header, the description, view, praise and
 * comment counts, the time, and delete and follow controls. It extends DongTaiAdapterV2 and reuses
 * its user header helpers. Praise, share, delete, follow and row taps are all reported to the
 * OnOperateItemListener with an id and the row position; the adapter changes no data itself.
 * Delete is shown only on the current user's own videos and follow only on others', and follow
 * first asks for confirmation.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 路演视频adapter
 */
public class LuYanAdapter extends DongTaiAdapterV2 {

    /**
     * Set once at construction; when false, the author header is hidden on every row.
     */
    private boolean showUserTitle;
    /**
     * May be null; every click handler checks it and does nothing when it is.
     */
    private LuYanAdapter.OnOperateItemListener mOnOperateItemListener;

    public LuYanAdapter(Activity context, int itemLayoutId, boolean showUserTitle, LuYanAdapter.OnOperateItemListener onOperateItemListener) {
        super(context, itemLayoutId);
        this.showUserTitle = showUserTitle;
        this.mOnOperateItemListener = onOperateItemListener;
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, final Object item, final int position) {
        if (checkObject(item)) {
            final UserVideoEntity userVideoEntity = (UserVideoEntity) item;
            // The id and position are final so each listener reports this row's values as they
            // were when bound.
            final int videoId = userVideoEntity.getVideoId();
            initPlayer(helper, userVideoEntity, position);

            if (showUserTitle) {
                visible(helper.getView(R.id.rl_user_title));
                final UserDataBean user = userVideoEntity.getUser();
                // When the header is shown but the entity has no user, the header helpers are not
                // called.
                if (checkObject(user)) {
                    initUserHeadRoot(helper, user);
                    initUserHeadIcon(helper, user.getHeadImg());
                    initUserNickname((TextView) helper.getView(R.id.tv_userNickname), user);
                    initUserProfessional((TextView) helper.getView(R.id.tv_professional), user);
                }
            } else {
                gone(helper.getView(R.id.rl_user_title));
            }
            setText((TextView) helper.getView(R.id.tv_desc), userVideoEntity.getVideoContent());

            initViewCount(helper, userVideoEntity.getViewCount());
            // Counts become text by appending an empty string, e.g. 12 becomes "12".
            setText((TextView) helper.getView(R.id.tv_praisecount), userVideoEntity.getPraiseCount() + "");
            initZan(userVideoEntity.getPraiseState(), (ImageView) helper.getView(R.id.iv_praisecount));
            setOnClickListener(helper.getView(R.id.ll_praisecount), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateItemListener != null) {
                        mOnOperateItemListener.onPraiseItem(videoId, position);
                    }
                }
            });
            setOnClickListener(helper.getView(R.id.ll_share), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateItemListener != null) {
                        mOnOperateItemListener.onShareItem(videoId, position);
                    }
                }
            });
            setText((TextView) helper.getView(R.id.tv_commentcount), userVideoEntity.getCommentCount() + "");

            //发布时间
            setText((TextView) helper.getView(R.id.tv_create_time), TimeUtil.getListTime(userVideoEntity.getCreateTime()));

            // The user id is compared as a string; only its owner sees the delete control.
            if (LoginUtil.isMe(userVideoEntity.getUserId() + "")) {
                visible(helper.getView(R.id.tv_del));
                setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOperateItemListener != null) {
                            mOnOperateItemListener.onDelItem(videoId, position);
                        }
                    }
                });
            } else {
                gone(helper.getView(R.id.tv_del));
            }

            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateItemListener != null) {
                        mOnOperateItemListener.onItemClick(videoId, position);
                    }
                }
            });

            // Follow is hidden on one's own videos, but its image and listener are still set
            // below.
            ImageView tv_follow = (ImageView) helper.getView(R.id.tv_follow);
            if (LoginUtil.isMe(userVideoEntity.getUserId() + "")) {
                gone(tv_follow);
            } else {
                visible(tv_follow);
            }
            int followState = userVideoEntity.getFollowState();
            // State 1 shows the followed image and the cancel confirmation text; any other value
            // shows the follow image and text. Both confirmations make the same onFollow call, so
            // the call itself does not say which way to change.
            if (1 == followState) {
                tv_follow.setImageResource(R.drawable.yiguanzhu);
                setOnClickListener(helper.getView(R.id.tv_follow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queding_quxiaoshoucang), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mOnOperateItemListener != null) {
                                    mOnOperateItemListener.onFollow(userVideoEntity.getUserId(), position);
                                }
                            }
                        });

                    }
                });
            } else {
                tv_follow.setImageResource(R.drawable.guanzhu);
                setOnClickListener(helper.getView(R.id.tv_follow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queding_shoucang), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mOnOperateItemListener != null) {
                                    mOnOperateItemListener.onFollow(userVideoEntity.getUserId(), position);
                                }
                            }
                        });

                    }
                });
            }

        }
    }

    /**
     * Sets the filled thumb for praise state 1 and the empty one otherwise, so a reused row is
     * always reset.
     */
    private void initZan(int praiseState, ImageView iv_zan_count) {
        if (1 == praiseState) {
            iv_zan_count.setImageResource(R.drawable.damuzhi1);
        } else {
            iv_zan_count.setImageResource(R.drawable.damuzhi0);
        }
    }

    /**
     * Shows the raw view count as text and makes the view visible.
     */
    private void initViewCount(BaseRecyclerViewHolder helper, int viewCount) {
        TextView tv_view_count = (TextView) helper.getView(R.id.tv_view_count);
        tv_view_count.setText(viewCount + "");
        visibleView(tv_view_count);
    }

    /**
     * Sizes the player to full width with height at 9/16 of the screen width, e.g. 1080 px wide
     * gives 607 (607.5 truncated), then attaches a controller with title, length and cover before
     * passing the URL to the player.
     */
    private void initPlayer(BaseRecyclerViewHolder helper, final UserVideoEntity userVideoEntity, final int position) {
        NiceVideoPlayer mVideoPlayer = (NiceVideoPlayer) helper.getView(R.id.nice_video_player);
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (ScreenUtils.getScreenWidth(mContext) * 9 / 16.f);
        mVideoPlayer.setLayoutParams(params);

        // A new controller is made on every bind and replaces the one the reused player held.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        mVideoPlayer.setController(controller);
        controller.setTitle(userVideoEntity.getVideoTitle());
        // The video time is scaled by 1000 before it reaches the controller, e.g. 90 becomes
        // 90000.
        controller.setLenght(userVideoEntity.getVideoTime() * 1000);
        loadImage(controller.imageView(), userVideoEntity.getVideoPicUrl());
        String videoUrl = userVideoEntity.getVideoUrl();
        mVideoPlayer.setUp(videoUrl, null);

        // The controller's share button makes the same onShareItem call as the row's share area.
        setOnClickListener(controller.getShare(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOperateItemListener != null) {
                    mOnOperateItemListener.onShareItem(userVideoEntity.getVideoId(), position);
                }
            }
        });
    }

    /**
     * Row actions; each receives the row position as bound, plus the video id or, for onFollow,
     * the author's user id.
     */
    public interface OnOperateItemListener {
        void onPraiseItem(int videoId, int position);

        void onFollow(int targetUserId, int position);

        void onDelItem(int videoId, int position);

        void onShareItem(int videoId, int position);

        void onItemClick(int videoId, int position);
    }

}
