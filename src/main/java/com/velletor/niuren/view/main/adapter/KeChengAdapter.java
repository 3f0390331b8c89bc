/*
 * Binds course entries to ListView rows, each showing a rounded cover, name, content, price,
 * format line, type icon and view count. Tapping a row builds CommonExtraData from the entry's id,
 * user id and max usable coin. Business type 4 then goes to the DaiMa detail screen, and every
 * other type goes to the YinShiPin detail screen. The same type-4 test also empties the format
 * line.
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
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class KeChengAdapter extends BaseListViewAdapter {

    public KeChengAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setData(List datas) {
        super.setData(datas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {
        // Cast first, then checked, so the item must already be a BusinessEntity or null.
        final BusinessEntity businessEntity = (BusinessEntity) object;
        if (checkObject(businessEntity)) {
            loadRound10Image((ImageView) helper.getView(R.id.iv_kecheng_img), businessEntity.getBusinessImg());
            setText((TextView) helper.getView(R.id.tv_kecheng_name), businessEntity.getBusinessName());
            setText((TextView) helper.getView(R.id.tv_kecheng_content), businessEntity.getContent());
            // The price text comes from the base adapter's parsePriceWithFree.
            setText((TextView) helper.getView(R.id.tv_kecheng_price), parsePriceWithFree(businessEntity.getPrice()));
            if (4 == businessEntity.getBusinessType()) {
                setText((TextView) helper.getView(R.id.tv_kecheng_fangshi), "");
            } else {
                // For non-type-4 entries: total video time in minutes, then the lesson count, such
                // as "<time> | 12节" for 12 videos.
                setText((TextView) helper.getView(R.id.tv_kecheng_fangshi), TimeUtil.getMinTime(businessEntity.getAllVideoTime()) + " | " + businessEntity.getBusinessVideoSize() + "节");
            }
            //点击跳转
            setOnClickListener(helper.getView(R.id.ll_kecheng_root), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessEntity.getId());
                    // The user id is converted to a String by concatenation because
                    // CommonExtraData takes it that way.
                    commonExtraData.setUserID("" + businessEntity.getUserId());
                    commonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                    if (4 == businessEntity.getBusinessType()) {
                        JumpUtil.startDaiMaDetailActivity(mContext, commonExtraData);
                    } else {
                        JumpUtil.startYinShiPinDetailActivity(mContext, commonExtraData);
                    }
                }
            });
            ImageView iv_biaoshi = (ImageView) helper.getView(R.id.iv_biaoshi);
            // Type 1 gets the video marker and type 2 the audio marker. Every other type,
            // including 4, has its icon cleared so a reused row shows none.
            if (1 == businessEntity.getBusinessType()) {
                iv_biaoshi.setImageResource(R.drawable.shipinbiaoshi);
            } else if (2 == businessEntity.getBusinessType()) {
                iv_biaoshi.setImageResource(R.drawable.yinpinbiaozhi);
            } else {
                iv_biaoshi.setImageDrawable(null);
            }
            //初始化浏览量
            initViewCount(helper, businessEntity.getViewCount());
        }
    }

    //初始化浏览量
    private void initViewCount(BaseListViewHolder helper, int nowCount) {
        // Writes the count as text and makes the view visible, since it may have been hidden in
        // the layout.
        TextView tv_view_count = (TextView) helper.getView(R.id.tv_kecheng_view_count);
        tv_view_count.setText("" + nowCount);
        visibleView(tv_view_count);
    }
}
