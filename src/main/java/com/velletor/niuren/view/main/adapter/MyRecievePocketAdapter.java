/*
 * Binds one received red-packet row from a RedpackLogEntity and its sending user. When the sender
 * passes checkObject, the row shows the avatar, which links to the user's page. It also shows the
 * packet text and a line with the amount and time, and a row click opens the packet detail.
 * Otherwise the views and listeners are reset, because list rows are reused.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.RedpackLogEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class MyRecievePocketAdapter extends BaseListViewAdapter {

    public MyRecievePocketAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object o, int position) {
        if(checkObject(o)){
            // The views are fetched before the sender check so that both branches can write to
            // them.
            ImageView iv_user_head = holder.getView(R.id.iv_user_head);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_message = holder.getView(R.id.tv_message);
            RelativeLayout rl_user_root = holder.getView(R.id.rl_user_root);

            final RedpackLogEntity   redpackLogEntity = (RedpackLogEntity) o;
            final UserDataBean user = redpackLogEntity.getSendUser();

            // Everything below depends on the sender. When the sender is null, the row is cleared
            // and no listener is set.
            if(checkObject(user)){
                // The avatar loads through the base overload that also attaches the click
                // listener; the listener captures this row's user.
                loadRound10Image(iv_user_head, user.getHeadImg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext,user);
                    }
                });
                setText(tv_title, redpackLogEntity.getRedpackContent());
                // The message joins "获得", the amount from parsePriceNoYuan, "红包", a fixed run of
                // spaces and the time from TimeUtil.getListTime.
                setText(tv_message, "获得"+parsePriceNoYuan(redpackLogEntity.getPrice())+"红包      "+TimeUtil.getListTime(redpackLogEntity.getCreateTime()));
                setOnClickListener(rl_user_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData dataIntent = new CommonExtraData();
                        // The packet id goes into the orderId field as a String, since that is the
                        // field the detail screen is given.
                        dataIntent.setOrderId(redpackLogEntity.getRedpackId()+"");
                        JumpUtil.startHongBaoDetailActivity(mContext,dataIntent);
                    }
                });
            }else{
                // Removing both the image and the listener keeps a reused row from opening the
                // previous sender's page.
                iv_user_head.setImageDrawable(null);
                iv_user_head.setOnClickListener(null);
                tv_title.setText("");
                tv_message.setText("");
                rl_user_root.setOnClickListener(null);
            }

        }
    }
}
