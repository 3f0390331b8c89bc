/*
 * Binds a group-chat row from a BusinessEntity: circular image, name with a fixed suffix,
 * participant count and an unread badge that shows only when the count is positive.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class MyQunLiaoAdapter extends BaseListViewAdapter {

    public MyQunLiaoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {
        BusinessEntity entity = (BusinessEntity) t;
        if (checkObject(entity)) {
            loadCircleImage((ImageView) holder.getView(R.id.iv_image), entity.getBusinessImg());
            // The business name gets the fixed "-活动群聊" suffix, and the count line the "人参加"
            // suffix.
            setText((TextView) holder.getView(R.id.tv_name), entity.getBusinessName() + "-活动群聊");
            setText((TextView) holder.getView(R.id.tv_count), entity.getBusinessCount() + "人参加");

            TextView tv_comment_count = holder.getView(R.id.tv_comment_count);
            int commentCount = entity.getNotReadCount();
            // Prefixing "" makes this the CharSequence setText. Passing the int alone would call
            // the resource-id overload instead.
            tv_comment_count.setText("" + commentCount);

            // The text is set in every case, but the badge is visible only above 0; zero or
            // negative counts hide it.
            if (commentCount > 0) {
                visible(tv_comment_count);
            } else {
                gone(tv_comment_count);
            }
        }
    }
}
