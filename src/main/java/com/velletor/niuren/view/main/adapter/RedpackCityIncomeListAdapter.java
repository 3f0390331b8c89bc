/*
 * Binds bill entries: an image, a title, the creation time formatted by TimeUtil.getListTime, and
 * a signed amount. Type 0 shows a plus sign and any other type shows a minus. The sign therefore
 * comes only from the type, never from the amount's own value.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 功能描述：抢了红包 同城收益
 */
public class RedpackCityIncomeListAdapter extends BaseListViewAdapter {

    public RedpackCityIncomeListAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        if (checkObject(item)) {
            final BillDetailEntity billDetailEntity = (BillDetailEntity) item;

            ImageView iv_user_img = (ImageView)helper.getView(R.id.iv_user_img);
            loadCircleImage(iv_user_img, billDetailEntity.getBillImg());
            TextView tv_title = (TextView)helper.getView(R.id.tv_title);
            setText(tv_title,billDetailEntity.getTitle());
            TextView tv_message = (TextView)helper.getView(R.id.tv_message);

            setText(tv_message, TimeUtil.getListTime(billDetailEntity.getCreateTime()));
            TextView tv_price = (TextView)helper.getView(R.id.tv_price);

            // For example, if parsePrice gives "5.00", type 0 shows "+5.00" while type 1 or 2
            // shows "-5.00".
            if (billDetailEntity.getType() == 0) {
                setText(tv_price,"+" + parsePrice(billDetailEntity.getAmount()));
            } else {
                setText(tv_price,"-" + parsePrice(billDetailEntity.getAmount()));
            }
        }



    }
}
