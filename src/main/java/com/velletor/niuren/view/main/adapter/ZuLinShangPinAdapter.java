/*
 * Binds each goods row of a list: image, name, completed-order count, a price whose unit depends
 * on the spec type, and an optional distance. Tapping a row opens the detail screen for that goods
 * id. Null items are skipped entirely.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class ZuLinShangPinAdapter extends BaseListViewAdapter {
    public ZuLinShangPinAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        // The base adapter passes null when the position lies past the data. In that case the row
        // view keeps whatever it showed before.
        if(checkObject(item)){
            final BusinessEntity businessEntity = (BusinessEntity) item;
            ImageView iv_good_img = (ImageView) helper.getView(R.id.iv_good_img);
            loadImage(iv_good_img,businessEntity.getGoodsImg());

            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // The goods id is carried to the detail screen as the business id of the extra
                    // data.
                    commonExtraData.setBusinessId(businessEntity.getGoodsId());
                    JumpUtil.startZuLinDetailActivity(mContext,commonExtraData);
                }
            });

            TextView tv_good_name = (TextView) helper.getView(R.id.tv_good_name);
            tv_good_name.setText(businessEntity.getGoodsName());

            TextView iv_sale_count = (TextView) helper.getView(R.id.iv_sale_count);
            setText(iv_sale_count,businessEntity.getOrderCount()+"笔成交");

            int specType = businessEntity.getSpecType();

            TextView tv_good_price = (TextView) helper.getView(R.id.tv_good_price);
            // specType 1 appends "/天", 2 appends "/月", and any other value shows the bare price.
            // For example, price 1500 with specType 1 gives "¥15.00/天", and price 0 gives "¥0/天".
            if(1 == specType){
                setText(tv_good_price,parsePriceNoFree(businessEntity.getGoodsPrice())+"/天");
            }else if(2 == specType){
                setText(tv_good_price,parsePriceNoFree(businessEntity.getGoodsPrice())+"/月");
            }else {
                setText(tv_good_price,parsePriceNoFree(businessEntity.getGoodsPrice()));
            }


            TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
            String distance = businessEntity.getDistance();
            // checkString also rejects the texts "null" and "[null]", so the distance view is
            // hidden for those too; "3.2" shows as "3.2km". The visible call is needed because a
            // reused view may have been hidden by an earlier row.
            if(checkString(distance)){
                visible(tv_distance);
                setText(tv_distance,distance+"km");
            }else{
                gone(tv_distance);
            }
        }

    }
}
