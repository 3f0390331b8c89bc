/*
 * Fills a bill list row from a BillDetailEntity: a round image, the title, the formatted creation
 * time and a signed, coloured amount. The text after the sign comes from parsePriceNoFree. Tapping
 * the row may open the order detail screen, depending on businessType.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class BillDetailListAdapter extends BaseListViewAdapter {


    public BillDetailListAdapter(Context mContext, int itemLayoutId) {
        super(mContext, itemLayoutId);
    }

    /**
     * Adds nothing beyond the base setData.
     */
    @Override
    public void setData(List mDatas) {

        super.setData(mDatas);
    }


    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {

        final BillDetailEntity billDetailEntity = (BillDetailEntity)object;

        // A rejected entity leaves the row's views as they were and sets no click listener.
        if(checkObject(billDetailEntity)){

            loadCircleImage((ImageView) helper.getView(R.id.iv_order_img), billDetailEntity.getBillImg());
            setText((TextView) helper.getView(R.id.tv_title), billDetailEntity.getTitle());
            setText((TextView) helper.getView(R.id.tv_message), TimeUtil.getListTimeOld(billDetailEntity.getCreateTime()));

            TextView tv_price = (TextView)helper.getView(R.id.tv_price);
            // type 0 is shown in green with a plus sign, and any other type in red with a minus
            // sign. For example, if parsePriceNoFree returns P, type 0 shows "+P" and type 1 or -1
            // shows "-P".
            if(billDetailEntity.getType() == 0){

                tv_price.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));
                setText((TextView) helper.getView(R.id.tv_price),"+"+parsePriceNoFree(billDetailEntity.getAmount()));
            }
            else{

                setText((TextView) helper.getView(R.id.tv_price),"-"+parsePriceNoFree(billDetailEntity.getAmount()));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
            }

            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // only order bills open the order detail page
                    if(billDetailEntity.getBusinessType() <= 0){

                        // businessType 0 and any negative value reach this point. The numeric
                        // orderId becomes a string by concatenation, so 57 becomes "57".
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setOrderId(""+billDetailEntity.getOrderId());
                        JumpUtil.startOrderDetailActivity(mContext,commonExtraData);
                    }

                }
            });
        }
    }
}
