/*
 * Binds one BusinessEntity per row: image, name, time, area, sign-up count, a price or free label,
 * and a sign-up button. Each bind builds one CommonExtraData that both click handlers share. The
 * row tap opens the detail screen with the basic fields. The button tap, when the user is not yet
 * signed up, adds activity fields to that same object and opens the buy screen. Because the object
 * is shared, after a button tap a later row tap also carries those extra fields.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 公益
 */
public class GongYiNiuRenListAdapter extends BaseListViewAdapter{
    public GongYiNiuRenListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {

        // A null item casts to null and is skipped by the check below.
        BusinessEntity businessEntity= (BusinessEntity) item;
        if(businessEntity!=null){
            loadRound2Image((ImageView) helper.getView(R.id.iv_huodong_pic),businessEntity.getBusinessImg());

            setText((TextView) helper.getView(R.id.tv_huodong_name),businessEntity.getBusinessName());
            setText((TextView) helper.getView(R.id.tv_huodong_time),businessEntity.getActivityTime());
            setText((TextView) helper.getView(R.id.tv_huodong_area),businessEntity.getViewName());
            // The count text puts the number between two resource strings, e.g. a count of 12
            // gives yiyou + "12" + renbaoming.
            setText((TextView) helper.getView(R.id.tv_huodong_user_count),mContext.getString(R.string.yiyou)+
                    businessEntity.getBusinessCount()+mContext.getString(R.string.renbaoming));

            int price=businessEntity.getPrice();

            // Zero and negative prices both show the mianfei text; only positive prices go through
            // parsePrice with the gangren suffix.
            if(price>0){
                setText((TextView) helper.getView(R.id.tv_huodong_price),
                        parsePrice(businessEntity.getPrice())+mContext.getString(R.string.gangren));
            }else{
                setText((TextView) helper.getView(R.id.tv_huodong_price),mContext.getString(R.string.mianfei));
            }

            final CommonExtraData commonExtraData=new CommonExtraData();

            // Any positive activity type forces module type 1010; otherwise the entity's service
            // id is used as the module type.
            if(businessEntity.getActivityType()>0){
                commonExtraData.setModuleType(1010);
            }else{
                commonExtraData.setModuleType(businessEntity.getServiceId());
            }
            commonExtraData.setBusinessName(businessEntity.getBusinessName());
            commonExtraData.setType(businessEntity.getType());
            commonExtraData.setPrice(businessEntity.getPrice());
            commonExtraData.setBusinessId(businessEntity.getId());

            // Read once at bind time, so the click handler acts on the state the row was bound
            // with, not a later value.
            final int businessBuyState=businessEntity.getBusinessBuyState();
            UserDataBean userDataBean=businessEntity.getUser();
            // Sign-up is hidden for the user's own activity. With no user, the button is shown
            // with the buy state text.
            if(checkObject(userDataBean) && LoginUtil.isMe(userDataBean.getId()+"")){
                gone(helper.getView(R.id.tv_baoming));
            }else{
                visible(helper.getView(R.id.tv_baoming));
                // Only 1 counts as signed up; any other value shows the sign-up prompt.
                if(1==businessBuyState){
                    setText((TextView) helper.getView(R.id.tv_baoming),"已报名");
                }else{
                    setText((TextView) helper.getView(R.id.tv_baoming),"立即报名");
                }
            }

            setOnClickListener(helper.getView(R.id.tv_baoming), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an entry that is already signed up only shows a toast and does not
                    // navigate.
                    if(1==businessBuyState){
                        ToastUtil.tiShi("已报名");
                    } else{
                        // These fields are written into the shared object only on this path, just
                        // before startBuyActivity.
                        commonExtraData.setActivityTime(businessEntity.getActivityTime());
                        commonExtraData.setActivityTypeName(businessEntity.getActivityTypeName());
                        commonExtraData.setUserData(businessEntity.getUser());
                        commonExtraData.setStatus(businessEntity.getStatus());
                        commonExtraData.setUpState(businessEntity.getUpState());
                        commonExtraData.setMethod(businessEntity.getBusinessType());
                        JumpUtil.startBuyActivity(mContext,commonExtraData);
                    }

                }
            });
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the object built at bind time, plus any fields a button tap has already
                    // added.
                    JumpUtil.startFuWuDetailActivity(mContext,commonExtraData);
                }
            });

        }
    }

}
