/*
 * Binds comments to ListView rows, each showing the author's avatar and nickname plus one line of
 * comment text followed by a small grey time. The author's row area opens that user's profile.
 * Type 1 comments are replies, and their text starts with a coloured "reply to" nickname. The
 * delete button and like count are hidden on every row.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class HongBaoPingLunAdapter extends BaseListViewAdapter {

    private int mId;

    public HongBaoPingLunAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Hands the list to the base adapter and records the id alongside it.
     */
    public void setData(List datas, int id) {
        super.setData(datas);
        mId = id;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {
        final CommentEntity commentEntity = (CommentEntity) object;
        // The delete button is hidden for every comment.
        gone(helper.getView(R.id.tv_del_comment));
        ImageView iv_user_head = (ImageView) helper.getView(R.id.iv_user_head);
        TextView tv_userNickname = (TextView) helper.getView(R.id.tv_userNickname);
        final UserDataBean user = commentEntity.getUser();
        // When there is no user, the branch below clears the avatar, nickname and click listener,
        // so a reused row does not show or open the previous author.
        if (user != null) {
            loadCircleImage(iv_user_head, user.getHeadImg());
            StringUtil.setUserNickName(tv_userNickname, user);
            setOnClickListener(helper.getView(R.id.ll_user_head), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext, user);
                }
            });
        } else {
            iv_user_head.setImageDrawable(null);
            tv_userNickname.setText("");
            helper.getView(R.id.ll_user_head).setOnClickListener(null);
        }
        //赞的数量
        TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);
        // The like count is fetched but always hidden.
        gone(tv_zan_count);
        TextView tv_comment_content = (TextView) helper.getView(R.id.tv_comment_content);
        String content = "" + commentEntity.getContent();
        long timeCreate = commentEntity.getCreateTime();
        int commentType = commentEntity.getType();
        //1 回复
        if (1 == commentType) {
            UserDataBean replyUser = commentEntity.getReplyUser();
            if (checkObject(replyUser)) {
                setText(tv_comment_content, "回复 ");
                StringUtil.appendColorText(tv_comment_content, replyUser.getNickName() + " ", mContext.getResources().getColor(R.color.colorPrimary));
                // The three trailing spaces separate the body from the time added after it.
                tv_comment_content.append(content + "   ");
            } else {
                setText(tv_comment_content, content + "   ");
            }
        } else {
            setText(tv_comment_content, content + "   ");
        }
        // Called after every branch, so each row ends with its list time in small grey
        // (153,153,153).
        StringUtil.appendSmallColorText(tv_comment_content, TimeUtil.getListTime(timeCreate), Color.rgb(153, 153, 153));

    }

}
