/*
 * Binds a ShopCardEntity to a compact row that shows only the validity range and one line joining
 * the balance from parsePriceNoYuan with the notice message.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class GouWuKaAdapterV2 extends BaseListViewAdapter {

    public GouWuKaAdapterV2(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {

        if(checkObject(item)){
            final ShopCardEntity shopCardEntity= (ShopCardEntity) item;


            TextView tv_youxiaoqi= (TextView) helper.getView(R.id.tv_youxiaoqi);
            setText(tv_youxiaoqi,"有效期："+ TimeUtil.getChinaTime(shopCardEntity.getBeginTime())+" - "+
                    TimeUtil.getChinaTime(shopCardEntity.getEndTime()));


            TextView tv_guize= (TextView) helper.getView(R.id.tv_guize);
            // The two parts are separated by two spaces: if parsePriceNoYuan returns "50" and the
            // notice is "X", the line reads "50  X".
            setText(tv_guize,parsePriceNoYuan(shopCardEntity.getCardPrice())+"  "+shopCardEntity.getNoticeMsg());
        }
    }

}
