/*
 * Shows a lease order's details: the rented goods, a few order timestamps, the order's log
 * history, the other user's profile, and an optional notice. initThis sets the title and attaches
 * the history adapter with a long-press-to-copy handler, then calls requestData. requestData
 * fetches the order by the business id from mCommonExtraData and fills every view in its success
 * callback. The callback also stores the log list in mOrderLogList, which the long-press handler
 * later indexes, so copying only works once a response has arrived. addTextView builds the info
 * rows inside ll_order_info.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.OrderLogVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.ShangPinOrderHistoryAdapter;

import java.util.ArrayList;

/**
 * The fields annotated with BindView are filled by ZuLinOrderDetailActivity_ViewBinding from the
 * activity's layout before they are used.
 */
public class ZuLinOrderDetailActivity extends BaseActivity{
    @BindView(R.id.lv_order_good)
    ZuLinShangPinItemView lv_order_good;
    @BindView(R.id.lv_order_history)
    ListViewInScroll lv_order_history;
    @BindView(R.id.ll_order_info)
    LinearLayout ll_order_info;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.tv_goutong)
    TextView tv_goutong;
    @BindView(R.id.ll_goutong_maijia)
    LinearLayout ll_goutong_maijia;
    @BindView(R.id.tv_notice_msg)
    TextView tv_notice_msg;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Created once in initThis. requestData refills it from each response.
     */
    private ShangPinOrderHistoryAdapter mShangPinOrderHistoryAdapter;
    /**
     * Stays null until the first successful response. Each later response replaces it with
     * whatever list the server returned.
     */
    private ArrayList<OrderLogVo> mOrderLogList;

    @Override
    protected boolean isNeedPresenter() {
        // Returning true asks BaseActivity for a presenter, which getData and getNetWorkManager
        // rely on for the request.
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_order_detail;
    }

    @Override
    protected void initThis() {
        // Sets the top bar title to a fixed string.
        TopUtil.setTitle(this,"订单详情");
        mShangPinOrderHistoryAdapter = new ShangPinOrderHistoryAdapter(this, R.layout.item_shangpin_order_history);
        lv_order_history.setAdapter(mShangPinOrderHistoryAdapter);
        // A long press on a history entry offers to copy that entry's operation name to the
        // clipboard.
        lv_order_history.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Before the first response the list is null, so this guard is expected to skip
                // the dialog.
                if(checkList(mOrderLogList)){
                    // The position is used directly as an index into mOrderLogList, which is the
                    // same list handed to the adapter in requestData, so rows and entries line up.
                    OrderLogVo orderLogVo = mOrderLogList.get(position);
                    if(checkObject(orderLogVo)){
                        DialogUtil.showConfirmDialog(ZuLinOrderDetailActivity.this, "是否复制内容到剪贴板？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the operation name is copied, and only after the user
                                // confirms the dialog.
                                CommonUtil.copy(orderLogVo.getOptName(),ZuLinOrderDetailActivity.this);
                            }
                        });
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        requestData();
    }

    /**
     * Public so the order can be reloaded. Each call replaces the info rows and listeners instead
     * of adding duplicates.
     */
    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // Appending "" turns the business id into the string form the request expects. For
        // example, id 42 becomes "42".
        simpleRequestVo.setOrderId(mCommonExtraData.getBusinessId() + "");
        // The first argument is the endpoint path. The second is the prepared call built from the
        // request object's parameter map.
        getData("lease/order/leaseOrderInfo", getNetWorkManager().leaseOrderInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Failed responses fall through with no change to the screen, and the same happens
                // when the data or order is missing.
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    if (checkObject(simpleResponseVo) && checkObject(simpleResponseVo.getData())) {
                        SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                        LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();
                        if (checkObject(order)) {
                            // Fills the goods view from the order's lease user. The string passed
                            // in is this activity's class name, given to the item view as the
                            // caller.
                            lv_order_good.setDataNoRemarkNeedClick(order.getLeaseOrderUser(),"ZuLinOrderDetailActivity");
                            // Clearing first keeps the four info rows from piling up when
                            // requestData runs again.
                            ll_order_info.removeAllViews();
                            addTextView("订单编号：" + order.getOrderNo());
                            // All three timestamps go through the same TimeUtil formatter before
                            // the label is prepended.
                            addTextView("下单时间：" + TimeUtil.getListTimeOld(order.getCreateTime()));
                            addTextView("支付时间：" + TimeUtil.getListTimeOld(order.getPayTime()));
                            addTextView("租赁到期时间：" + TimeUtil.getListTimeOld(order.getLeaseEndTime()));
                            // Stored before the adapter is updated, so the long-press handler and
                            // the list rows refer to the same entries.
                            mOrderLogList = simpleResponseVoData.getOrderLogList();
                            mShangPinOrderHistoryAdapter.setData(mOrderLogList, ZuLinOrderDetailActivity.this);
                            final UserDataBean user = order.getUser();
                            // The contact row is shown only when the order's user is someone other
                            // than the logged-in user, compared by id as a string. This branch
                            // only shows it and never hides it.
                            if(checkObject(user) && !LoginUtil.isMe(user.getId() + "")){
                                visible(ll_goutong_maijia);
                            }
                            if(checkObject(user)){
                                loadCircleImage(iv_user_head, user.getHeadImg());
                                setText(tv_user_name,user.getNickName());
                                // Each listener captures user, which is final so the anonymous
                                // classes can use it. Setting a listener again on a later response
                                // replaces the earlier one.
                                findViewById(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpUtil.startUserCenter(ZuLinOrderDetailActivity.this, user);
                                    }
                                });
                                findViewById(R.id.tv_goutong).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpUtil.startP2PSession(ZuLinOrderDetailActivity.this, user);
                                    }
                                });
                                findViewById(R.id.tv_lianxi_maijia).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the user's phone number to the dialer helper.
                                        SystemIntentUtil.dial(ZuLinOrderDetailActivity.this,user.getPhone());
                                    }
                                });
                            }
                            String noticeMsg = order.getNoticeMsg();
                            // The notice is shown only when checkString accepts it. Otherwise the
                            // view is hidden, so a missing notice removes any earlier one.
                            if(checkString(noticeMsg)){
                                visible(tv_notice_msg);
                                setText(tv_notice_msg,noticeMsg);
                            }else{
                                gone(tv_notice_msg);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends one row of text to ll_order_info. requestData clears the container first, so callers
     * only add rows.
     */
    public void addTextView(String msg) {
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(R.color.black_h4));
        // With one float argument, setTextSize uses scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        // The top padding of 5 is in raw pixels, not dp, so the gap between rows gets smaller on
        // denser screens.
        textView.setPadding(0, 5, 0, 0);
        ll_order_info.addView(textView);
    }
}
