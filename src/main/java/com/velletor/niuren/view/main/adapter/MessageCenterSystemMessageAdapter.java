/*
 * Binds each system notice row from a NoticeEntity: title, content, list-style time, and an unread
 * dot that is hidden only when the read state is 1. This adapter sets no click handling.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class MessageCenterSystemMessageAdapter extends BaseListViewAdapter {

    public MessageCenterSystemMessageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Lets the list be given at construction instead of through setData.
     */
    public MessageCenterSystemMessageAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        // An item of another type throws on this cast before checkObject runs.
        final NoticeEntity noticeEntity = (NoticeEntity) item;
        if (checkObject(noticeEntity)) {
            setText((TextView) helper.getView(R.id.tv_notice_title), noticeEntity.getNoticeTitle());
            setText((TextView) helper.getView(R.id.tv_notice_message), noticeEntity.getNoticeContent());
            setText((TextView) helper.getView(R.id.tv_notice_time), TimeUtil.getListTime(noticeEntity.getCreateTime()));
            // Any read state other than 1, including 0, shows the dot.
            if (1 == noticeEntity.getReadState()) {
                gone(helper.getView(R.id.iv_point));
            } else {
                visible(helper.getView(R.id.iv_point));
            }
        }
    }
}
