/*
 * Loads one order by the id in the activity's extras and lists its fields as plain text rows in
 * three linear layouts. initThis first fetches a timestamp, sets it as the request token, then
 * posts "order/orderInfo"; the parsed OrderEntity reaches applyData only when checkObject accepts
 * it. applyData picks whose avatar and nickname head the page from the business type, chooses
 * activity or service wording from the business's activity type, and appends rows in a fixed
 * order. The order's business is kept in a field so the see_detail click can open its detail
 * screen.
 */
package com.velletor.niuren.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.OrderEntity;
import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderInfoRequestVo;
import com.velletor.niuren.model.network.response.OrderInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

/**
 * 描述:
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @BindView(R.id.tv_userNickname)
    TextView tv_userNickname;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.ll_first)
    LinearLayout ll_first;
    @BindView(R.id.ll_second)
    LinearLayout ll_second;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    @BindView(R.id.see_detail)
    TextView see_detail;
    /**
     * Assigned in applyData and read by onViewClick; it stays null until the response arrives, or
     * when the order has no business, so tapping see_detail does nothing in those cases.
     */
    private BusinessEntity mBusinessEntity;

    @Override
    protected void initThis() {
        // Final so the nested timestamp and response listeners can still fill in the token later.
        final OrderInfoRequestVo orderInfoRequestVo = new OrderInfoRequestVo();
        orderInfoRequestVo.setOrderId(mCommonExtraData.getOrderId());
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                // The token is set inside the timestamp callback, before getParmasMap builds the
                // parameter map, so the map sent with the request includes it.
                orderInfoRequestVo.setToken(time);
                getData("order/orderInfo", getNetWorkManager().orderInfo(getParmasMap(orderInfoRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        OrderInfoResponseVo orderInfoResponseVo = JsonUtil.response2Bean(responseVo, OrderInfoResponseVo.class);
                        OrderEntity orderEntity = orderInfoResponseVo.getData();
                        // When the entity fails checkObject, applyData never runs and all three
                        // layouts stay empty.
                        if (checkObject(orderEntity)) {
                            applyData(orderEntity);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rows are only ever appended, never cleared, so the on-screen order is the order of the
     * addTextView calls below, and a second call would duplicate every row.
     */
    private void applyData(final OrderEntity orderEntity) {
        String userType = mCommonExtraData.getBusinessType();
        int serviceId = orderEntity.getServiceId();
        UserDataBean imageUserDataBean = null;
        // Any business type other than "boss", null included, shows the business's user; "boss"
        // shows the ordering user. A missing business leaves the avatar and nickname untouched.
        if (!TextUtils.equals("boss", userType)) {
            BusinessEntity businessEntity = orderEntity.getBusiness();
            if (checkObject(businessEntity)) {
                imageUserDataBean = businessEntity.getUser();
            }
        } else {
            imageUserDataBean = orderEntity.getUser();
        }
        if (imageUserDataBean != null) {
            loadCircleImage(iv_user_head, imageUserDataBean.getHeadImg());
            // Copied into a final local because the anonymous click listener can only capture
            // effectively final variables.
            final UserDataBean finalUserDataBean = imageUserDataBean;
            setOnClickListener(iv_user_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(OrderDetailActivity.this, finalUserDataBean);
                }
            });
            StringUtil.setUserNickName(tv_userNickname, imageUserDataBean);
        }
        mBusinessEntity = orderEntity.getBusiness();
        if (checkObject(mBusinessEntity)) {
            // An activity type above 0 is treated as an activity order; 0 or below as a service.
            // The three checks that follow keep the same split, so an activity lists name,
            // location, time and the ordering user's phone, while a service lists name, method
            // and, for method 1, the appointment time.
            if (mBusinessEntity.getActivityType() > 0) {
                setText(see_detail, "点击查看活动详情");
                TopUtil.setTitle(this, "活动订单详情");
                addTextView(ll_first, "活动名称" + mBusinessEntity.getBusinessName());
            } else {
                setText(see_detail, "点击查看服务详情");
                TopUtil.setTitle(this, "服务订单详情");
                addTextView(ll_first, getString(R.string.fuwumingcheng) + mBusinessEntity.getBusinessName());
            }
            String activityTime = mBusinessEntity.getActivityTime();

            if (mBusinessEntity.getActivityType() > 0) {
                //活动地点
                addTextView(ll_first, getString(R.string.huodongdidian) + orderEntity.getAddress());
            }

            if (mBusinessEntity.getActivityType() <= 0) {
                addTextView(ll_first, getString(R.string.fuwufangshi) + StringUtil.getFuWuLeiBieBuPin(orderEntity.getMethod()));
            }

            if (mBusinessEntity.getActivityType() > 0) {
                addTextView(ll_first, getString(R.string.huodongshijian) + activityTime);
                UserDataBean userDataBean = orderEntity.getUser();
                if (userDataBean != null) {
                    addTextView(ll_first, getString(R.string.baomingrenlianxifangshi) + userDataBean.getPhone());
                }
            } else {
                // Only method 1 adds a time row; every other method value adds nothing here.
                switch (orderEntity.getMethod()) {
                    case 1:
                        addTextView(ll_first, getString(R.string.yuyueshijian) + TimeUtil.getListTime(orderEntity.getMakeTime()));
                        break;
                }
            }

        }
        // The price row, and the remark row below, are added whether or not the business exists.
        addTextView(ll_first, getString(R.string.jine) + parsePrice(orderEntity.getPrice()));
        // Service id 1006 adds address, route and head-count rows. Example: adults 2 and kids 0
        // gives the renshu label, the chengren label, "2" and "；"; with both counts 0 the row
        // holds only the label.
        if (1006 == serviceId) {
            //得到牛人地址
            addTextView(ll_first, getString(R.string.niurendizhi) + orderEntity.getAddress());
            //得到线路选择
            addTextView(ll_first, getString(R.string.xianluxuanze) + orderEntity.getRouteName());
            //得到人数
            String str_renShu = getString(R.string.renshu);
            int cNum = orderEntity.getAdultNum();
            if (cNum > 0) {
                str_renShu = str_renShu + getString(R.string.chengren) + cNum + "；";
            }
            int eNum = orderEntity.getKidNum();
            if (eNum > 0) {
                str_renShu = str_renShu + getString(R.string.ertong) + eNum;
            }
            addTextView(ll_first, str_renShu);
        }

        //备注
        addTextView(ll_first, getString(R.string.beizhu) + orderEntity.getRemarks());

        List<PersonEntity> personEntityList = orderEntity.getPersonList();
        // For a non-empty list the header shows the list size, then one row per person that passes
        // checkObject, so skipped entries still count in the header. An empty id card prints the
        // wu string.
        if (checkList(personEntityList)) {
            visible(ll_second);
            addTextView(ll_second, getString(R.string.chuxingren_xinxi) + "(" + personEntityList.size() + "人)");
            for (PersonEntity personEntity : personEntityList) {
                if (checkObject(personEntity)) {
                    String idCardNo = personEntity.getIdCard();
                    addTextView(ll_second, StringUtil.getChengRenERTong(personEntity.getAdultState())
                            + personEntity.getName() + getString(R.string.zhengjianhao)
                            + (TextUtils.isEmpty(idCardNo) ? getString(R.string.wu) : idCardNo));
                }
            }
        } else if (1006 == serviceId) {
            // A travel order keeps its contact below, even with no traveller listed.
            visible(ll_second);
        } else {
            // Hidden otherwise; the contact rows below are still added to it but cannot be seen.
            gone(ll_second);
        }


        addTextView(ll_second, getString(R.string.lianxiren) + orderEntity.getContactName());
        addTextView(ll_second, getString(R.string.lianxirendianhua) + orderEntity.getContactMobile());

        addTextView(ll_third, getString(R.string.dingdanchuangjianshijian)
                + TimeUtil.getListTime(orderEntity.getCreateTime()));

        addTextView(ll_third, getString(R.string.dingdanbianhao) + orderEntity.getOrderNo());
        // Same "boss" test as the header, choosing between the tenant-side and the user-side state
        // name.
        if (!TextUtils.equals("boss", userType)) {
            addTextView(ll_third, getString(R.string.dingdanzhuangtai) + orderEntity.getTenantOrderStateName());
        } else {
            addTextView(ll_third, getString(R.string.dingdanzhuangtai) + orderEntity.getOrderStateName());
        }
        int ckState = orderEntity.getOrderStateId();
        // State 1232 adds a reason row and state 1230 an explanation row; any other state adds
        // nothing.
        switch (ckState) {
            case 1232:
                //拒绝
                addTextView(ll_third, getString(R.string.jujueyuanyin) + orderEntity.getReason());
                break;
            case 1230:
                //失效
                addTextView(ll_third, getString(R.string.shixiaoyuanyin) + orderEntity.getStateExplain());
                break;
        }
    }

    /**
     * Each call builds a new TextView with a fixed color, size 14 in the default unit and 10 px of
     * top and bottom padding, and appends it as the last child.
     */
    public void addTextView(LinearLayout mLinearLayout, String msg) {
        TextView mTextView = new TextView(OrderDetailActivity.this);
        mTextView.setText(msg);
        mTextView.setTextColor(getResources().getColor(R.color.black_h4));
        mTextView.setTextSize(14);
        mTextView.setPadding(0, 10, 0, 10);
        mLinearLayout.addView(mTextView);
    }

    @OnClick({
            R.id.see_detail
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.see_detail:
                // Guards the case where no order data, or no business, has been applied yet.
                if (checkObject(mBusinessEntity)) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(mBusinessEntity.getId());
                    JumpUtil.startFuWuDetailActivity(OrderDetailActivity.this, commonExtraData);
                }
                break;
        }
    }
}
