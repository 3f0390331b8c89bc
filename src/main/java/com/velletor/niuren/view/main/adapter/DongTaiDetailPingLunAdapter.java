/*
 * Binds each comment row of a detail screen: the author's head image and nickname, a delete
 * control shown only on the user's own comments, a praise counter, and the comment text with an
 * optional reply prefix and time. Delete and praise each build a ClickCommentPraiseRequestVo
 * carrying the comment id and send it through a new IBasePresenter. Their success callbacks change
 * the shared mDatas list or the CommentEntity itself, so later rebinds show the server's result.
 * setData should receive the id kept in mId, because a successful delete posts that id in a
 * CommonEvent.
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
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickCommentPraiseRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.activity.DongTaiDetailActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class DongTaiDetailPingLunAdapter extends BaseListViewAdapter {
    /**
     * Id of the item whose comments are listed; it is set only by the two-argument setData. If it
     * was never set, string concatenation sends the text "null" in the delete event.
     */
    private String mId;

    public DongTaiDetailPingLunAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);

    }

    /**
     * The list goes to the base setData; the id is stored beside it, so list and id should always
     * be passed together.
     */
    public void setData(List datas, String mId) {
        super.setData(datas);
        this.mId = mId;
    }

    @Override
    public void convert(final BaseListViewHolder helper, final Object item, final int position) {
        // The cast has no type check, so every list element must be a CommentEntity or binding
        // throws ClassCastException.
        final CommentEntity commentEntity = (CommentEntity) item;
        // Concatenation turns the user id into a string for isMe. Both branches set the visibility
        // because rows are reused: a row last bound to the user's own comment must be hidden
        // again.
        if (!LoginUtil.isMe("" + commentEntity.getUserId())) {
            gone(helper.getView(R.id.tv_del_comment));
        } else {
            visible(helper.getView(R.id.tv_del_comment));
        }

        setOnClickListener(helper.getView(R.id.tv_del_comment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete request is sent only from the dialog's click callback, so a dismissed
                // dialog sends nothing.
                DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingshanchupinglun), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Delete reuses the praise request type, because both calls only need the
                        // comment id.
                        ClickCommentPraiseRequestVo clickCommentPraiseRequestVo = new ClickCommentPraiseRequestVo();
                        clickCommentPraiseRequestVo.setCommentId(commentEntity.getId());
                        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                        // The comment is removed from mDatas only after the server confirms.
                        // The entity itself is removed, so the index it now has is used.
                        // notifyDataSetChanged then rebinds the visible rows with their new
                        // indexes.
                        iBasePresenter.requestData("comment/deleteComment", NetworkManager.getInstance().deleteComment(iBasePresenter.getParmasMap(clickCommentPraiseRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {

                                // On a failed response the list, the row and the other screens are
                                // left unchanged, and no message is shown here.
                                if (responseVo.isSucceed()) {
                                    mDatas.remove(commentEntity);
                                    notifyDataSetChanged();
                                    ToastUtil.success(responseVo.getMessage());
                                    // The event carries only the id from mId, which tells
                                    // receivers which item lost a comment.
                                    CommonEvent<DongTaiOperateBean> commonEvent = new CommonEvent<>();
                                    DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                    dongTaiOperateBean.setDongtaiID("" + mId);
                                    commonEvent.setData(dongTaiOperateBean);
                                    EventUtil.sendEvent(commonEvent);
                                }

                            }
                        });

                    }
                });

            }
        });

        ImageView iv_user_head = (ImageView) helper.getView(R.id.iv_user_head);
        TextView tv_userNickname = (TextView) helper.getView(R.id.tv_userNickname);
        final UserDataBean user = commentEntity.getUser();
        // Without an author, the else branch clears the head, name, badge and row click, so a
        // recycled row keeps neither the previous author's data nor their reply target.
        if (user != null) {

            loadCircleImage(iv_user_head, user.getHeadImg());
            StringUtil.setUserNickName(tv_userNickname, user);
            // The badge goes to the right of the name only when the commenter's id equals
            // trendsUserId; otherwise the drawable is cleared for reused rows.
            if (commentEntity.getTrendsUserId() == user.getId()) {
                StringUtil.setwDrawableRight(tv_userNickname, mContext.getResources().getDrawable(R.drawable.zuozhe));
            } else {
                StringUtil.setwDrawableRight(tv_userNickname, null);
            }

            // The reply prompt is the R.string.huifu_maohao text followed by the author's
            // nickname, and it is passed with the author's id. The cast means the adapter's
            // context must be a DongTaiDetailActivity, or the tap throws.
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DongTaiDetailActivity) mContext).sendComment(StringUtil.getString(R.string.huifu_maohao) + user.getNickName(), user.getId());
                }
            });

        } else {
            iv_user_head.setImageDrawable(null);
            tv_userNickname.setText("");
            StringUtil.setwDrawableRight(tv_userNickname, null);
            helper.getView(R.id.ll_root).setOnClickListener(null);
        }

        final TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);
        final int praiseState = commentEntity.getPraiseState();

        // The count and icon come from the entity, which the praise callback updates, so a rebind
        // shows the last confirmed state.
        setText(tv_zan_count, "" + commentEntity.getPraiseCount());

        initZan(praiseState, tv_zan_count);

        setOnClickListener(tv_zan_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickCommentPraiseRequestVo clickCommentPraiseRequestVo = new ClickCommentPraiseRequestVo();
                clickCommentPraiseRequestVo.setCommentId(commentEntity.getId());
                IBasePresenter presenter = new IBasePresenter(mContext);
                // The client never flips the state itself. It shows whatever praiseState and
                // praiseCount the response returns, and a response without data changes nothing.
                presenter.requestData("comment/clickCommentPraise", NetworkManager.getInstance().clickCommentPraise(presenter.getParmasMap(clickCommentPraiseRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {

                        if (responseVo.isSucceed()) {
                            ClickPraiseResponseVo clickPraiseResponseVo = (ClickPraiseResponseVo) JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                            ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                            if(data != null){

                                int praiseState = data.getPraiseState();
                                setText(tv_zan_count, ""+data.getPraiseCount());
                                initZan(praiseState, tv_zan_count);
                                // Writing back into the entity keeps the new values when the row
                                // is rebound, since binding reads the count and state from it.
                                commentEntity.setPraiseCount(data.getPraiseCount());
                                commentEntity.setPraiseState(praiseState);
                            }
                        }

                    }
                });

            }
        });

        TextView tv_comment_content = (TextView) helper.getView(R.id.tv_comment_content);
        // Concatenation turns a null content into the text "null".
        String content = "" + commentEntity.getContent();
        long createTime = commentEntity.getCreateTime();
        int type = commentEntity.getType();
        // Only type 1 comments with a replyUser passing checkObject get a prefix. For example,
        // reply user "A" and content "hi" produce "回复 A hi   ", with "A " in color_2F4068.
        if (1 == type) {
            UserDataBean replyUser = commentEntity.getReplyUser();
            if (checkObject(replyUser)) {
                setText(tv_comment_content, "回复 ");
                StringUtil.appendColorText(tv_comment_content, replyUser.getNickName() + " ", mContext.getResources().getColor(R.color.color_2F4068));
                tv_comment_content.append(content + "   ");
            } else {
                setText(tv_comment_content, content + "   ");
            }
        } else {
            setText(tv_comment_content, content + "   ");
        }

        // The time is appended after the three trailing spaces, in 0x999999 grey, so it always
        // ends the same TextView.
        StringUtil.appendSmallColorText(tv_comment_content, TimeUtil.getListTime(createTime), Color.rgb(0x99, 0x99, 0x99));

    }

    /**
     * praiseState 1 selects damuzhi1 and any other value selects damuzhi0.
     */
    private void initZan(int praiseState, TextView tv_zan_count) {
        if (1 == praiseState) {
            StringUtil.setDrawableLeft(tv_zan_count, mContext.getResources().getDrawable(R.drawable.damuzhi1));
        } else {
            StringUtil.setDrawableLeft(tv_zan_count, mContext.getResources().getDrawable(R.drawable.damuzhi0));
        }
    }
}
