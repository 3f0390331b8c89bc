/*
 * Shows a ranked list of users. Each row gets a circular head image, the nickname, the formatted
 * redpack sum and a rank number, and its message line is hidden. Tapping a row opens the user
 * center for that user. The rank comes from the row position, not from any field of the data.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class PaiHangBangAdapter extends BaseListViewAdapter {

    public PaiHangBangAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }


    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        // Items that fail checkObject are left unbound, so the row keeps its earlier contents.
        if (checkObject(item)) {
            final UserDataBean userDataBean = (UserDataBean) item;

            ImageView iv_user_img = (ImageView)helper.getView(R.id.iv_user_img);
            loadCircleImage(iv_user_img, userDataBean.getHeadImg());
            TextView tv_title = (TextView)helper.getView(R.id.tv_title);
            setText(tv_title,userDataBean.getNickName());
            TextView tv_message = (TextView)helper.getView(R.id.tv_message);
            // The shared row layout has a message line that this list never fills, so it is hidden
            // on every bind.
            gone(tv_message);
            TextView tv_price = (TextView)helper.getView(R.id.tv_price);
            setText(tv_price,parsePrice(userDataBean.getRedpackSumPrice()));

            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext,userDataBean);
                }
            });

            TextView tv_paiming = (TextView)helper.getView(R.id.tv_paiming);
            visible(tv_paiming);
            // The rank starts at one: position 0 shows "1" and position 9 shows "10". The order of
            // the list handed to the adapter is therefore the ranking.
            setText(tv_paiming,(position+1)+"");
        }

    }
}
