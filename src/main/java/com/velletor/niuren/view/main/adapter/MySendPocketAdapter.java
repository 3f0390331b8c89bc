/*
 * Binds one sent red-packet row from a RedpackEntity and its user. With a user that passes
 * checkObject, the row shows the avatar, which links to the user's page. It also shows the packet
 * text and a line with the amount, count and time, and a row click opens the list of who claimed
 * the packet. The pay-state label is handled apart from the user check.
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
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.fragment.AllLingQuPocketFragment;

public class MySendPocketAdapter extends BaseListViewAdapter {

    public MySendPocketAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object o, int position) {
        if (checkObject(o)) {
            ImageView iv_user_head = holder.getView(R.id.iv_user_head);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_pay_state = holder.getView(R.id.tv_pay_state);

            TextView tv_message = holder.getView(R.id.tv_message);
            RelativeLayout rl_user_root = holder.getView(R.id.rl_user_root);
            final RedpackEntity redpackEntity = (RedpackEntity) o;
            final UserDataBean user = redpackEntity.getUser();
            // When the user does not pass checkObject, the avatar, title, message and row listener
            // are not written at all in this call.
            if (checkObject(user)) {
                loadRound10Image(iv_user_head, user.getHeadImg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
                setText(tv_title, redpackEntity.getRedpackContent());
                // The message is "发出 ", the amount, "元/", the packet count, "个红包" and the list
                // time. For example, an amount formatted as "10" with a count of 5 reads "发出
                // 10元/5个红包" before the time.
                setText(tv_message, "发出 " + parsePriceNoYuan(redpackEntity.getRedpackPrice()) + "元/" + redpackEntity.getRedpackCount() + "个红包    " + TimeUtil.getListTime(redpackEntity.getCreateTime()));
                setOnClickListener(rl_user_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData dataIntent = new CommonExtraData();
                        // The redpack id is passed as a String in orderId to the claim-list
                        // fragment, whose title is "红包领取列表".
                        dataIntent.setOrderId(redpackEntity.getRedpackId() + "");
                        JumpUtil.startCommonFragmentActivity(mContext, "红包领取列表", AllLingQuPocketFragment.class, dataIntent);
                    }
                });
            }

            // This check sits outside the user branch, so the pay state is shown or hidden even
            // for rows without a user. When checkString rejects the name, the label is hidden.
            String payStateName = redpackEntity.getPayStateName();
            if (checkString(payStateName)) {
                visible(tv_pay_state);
                setText(tv_pay_state, payStateName);
            } else {
                gone(tv_pay_state);
            }
        }
    }
}
