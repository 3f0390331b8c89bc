/*
 * Shows one shop order, filling its goods list, a few info lines, the order log and the other
 * party's profile from a single shop/order/shopOrderInfo response. initThis creates both list
 * adapters and the log long-press handler before calling requestData, so the callback can hand
 * data straight to adapters that already exist. mOrderLogList is shared: the response callback
 * sets it, and the long-press handler reads it by row position to offer copying an entry's text.
 * The chat and card buttons are shown according to the order's user and goods type.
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
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.OrderLogVo;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.ShangPinOrderHistoryAdapter;
import com.velletor.niuren.view.main.adapter.ShopOrderDetailGoodAdapter;

import java.util.ArrayList;

public class ShangPinOrderDetailActivity extends BaseActivity{

    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_goutong)
    TextView tv_goutong;

    @BindView(R.id.ll_order_info)
    LinearLayout ll_order_info;

    @BindView(R.id.lv_order_good)
    ListViewInScroll lv_order_good;

    @BindView(R.id.lv_order_history)
    ListViewInScroll lv_order_history;

    @BindView(R.id.tv_gouwuka)
    TextView tv_gouwuka;

    private ShopOrderDetailGoodAdapter mAdapter;

    /**
     * Log entries from the last response. The field is null until then, and the long-press handler
     * indexes it by list row.
     */
    private ArrayList<OrderLogVo> mOrderLogList;

    private ShangPinOrderHistoryAdapter mShangPinOrderHistoryAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shang_pin_order_detail;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,"订单详情");

        mAdapter = new ShopOrderDetailGoodAdapter(this,R.layout.view_gouwuche);
        lv_order_good.setAdapter(mAdapter);

        mShangPinOrderHistoryAdapter = new ShangPinOrderHistoryAdapter(this,R.layout.item_shangpin_order_history);
        lv_order_history.setAdapter(mShangPinOrderHistoryAdapter);

        // A long press on a log row asks whether to copy that entry's operation name to the
        // clipboard.
        lv_order_history.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Before the first response there is no list, so the press is ignored.
                if(!checkList(mOrderLogList)){
                    return false;
                }
                // The row position is used directly as the list index, which holds while the
                // adapter shows mOrderLogList in the same order.
                final OrderLogVo orderLogVo =  mOrderLogList.get(position);
                if(!checkObject(orderLogVo)){
                    return false;
                }
                DialogUtil.showConfirmDialog(ShangPinOrderDetailActivity.this, "是否复制内容到剪贴板？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtil.copy(orderLogVo.getOptName(),ShangPinOrderDetailActivity.this);
                            }
                        });

                // Returning false leaves the long press unconsumed, so the list may also deliver a
                // normal item click.
                return false;
            }
        });

        // Called last because the callback writes into the adapters created above.
        requestData();
    }

    public void requestData() {
        SimpleRequestVo requestVo = new SimpleRequestVo();
        // The numeric business id is sent as a string order id.
        requestVo.setOrderId("" +  mCommonExtraData.getBusinessId());

        getData("shop/order/shopOrderInfo", getNetWorkManager().shopOrderInfo(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
               // A failed response changes nothing on screen.
               if(responseVo.isSucceed()){
                   SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                   SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

                   if(!checkObject(simpleResponseVoData)){
                        return;
                   }

                   ShopOrderEntity order = simpleResponseVoData.getOrder();

                   if(!checkObject(order)){
                       return;
                   }

                   mAdapter.setData(simpleResponseVoData.getInvoiceState(),order);

                   // Clearing first keeps a repeated request from stacking duplicate info lines.
                   ll_order_info.removeAllViews();
                   addTextView("订单编号：" + order.getOrderNo());
                   addTextView("下单时间：" + TimeUtil.getListTimeOld(order.getCreateTime()));
                   addTextView("支付时间：" + TimeUtil.getListTimeOld(order.getPayTime()));

                   mOrderLogList = simpleResponseVoData.getOrderLogList();
                   mShangPinOrderHistoryAdapter.setData(mOrderLogList,ShangPinOrderDetailActivity.this);

                   final UserDataBean user = order.getUser();

                   // The chat button appears only when the user exists and is not the logged-in
                   // account; nothing here hides it again.
                   if(checkObject(user) && !LoginUtil.isMe(user.getId() + "")){//显示沟通按钮，非自己
                       visible(tv_goutong);
                   }

                   if(checkObject(user)){
                       loadCircleImage(iv_user_head,user.getHeadImg());
                        setText(tv_user_name,user.getNickName());

                       // Both listeners capture the same user, so the profile and the chat both go
                       // to the order's user.
                       findViewById(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               JumpUtil.startUserCenter(ShangPinOrderDetailActivity.this,user);
                           }
                       });

                       findViewById(R.id.tv_goutong).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               JumpUtil.startP2PSession(ShangPinOrderDetailActivity.this,user);
                           }
                       });
                   }

                   // Goods type 2 shows the card button and sets its handler; any other value
                   // hides it.
                   int type = order.getGoodsType();
                   if(2 == type){
                       //显示一个去一购购物卡的按钮
                       visible(tv_gouwuka);
                       setOnClickListener(tv_gouwuka,new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               JumpUtil.startYiGouGouWuKaActivity(ShangPinOrderDetailActivity.this);
                           }
                       });
                   }else{
                       gone(tv_gouwuka);
                   }
               }
            }
        });
    }

    /**
     * Appends one info line to ll_order_info. setTextSize(14) is in scaled pixels, while the top
     * padding of 5 is in raw pixels.
     */
    public void addTextView(String msg){
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setTextColor(getResources().getColor(R.color.black_h4));
        textView.setTextSize(14);
        textView.setPadding(0,5,0,0);

        ll_order_info.addView(textView);
    }
}
