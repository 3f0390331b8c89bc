/*
 * Shows one row per store bill record: the owner's avatar and nickname, the store name after a
 * label prefix, and two income figures formatted by parsePriceNoFree. Tapping a row calls
 * JumpUtil.startChildZhangDanActivity. It passes this adapter's class name as the source and the
 * record's user id as a string. setData simply defers to the base class.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopStoreBillVo;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class YaoQingShangJiaListAdapter extends BaseListViewAdapter {

    public YaoQingShangJiaListAdapter(Context context, int itemLayoutId) {
        super(context,itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        final ShopStoreBillVo shopStoreBillVo = (ShopStoreBillVo) item;
        if (checkObject(shopStoreBillVo)) {
            loadCircleImage((ImageView) helper.getView(R.id.iv_user_head),shopStoreBillVo.getHeadImg());
            setText((TextView) helper.getView(R.id.tv_user_name),shopStoreBillVo.getNickName());
            setText((TextView) helper.getView(R.id.tv_dianming),"店名："+shopStoreBillVo.getStoreName());
            // The first figure comes from getIncome and the second from getToDayIncome; both go
            // through the same price formatter.
            setText((TextView) helper.getView(R.id.tv_zonge),parsePriceNoFree(shopStoreBillVo.getIncome()));//总额
            setText((TextView) helper.getView(R.id.tv_yaoqingzonge),parsePriceNoFree(shopStoreBillVo.getToDayIncome()));
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData=new CommonExtraData();
                    // The source tag is a string literal, so renaming this class does not change
                    // what the opened activity receives.
                    commonExtraData.setFromClass("YaoQingShangJiaListAdapter");
                    commonExtraData.setFirstString(""+shopStoreBillVo.getUserId());
                    JumpUtil.startChildZhangDanActivity(mContext,commonExtraData);
                }
            });
        }
    }
}
