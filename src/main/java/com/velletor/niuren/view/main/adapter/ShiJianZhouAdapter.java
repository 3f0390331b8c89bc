/*
 * Binds each ActivityMessageEntity into a message row whose buttons and click targets depend on
 * the fromClass string passed to the constructor: "ShiJianZhouActivity", "SaveShiJianZhouActivity"
 * or "MyShiJianZhouAdapter". convert first resets the reused views, then branches on status (0
 * shown, 1 withdrawn) and on messageType (0 text, 1 image, 2 thumbnail with play button, 3 audio
 * duration, 4 link card). The "+" and "-" buttons lead to addThemeResource and
 * removeThemeResource, which send a network request and on success update the entity's add state
 * and then notify shopCartImp or drop the row. chatRoomId and themeID are read when a preview
 * click happens. onEventBusCome swaps in a new comment list for the matching row.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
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
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.activity.SaveShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.toolinterface.ShopCartInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 * 适用于事件周相关页面
 */
public class ShiJianZhouAdapter extends DongTaiAdapter {
    /**
     * Optional callback, set through setShopCartInterface; addThemeResource calls its add(view,
     * position) after a successful add, and only when it is non-null.
     */
    private ShopCartInterface shopCartImp;
    /**
     * Compared with equals against three literal names; the constructor sets it once and nothing
     * here changes it.
     */
    private String fromClass;//当前类是由哪个Activity传入的，根据不一样的来源做不同的展示
    /**
     * Sent to the preview screen only when fromClass is "ShiJianZhouActivity"; it stays empty
     * until setChatRoomId is called.
     */
    private String chatRoomId = "";
    /**
     * Sent as resourceThemeId to the preview screen only when fromClass is "MyShiJianZhouAdapter".
     */
    private String themeID = "";//主题ID

    /**
     * item_layoutId goes to the base adapter; fromClass picks which buttons and click actions each
     * row gets.
     */
    public ShiJianZhouAdapter(Activity context, int item_layoutId, String fromClass) {
        super(context, item_layoutId);
        this.fromClass = fromClass;
    }

    public void setShopCartInterface(ShopCartInterface shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    /**
     * The click listeners read the field when the click happens, not when the row is bound, so a
     * later call here also affects rows already on screen.
     */
    public void setChatRoomId(String chatRoomId){
        this.chatRoomId = chatRoomId;
    }

    public void setThemeID(String themeID){
        this.themeID = themeID;
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object obj, final int position) {
        // Each item in the data list must be an ActivityMessageEntity, or this cast throws
        // ClassCastException.
        final ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) obj;
        final ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_text_content = helper.getView(R.id.tv_text_content);
        RelativeLayout rl_image_root = helper.getView(R.id.rl_image_root);
        final ImageView iv_image = helper.getView(R.id.iv_image);
        LinearLayout ll_msg_root = helper.getView(R.id.ll_msg_root);
        ImageView iv_user_head = helper.getView(R.id.iv_user_head);
        ImageView iv_audio_sound = helper.getView(R.id.iv_audio_sound);
        ImageView iv_play = helper.getView(R.id.iv_play);
        ImageView iv_charu_shijianzhou = helper.getView(R.id.iv_charu_shijianzhou);
        TextView iv_comment = helper.getView(R.id.iv_comment);
        TextView iv_edit =  helper.getView(R.id.iv_edit);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        LinearLayout ll_text_content    = helper.getView(R.id.ll_text_content);
        final LinearLayout ll_comment_container   = helper.getView(R.id.ll_comment_container);
        LinearLayout ll_second_content      = helper.getView(R.id.ll_second_content);
        TextView     tv_second_content      = helper.getView(R.id.tv_second_content);
        ImageView    iv_second_content      = helper.getView(R.id.iv_second_content);
        LinearLayout ll_end_flag            = helper.getView(R.id.ll_end_flag);
        TextView     tv_end_flag            =  helper.getView(R.id.tv_end_flag);
        RelativeLayout rl_msg_root = helper.getView(R.id.rl_msg_root);

        //恢复所有控件的默认状态，防止数据错乱
        gone(ll_end_flag);

        gone(iv_play);
        visible(ll_text_content);
        gone(ll_second_content);
        gone(tv_second_content);
        gone(iv_second_content);

        gone(rl_image_root);
        gone(tv_text_content);
        // Colour and maximum width are reset here because the link case (4) changes them to
        // black_h1 and 200dp, and a reused view would otherwise keep those values.
        tv_text_content.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_text_content.setMaxWidth(DensityUtil.dp2px(250));

        gone(iv_edit);
        gone(iv_charu_shijianzhou);
        gone(iv_audio_sound);

        final View view_divider = helper.getView(R.id.view_divider);
        // The divider is shown for every row, including rows with a null entity or a withdrawn
        // status.
        visible(view_divider);
        // A null entity gets only the resets above; nothing else is bound.
        if(checkObject(activityMessageEntity)) {
            visible(rl_msg_root);
            visible(ll_comment_container);
            // Only status 0 and 1 are handled; any other status only makes the bubble and the
            // comment container visible and keeps the reset state.
            final int status = activityMessageEntity.getStatus();
            final int messageType = activityMessageEntity.getMessageType();
            if(0 == status){
                tv_create_time.setBackgroundResource(R.color.color_background_gray);
                tv_create_time.setTextColor(mContext.getResources().getColor(R.color.black_h5));
                setText(tv_create_time, TimeUtil.getListTimeSmall(activityMessageEntity.getCreateTime()));

                // The "+" or "-" icon is chosen by the screen the adapter belongs to. Types 3 and
                // 4 hide it again further down.
                if("ShiJianZhouActivity".equals(fromClass)){
                    //如果要添加到时光轴，显示"+"号
                    setImageResource(iv_add, R.drawable.jihao);
                    visible(iv_add);
                }else if("SaveShiJianZhouActivity".equals(fromClass)){
                    //如果点开列表的，显示"-"号
                    setImageResource(iv_add, R.drawable.jianhao);
                    visible(iv_add);
                }else if("MyShiJianZhouAdapter".equals(fromClass)){
                    //我的主页列表，不显示加号
                    gone(iv_add);
                }

                // The listener checks fromClass again on each click, so for "MyShiJianZhouAdapter"
                // or any other source a click does nothing.
                setOnClickListener(iv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if("ShiJianZhouActivity".equals(fromClass)){
                            addThemeResource(activityMessageEntity, iv_add, position, v);
                        }else if("SaveShiJianZhouActivity".equals(fromClass)){
                            removeThemeResource(activityMessageEntity, iv_add, position);
                        }
                    }
                });

                //根据是否是自己的消息设置背景
                ll_msg_root.setBackgroundResource(R.color.white);
                final String messageContent = activityMessageEntity.getMessageContent();
                // The user id is joined to an empty string so LoginUtil.isMe receives a String.
                // The bubble shape tells the user's own messages apart from other people's.
                if(LoginUtil.isMe("" + activityMessageEntity.getUserId())){
                    ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg1);

                }else{
                    ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg0);

                }
                // messageImg is used only by type 2, as the thumbnail behind the play button.
                final String messageImg = activityMessageEntity.getMessageImg();
                switch (messageType){
                    case 0:
                        visible(tv_text_content);
                        setText(tv_text_content, messageContent);
                        break;
                    // For an image message, messageContent holds the image address. The text area
                    // is hidden, and the image is loaded with rounded corners.
                    case 1:
                        gone(ll_text_content);
                        visible(rl_image_root);
                        loadRound2Image(iv_image, messageContent);
                        setOnClickListener(iv_image, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The two listed sources open the preview activity with the
                                // message id plus their own scope id. Any other source, such as
                                // the saved-theme screen, shows a one-image popup.
                                if("ShiJianZhouActivity".equals(fromClass) || "MyShiJianZhouAdapter".equals(fromClass)){
                                    ActivityImageVo activityImageVo = new ActivityImageVo();
                                    activityImageVo.setMessageType(1);

                                    //事件周传聊天室ID，我的主页传主题ID
                                    if("ShiJianZhouActivity".equals(fromClass)) {
                                        activityImageVo.setChatRoomId(chatRoomId);
                                    }
                                    if("MyShiJianZhouAdapter".equals(fromClass)) {
                                        activityImageVo.setResourceThemeId(themeID);
                                    }
                                    activityImageVo.setMessageId(activityMessageEntity.getMessageId());
                                    activityImageVo.setMessageContent(messageContent);
                                    CommonExtraData commonExtraData = new CommonExtraData();
                                    commonExtraData.setActivityImageVo(activityImageVo);
                                    JumpUtil.startShiJianZhouPicPreviewActivity(mContext, commonExtraData);

                                }else {
                                    // A one-element list holding the image, with start index 0, so
                                    // the popup shows just this picture.
                                    ArrayList<String> strings = new ArrayList<>(1);
                                    strings.add(messageContent);
                                    showImgPreviewPopupWindow(strings, 0);
                                }
                            }
                        });
                        break;
                    // For type 2, the thumbnail comes from messageImg, while messageContent is the
                    // target that the play button opens or passes to the preview.
                    case 2:
                        gone(ll_text_content);
                        visible(rl_image_root);
                        visible(iv_play);
                        loadRound2Image(iv_image,messageImg );
                        // Clearing the listener stops a reused view from keeping a type 1 image
                        // click, so for this type only the play button reacts.
                        iv_image.setOnClickListener(null);
                        iv_image.setClickable(false);
                        setOnClickListener(iv_play, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if("ShiJianZhouActivity".equals(fromClass) || "MyShiJianZhouAdapter".equals(fromClass)){
                                    ActivityImageVo activityImageVo = new ActivityImageVo();
                                    activityImageVo.setMessageType(2);
                                    activityImageVo.setMessageId(activityMessageEntity.getMessageId());

                                    //事件周传聊天室ID，我的主页传主题ID
                                    if("ShiJianZhouActivity".equals(fromClass)) {
                                        activityImageVo.setChatRoomId(chatRoomId);
                                    }
                                    if("MyShiJianZhouAdapter".equals(fromClass)) {
                                        activityImageVo.setResourceThemeId(themeID);
                                    }

                                    activityImageVo.setMessageImg(messageImg);
                                    activityImageVo.setMessageContent(messageContent);
                                    CommonExtraData commonExtraData = new CommonExtraData();
                                    commonExtraData.setActivityImageVo(activityImageVo);
                                    JumpUtil.startShiJianZhouPicPreviewActivity(mContext, commonExtraData);
                                }else{
                                    SystemIntentUtil.playVideo(mContext, messageContent);
                                }
                            }
                        });
                        break;
                    // For type 3, messageContent is a duration in milliseconds. The add button is
                    // hidden, and the text shows seconds next to a sound icon.
                    case 3:
                        gone(iv_add);
                        visible(tv_text_content);
                        visible(iv_audio_sound);
                        if(checkString(messageContent)){
                            //语音时长以毫秒存储，按秒数补空格拉长显示
                            double time = Long.valueOf(messageContent)/1000.0 ;
                            int timeInt = (int)time;
                            String tab="";
                            // Padding starts only above one second. For example, 3500 ms shows
                            // "3.5‘‘" followed by three spaces, so the bubble widens with length;
                            // 1500 ms gives timeInt 1 and no padding.
                            if(timeInt>1){
                                for (int i = 0; i < timeInt ; i++) {
                                    tab=tab+" ";
                                }
                            }
                            setText(tv_text_content, time+"‘‘"+tab);
                        }else{
                            setText(tv_text_content, "0‘‘");
                        }
                        break;
                    // For a link card, the add button is hidden, the text turns dark, the width
                    // drops to 200dp, and a separate bubble shape is used; all of these are undone
                    // by the resets at the top.
                    case 4:
                        //链接数据
                        gone(iv_add);
                        tv_text_content.setTextColor(mContext.getResources().getColor(R.color.black_h1));
                        tv_text_content.setMaxWidth(DensityUtil.dp2px(200));
                        ll_msg_root.setBackgroundResource(R.drawable.shape_bg_shijianzhou_msg2);
                        showLinkStyle(tv_text_content, ll_second_content,tv_second_content, iv_second_content, messageContent);
                        visible(ll_end_flag);
                        // The footer label is derived from the whole raw link content by
                        // StringUtil.getLinkTypeName.
                        setText(tv_end_flag, StringUtil.getLinkTypeName(messageContent));
                        break;
                    // Message types this code does not know show a fixed prompt asking the user to
                    // upgrade instead of their content.
                    default:
                        visible(tv_text_content);
                        setText(tv_text_content, "当前版本暂不支持查看此消息，请升级到最新版本");
                        break;

                }

                //用户头像
                loadCircleImage(iv_user_head, activityMessageEntity.getHeadImg());
                setText(tv_user_name, activityMessageEntity.getNickName());

                //点击头像跳转到用户主页
                setOnClickListener(helper.getView(R.id.iv_user_head), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDataBean u = new UserDataBean();
                        u.setUserType(activityMessageEntity.getUserType());
                        u.setId(activityMessageEntity.getUserId());
                        JumpUtil.startUserCenter(mContext, u);
                    }
                });

                //设置评论入口
                if("ShiJianZhouActivity".equals(fromClass)){
                    //事件周界面可以写评论
                    visible(iv_comment);
                    // Only the event-week screen opens the detail activity, which receives the
                    // whole entity. The other two sources hide the entry.
                    setOnClickListener(iv_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setActivityMessageEntity(activityMessageEntity);
                            JumpUtil.startShiJianZhouDetailActivity(mContext, commonExtraData);
                        }
                    });
                }else if("SaveShiJianZhouActivity".equals(fromClass)){
                    //详情页不显示评论入口
                    gone(iv_comment);
                }else if("MyShiJianZhouAdapter".equals(fromClass)){
                    //我的主页不显示评论入口
                    gone(iv_comment);
                }

                //设置评论
                ll_comment_container.removeAllViews();
                // The container is emptied just above, so comments from a reused row do not pile
                // up before the new ones are added.
                final List<ActivityCommentEntity> commentList = activityMessageEntity.getCommentList();

                if(checkList(commentList)){
                    // The counter shows the full list size, even though at most three comments are
                    // drawn below.
                    setText(iv_comment, commentList.size()+"");
                    // i <= 2 allows indexes 0, 1 and 2. For example, five comments show the label
                    // "5" and three inflated rows.
                    for (int i = 0; i < commentList.size() && i<=2; i++) {
                        ActivityCommentEntity e = commentList.get(i);
                        // Null entries are skipped without taking the place of another comment, so
                        // fewer than three rows may appear.
                        if(checkObject(e)) {
                            View comment = View.inflate(mContext, R.layout.item_shijianzhou_comment, null);
                            ImageView iv_comment_user_head = comment.findViewById(R.id.iv_comment_user_head);
                            loadCircleImage(iv_comment_user_head, e.getHeadImg());
                            TextView tv_comment_content = comment.findViewById(R.id.tv_comment_content);
                            setText(tv_comment_content, e.getCommentContent());
                            ll_comment_container.addView(comment);
                        }
                    }

                }else{
                    // An empty or null list clears the counter text, so a reused row does not keep
                    // an old count.
                    setText(iv_comment, "");
                }

            }else if(1 == status){
                //已撤回，只显示提示文字
                gone(ll_comment_container);
                // For a withdrawn message, the bubble and comments are hidden, and the time label
                // is restyled to carry the withdrawal notice instead of a time.
                gone(rl_msg_root);
                tv_create_time.setBackgroundResource(R.drawable.shape_bg_shixin_white_round5);
                tv_create_time.setTextColor(mContext.getResources().getColor(R.color.black_h1));


                //如果是我自己撤回的，显示重新编辑，如果是别人撤回的，显示用户操作了什么
                if(LoginUtil.isMe("" + activityMessageEntity.getUserId())){
                    // Only the current user's own withdrawn text messages (type 0) get a re-edit
                    // link. It passes the original content to doJieLong, so mContext must then be
                    // a ShiJianZhouActivity.
                    setText(tv_create_time, "您撤回了一条消息");
                    if(messageType == 0){
                        StringUtil.addReEditHrefText(tv_create_time, new StringUtil.NoLineCllikcSpan() {
                            @Override
                            public void onClick(View arg0) {
                                ((ShiJianZhouActivity)mContext).doJieLong(activityMessageEntity.getMessageContent());
                            }});
                    }
                }else{
                    // For other users, the notice quotes the sender's nickname.
                    setText(tv_create_time, "\""+activityMessageEntity.getNickName() + "\" 撤回了一条消息");
                }

            }

        }

    }

    /**
     * Fills the link card from one string made of parts joined by "tdivc": title, then subtitle,
     * then an optional image address.
     */
    private void showLinkStyle(TextView tv_text_content, LinearLayout ll_second_content,TextView     tv_second_content, ImageView    iv_second_content, String messageContent) {
        visible(tv_text_content);
        visible(ll_second_content);
        visible(tv_second_content);
        visible(iv_second_content);

        // String.split drops trailing empty parts. For example, "AtdivcB" and "AtdivcBtdivc" both
        // give ["A","B"]: the title is A, the subtitle is B, and the image is the placeholder.
        // "AtdivcBtdivcC" also loads C as the image.
        String[] split = messageContent.split("tdivc");
        if(split != null && split.length>1){
            setText(tv_text_content, split[0]);
            setText(tv_second_content, split[1]);
            if(split.length>2){
                loadRound2Image(iv_second_content, split[2]);
            }else{
                iv_second_content.setImageResource(R.drawable.link_zhanwei);
            }

        }else{
            // Content without a separator is shown whole as the title, with a fixed "tap to view
            // details" subtitle and the placeholder image.
            setText(tv_text_content, messageContent);
            setText(tv_second_content, "点击查看详情");
            iv_second_content.setImageResource(R.drawable.link_zhanwei);
        }

    }

    /*****
     * 事件周界面，添加到时光轴
     */
    private void addThemeResource(final ActivityMessageEntity activityMessageEntity, final ImageView iv_add, int position, final View view){
        ((ShiJianZhouActivity)mContext).initShowProgress();
        // This runs only for the event-week source, so mContext is cast to ShiJianZhouActivity to
        // show and hide progress. The request carries just the message id, as a string.
        MessageListRequestVo baseRequestVo = new MessageListRequestVo();
        baseRequestVo.setMessageId("" + activityMessageEntity.getMessageId());
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        // Progress is dismissed whatever the result. On failure the method returns and addState
        // stays unchanged; on success addState becomes 1, and the clicked view and position go to
        // shopCartImp.
        iBasePresenter.requestData(NetworkManager.getInstance().addThemeResource(iBasePresenter.getParmasMap(baseRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo baseResponseVo) {
                ((ShiJianZhouActivity)mContext).dismissProgress();
                if (!( baseResponseVo).isSucceed())
                    return;
                //成功
                activityMessageEntity.setAddState(1);
                if (shopCartImp != null) {
                    shopCartImp.add(view, position);
                }

            }
        });


    }

    /*****
     * 主题详情页面，移除时光轴消息
     * @param activityMessageEntity
     */
    private void removeThemeResource(final ActivityMessageEntity activityMessageEntity, final ImageView iv_add, final int position){
        // Nothing is sent until the user confirms the dialog. mContext must be a
        // SaveShiJianZhouActivity, because the progress calls cast to it.
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((SaveShiJianZhouActivity)mContext).initShowProgress();
                MessageListRequestVo baseRequestVo = new MessageListRequestVo();
                // The message id is sent in the resourceId field, not the messageId field, for the
                // remove call.
                baseRequestVo.setResourceId("" + activityMessageEntity.getMessageId());
                final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                iBasePresenter.requestData(NetworkManager.getInstance().removeThemeResource(iBasePresenter.getParmasMap(baseRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo baseResponseVo) {
                        ((SaveShiJianZhouActivity)mContext).dismissProgress();
                        if (!( baseResponseVo).isSucceed())
                            return;
                        //成功
                        activityMessageEntity.setAddState(0);
                        // position is the index captured when the row was bound. The item at that
                        // index is removed, and the whole list is redrawn.
                        mDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        String errorInfo = "确定要删除这条时光轴消息吗？";
        // The dialog asks the user to confirm deleting this timeline message; onClickListener runs
        // the removal.
        DialogUtil.showConfirmDialog(mContext, errorInfo, onClickListener);


    }

    /****
     *
     * 事件周删除评论，编辑消息通知列表
     * @param commonEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent commonEvent) {
        // Events that are null, carry null data, or carry data of another type are ignored.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData())) {
            if (commonEvent.getData() instanceof ShiJianZhouOperateBean) {
                ShiJianZhouOperateBean shiJianZhouOperateBean = (ShiJianZhouOperateBean) commonEvent.getData();
                // The scan is linear and stops at the first row whose id matches. Only the comment
                // list is replaced, and that one row is redrawn through notifyDataSetChanged.
                for (int i = 0; i < mDatas.size(); i++) {
                    Object o = mDatas.get(i);
                    if(checkObject(o)){
                        ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) o;
                        // The bean's id is a string, while the entity's id is turned into a string
                        // before comparing, so both must use the same decimal form. A null id on
                        // the bean would throw here.
                        if (shiJianZhouOperateBean.getMessageId().equals("" + activityMessageEntity.getMessageId())) {
                            activityMessageEntity.setCommentList(shiJianZhouOperateBean.getCommentList());
                            notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }


        }
    }

}
