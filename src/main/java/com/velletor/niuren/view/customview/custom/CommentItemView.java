/*
 * Renders one comment row as a single TextView whose clickable spans are built by StringUtil. The
 * layout depends on the entity type: 0 is a comment, 1 is a reply between two users, and 2 is a
 * "see more replies" link. A long press lets only the comment's author delete it through the
 * "comment/deleteComment" request. On success, a CommonEvent carrying the post id is broadcast.
 * tv_text is assigned by CommentItemView_ViewBinding.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickCommentPraiseRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;

public class CommentItemView extends BaseCustomView {

    @BindView(R.id.tv_text)
    TextView tv_text;

    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_comment_item;
    }

    @Override
    protected void initView() {

    }

    /**
     * The null guard lets this run even when tv_text is not yet bound.
     */
    public void clearData() {
        if (tv_text != null)
            tv_text.setText("");
    }

    /**
     * Both entities must be non-null, since they are dereferenced here and inside the click
     * handlers. The long-press listener is replaced on each call, so a reused view always acts on
     * the comment it currently shows.
     */
    public void setData(CommentEntity commentEntity, TrendsEntity trendsEntity) {
        // 给回复加长按
        tv_text.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The author's id is turned into a string for the isMe check. Other users get a
                // "not allowed" toast instead. Returning true consumes the long press.
                if (LoginUtil.isMe(commentEntity.getUserId() + "")) {
                    DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.quedingshanchupinglun),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request object carries only the comment id.
                                    ClickCommentPraiseRequestVo clickCommentPraiseRequestVo = new ClickCommentPraiseRequestVo();
                                    clickCommentPraiseRequestVo.setCommentId(commentEntity.getId());
                                    IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                    iBasePresenter.requestData("comment/deleteComment", NetworkManager.getInstance()
                                            .deleteComment(iBasePresenter.getParmasMap(clickCommentPraiseRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            // Only a successful reply toasts and broadcasts; a
                                            // failed one is silently ignored. The event holds the
                                            // post's id as a string so listeners can update that
                                            // post.
                                            if (responseVo.isSucceed()) {
                                                ToastUtil.success(responseVo.getMessage());
                                                CommonEvent<DongTaiOperateBean> commonEvent = new CommonEvent<>();
                                                DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                                dongTaiOperateBean.setDongtaiID(trendsEntity.getId() + "");
                                                commonEvent.setData(dongTaiOperateBean);
                                                EventUtil.sendEvent(commonEvent);
                                            }

                                        }
                                    });

                                }
                            });
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.bukeyicaozuo));

                }
                return true;
            }

        });
        // Concatenating with "" turns a null content into the text "null" rather than throwing on
        // trim below.
        String replyContent = commentEntity.getContent() + "";
        long createTime = commentEntity.getCreateTime();
        final UserDataBean user = commentEntity.getUser();
        final UserDataBean replyUser = commentEntity.getReplyUser();
        // One CommonExtraData is shared by every name span in this row. Each click sets the user
        // type and id just before jumping, so the values always match the name tapped. Editing is
        // always disabled.
        final CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setCanEdit(false);
        String userNickName = "";
        if (user != null) {
            userNickName = user.getNickName();
        }
        // Types 0 and 1 give clickable names and a clickable content that opens the post. Type 2
        // shows the post's total comment count. Any other type empties the text.
        switch (commentEntity.getType()) {
            case 0:
                // 评论
                if (user != null)
                    StringUtil.singleReply(tv_text, userNickName,
                            replyContent.trim(), new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    commonExtraData.setUserType(user.getUserType());
                                    commonExtraData.setUserID(user.getId() + "");
                                    JumpUtil.startUserCenter(mContext,
                                            commonExtraData);
                                }
                            }, new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    // 跳到动态详情
                                    CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                                }
                            }, TimeUtil.getListTime(createTime));
                break;
            case 1:
                // 回复
                if (user != null && replyUser != null) {
                    // Both users are required; if either is null the TextView keeps its previous
                    // text.
                    StringUtil.doubleReply(tv_text, userNickName,
                            new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    commonExtraData.setUserType(user.getUserType());
                                    commonExtraData.setUserID(user.getId() + "");
                                    JumpUtil.startUserCenter(mContext,
                                            commonExtraData);
                                }
                            }, replyUser.getNickName(),
                            new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    commonExtraData.setUserType(replyUser.getUserType());
                                    commonExtraData.setUserID(replyUser.getId() + "");
                                    JumpUtil.startUserCenter(mContext,
                                            commonExtraData);
                                }
                            },
                            replyContent.trim(), new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    // 跳到动态详情
                                    CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                                }
                            }, TimeUtil.getListTime(createTime), new StringUtil.NoLineCllikcSpan() {
                                @Override
                                public void onClick(View arg0) {
                                    // 跳到动态详情
                                    CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                                }
                            });
                }
                break;
            case 2:
                // 查看更多回复
                StringUtil.lookMoreReply(tv_text, trendsEntity.getCommentCount(), new StringUtil.NoLineCllikcSpan() {
                    @Override
                    public void onClick(View arg0) {
                        // 跳到动态详情
                        CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                    }
                });
                break;
            default:
                tv_text.setText("");
                break;
        }
    }
}
