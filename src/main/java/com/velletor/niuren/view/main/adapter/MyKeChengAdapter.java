/*
 * Binds one purchased-course row in a list from a BusinessBuyEntity that wraps a BusinessEntity.
 * The binding fills the image, name, content and price, then a line whose text depends on the
 * business type. It also sets a click handler that opens one of two detail screens and a marker
 * icon chosen by type. Both the entry and its nested business must pass checkObject, or the row is
 * left untouched.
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
import com.velletor.niuren.model.bean.entity.BusinessBuyEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class MyKeChengAdapter extends BaseListViewAdapter {

    public MyKeChengAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    /**
     * Only delegates to the base adapter, so the list handling stays in BaseListViewAdapter.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {

        // The cast assumes every item handed to this adapter is a BusinessBuyEntity; any other
        // type throws ClassCastException here.
        final BusinessBuyEntity businessBuyEntity = (BusinessBuyEntity) t;
        if (checkObject(businessBuyEntity)) {
            // The displayed data lives on the nested business, so a purchase record without one
            // binds nothing.
            final BusinessEntity businessEntity = businessBuyEntity.getBusiness();
            if (checkObject(businessEntity)) {

                ImageView iv_kecheng_img = holder.getView(R.id.iv_kecheng_img);
                loadRound10Image(iv_kecheng_img, businessEntity.getBusinessImg());
                setText((TextView) holder.getView(R.id.tv_kecheng_name), businessEntity.getBusinessName());
                setText((TextView) holder.getView(R.id.tv_kecheng_content), businessEntity.getContent());
                setText((TextView) holder.getView(R.id.tv_kecheng_price), parsePrice(businessEntity.getPrice()));

                // Type 4 gets an empty text, so a recycled row does not keep an earlier duration
                // line. Any other type shows the formatted total video time, then " | ", then the
                // video count with "节", e.g. a count of 12 ends the line with "12节".
                if (4 == businessEntity.getBusinessType()) {
                    setText((TextView) holder.getView(R.id.tv_kecheng_fangshi), "");
                } else {
                    setText((TextView) holder.getView(R.id.tv_kecheng_fangshi), TimeUtil.getMinTime(businessEntity.getAllVideoTime())
                            + " | " + businessEntity.getBusinessVideoSize() + "节");
                }

                // The listener captures the final businessEntity of this bind, so each rebind
                // replaces it with one that points at the row's current item.
                setOnClickListener(holder.getView(R.id.ll_kecheng_root), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CommonExtraData dataIntent = new CommonExtraData();
                        dataIntent.setBusinessId(businessEntity.getId());
                        dataIntent.setMaxUseCoin(businessEntity.getMaxUseCoin());
                        // Appending "" turns the numeric user id into the String that setUserID
                        // takes.
                        dataIntent.setUserID(businessEntity.getUserId() + "");

                        // The same type test as the text above sends type 4 to the DaiMa detail
                        // screen and every other type to the YinShiPin detail screen.
                        if (4 == businessEntity.getBusinessType()) {
                            JumpUtil.startDaiMaDetailActivity(mContext, dataIntent);
                        } else {
                            JumpUtil.startYinShiPinDetailActivity(mContext, dataIntent);
                        }
                    }
                });

                ImageView iv_biaoshi = holder.getView(R.id.iv_biaoshi);
                // Only types 1 and 2 set a marker icon here; other types clear it.
                if (1 == businessEntity.getBusinessType()) {
                    iv_biaoshi.setImageResource(R.drawable.shipinbiaoshi);
                } else if (2 == businessEntity.getBusinessType()) {
                    iv_biaoshi.setImageResource(R.drawable.yinpinbiaozhi);
                } else {
                    // Clearing the drawable matters because list rows are reused, and a row that
                    // once held type 1 or 2 would otherwise keep that icon.
                    iv_biaoshi.setImageDrawable(null);
                }
            }
        }
    }
}
