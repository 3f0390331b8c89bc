/*
 * Shows one timeline message with its comments and lets a logged-in user add comments. At startup
 * it sets up the comment adapter, fetches the message by the id held in mCommonExtraData and opens
 * the comment dialog straight away. applyData renders the message according to its type and then
 * its comments. Both the fetch and a successful new comment replace mCommentList, refill the
 * adapter and broadcast the list as an event. The ll_comment bar is hidden while the dialog is
 * open and reappears when it closes.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ActivityCommentEntity;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.ShiJianZhouOperateBean;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.ActivityThemeInfoResponseVo;
import com.velletor.niuren.model.network.response.SendMessageResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ShiJianZhouDailog;
import com.velletor.niuren.view.main.adapter.ShiJianZhouCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 具体评论
 */
public class ShiJianZhouDetailActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.ll_text_content)
    LinearLayout ll_text_content;
    @BindView(R.id.iv_audio_sound)
    ImageView iv_audio_sound;
    @BindView(R.id.tv_text_content)
    TextView tv_text_content;
    @BindView(R.id.rl_image_root)
    RelativeLayout rl_image_root;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_second_content)
    LinearLayout ll_second_content;
    @BindView(R.id.iv_second_content)
    ImageView iv_second_content;
    @BindView(R.id.tv_second_content)
    TextView tv_second_content;
    @BindView(R.id.ll_end_flag)
    LinearLayout ll_end_flag;
    @BindView(R.id.tv_end_flag)
    TextView tv_end_flag;
    @BindView(R.id.ll_msg_root)
    LinearLayout ll_msg_root;

    @BindView(R.id.lv_comment_container)
    ListView lv_comment_container;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;


    /**
     * Created in initThis before requestData runs, so the response callbacks that fill it find it
     * already set.
     */
    private ShiJianZhouCommentAdapter mShiJianZhouCommentAdapter;
    /**
     * The latest comment list from the server. Each fetch or sent comment replaces it whole; new
     * comments are never appended to it.
     */
    private List<ActivityCommentEntity> mCommentList;

    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 固定写法
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shi_jian_zhou_comment;
    }
    //endregion >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 固定写法

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "评论时光轴消息");
        mShiJianZhouCommentAdapter = new ShiJianZhouCommentAdapter(this, R.layout.item_shijianzhou_comment);
        lv_comment_container.setAdapter(mShiJianZhouCommentAdapter);
        // Tapping ll_comment reopens the comment dialog after it has been closed.
        setOnClickListener(ll_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // The fetch is asynchronous, so the comment dialog opens before the message content
        // arrives.
        requestData();
        sendComment();
    }

    /**
     实时数据请求
     */
    private void requestData() {
        ActivityMessageEntity activityMessageEntity = mCommonExtraData.getActivityMessageEntity();
        // Without a message entity in the extras, no request is made and the screen stays
        // unfilled.
        if (checkObject(activityMessageEntity)) {
            //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 写参数
            MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
            // The id is concatenated with an empty string so that it is sent as text.
            messageListRequestVo.setMessageId(activityMessageEntity.getMessageId() + "");
            //endregion >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 写参数
            //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 请求数据
            getData("activity/message/messageInfo", getNetWorkManager().messageInfo(getParmasMap(messageListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The raw response is mapped to ActivityThemeInfoResponseVo, whose data field
                    // is the message entity itself.
                    ActivityThemeInfoResponseVo activityThemeInfoResponseVo = JsonUtil.response2Bean(responseVo, ActivityThemeInfoResponseVo.class);
                    ActivityMessageEntity data = activityThemeInfoResponseVo.getData();
                    // Only data that parses into a message is shown; otherwise the screen keeps
                    // whatever it already shows.
                    if (checkObject(data)) {
                        applyData(data);
                    }
                }
            });
            //endregion >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 请求数据
        }
    }

    /**
     设置显示

     @param data
     */
    private void applyData(final ActivityMessageEntity data) {

        // These views start hidden so that each branch below reveals only the views its type uses.
        gone(iv_play);
        gone(rl_image_root);
        gone(tv_text_content);

        setText(tv_user_name, data.getNickName());
        // These are the default text colour, width and bubble. Type 4 overrides all three further
        // down.
        tv_text_content.setTextColor(getResources().getColor(R.color.white));
        tv_text_content.setMaxWidth(DensityUtil.dp2px(250));
        // Messages from the logged-in user get a different bubble background from other users'
        // messages. The comparison uses the user id as a string.
        if (LoginUtil.isMe(data.getUserId() + "")) {
            ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg1);
        } else {
            ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg0);
        }
        int messageType = data.getMessageType();
        switch (messageType) {
            case 0:
                visible(tv_text_content);
                // Type 0 shows messageContent as plain text.
                setText(tv_text_content, data.getMessageContent());
                break;
            case 1:
                // Types 1 and 2 hide the text row and show the image area instead. Type 1 uses
                // messageContent as the image and shows it full size in a one-item preview when
                // tapped.
                gone(ll_text_content);
                visible(rl_image_root);
                loadRound2Image(iv_image, data.getMessageContent());
                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> strings = new ArrayList<>(1);
                        strings.add(data.getMessageContent());
                        showImgPreviewPopupWindow(strings, 0);
                    }
                });
                break;
            case 2:
                gone(ll_text_content);
                visible(rl_image_root);
                visible(iv_play);
                // For type 2 the thumbnail comes from messageImg. messageContent is passed to the
                // system video player when the play icon is tapped.
                loadRound2Image(iv_image, data.getMessageImg());
                setOnClickListener(iv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemIntentUtil.playVideo(ShiJianZhouDetailActivity.this, data.getMessageContent());
                    }
                });
                break;
            case 3:
                visible(tv_text_content);
                visible(iv_audio_sound);
                if (checkString(data.getMessageContent())) {
                    // messageContent holds a duration in milliseconds. For example, "3500" gives
                    // 3.5 and timeInt 3, so the label becomes 3.5‘‘ followed by three spaces, and
                    // the bubble widens with the clip's length. Durations under two seconds get no
                    // padding.
                    double time = Long.valueOf(data.getMessageContent()) / 1000.0;
                    String tab = "";
                    int timeInt = (int) time;
                    if (timeInt > 1) {
                        for (int i = 0; i < timeInt; i++) {
                            tab = tab + " ";
                        }
                    }
                    setText(tv_text_content, time + "‘‘" + tab);
                } else {
                    // An empty duration is shown as 0.
                    setText(tv_text_content, 0 + "‘‘");
                }
                break;
            case 4:
                // Type 4 renders a link card with darker text, a narrower width and its own
                // bubble. The end flag shows the name StringUtil derives from the content.
                tv_text_content.setTextColor(getResources().getColor(R.color.black_h1));
                tv_text_content.setMaxWidth(DensityUtil.dp2px(200));
                ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg2);
                showLinkStyle(tv_text_content, ll_second_content, tv_second_content, iv_second_content, data.getMessageContent());
                visible(ll_end_flag);
                setText(tv_end_flag, StringUtil.getLinkTypeName(data.getMessageContent()));
                break;
        }
        loadCircleImage(iv_user_head, data.getHeadImg());
        // Tapping the avatar opens that author's user center, built from only the user type and
        // the user id.
        setOnClickListener(iv_user_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDataBean user = new UserDataBean();
                user.setUserType(data.getUserType());
                user.setId(data.getUserId());
                JumpUtil.startUserCenter(ShiJianZhouDetailActivity.this, user);
            }
        });
        // The comments arrive inside the message, so rendering them is the last step.
        mCommentList = data.getCommentList();
        applyCommentList();
    }

    /**
     二级连接信息显示

     @param tv_text_content
     @param ll_second_content
     @param tv_second_content
     @param iv_second_content
     @param messageContent
     */
    private void showLinkStyle(TextView tv_text_content, LinearLayout ll_second_content, TextView tv_second_content, ImageView iv_second_content, String messageContent) {
        // All four views are made visible whatever the content, because the fallback branch fills
        // them too.
        visible(tv_text_content);
        visible(ll_second_content);
        visible(tv_second_content);
        visible(iv_second_content);
        // The content joins its parts with the marker "tdivc": the first part is the main text,
        // the second the subtitle and an optional third the image. For example, "Title tdivc Sub"
        // yields two parts and gets the placeholder image.
        String[] split = messageContent.split("tdivc");
        if (split != null && split.length > 1) {
            setText(tv_text_content, split[0]);
            setText(tv_second_content, split[1]);
            if (split.length > 2) {
                loadRound2Image(iv_second_content, split[2]);
            } else {
                iv_second_content.setImageResource(R.drawable.link_zhanwei);
            }
        } else {
            // Content without the marker is shown whole, with a fixed prompt and the placeholder
            // image.
            setText(tv_text_content, messageContent);
            setText(tv_second_content, "点击查看详情");
            iv_second_content.setImageResource(R.drawable.link_zhanwei);
        }
    }

    private void applyCommentList() {
        // When checkList rejects the list, the adapter keeps its old rows and no event is sent.
        if (checkList(mCommentList)) {
            mShiJianZhouCommentAdapter.setData(mCommentList);
            sendEvent();
        }
    }

    /**
     通知修改响应主页的评论信息
     */
    private void sendEvent() {
        // Posts the message id with the new comment list so that CommonEvent listeners can update
        // that message's comments elsewhere. The id is read again from mCommonExtraData.
        CommonEvent commonEvent = new CommonEvent();
        ShiJianZhouOperateBean shiJianZhouOperateBean = new ShiJianZhouOperateBean();
        shiJianZhouOperateBean.setMessageId(mCommonExtraData.getActivityMessageEntity().getMessageId() + "");
        shiJianZhouOperateBean.setCommentList(mCommentList);
        commonEvent.setData(shiJianZhouOperateBean);
        EventUtil.sendEvent(commonEvent);
    }

    //hand>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 个人方法代码块

    /**
     新增评论
     */
    private ShiJianZhouDailog mShiJianZhouDailog;

    /**
     * Does nothing unless LoginUtil.isLogin passes. Otherwise it opens the comment dialog, keeps
     * it in mShiJianZhouDailog and hides ll_comment until the dialog's onDismiss shows it again.
     */
    public void sendComment() {
        if (LoginUtil.isLogin(this)) {
            mShiJianZhouDailog = DialogUtil.showShiJianZhouDailog(false, this, getSupportFragmentManager(), "填写评论", new ShiJianZhouDailog.OnHideKeybordListener() {
                @Override
                public void onHide(final EditText inputDlg) {
                    // Hiding the keyboard is posted 15 ms later on the list view's queue instead
                    // of running inside the callback.
                    lv_comment_container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideKeyboard(ShiJianZhouDetailActivity.this);
                        }
                    }, 15);
                }
            }, new ShiJianZhouDailog.SendBackListener() {
                @Override
                public void sendBack(String inputText, int messageType) {
                    // A progress indicator covers the request and is dismissed in the response
                    // callback.
                    initShowProgress();
                    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 写参数
                    MessageListRequestVo messageCommentRequestVo = new MessageListRequestVo();
                    messageCommentRequestVo.setMessageId(mCommonExtraData.getActivityMessageEntity().getMessageId() + "");
                    messageCommentRequestVo.setCommentContent(inputText);
                    //endregion >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 写参数
                    //region >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 请求数据
                    getData("activity/comment/sendComment", getNetWorkManager().sendComment(getParmasMap(messageCommentRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // The server message is shown as a toast before the success check, so
                            // it also appears when the request fails.
                            ToastUtil.success(responseVo.getMessage());
                            dismissProgress();
                            if (responseVo.isSucceed()) {
                                SendMessageResponseVo sendMessageResponseVo = JsonUtil.response2Bean(responseVo, SendMessageResponseVo.class);
                                if (checkObject(sendMessageResponseVo)) {
                                    ActivityMessageEntity data = sendMessageResponseVo.getData();
                                    if (checkObject(data)) {
                                        // On success the server's full comment list replaces the
                                        // local one, which refreshes the adapter and sends the
                                        // update event.
                                        mCommentList = data.getCommentList();
                                        applyCommentList();
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onDismiss() {
                    // Restores the comment bar that was hidden when the dialog opened, so the user
                    // can open the dialog again.
                    visible(ll_comment);
                }
            },true);
            gone(ll_comment);
        }
    }

}
