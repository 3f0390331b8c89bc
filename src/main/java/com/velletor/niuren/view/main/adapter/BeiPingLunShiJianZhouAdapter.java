/*
 * Binds one message entity to a list row. The optional views are reset first, then the message
 * type picks text, a tappable image, or a video thumbnail with a play button. The row then shows
 * the formatted creation time, a comment count label and a background chosen by read state.
 * Tapping the whole row opens the detail screen with the entity packed into a CommonExtraData. The
 * display helpers used here, such as visible, gone, setText and loadImage, are inherited through
 * DongTaiAdapter.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityCommentEntity;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeiPingLunShiJianZhouAdapter extends DongTaiAdapter {

    public BeiPingLunShiJianZhouAdapter(Activity mContext, int itemLayoutId) {
        super(mContext,itemLayoutId);
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object object, int position){

        final ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity)object;
        ImageView iv_image = (ImageView)helper.getView(R.id.iv_image);
        TextView tv_content = (TextView)helper.getView(R.id.tv_content);
        TextView tv_create_time = (TextView)helper.getView(R.id.tv_create_time);
        TextView tv_comment_count = (TextView)helper.getView(R.id.tv_comment_count);
        RelativeLayout rl_image_root = (RelativeLayout)helper.getView(R.id.rl_image_root);
        ImageView iv_play = (ImageView)helper.getView(R.id.iv_play);


        // All three optional views start hidden, and each case below shows only what it needs. If
        // a holder's views are reused for another row, this keeps an earlier row's image or play
        // button from staying on screen. A messageType other than 0, 1 or 2 leaves all three
        // hidden.
        gone(iv_play);
        gone(rl_image_root);
        gone(tv_content);

        // When checkObject rejects the entity, nothing else is bound. The time, count, click
        // listener and background then keep whatever the views already held.
        if(checkObject(activityMessageEntity)){

            int messageType = activityMessageEntity.getMessageType();
            switch (messageType){

                case 0:
                    visible(tv_content);
                    setText(tv_content,activityMessageEntity.getMessageContent());
                    break;
                case 1:
                    // For type 1, messageContent is the image address. Tapping opens the preview
                    // with a one-item list that starts at index 0.
                    visible(rl_image_root);
                    loadImage(iv_image,activityMessageEntity.getMessageContent());
                    setOnClickListener(iv_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ArrayList<String> strings = new ArrayList<>(1);
                            strings.add(activityMessageEntity.getMessageContent());
                            showImgPreviewPopupWindow(strings,0);
                        }
                    });

                    break;
                case 2:

                    // For type 2, messageImg is loaded as the thumbnail and messageContent is the
                    // video passed to playVideo.
                    visible(rl_image_root);
                    visible(iv_play);
                    loadImage(iv_image,activityMessageEntity.getMessageImg());
                    // On Android, passing null to setOnClickListener still leaves a view
                    // clickable, so setClickable(false) is needed as well. Together they stop the
                    // thumbnail from taking taps or running a preview listener set when this view
                    // showed a type 1 message.
                    iv_image.setOnClickListener(null);
                    iv_image.setClickable(false);

                    setOnClickListener(iv_play, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SystemIntentUtil.playVideo(mContext,activityMessageEntity.getMessageContent());
                        }
                    });
                    break;
            }


            setText(tv_create_time, TimeUtil.getListTimeSmall(activityMessageEntity.getCreateTime()));

            List<ActivityCommentEntity> commentList = activityMessageEntity.getCommentList();
            // checkList chooses between the count text and the fixed empty text. For example, 3
            // comments gives "3条评论".
            if(checkList(commentList)){

                setText(tv_comment_count,commentList.size()+"条评论");
            }
            else{

                setText(tv_comment_count,"暂无评论");
            }

            LinearLayout ll_root = (LinearLayout)helper.getView(R.id.ll_root);


            setOnClickListener(ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setActivityMessageEntity(activityMessageEntity);

                    JumpUtil.startShiJianZhouDetailActivity(mContext,commonExtraData);

                }
            });

            // readState 0 gets the black_h5 background and every other value gets white. Both
            // branches set it, so no earlier background survives.
            int readState = activityMessageEntity.getReadState();
            if(readState == 0){

                ll_root.setBackgroundResource(R.color.black_h5);
            }
            else{

                ll_root.setBackgroundResource(R.color.white);
            }

        }
    }
}
