/*
 * Binds each ActivityCommentEntity into a comment row that shows the commenter's circular avatar
 * and the comment text; the same pair of views is filled by hand for the first three comments in
 * the message adapter.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.ActivityCommentEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/*****
 * 事件周评论适配器
 */
public class ShiJianZhouCommentAdapter extends  BaseListViewAdapter{
    public ShiJianZhouCommentAdapter(Context context, int item_layoutId) {
        super(context, item_layoutId);
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object obj, int position) {
        // A null item skips binding, so the reused row keeps whatever avatar and text it showed
        // before.
        if(checkObject(obj)) {
            ActivityCommentEntity activityCommentEntity = (ActivityCommentEntity) obj;
            ImageView iv_comment_user_head = helper.getView(R.id.iv_comment_user_head);
            loadCircleImage(iv_comment_user_head, activityCommentEntity.getHeadImg());
            TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
            setText(tv_comment_content, activityCommentEntity.getCommentContent());
        }


    }

}
