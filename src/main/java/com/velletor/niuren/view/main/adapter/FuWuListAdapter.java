/*
 * Binds BusinessEntity rows and turns a tap on the buy button into a launch of the buy screen. An
 * entity with activityType above 0 is drawn as an activity, with time, place and a sign-up label.
 * Other entities show their content and a buy label. When businessBuyState is 1, the button only
 * shows a toast, and for the user's own entries it is hidden.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class FuWuListAdapter extends BaseListViewAdapter {
    private CommonExtraData mCommonExtraData;

    public FuWuListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }


    public void setCommonExtraData(CommonExtraData commonExtraData) {
        mCommonExtraData = commonExtraData;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        // A null item reaches applyData, which then fills nothing and sets no listener; any other
        // type throws ClassCastException.
        BusinessEntity businessEntity = (BusinessEntity) item;
        applyData(helper, businessEntity);
    }

    private void applyData(final BaseListViewHolder helper, final BusinessEntity businessEntity) {
        if (businessEntity != null) {

            UserDataBean user = businessEntity.getUser();
            final int businessBuyState = businessEntity.getBusinessBuyState();
            // Views are filled only when the user passes checkObject, but the button listener
            // below is set in either case.
            if (checkObject(user)) {
                loadImage((ImageView) helper.getView(R.id.iv_fuwu_img), businessEntity.getBusinessImg());
                setText((TextView) helper.getView(R.id.tv_fuwu_name), businessEntity.getBusinessName());
                setText((TextView) helper.getView(R.id.tv_fuwu_price), parsePrice(businessEntity));
                // Activities put activityTime in tv_fuwu_content and viewName in tv_fuwu_didian,
                // each with its own left icon.
                if (businessEntity.getActivityType() > 0) {

                    setText((TextView) helper.getView(R.id.tv_fuwu_content), businessEntity.getActivityTime());
                    StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_content), mContext.getResources().getDrawable(R.drawable.huodong_time));

                    visible(helper.getView(R.id.tv_fuwu_didian));
                    setText((TextView) helper.getView(R.id.tv_fuwu_didian), businessEntity.getViewName());
                    StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_didian), mContext.getResources().getDrawable(R.drawable.huodong_address));


                    gone((TextView) helper.getView(R.id.tv_state));
                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info), mContext.getString(R.string.chakanxiangqing));
                    // State 1 shows the fixed "已报名" label; any other state shows R.string.baoming.
                    if (1 == businessBuyState) {
                        setText((TextView) helper.getView(R.id.tv_fuwu_buy), "已报名");
                    } else {
                        setText((TextView) helper.getView(R.id.tv_fuwu_buy), mContext.getString(R.string.baoming));
                    }
                } else {
                    // This branch hides the place line and clears the left icon, so a reused
                    // activity row does not keep its time icon.
                    gone(helper.getView(R.id.tv_fuwu_didian));
                    setText((TextView) helper.getView(R.id.tv_fuwu_content), businessEntity.getContent());
                    StringUtil.setDrawableLeft((TextView) helper.getView(R.id.tv_fuwu_content), null);
                    gone((TextView) helper.getView(R.id.tv_state));
                    setText((TextView) helper.getView(R.id.tv_fuwu_see_info), mContext.getString(R.string.chakanxiangqing));
                    if (1 == businessBuyState) {
                        setText((TextView) helper.getView(R.id.tv_fuwu_buy), "已购买");
                    } else {
                        setText((TextView) helper.getView(R.id.tv_fuwu_buy), mContext.getString(R.string.goumai));
                    }
                }
                // The label is the fuwujianshu text followed by the count. For example, count 5
                // with businessType 0 becomes "getFuWuLeiBie(type) | " plus that label; any other
                // businessType shows only the label.
                String businessCountText = StringUtil.getString(R.string.fuwujianshu) + businessEntity.getBusinessCount();
                if (businessEntity.getBusinessType() == 0) {

                    setText((TextView) helper.getView(R.id.tv_fuwu_fangshi), StringUtil.getFuWuLeiBie(businessEntity.getType()) + " | " + businessCountText);
                }else{
                    setText((TextView) helper.getView(R.id.tv_fuwu_fangshi), businessCountText);
                }

                // The button is hidden on the user's own entries and shown again otherwise,
                // because rows are reused.
                if (LoginUtil.isMe("" + user.getId())) {
                    gone(helper.getView(R.id.tv_fuwu_buy));
                } else {
                    visible(helper.getView(R.id.tv_fuwu_buy));
                }
            }

            setOnClickListener(helper.getView(R.id.tv_fuwu_buy), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // businessBuyState is read once at bind time, so the tap acts on the state the
                    // row was last bound with.
                    if (1 == businessBuyState) {
                        if(businessEntity.getActivityType() > 0){
                            ToastUtil.tiShi("已报名");
                        }else{
                            ToastUtil.tiShi("已购买");
                        }
                    } else {
                        // A new CommonExtraData is built on each tap from the entity's fields.
                        // moduleType is 1010 for activities and serviceId otherwise, and method
                        // takes businessType.
                        CommonExtraData commonExtraData = new CommonExtraData();
                        if (businessEntity.getActivityType() > 0) {
                            commonExtraData.setModuleType(1010);
                        } else {
                            commonExtraData.setModuleType(businessEntity.getServiceId());
                        }
                        commonExtraData.setBusinessName(businessEntity.getBusinessName());
                        commonExtraData.setType(businessEntity.getType());
                        commonExtraData.setPrice(businessEntity.getPrice());
                        commonExtraData.setBusinessId(businessEntity.getId());
                        commonExtraData.setActivityTime(businessEntity.getActivityTime());
                        commonExtraData.setActivityTypeName(businessEntity.getActivityTypeName());
                        commonExtraData.setUserData(businessEntity.getUser());
                        commonExtraData.setStatus(businessEntity.getStatus());
                        commonExtraData.setUpState(businessEntity.getUpState());
                        commonExtraData.setMethod(businessEntity.getBusinessType());
                        JumpUtil.startBuyActivity(mContext, commonExtraData);
                    }

                }
            });
        }
    }
}
