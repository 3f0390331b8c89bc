/*
 * Binds one store-goods row of a list to a BusinessEntity item, filling image, price, name, sales
 * count and an optional store-rating block. It relies on the BaseListViewAdapter helpers
 * (checkObject, setText, visible, gone, loadImage, setOnClickListener) for null checks and view
 * updates. Tapping the row opens the goods detail screen with the item's goods id.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class DianPuAdapter extends BaseListViewAdapter {


    public DianPuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void convert(BaseListViewHolder holder, Object item, int position) {
        // Binding stops before any view is touched when the base-class check rejects the item, so
        // such a row keeps whatever the recycled view last showed.
        if (!checkObject(item)) {
            return;
        }
        final BusinessEntity businessEntity = (BusinessEntity) item;
        ImageView iv_good_img = (ImageView) holder.getView(R.id.iv_good_img);
        loadImage(iv_good_img, businessEntity.getGoodsImg());

        TextView tv_good_price = (TextView) holder.getView(R.id.tv_good_price);
        CommonBusinessUtil.setGoodPrice(businessEntity, tv_good_price);

        View ll_root = holder.getView(R.id.ll_root);
        // The listener captures this row's final entity, so a tap always opens the goods whose id
        // was bound here, even after the view is recycled.
        setOnClickListener(ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(businessEntity.getGoodsId());
                JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
            }
        });

        TextView tv_good_name = (TextView) holder.getView(R.id.tv_good_name);
        // Rows are recycled and the name is built with append calls, so the text is cleared first;
        // without this each rebind would add to the previous item's name.
        tv_good_name.setText("");
        // A shop type of 1 puts an inline image span plus a space before the goods name; other
        // types show the name alone.
        if (1 == businessEntity.getShopType()) {
            StringUtil.appendImageSpan(tv_good_name, R.drawable.ziying_v2);
            tv_good_name.append(" ");
        }
        tv_good_name.append(businessEntity.getGoodsName());


        TextView iv_sale_count = (TextView) holder.getView(R.id.iv_sale_count);
        setText(iv_sale_count, businessEntity.getOrderCount() + "笔成交");

        LinearLayout ll_xingji = (LinearLayout) holder.getView(R.id.ll_xingji);
        // The rating block is filled only when the layout actually contains this container.
        if (checkObject(ll_xingji)) {
            //设置星级类型
            visible(ll_xingji);
            TextView tv_shangjia = (TextView) holder.getView(R.id.tv_shangjia);
            int levelNum = businessEntity.getShopLevel();
            //6为自营商家
            if (6 == levelNum) {
                gone(tv_shangjia);
                // The text is still set even though the view is hidden for level 6.
                setText(tv_shangjia, "自营商家");
            } else {
                visible(tv_shangjia);
                setText(tv_shangjia, levelNum + "星商家");
                // The star label is set first and then replaced for level 0, so level 3 shows
                // "3星商家" while level 0 shows "普通商家".
                if (levelNum == 0) {
                    setText(tv_shangjia, "普通商家");
                }
            }
            //牛币
            TextView tv_niubi = (TextView) holder.getView(R.id.tv_niubi);

            setText(tv_niubi, "赠送" + businessEntity.getShopCoin() + "牛币");
            //牛币为0时隐藏
            if (businessEntity.getShopCoin() == 0) {
                gone(tv_niubi);
            } else {
                visible(tv_niubi);
            }
        }
    }
}
