/*
 * Binds each row of a message-center category list from a NoticeEntity: a round icon chosen by
 * notice type, the title, content and time, and an unread counter. Tapping the row opens the
 * message list for that notice, passing its id as the parent id along with its type and title.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class MessageCenterMessageAdapter extends BaseListViewAdapter {

    public MessageCenterMessageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {
        // An item of another type throws ClassCastException here, before checkObject runs.
        final NoticeEntity noticeEntity = (NoticeEntity) item;
        if (checkObject(noticeEntity)) {
            int noticeType = noticeEntity.getNoticeType();
            // Types 0, 1, 4, 13 and 15 each get their own drawable; any other type falls back to
            // the same icon as type 0.
            switch (noticeType) {
                case 0:
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.xitong_xiaoxi);
                    break;
                case 1:
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.dongtai_xiaoxi);
                    break;
                case 13://活动群聊消息
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.huodongqunliao);
                    break;
                case 4:
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.guanzhu_xiaoxi);
                    break;
                case 15://版本更新
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.banbengengxin);
                    break;
                default:
                    ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_notice_head), R.drawable.xitong_xiaoxi);
                    break;
            }
            setText((TextView) helper.getView(R.id.tv_notice_title), noticeEntity.getNoticeTitle());
            setText((TextView) helper.getView(R.id.tv_notice_message), noticeEntity.getNoticeContent());
            setText((TextView) helper.getView(R.id.tv_notice_time), TimeUtil.getListTime(noticeEntity.getCreateTime()));
            TextView iv_point = (TextView) helper.getView(R.id.iv_point);
            // A read count above zero is shown as a number, e.g. 3 shows "3"; zero or a negative
            // count hides the badge.
            if (noticeEntity.getReadCount() > 0) {
                visible(iv_point);
                setText(iv_point, noticeEntity.getReadCount() + "");
            } else {
                gone(iv_point);
            }

            // A new listener is set on every bind, so the tap opens the list for this row's
            // notice.
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setParentId(noticeEntity.getNoticeId());
                    commonExtraData.setNoticeType(noticeEntity.getNoticeType());
                    // The title goes into fromClass, so the next screen also receives the category
                    // title.
                    commonExtraData.setFromClass(noticeEntity.getNoticeTitle());
                    JumpUtil.startMessageListActivity(mContext, commonExtraData);
                }
            });
        }
    }
}
