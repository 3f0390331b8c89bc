/*
 * Binds one city row from a RedpackCityEntity: area name, current price, a status label and, when
 * a partner record exists, the time and amount lines. The row has two click targets. The income
 * button opens RedpackCityIncomeListFragment with the city id, and the whole row opens the city
 * detail with the area id.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.bean.entity.RedpackPartnerEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.fragment.RedpackCityIncomeListFragment;

public class MyRedpackCityListAdapter extends BaseListViewAdapter {

    public MyRedpackCityListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object o, int position) {
        if(checkObject(o)){
            final RedpackCityEntity cityEntity = (RedpackCityEntity) o;

            TextView tv_cheng_name = holder.getView(R.id.tv_cheng_name);
            setText(tv_cheng_name, "城区名："+cityEntity.getAreaName());

            TextView tv_cheng_xianjia = holder.getView(R.id.tv_cheng_xianjia);
            setText(tv_cheng_xianjia, "现价："+parsePriceNoFree(cityEntity.getRedpackCityPrice()));

            TextView tv_cheng_status = holder.getView(R.id.tv_cheng_status);
            // Status 1 and 2 are both shown as bound, 2 with the extra "可抢占" note; any other
            // value, including unknown codes, shows as unbound.
            if (1 == cityEntity.getStatus()) {
                setText(tv_cheng_status, "状态：绑定中");
            } else if (2 == cityEntity.getStatus()) {
                setText(tv_cheng_status, "状态：绑定中(可抢占)");
            } else {
                setText(tv_cheng_status, "状态：已解除绑定");
            }

            TextView tv_cheng_jiaoyi_date = holder.getView(R.id.tv_cheng_jiaoyi_date);
            TextView tv_jieshu_date = holder.getView(R.id.tv_jieshu_date);
            TextView tv_citySumPrice = holder.getView(R.id.tv_citySumPrice);
            TextView tv_cheng_mairujine = holder.getView(R.id.tv_cheng_mairujine);

            // The partner decides whether the four detail lines get values; only the buy price is
            // read from the partner itself.
            final RedpackPartnerEntity partner = cityEntity.getRedpackPartner();

            if(checkObject(partner)){
                // The start time, end time and total paid come from cityEntity but are shown only
                // when a partner exists.
                setText(tv_cheng_jiaoyi_date, "占领时间："+TimeUtil.getListTime(cityEntity.getCityBeginTime()));
                setText(tv_jieshu_date, "连任时间："+TimeUtil.getListTime(cityEntity.getCityEndTime()));
                setText(tv_citySumPrice, "红包发放总金额："+parsePriceNoFree(cityEntity.getCitySumPrice()));
                setText(tv_cheng_mairujine, "买入价格："+parsePriceNoFree(partner.getAreaPrice()));
            }else{
                // Without a partner, the labels are written with no value, so a reused row shows
                // no figures from an earlier city.
                setText(tv_cheng_jiaoyi_date, "交易时间：");
                setText(tv_jieshu_date, "连任时间：");
                setText(tv_citySumPrice, "红包发放总金额：");
                setText(tv_cheng_mairujine, "买入价格：");
            }

            setOnClickListener(holder.getView(R.id.tv_chakanshouyi), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommonExtraData dataIntent = new CommonExtraData();
                    // The income list gets the redpackCityId in the businessId field and a title
                    // made of the area name plus "收益".
                    dataIntent.setBusinessId(cityEntity.getRedpackCityId());
                    JumpUtil.startCommonFragmentActivity(mContext,cityEntity.getAreaName()+"收益", RedpackCityIncomeListFragment.class,dataIntent);
                }
            });

            setOnClickListener(holder.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CommonExtraData dataIntent = new CommonExtraData();
                    // The row click puts the areaId, not the redpackCityId, into the same
                    // businessId field, so the two screens key on different ids.
                    dataIntent.setBusinessId(cityEntity.getAreaId());
                    JumpUtil.startChengDetailActivity(mContext,dataIntent);
                }
            });


        }
    }
}
