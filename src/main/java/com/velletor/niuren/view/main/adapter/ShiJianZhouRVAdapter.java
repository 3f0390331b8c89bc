/*
 * Adapter for a timeline of ActivityMessageEntity items, binding text (type 0), image (type 1) and
 * video (type 2) rows with an avatar, time and up to three comment previews. Insert, remove and
 * reload actions are passed to the host by casting mContext to LocalShiJianZhouActivity, so the
 * adapter must be created with that activity. Two server calls share one endpoint: editing a text
 * row sends new content, and a finished drag sends the source and target message ids; in both
 * cases a returned entity replaces an item in mDatas. Drag state is spread over swapData, which
 * records ids while the item moves, and releaseItem, which sends one request on release. An
 * EventBus event carrying ShiJianZhouOperateBean swaps in a fresh comment list for the matching
 * message.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityCommentEntity;
import com.velletor.niuren.model.bean.entity.ActivityImageVo;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.ShiJianZhouOperateBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.UpdateLocalMessageResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.activity.LocalShiJianZhouActivity;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShiJianZhouRVAdapter extends DongTaiAdapterV2 {
    /**
     * True until the first swap of a drag records the source id; set back to true only in the
     * reorder response handler.
     */
    private boolean canRefreshFrom = true;
    /**
     * Message id of the dragged item, as a string, captured on the first swap of a drag.
     */
    private String mFromMessageId;
    /**
     * Message id of the item at the most recent swap target, overwritten on every swap.
     */
    private String mToMessageId;
    private RecyclerView lvConntainer;
    /**
     * Index of the most recent swap target; the reorder response writes the returned entity at
     * this index.
     */
    private int mToPosition;

    /**
     * Theme id copied into the preview item built when an image or video row is opened.
     */
    private String resourceThemeId;

    public ShiJianZhouRVAdapter(Activity activity, int itemLayoutId, RecyclerView lvConntainer, String themeID) {
        super(activity, itemLayoutId);
        this.lvConntainer = lvConntainer;
        resourceThemeId = themeID;
    }

    /**
     * Binds one row: shared views are reset first, the message type selects the content, and then
     * the time, avatar and comments are filled in.
     */
    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        final ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) item;
        ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_text_content = helper.getView(R.id.tv_text_content);
        RelativeLayout rl_image_root = helper.getView(R.id.rl_image_root);
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_user_head = helper.getView(R.id.iv_user_head);
        ImageView iv_play = helper.getView(R.id.iv_play);
        LinearLayout ll_msg_root = helper.getView(R.id.ll_msg_root);
        ImageView iv_charu_shijianzhou = helper.getView(R.id.iv_charu_shijianzhou);
        TextView iv_comment = helper.getView(R.id.iv_comment);
        TextView iv_edit = helper.getView(R.id.iv_edit);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        LinearLayout ll_text_content = helper.getView(R.id.ll_text_content);

        LinearLayout ll_shijianzhou_item_root = helper.getView(R.id.ll_shijianzhou_item_root);
        // Every optional view is hidden here because holders are reused and a previous row may
        // have shown a different type.
        gone(iv_play);
        gone(rl_image_root);
        gone(tv_text_content);
        gone(iv_edit);
        gone(iv_charu_shijianzhou);
        visible(ll_text_content);
        ll_shijianzhou_item_root.setClickable(true);
        // A null item leaves the row in this reset state with no listeners attached.
        if (!checkObject(activityMessageEntity)) {
            return;
        }
        setImageResource(iv_add, R.drawable.jianhao);
        visible(iv_add);
        visible(iv_charu_shijianzhou);
        // The insert button asks for confirmation, then has the host insert a message at this
        // position after the current message id, using the default text "我来说几句".
        setOnClickListener(iv_charu_shijianzhou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(mContext, "需要在这个位置插入信息吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((LocalShiJianZhouActivity) mContext).sendShiJianZhou(position, activityMessageEntity.getMessageId() + "", "我来说几句");
                    }
                });
            }
        });
        //移除
        setOnClickListener(iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LocalShiJianZhouActivity) mContext).removeActivityTheme(position);
            }
        });
        // Background is reset to white before the switch; only text rows replace it.
        ll_msg_root.setBackgroundResource(R.color.white);
        switch (activityMessageEntity.getMessageType()) {
            case 0:
                // Text rows posted by the logged-in user get the msg1 background, everyone else
                // msg0.
                if (LoginUtil.isMe(activityMessageEntity.getUserId() + "")) {
                    ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg1);
                } else {
                    ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg0);

                }
                visible(tv_text_content);
                setText(tv_text_content, activityMessageEntity.getMessageContent());
                visible(iv_edit);
                // The edit dialog is prefilled with the current text; on confirm the text is
                // trimmed, an empty result shows a hint and stops, and otherwise the keyboard is
                // hidden before the update request is sent.
                iv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View shareContentView = View.inflate(mContext, R.layout.view_edittext, null);
                        EditText text = shareContentView.findViewById(R.id.et_edittext);
                        text.setText(activityMessageEntity.getMessageContent());
                        DialogUtil.showEditTextDialog(mContext, "编辑文字", shareContentView, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String textStr = text.getText().toString().trim();
                                if (TextUtils.isEmpty(textStr)) {
                                    ToastUtil.tiShi("请输入内容");
                                    return;
                                }
                                KeyboardUtil.hideKeyboard(text, mContext);
                                updateLocalMessage(activityMessageEntity, textStr, position);
                            }
                        });
                    }
                });
                break;
            // Image rows treat messageContent as the image URL and open the preview with type 1.
            case 1:
                gone(ll_text_content);
                visible(rl_image_root);
                loadRound2Image(iv_image, activityMessageEntity.getMessageContent());
                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityImageVo activityImageVo = new ActivityImageVo();
                        activityImageVo.setMessageType(1);
                        activityImageVo.setResourceThemeId(resourceThemeId);
                        activityImageVo.setMessageId(activityMessageEntity.getMessageId());
                        activityImageVo.setChatRoomId(activityMessageEntity.getChatRoomId() + "");
                        activityImageVo.setMessageContent(activityMessageEntity.getMessageContent());

                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setActivityImageVo(activityImageVo);
                        JumpUtil.startShiJianZhouPicPreviewActivity(mContext, commonExtraData);
                    }
                });
                break;
            // Video rows show messageImg as the cover; the image's listener and clickability are
            // cleared because a reused image row may have left its own listener there, so only the
            // play button opens the preview with type 2.
            case 2:
                gone(ll_text_content);
                visible(rl_image_root);
                visible(iv_play);
                loadRound2Image(iv_image, activityMessageEntity.getMessageImg());
                iv_image.setOnClickListener(null);
                iv_image.setClickable(false);
                setOnClickListener(iv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityImageVo activityImageVo = new ActivityImageVo();
                        activityImageVo.setMessageType(2);
                        activityImageVo.setMessageId(activityMessageEntity.getMessageId());
                        activityImageVo.setResourceThemeId(resourceThemeId);
                        activityImageVo.setMessageImg(activityMessageEntity.getMessageImg());
                        activityImageVo.setChatRoomId(activityMessageEntity.getChatRoomId() + "");
                        activityImageVo.setMessageContent(activityMessageEntity.getMessageContent());

                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setActivityImageVo(activityImageVo);
                        JumpUtil.startShiJianZhouPicPreviewActivity(mContext, commonExtraData);
                    }
                });
                break;

        }

        // Time and avatar are bound for every non-null item, whatever its type.
        setText(tv_create_time, TimeUtil.getListTimeSmall(activityMessageEntity.getCreateTime()));
        loadCircleImage(iv_user_head, activityMessageEntity.getHeadImg());
        setOnClickListener(helper.getView(R.id.iv_user_head), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDataBean user = new UserDataBean();
                user.setUserType(activityMessageEntity.getUserType());
                user.setId(activityMessageEntity.getUserId());
                JumpUtil.startUserCenter(mContext, user);
            }
        });
        //处理评论
        gone(iv_comment);
        LinearLayout ll_comment_container = helper.getView(R.id.ll_comment_container);
        // Old comment views are removed first, since a reused holder keeps the views added for its
        // previous item.
        ll_comment_container.removeAllViews();
        List<ActivityCommentEntity> commentList = activityMessageEntity.getCommentList();
        if (checkList(commentList)) {
            // The count shows the full list size even though at most three comments are drawn
            // below.
            setText(iv_comment, commentList.size() + "");
            for (int i = 0; i < commentList.size(); i++) {
                // Breaking when i is above 2 limits the loop to indices 0, 1 and 2; a null comment
                // is skipped but still uses one of those slots, so five comments with a null at
                // index 1 draw two views while the count reads 5.
                if (i > 2) {
                    break;
                }
                ActivityCommentEntity activityCommentEntity = commentList.get(i);
                if (!checkObject(activityCommentEntity)) {
                    continue;
                }
                View comment = View.inflate(mContext, R.layout.item_shijianzhou_comment, null);
                ImageView iv_comment_user_head = comment.findViewById(R.id.iv_comment_user_head);
                loadCircleImage(iv_comment_user_head, activityCommentEntity.getHeadImg());
                TextView tv_comment_content = comment.findViewById(R.id.tv_comment_content);
                setText(tv_comment_content, activityCommentEntity.getCommentContent());
                ll_comment_container.addView(comment);
            }
        } else {
            setText(iv_comment, "");
        }

    }

    //更新时间轴
    private void updateLocalMessage(ActivityMessageEntity activityMessageEntity, String newContent, int position) {
        ((LocalShiJianZhouActivity) mContext).initShowProgress();
        // The request sends the message id as resourceId with the new text; the host's progress
        // indicator is shown just before and dismissed when the response arrives.
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        messageListRequestVo.setResourceId(activityMessageEntity.getMessageId() + "");
        messageListRequestVo.setNewContent(newContent);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData(NetworkManager.getInstance().updateLocalMessage(iBasePresenter.getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ((LocalShiJianZhouActivity) mContext).dismissProgress();
                // A success toast shows only on success, but the body is parsed in either case and
                // a returned entity is still applied.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                }
                UpdateLocalMessageResponseVo updateLocalMessageResponseVo = JsonUtil.response2Bean(responseVo, UpdateLocalMessageResponseVo.class);
                ActivityMessageEntity data = updateLocalMessageResponseVo.getData();
                if (checkObject(data)) {
                    // Uses the position captured when the row was bound, so the entity replaces
                    // whatever item sits at that index now.
                    mDatas.set(position, data);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Searches mDatas for the message whose id, as a string, equals the event's message id,
     * replaces its comment list and redraws; only the first match is updated.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (!checkObject(event)) {
            return;
        }
        if (!checkObject(event.getData())) {
            return;
        }
        if (event.getData() instanceof ShiJianZhouOperateBean) {
            ShiJianZhouOperateBean shiJianZhouOperateBean = (ShiJianZhouOperateBean) event.getData();
            for (int i = 0; i < mDatas.size(); i++) {
                Object o = mDatas.get(i);
                if (!checkObject(o)) {
                    continue;
                }
                ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) o;
                if (shiJianZhouOperateBean.getMessageId().equals(activityMessageEntity.getMessageId() + "")) {
                    activityMessageEntity.setCommentList(shiJianZhouOperateBean.getCommentList());
                    notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Called on each step of a drag; only the first call while canRefreshFrom is true records the
     * source id, and every call records the item at the target index before super.swapData moves
     * it. Example: steps (2,3), (3,4), (4,5) store the id at index 2 as the source and end with
     * index 5 as mToPosition.
     */
    @Override
    public void swapData(int position, int target) {
        if (canRefreshFrom) {
            canRefreshFrom = false;
            ActivityMessageEntity fromEntity = (ActivityMessageEntity) mDatas.get(position);
            mFromMessageId = fromEntity.getMessageId() + "";
        }
        ActivityMessageEntity toEntity = (ActivityMessageEntity) mDatas.get(target);
        mToMessageId = toEntity.getMessageId() + "";
        mToPosition = target;
        super.swapData(position, target);
    }

    /**
     * A release with no swaps or with equal ids sends nothing; otherwise a request goes out only
     * when checkString accepts both ids.
     */
    @Override
    public void releaseItem() {
        super.releaseItem();
        if (TextUtils.equals(mFromMessageId, mToMessageId)) {
            return;
        }
        if (checkString(mFromMessageId) && checkString(mToMessageId)) {
            updateLocalMessage();
        }
    }

    /**
     * Reorder request: resourceId is the dragged message and updateResourceId the message at the
     * drop target; the dialog cannot be cancelled, so the user waits for the response.
     */
    private void updateLocalMessage() {
        HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在同步数据");
        horizontalProgressDialog.setCancelable(false);
        horizontalProgressDialog.show();
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        messageListRequestVo.setResourceId(mFromMessageId);
        messageListRequestVo.setUpdateResourceId(mToMessageId);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData(NetworkManager.getInstance().updateLocalMessage(iBasePresenter.getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                horizontalProgressDialog.dismiss();
                // Re-enabled here so that the next drag captures a new source id, and the old
                // source id is cleared.
                canRefreshFrom = true;
                mFromMessageId = "";
                // On failure the server's message is shown, and the body is still parsed below.
                if (!responseVo.isSucceed()) {
                    ToastUtil.tiShi(responseVo.getMessage());
                }

                UpdateLocalMessageResponseVo updateLocalMessageResponseVo = JsonUtil.response2Bean(responseVo, UpdateLocalMessageResponseVo.class);
                ActivityMessageEntity data = updateLocalMessageResponseVo.getData();
                if (checkObject(data)) {
                    // The returned entity replaces the item at the last target index and the list
                    // is refreshed.
                    mDatas.set(mToPosition, data);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
