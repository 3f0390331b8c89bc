/*
 * Binds OrderEntity items into list rows. setData records the side and the host activity. convert
 * reads the side once per row to pick whose user to show, which state name to use and what the
 * detail screen receives. Each row's click listener captures that row's order.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.OrderEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.fragment.FuWuOrderChildFragment;

import java.util.List;

/**
 * Service orders, one row each: the other party (the buyer for "boss", the merchant otherwise),
 * the service, the state as that side sees it, number, amount and time. A tap opens the order's
 * detail screen.
 */
public class FuWuOrderAdapter extends BaseListViewAdapter {

    /**
     * Start context for the detail screen. When it was never set, the adapter's own mContext is
     * used instead.
     */
    private Activity mActivity;
    /**
     * Compared with "boss" on every bind and forwarded to the detail screen. A null value counts
     * as the buyer side.
     */
    private String mBusinessType;

    /**
     * The rows start no request of their own, so the progress listener is not needed yet.
     */
    public FuWuOrderAdapter(Context context, int itemLayoutId, FuWuOrderChildFragment.OnShowProgressListener onShowProgressListener) {
        super(context, itemLayoutId);
    }

    /**
     * businessType "boss" shows the merchant's view of each order, any other value the buyer's.
     */
    public void setData(List data, Activity activity, String businessType) {
        // Stored before super.setData so that any binding caused by the new list already sees this
        // activity and side.
        mActivity = activity;
        mBusinessType = businessType;
        super.setData(data);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        if (!checkObject(item)) {
            return;
        }
        final OrderEntity orderEntity = (OrderEntity) item;
        // TextUtils.equals accepts null, so a missing business type gives the buyer's view rather
        // than an exception.
        boolean boss = TextUtils.equals("boss", mBusinessType);
        BusinessEntity businessEntity = orderEntity.getBusiness();
        // The boss side shows the order's own user. The other side shows the merchant user under
        // the business, or no user when the order has no business.
        UserDataBean user = boss ? orderEntity.getUser() : (businessEntity == null ? null : businessEntity.getUser());
        if (user != null) {
            loadCircleImage((ImageView) helper.getView(R.id.iv_user_head), user.getHeadImg());
            TextView tv_userNickname = helper.getView(R.id.tv_userNickname);
            // getView gives null when the row layout lacks this view, so the nickname is set only
            // if the view exists.
            if (tv_userNickname != null) {
                StringUtil.setUserNickName(tv_userNickname, user);
            }
        }
        setText((TextView) helper.getView(R.id.tv_title), businessEntity == null ? "" : businessEntity.getBusinessName());
        setText((TextView) helper.getView(R.id.tv_order_status), boss ? orderEntity.getOrderStateName() : orderEntity.getTenantOrderStateName());
        setText((TextView) helper.getView(R.id.tv_order_no), "订单号：" + orderEntity.getOrderNo());
        setText((TextView) helper.getView(R.id.tv_all_price), "金额：" + parsePrice(orderEntity.getPrice()));
        setText((TextView) helper.getView(R.id.tv_order_time), TimeUtil.getListTime(orderEntity.getCreateTime()));
        // A new listener replaces the old one on every bind, so a recycled row opens the order it
        // now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                // The id is turned into text by concatenation, so id 42 becomes "42".
                commonExtraData.setOrderId("" + orderEntity.getId());
                commonExtraData.setBusinessType(mBusinessType);
                JumpUtil.startOrderDetailActivity(mActivity != null ? mActivity : mContext, commonExtraData);
            }
        });
    }
}
