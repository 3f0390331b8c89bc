/*
 * Lists coin ledger entries, each showing the entry's name, its list time and a signed amount. The
 * sign and colour of the amount depend on the entry type.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.CoinDetailEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class JiFenMingXiAdapter extends BaseListViewAdapter {

    public JiFenMingXiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public JiFenMingXiAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void setData(List datas) {
        super.setData(datas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {
        CoinDetailEntity coinDetailEntity = (CoinDetailEntity) object;
        setText((TextView) helper.getView(R.id.tv_title), coinDetailEntity.getName());
        setText((TextView) helper.getView(R.id.tv_create_time), TimeUtil.getListTime(coinDetailEntity.getCreateTime()));
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        int type = coinDetailEntity.getType();
        // Type 1 is shown as a deduction in red, such as coin 20 becoming "-20牛币". Every other
        // type is shown in green with a "+" sign.
        if (1 == type) {
            tv_count.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
            setText((TextView) helper.getView(R.id.tv_count), "-" + coinDetailEntity.getCoin() + "牛币");
        } else {
            tv_count.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));
            setText((TextView) helper.getView(R.id.tv_count), "+" + coinDetailEntity.getCoin() + "牛币");
        }
    }
}
