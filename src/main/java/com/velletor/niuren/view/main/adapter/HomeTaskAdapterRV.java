/*
 * Binds task cards in a recycler list: the poster's avatar, area and name, and the task's price
 * and content. Tapping a card opens a detail page whose address is built from the base URL and the
 * task id, with the push name and task content passed alongside.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.TaskEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class HomeTaskAdapterRV extends BaseRecyclerViewAdapter {
    public HomeTaskAdapterRV(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        if (checkObject(item)) {
            // The cast assumes every non-null item is a TaskEntity.
            final TaskEntity taskEntity = (TaskEntity) item;
            UserDataBean user = taskEntity.getUser();
            // Poster fields are bound from the user when present and cleared otherwise; price
            // and content are set regardless.
            if (checkObject(user)) {
                ImgLoader.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_head), user.getHeadImg());
                setText((TextView) helper.getView(R.id.tv_address), "" + user.getArea());
                setText((TextView) helper.getView(R.id.tv_user_name), "" + user.getNickName());
            } else {
                ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
                setText((TextView) helper.getView(R.id.tv_address), "");
                setText((TextView) helper.getView(R.id.tv_user_name), "");
            }
            // The price string is built by the base class's parsePrice from the task price alone.
            setText((TextView) helper.getView(R.id.tv_price), parsePrice(taskEntity.getTaskPrice()));
            setText((TextView) helper.getView(R.id.tv_content), taskEntity.getTaskContent());
            // The listener reads the task captured in this bind, so a recycled card always opens
            // the task it currently shows.
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, task id 42 gives BASE_URL + "task/taskDetail?taskId=42&flag=1".
                    JumpUtil.startXuQiuDetail(mContext, Constants.BASE_URL + "task/taskDetail?taskId=" + taskEntity.getTaskId() + "&flag=1",
                            taskEntity.getPushName(), taskEntity.getTaskContent());
                }
            });
        }
    }
}
