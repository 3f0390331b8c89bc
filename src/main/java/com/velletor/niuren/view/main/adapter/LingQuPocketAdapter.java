/*
 * Binds each row of a red-packet receipt list from a RedpackLogEntity: the user's round avatar,
 * nickname, amount and time. Tapping the avatar opens that user's page, and tapping the row opens
 * the detail screen for the red packet's id. When the praise state is 1, a coloured marker is
 * appended after the nickname.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.RedpackLogEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class LingQuPocketAdapter extends BaseListViewAdapter {

    public LingQuPocketAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {
        if (checkObject(item)) {
            ImageView iv_user_head = (ImageView) helper.getView(R.id.iv_user_head);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_message = (TextView) helper.getView(R.id.tv_message);
            RelativeLayout rl_user_root = (RelativeLayout) helper.getView(R.id.rl_user_root);
            final RedpackLogEntity redpackEntity = (RedpackLogEntity) item;
            final UserDataBean user = redpackEntity.getUser();
            // Without a user, the row is cleared and nothing is bound, including the message text
            // and the detail click.
            if (checkObject(user)) {
                loadRound10Image(iv_user_head, user.getHeadImg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
                // The nickname is set before the marker is appended, so the marker follows this
                // row's own name; any praise state other than 1 shows just the name.
                int praiseState = redpackEntity.getPraiseState();
                setText(tv_title, user.getNickName());
                if (1 == praiseState) {
                    StringUtil.appendColorText(tv_title, "    已点赞", Color.parseColor("#DE6014"));
                }
                // The message is the amount formatted by parsePriceNoYuan, a fixed gap of spaces,
                // then the list-style creation time.
                setText(tv_message, "获得" + parsePriceNoYuan(redpackEntity.getPrice()) + "元红包        " + TimeUtil.getListTime(redpackEntity.getCreateTime()));
                //跳转到详情
                setOnClickListener(rl_user_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData commonExtraData = new CommonExtraData();
                        // The red packet id goes into the order-id field as text, e.g. id 42
                        // becomes "42".
                        commonExtraData.setOrderId("" + redpackEntity.getRedpackId());
                        JumpUtil.startHongBaoDetailActivity(mContext, commonExtraData);
                    }
                });
            } else {
                // Each view and listener is reset because the view may come from a row that had a
                // user bound.
                iv_user_head.setImageDrawable(null);
                iv_user_head.setOnClickListener(null);
                tv_title.setText("");
                tv_message.setText("");
                rl_user_root.setOnClickListener(null);
            }
        }
    }

}
