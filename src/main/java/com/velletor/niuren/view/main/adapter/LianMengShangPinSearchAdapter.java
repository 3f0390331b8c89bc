/*
 * Binds product search results, each showing an image, price, name, shop level, coin gift and
 * sales count. Tapping a row opens the product detail screen, with the goods id passed as the
 * business id. The price is formatted by CommonBusinessUtil.setGoodPrice.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class LianMengShangPinSearchAdapter extends BaseListViewAdapter {

    public LianMengShangPinSearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {
        if (checkObject(object)) {
            final BusinessEntity businessEntity = (BusinessEntity) object;
            ImageView iv_good_img = (ImageView) helper.getView(R.id.iv_good_img);
            loadImage(iv_good_img, businessEntity.getGoodsImg());

            TextView tv_good_price = (TextView) helper.getView(R.id.tv_good_price);
            CommonBusinessUtil.setGoodPrice(businessEntity,tv_good_price);
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // The goods id, not a business id, identifies the product to the detail
                    // screen.
                    commonExtraData.setBusinessId(businessEntity.getGoodsId());
                    JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
                }
            });

            TextView tv_good_name = (TextView) helper.getView(R.id.tv_good_name);
            // Cleared first because the name is built with appends, which would pile up on a
            // reused row.
            tv_good_name.setText("");
            //添加自营图标
            if (1 == businessEntity.getShopType()) {
                StringUtil.appendImageSpan(tv_good_name, R.drawable.ziying_v2);
                tv_good_name.append(" ");
            }
            tv_good_name.append(businessEntity.getGoodsName());
            TextView tv_shangjia = (TextView) helper.getView(R.id.tv_shangjia);
            int shopLevel = businessEntity.getShopLevel();
            // Level 6 hides the label, though its text is still set. Level 0 reads "普通商家". Any
            // other level reads as stars, such as 3 becoming "3星商家".
            if (6 == shopLevel) {
                gone(tv_shangjia);
                setText(tv_shangjia, "自营商家");
            } else {
                visible(tv_shangjia);
                setText(tv_shangjia, shopLevel + "星商家");
                if (shopLevel == 0) {
                    setText(tv_shangjia, "普通商家");
                }
            }
            TextView tv_niubi = (TextView) helper.getView(R.id.tv_niubi);
            setText(tv_niubi, "赠送" + businessEntity.getShopCoin() + "牛币");
            // A coin gift of 0 hides the label. Any other value shows "赠送N牛币".
            if (businessEntity.getShopCoin() == 0) {
                gone(tv_niubi);
            } else {
                visible(tv_niubi);
            }
            TextView iv_sale_count = (TextView) helper.getView(R.id.iv_sale_count);
            setText(iv_sale_count, businessEntity.getOrderCount() + "笔成交");
        }
    }
}
