/*
 * Binds each notice row about a post from a NoticeEntity: the sender's round avatar and nickname
 * when a user is present, the notice text, the post text, the list-style time, and an unread dot
 * shown unless the read state is 1. Tapping the avatar opens the sender's user page.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class MessageCenterDongTaiAdapter extends BaseListViewAdapter {

    public MessageCenterDongTaiAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Only delegates to the base setData.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, final int position) {
        // The cast and getUser run before any check, so the item must be a non-null NoticeEntity.
        final NoticeEntity noticeEntity = (NoticeEntity) item;
        final UserDataBean user = noticeEntity.getUser();
        // Without a user, the avatar, name and avatar listener are left as they were.
        if (checkObject(user)) {
            loadRound10Image((ImageView) helper.getView(R.id.iv_head), user.getHeadImg());
            StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_title), user);
            setOnClickListener(helper.getView(R.id.iv_head), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext, user);
                }
            });
        }
        setText((TextView) helper.getView(R.id.tv_notice_message), noticeEntity.getNoticeContent());
        // The image slot is always hidden and the text slot shown, so this list shows the post
        // text instead of an image.
        gone(helper.getView(R.id.iv_notice_head));
        visible(helper.getView(R.id.tv_notice_head));
        setText((TextView) helper.getView(R.id.tv_notice_head), noticeEntity.getTrendsContent());
        setText((TextView) helper.getView(R.id.tv_notice_time), TimeUtil.getListTime(noticeEntity.getCreateTime()));
        if (1 == noticeEntity.getReadState()) {
            gone(helper.getView(R.id.iv_point));
        } else {
            visible(helper.getView(R.id.iv_point));
        }
    }
}
