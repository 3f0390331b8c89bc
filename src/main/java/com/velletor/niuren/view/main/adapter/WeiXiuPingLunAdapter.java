/*
 * Binds the comments of one trend to recycler rows: author avatar and nickname, an author icon
 * when the commenter owns the trend, a praise count with a toggle, and text ending in a small grey
 * timestamp. setData must run before any deletion, because deleting reads the stored count, both
 * count labels, the trend entity and the trend id. A successful deletion lowers the count, updates
 * both labels and, after 300 ms, posts a CommonEvent carrying a DongTaiOperateBean so that
 * subscribers such as WeiXiuAdapter refetch the trend. Tapping a row that has a user passes a
 * reply hint and that user's id to OnSendCommentListener.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickCommentPraiseRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class WeiXiuPingLunAdapter extends BaseRecyclerViewAdapter {

    private OnSendCommentListener onSendCommentListener;
    private String dongTaiId;
    /**
     * The outer label shows the bare count. The inner label shows "暂无评论" at zero and otherwise the
     * count followed by "条评论".
     */
    private TextView mOutTVCommentCount;
    private TextView mInTVCommentCount;
    private TrendsEntity trendsEntity;
    /**
     * Starts as the count the caller supplied, and this class only ever lowers it, by one per
     * successful deletion.
     */
    private int mCommentCount;

    public WeiXiuPingLunAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * All collaborators arrive together. The two TextViews and trendsEntity belong to the caller
     * and are written to directly when a comment is deleted.
     */
    public void setData(int commentCount,TextView tv_comment_count,TextView in_tv_comment_count,TrendsEntity trendsEntity,List datas, OnSendCommentListener onSendCommentListener, String dongTaiId) {
        super.setData(datas);
        this.onSendCommentListener = onSendCommentListener;
        this.dongTaiId = dongTaiId;
        this.mOutTVCommentCount = tv_comment_count;
        this.mInTVCommentCount = in_tv_comment_count;
        this.trendsEntity = trendsEntity;
        this.mCommentCount = commentCount;
    }

    @Override
    public void convert(final BaseRecyclerViewHolder helper, Object o, final int position) {
        // Items are cast and used without a null check, so every item must be a non-null
        // CommentEntity.
        final CommentEntity commentEntity = (CommentEntity) o;
        // The delete control appears only on the logged-in user's own comments, matched by
        // comparing user ids as strings.
        if (!LoginUtil.isMe(commentEntity.getUserId() + "")) {
            gone(helper.getView(R.id.tv_del_comment));
        } else {
            visible(helper.getView(R.id.tv_del_comment));
        }
        setOnClickListener(helper.getView(R.id.tv_del_comment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingshanchupinglun), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClickCommentPraiseRequestVo clickCommentPraiseRequestVo = new ClickCommentPraiseRequestVo();
                        clickCommentPraiseRequestVo.setCommentId(commentEntity.getId());
                        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                        // The comment is removed only after the server reports success, unlike the
                        // trend deletion, which removes the row as soon as the dialog is
                        // confirmed.
                        iBasePresenter.requestData("comment/deleteComment", NetworkManager.getInstance().deleteComment(iBasePresenter.getParmasMap(clickCommentPraiseRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                if (responseVo.isSucceed()) {
                                    // Removal looks up the comment itself, not the position
                                    // captured at bind time.
                                    mDatas.remove(commentEntity);
                                    notifyDataSetChanged();
                                    // Worked case: with a count of 1, a successful delete makes it
                                    // 0, writes 0 into trendsEntity, shows "0" outside and "暂无评论"
                                    // inside. From 3, it shows "2" and "2条评论".
                                    mCommentCount -= 1;
                                    trendsEntity.setCommentCount(mCommentCount);
                                    mOutTVCommentCount.setText(mCommentCount + "");
                                    if (mCommentCount == 0) {
                                        mInTVCommentCount.setText("暂无评论");
                                    } else {
                                        mInTVCommentCount.setText(mCommentCount + "条评论");
                                    }
                                    ToastUtil.success(responseVo.getMessage());
                                    //延时发送事件,通知刷新该动态
                                    helper.getView(R.id.tv_del_comment).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonEvent commonEvent = new CommonEvent();
                                            DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                            dongTaiOperateBean.setDongtaiID(dongTaiId);
                                            commonEvent.setData(dongTaiOperateBean);
                                            EventUtil.sendEvent(commonEvent);
                                        }
                                    }, 300);
                                }
                            }

                        });
                    }
                });
            }
        });
        ImageView iv_user_head = helper.getView(R.id.iv_user_head);
        final TextView tv_userNickname = helper.getView(R.id.tv_userNickname);
        final UserDataBean user = commentEntity.getUser();
        if (user != null) {
            loadCircleImage(iv_user_head, user.getHeadImg());
            StringUtil.setUserNickName(tv_userNickname, user);
            //如果是作者回复的,显示icon
            if (commentEntity.getTrendsUserId() == user.getId()) {
                StringUtil.setwDrawableRight(tv_userNickname, mContext.getResources().getDrawable(R.drawable.zuozhe));

            } else {
                StringUtil.setwDrawableRight(tv_userNickname, null);
            }

            // A row tap hands the listener a hint made of the localized reply prefix plus the
            // nickname, together with the user id. Nothing happens when no listener was set.
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkObject(onSendCommentListener)) {
                        onSendCommentListener.onSendComment(StringUtil.getString(R.string.huifu_maohao) + user.getNickName(), user.getId());
                    }
                }
            });
        } else {
            // With no user, the avatar, nickname, author icon and row click are all reset, so
            // nothing from a previously bound comment remains.
            iv_user_head.setImageDrawable(null);
            tv_userNickname.setText("");
            StringUtil.setwDrawableRight(tv_userNickname, null);
            helper.getView(R.id.ll_root).setOnClickListener(null);
        }

        final TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        int praiseState = commentEntity.getPraiseState();
        setText(tv_zan_count, commentEntity.getPraiseCount() + "");
        // The initial icon comes from the stored praise state. A tap replaces both the icon and
        // the count with the server's values.
        initZan(praiseState, tv_zan_count);
        setOnClickListener(tv_zan_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickCommentPraiseRequestVo clickCommentPraiseRequestVo = new ClickCommentPraiseRequestVo();
                clickCommentPraiseRequestVo.setCommentId(commentEntity.getId());
                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                iBasePresenter.requestData("comment/clickCommentPraise", NetworkManager.getInstance().clickCommentPraise(iBasePresenter.getParmasMap(clickCommentPraiseRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ClickPraiseResponseVo clickPraiseResponseVo = (ClickPraiseResponseVo) JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                            ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                            // The view and commentEntity take the server's count and state, so a
                            // rebind shows the same.
                            if (data != null) {
                                int praiseState = data.getPraiseState();
                                setText(tv_zan_count, data.getPraiseCount() + "");
                                initZan(praiseState, tv_zan_count);
                                commentEntity.setPraiseCount(data.getPraiseCount());
                                commentEntity.setPraiseState(praiseState);
                            }
                        }
                    }
                });
            }
        });
        TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
        String content = commentEntity.getContent()+"";
        long createTime = commentEntity.getCreateTime();
        int type = commentEntity.getType();
        // Type 1 marks a reply. The text is built as "回复 ", then the replied-to nickname in color,
        // an author icon when that user owns the trend, then the content. A reply whose reply user
        // is missing shows no content, only the timestamp appended afterwards.
        if (1 == type) {
            final UserDataBean replyUser = commentEntity.getReplyUser();
            if (checkObject(replyUser)) {
                setText(tv_comment_content,"回复 ");
                if (commentEntity.getTrendsUserId() == replyUser.getId()) {
                    StringUtil.appendColorText(tv_comment_content, replyUser.getNickName() + " ", mContext.getResources().getColor(R.color.color_2F4068));
                    StringUtil.appendImageSpan(tv_comment_content, R.drawable.zuozhe);
                    tv_comment_content.append("  ");
                } else {
                    StringUtil.appendColorText(tv_comment_content, replyUser.getNickName() + " ", mContext.getResources().getColor(R.color.color_2F4068));
                }
                tv_comment_content.append(content+"   ");
            } else {
                setText(tv_comment_content, "");
            }
        } else {
            // Plain comments show the content followed by three spaces. Every branch then appends
            // the list-formatted creation time in small grey text.
            setText(tv_comment_content,content+"   ");
        }
        //设置评论的时间
        StringUtil.appendSmallColorText(tv_comment_content, TimeUtil.getListTime(createTime),Color.rgb(0x99,0x99,0x99));
    }

    /**
     * Only a state of exactly 1 shows damuzhi1. WeiXiuAdapter instead tests for 0, so the two
     * differ only for states other than 0 and 1.
     */
    private void initZan(int praiseState, TextView tv_zan_count) {
        if (1 == praiseState) {
            StringUtil.setDrawableLeft(tv_zan_count, mContext.getResources().getDrawable(R.drawable.damuzhi1));
        } else {
            StringUtil.setDrawableLeft(tv_zan_count, mContext.getResources().getDrawable(R.drawable.damuzhi0));
        }
    }

    /**
     * Implemented by the host screen, which receives the reply hint text and the id of the user
     * being replied to.
     */
    public interface OnSendCommentListener {
        public void onSendComment(String hint, int replyUserId);
    }
}
