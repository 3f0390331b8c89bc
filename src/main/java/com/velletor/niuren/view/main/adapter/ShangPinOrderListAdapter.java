/*
 * Binds shop order entities to list rows and gives each row a goods list, role-specific labels and
 * action buttons chosen from the order state. The versionType passed to setData picks the seller
 * layout when it equals "boss"; any other value, including null, gives the buyer layout. Buttons
 * either open the order operation screen through jumpOrderCaoZuo or show a confirm dialog. The
 * dialog path fetches a timestamp token, sends the request, and on success replaces or removes the
 * row in mDatas and refreshes the list. The adapter subscribes to the event bus when it is built,
 * so onEventBusCome can swap in an updated order that another screen posts back, using the event
 * code as the row index.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderCaoZuoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.custom.ShangPinOrderShangPinItemView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.fragment.ShangPinOrderChildFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List adapter for shop orders that also acts as an event bus subscriber for updated orders.
 */
public class ShangPinOrderListAdapter extends BaseListViewAdapter {

    /**
     * Role switch read on every bind: exactly "boss" selects the seller branch and seller state
     * fields, and anything else, null included, selects the buyer branch.
     */
    private String versionType;

    /**
     * Registers this instance with the event bus during construction, so onEventBusCome starts
     * receiving CommonEvents as soon as the adapter exists.
     */
    public ShangPinOrderListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);

        //注册事件总线
        EventUtil.register(this);
    }

    /**
     * Stores the rows through the base adapter and then records the role, so rows bound after this
     * call use the new versionType.
     */
    public void setData(List mDatas, String versionType) {
        super.setData(mDatas);

        this.versionType = versionType;
    }

    /**
     * Items that pass checkObject are cast straight to ShopOrderEntity, so the list must hold only
     * that type or the cast fails. Every click handler built here captures this row's position and
     * entity at bind time.
     */
    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        if (checkObject(item)) {
            ShopOrderEntity shopOrderEntity = (ShopOrderEntity) item;

            // The goods container is cleared before goods views are added again, because a row
            // view can be rebound to another order and would otherwise pile up goods from earlier
            // binds.
            LinearLayout ll_good_container = helper.getView(R.id.ll_good_container);
            ll_good_container.removeAllViews();


            TextView tv_order_status = helper.getView(R.id.tv_order_status);//订单状态--跟随版本走
            TextView tv_order_no = helper.getView(R.id.tv_order_no);//订单号
            TextView tv_user_name = helper.getView(R.id.tv_user_name);//用户名--跟随版本走
            TextView tv_all_price = helper.getView(R.id.tv_all_price);//总价
            TextView tv_order_time = helper.getView(R.id.tv_order_time);//下单时间

            // The label is joined with the raw order number, so a null number shows up as the text
            // "null".
            setText(tv_order_no, "订单号：" + shopOrderEntity.getOrderNo());


            //设置总价
            CommonBusinessUtil.setShopOrderTotalPrice(shopOrderEntity, tv_all_price);

            // The creation time goes through TimeUtil's list formatter before it is added to the
            // label.
            setText(tv_order_time, "下单时间：" + TimeUtil.getListTimeOld(shopOrderEntity.getCreateTime()));

            LinearLayout ll_bottom_btn = helper.getView(R.id.ll_bottom_btn);
            TextView tv_left = helper.getView(R.id.tv_left);
            TextView tv_right = helper.getView(R.id.tv_right);
            TextView tv_center = helper.getView(R.id.tv_center);

            // All bottom controls start hidden, and each state below shows only the buttons it
            // needs. Without this, a reused row would keep buttons and listeners from the state it
            // was bound with before.
            gone(ll_bottom_btn);
            gone(tv_left);
            gone(tv_right);
            gone(tv_center);

            // Reviews are the buyer's, so the seller view keeps -1 and shows no per-item review.
            int userOrderState = "boss".equals(versionType) ? -1 : shopOrderEntity.getOrderStateId();

            // Only the first shop user of the order supplies the goods list, the seller nickname
            // and the review target.
            ArrayList<ShopUserVo> shopUserList = shopOrderEntity.getShopUserList();


            if (checkList(shopUserList)) {
                // Captured as final because the confirm and review click handlers below read it
                // later.
                final ShopUserVo shopUserVo = shopUserList.get(0);

                if (checkObject(shopUserVo)) {
                    List<ShopCarGoodsEntity> shopCarGoodsList = shopUserVo.getShopCarGoodsList();


                    if (checkList(shopCarGoodsList)) {

                        //动态添加商品view
                        for (ShopCarGoodsEntity shopCarGoodsEntity : shopCarGoodsList) {
                            // A fresh goods item view is created for each goods entry on every
                            // bind, so a row shows one item view per goods entity.
                            ShangPinOrderShangPinItemView shangPinItemView = new ShangPinOrderShangPinItemView(mContext);

                            // Only a positive state can enable the per-item review display. The
                            // seller view always takes the else path. For example, a buyer order
                            // in state 3 gives true, while state 2 gives false.
                            if (userOrderState > 0) {

                                boolean mCanShowDianPing = false;

                                // States 3, 4 and 11 enable the review display on each item. Any
                                // other positive state passes false, the same as the else branch.
                                if (
                                        3 == userOrderState//待点评
                                                || 4 == userOrderState//已点评
                                                || 11 == userOrderState//申请中即已签收
                                ) {
                                    mCanShowDianPing = true;
                                }

                                // The review flag is decided once per order, so every goods item
                                // in the row gets the same value.
                                shangPinItemView.setShangPinOrderListData(shopOrderEntity, shopCarGoodsEntity, mCanShowDianPing);
                            } else {
                                shangPinItemView.setShangPinOrderListData(shopOrderEntity, shopCarGoodsEntity, false);
                            }

                            ll_good_container.addView(shangPinItemView);
                        }
                    }

                    // The seller branch reads getShopOrderStateId and getShopOrderStateName
                    // instead of the buyer's orderState fields, because the two sides track
                    // different state codes.
                    if ("boss".equals(versionType)) {
                        //商家版

                        UserDataBean user = shopOrderEntity.getUser();

                        // When there is no buyer object, the label keeps its prefix and shows an
                        // empty nickname, which also overwrites any name left from an earlier
                        // bind.
                        if (checkObject(user)) {

                            //买家昵称
                            setText(tv_user_name, "买家昵称：" + user.getNickName());

                        } else {
                            //买家昵称
                            setText(tv_user_name, "买家昵称：");


                        }

                        //订单状态
                        setText(tv_order_status, shopOrderEntity.getShopOrderStateName());

                        //商家的状态，和买家的状态不一样
                        int orderState = shopOrderEntity.getShopOrderStateId();

                        // Seller states 1, 5 and 10 show both side buttons. Any other state leaves
                        // them hidden, and the bottom bar then appears only if the order can be
                        // deleted.
                        switch (orderState) {
                            case 1://待发货
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "拒绝订单", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The order id is turned into a string by concatenation
                                        // and sent along with the row position and the action
                                        // name.
                                        jumpOrderCaoZuo(position, "refuseOrder", "" + shopOrderEntity.getOrderId());
                                    }
                                });

                                visible(tv_right);
                                setText(tv_right, "立即发货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "sendGoods", "" + shopOrderEntity.getOrderId());
                                    }
                                });

                                break;
                            // The left button here runs its confirmation and request in place,
                            // while the right button opens the operation screen.
                            case 5://待确认退货
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "确认收到退货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Handled in this adapter with a dialog and a direct
                                        // request, so the row updates from the server response
                                        // instead of from an event.
                                        confrimReturn(shopOrderEntity, position);
                                    }
                                });

                                visible(tv_right);
                                setText(tv_right, "申请平台介入", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The seller's intervention action is named
                                        // applyPlatformTenant, which differs from the buyer's
                                        // applyPlatform in state 7.
                                        jumpOrderCaoZuo(position, "applyPlatformTenant", "" + shopOrderEntity.getOrderId());

                                    }
                                });
                                break;
                            // Both refund decisions open the operation screen and differ only in
                            // the action name they pass.
                            case 10://退款中
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "拒绝退货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "refuseApply", "" + shopOrderEntity.getOrderId());
                                    }
                                });

                                visible(tv_right);
                                setText(tv_right, "同意退货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "agreeApply", "" + shopOrderEntity.getOrderId());
                                    }
                                });

                                break;
                            default:
                                break;
                        }
                    } else {
                        //用户版


                        //卖家昵称
                        setText(tv_user_name, "卖家昵称：" + shopUserVo.getNickName());

                        //订单状态
                        setText(tv_order_status, shopOrderEntity.getOrderStateName());
                        //买家的状态，订单状态
                        switch (shopOrderEntity.getOrderStateId()) {

                            // The buyer can open a return request from the left button, or confirm
                            // receipt in place from the right button through confirm.
                            case 2://待确认收货
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "申请退货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "applyReturn", "" + shopOrderEntity.getOrderId());
                                    }
                                });

                                visible(tv_right);
                                setText(tv_right, "确认收货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming receipt replaces this row with the order the
                                        // server returns, and then offers a review of the first
                                        // goods item.
                                        confirm(shopUserVo, shopOrderEntity, position);
                                    }
                                });


                                break;
                            // States 3 and 4 share one path: only the left review button appears,
                            // and the right button stays hidden.
                            case 3://待点评
                            case 4://已点评
                                initDianPing(shopOrderEntity, ll_bottom_btn, tv_left, shopUserVo);


                                break;
                            // State 7 confirms receipt the same way as state 2, but the left
                            // button asks for platform intervention instead of a return.
                            case 7:
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "申请平台介入", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "applyPlatform", "" + shopOrderEntity.getOrderId());

                                    }
                                });

                                visible(tv_right);
                                setText(tv_right, "确认收货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirm(shopUserVo, shopOrderEntity, position);

                                    }
                                });
                                break;
                            // Only the left button is shown, and it opens the operation screen to
                            // send the goods back.
                            case 9://待退货
                                visible(ll_bottom_btn);

                                visible(tv_left);
                                setText(tv_left, "立即退货", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpOrderCaoZuo(position, "sendReturnGoods", "" + shopOrderEntity.getOrderId());
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            //item点击事件
            setOnClickListener(helper.getView(R.id.ll_shangpin_root_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the row opens the order detail screen with the order id as its
                    // business id, whatever the role or state.
                    CommonExtraData commonExtraData = new CommonExtraData();

                    commonExtraData.setBusinessId(shopOrderEntity.getOrderId());

                    JumpUtil.startShangPinOrderDetailActivity(mContext, commonExtraData);
                }
            });

            // The delete check runs after the state switch, so it can make the bottom bar visible
            // even when the switch showed no other button.
            int delState = shopOrderEntity.getDelState();

            //可删除时显示删除按钮
            if (1 == delState) {

                // tv_center gets its listener only here. In other states it stays hidden from the
                // reset above, so a listener left from an earlier bind cannot be clicked.
                visible(ll_bottom_btn);
                visible(tv_center);

                setOnClickListener(tv_center, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delShopOrder(shopOrderEntity, position);
                    }
                });
            }
        }
    }

    /**
     * Shows only the left button. The click handler reads the goods list at click time and reviews
     * only the first goods entry, even when the order holds more.
     */
    private void initDianPing(final ShopOrderEntity shopOrderEntity, LinearLayout ll_bottom_btn, TextView tv_left, final ShopUserVo shopUserVo) {
        visible(ll_bottom_btn);

        visible(tv_left);
        setText(tv_left, "去点评", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<ShopCarGoodsEntity> shopCarGoodsList = shopUserVo.getShopCarGoodsList();

                if (checkList(shopCarGoodsList)) {

                    ShopCarGoodsEntity shopCarGoodsEntity = shopCarGoodsList.get(0);

                    if (checkObject(shopCarGoodsEntity)) {

                        dianping(shopUserVo, shopOrderEntity, shopCarGoodsEntity);

                    }
                }

            }
        });
    }


    /**
     * 到订单操作界面
     *
     * @param position
     * @param methodName
     * @param orderId
     */
    private void jumpOrderCaoZuo(final int position, final String methodName, final String orderId) {
        // Packs the action name as business type, the order id, and the row position in dictNo,
        // then starts the operation screen. Nothing in the list changes here.
        CommonExtraData commonExtraData = new CommonExtraData();

        commonExtraData.setBusinessType(methodName);
        commonExtraData.setOrderId(orderId);
        commonExtraData.setDictNo(position);

        JumpUtil.startShangPinOrderCaoZuoActivity(mContext, commonExtraData);
    }

    /**
     * Runs on the main thread because it changes mDatas and calls notifyDataSetChanged, and both
     * must happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//可以执行更新ui
    public void onEventBusCome(CommonEvent commonEvent) {

        // Handles only events whose data is a ShopOrderEntity and whose message is exactly
        // "ShangPinDingDanCaoZuo". The refresh events this adapter sends carry string data, so
        // they fail this check and are ignored here.
        if (checkObject(commonEvent)
                && checkObject(commonEvent.getData())
                && commonEvent.getData() instanceof ShopOrderEntity
                && "ShangPinDingDanCaoZuo".equals(commonEvent.getMsg())
                ) {

            ShopOrderEntity shopOrderEntity = (ShopOrderEntity) commonEvent.getData();

            // The event code is used as the index of the row to replace.
            int code = commonEvent.getCode();

            //数据长度校验
            if (
                    code < mDatas.size()
                    ) {
                // The index check keeps get from running past the end of the list when rows were
                // removed after the event's position was taken.
                ShopOrderEntity mOrderEntity = (ShopOrderEntity) mDatas.get(code);

                // The row is replaced only when the order ids match, so a row that moved to
                // another index is left alone. For example, with code 3, a list of size 5, and
                // order id 42 both at index 3 and in the event, index 3 gets the new entity.
                if (mOrderEntity.getOrderId() == shopOrderEntity.getOrderId()) {

                    mDatas.set(code, shopOrderEntity);

                    notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * 卖家：确认收到退货
     *
     * @param shopOrderEntity
     * @param position
     */
    private void confrimReturn(final ShopOrderEntity shopOrderEntity, final int position) {
        // Confirm-receipt-of-return flow: the dialog runs first, then a timestamp is fetched, then
        // the request is sent. On success the row is replaced by the returned order and the
        // refresh events go out.
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要确认收到退货？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确认
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();

                // The request only needs the order id as a string, together with the token set
                // later.
                orderCaoZuoRequestVo.setOrderId("" + shopOrderEntity.getOrderId());


                //请求数据
                final IBasePresenter presenter = new IBasePresenter(mContext);

                presenter.getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String mTimeStamp) {
                        // The token must be set before getParmasMap builds the parameters, which
                        // is why the whole request is created inside the timestamp callback.
                        orderCaoZuoRequestVo.setToken(mTimeStamp);

                        presenter.requestData("shop/order/tenant/confrimReturn",
                                NetworkManager.getInstance().confrimReturn(presenter.getParmasMap(orderCaoZuoRequestVo))
                                , new ResponseListener() {


                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());

                                            // The success toast comes first. The row changes only
                                            // when the parsed response holds both a data object
                                            // and an order.
                                            SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);

                                            SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

                                            if (checkObject(simpleResponseVoData)) {
                                                ShopOrderEntity order = simpleResponseVoData.getOrder();

                                                if (checkObject(order)) {

                                                    // Uses the position captured when the row was bound,
                                                    // so it assumes the list has not been reordered or
                                                    // shortened since then.
                                                    mDatas.set(position, order);

                                                    notifyDataSetChanged();

                                                    //刷新订单
                                                    toShangPinOrderFragmentFinish();

                                                }
                                            }

                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 删除商品订单
     *
     * @param shopOrderEntity
     */
    private void delShopOrder(final ShopOrderEntity shopOrderEntity, final int position) {
        // Same dialog, timestamp and request sequence as the other actions. The delete response
        // carries no order, so on success the row is removed instead of replaced.
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定删除此订单吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确认
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();

                orderCaoZuoRequestVo.setOrderId("" + shopOrderEntity.getOrderId());


                //请求数据
                final IBasePresenter presenter = new IBasePresenter(mContext);

                presenter.getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String mTimeStamp) {
                        orderCaoZuoRequestVo.setToken(mTimeStamp);

                        presenter.requestData("shop/order/delShopOrder",
                                NetworkManager.getInstance().delShopOrder(presenter.getParmasMap(orderCaoZuoRequestVo))
                                , new ResponseListener() {

                                    @Override
                                    public void onResponse(ResponseVo responseVo) {

                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());


                                            // Because position is an int, this calls
                                            // List.remove(int) and removes by index, not by
                                            // object. Every row after it shifts down by one.
                                            mDatas.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                });
            }
        });

    }


    /**
     * 确认收货
     *
     * @param shopUserVo
     * @param shopOrderEntity
     * @param position
     */
    protected void confirm(final ShopUserVo shopUserVo, final ShopOrderEntity shopOrderEntity, final int position) {
        // Confirms receipt and replaces the row with the server's order. It then refreshes the
        // fragments and, if the first goods item exists, opens a second dialog that offers to go
        // to the review screen.
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要确认收货吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确认
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();

                orderCaoZuoRequestVo.setOrderId("" + shopOrderEntity.getOrderId());


                //请求数据
                final IBasePresenter presenter = new IBasePresenter(mContext);

                presenter.getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String mTimeStamp) {
                        orderCaoZuoRequestVo.setToken(mTimeStamp);

                        presenter.requestData("shop/order/user/confirm",
                                NetworkManager.getInstance().confirmGood(presenter.getParmasMap(orderCaoZuoRequestVo))
                                , new ResponseListener() {


                                    @Override
                                    public void onResponse(ResponseVo responseVo) {

                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());


                                            SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);

                                            SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

                                            if (checkObject(simpleResponseVoData)) {
                                                ShopOrderEntity order = simpleResponseVoData.getOrder();

                                                if (checkObject(order)) {

                                                    // Replaces the row at the position captured at bind
                                                    // time with the updated order from the response.
                                                    mDatas.set(position, order);

                                                    notifyDataSetChanged();


                                                    //刷新订单
                                                    toShangPinOrderFragmentFinish();


                                                    //点击确认之后去点评
                                                    List<ShopCarGoodsEntity> shopCarGoodsList = shopUserVo.getShopCarGoodsList();

                                                    if (checkList(shopCarGoodsList)) {

                                                        // The review offer targets only the first goods
                                                        // entry of the captured shop user, the same entry
                                                        // initDianPing uses.
                                                        final ShopCarGoodsEntity shopCarGoodsEntity = shopCarGoodsList.get(0);

                                                        if (checkObject(shopCarGoodsEntity)) {

                                                            //到点评
                                                            DialogUtil.showConfirmDialog(mContext, "确认收货成功，是否立即评价", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Passes the entity captured at bind time, not the
                                                                    // returned order. dianping reads only its order id,
                                                                    // which is the same in both.
                                                                    dianping(shopUserVo, shopOrderEntity, shopCarGoodsEntity);

                                                                }
                                                            });

                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 点评
     *
     * @param shopUserVo
     */
    private void dianping(ShopUserVo shopUserVo, ShopOrderEntity shopOrderEntity, ShopCarGoodsEntity shopCarGoodsEntity) {
        // Builds the review target from the shop user and passes it, together with the order id
        // and the goods id, to the review screen. The target's id comes from getShopUserId.
        UserDataBean userDataBean = new UserDataBean();

        //userType	int(11) 参数说明:1用户，2店铺
        userDataBean.setUserType(2);
        userDataBean.setNickName(shopUserVo.getNickName());
        userDataBean.setHeadImg(shopUserVo.getHeadImg());
        userDataBean.setId(shopUserVo.getShopUserId());

        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setOrderId("" + shopOrderEntity.getOrderId());
        // The goods entry's carGoodsId is used as the business id, so the review is tied to that
        // single goods item.
        commonExtraData.setBusinessId(shopCarGoodsEntity.getCarGoodsId());
        commonExtraData.setUserData(userDataBean);

        JumpUtil.startShangPinPingJiaActivity(mContext, commonExtraData);
    }


    //发送事件
    private void toShangPinOrderFragmentFinish() {
        // Posts two events with string data: a fragment marker first, then the child fragment's
        // REFRESH_DATA constant. Neither carries an order, so this adapter's own subscriber skips
        // both.
        CommonEvent orderFragmentEvent = new CommonEvent();
        orderFragmentEvent.setData("ShangPinOrderFragment-02");
        EventUtil.sendEvent(orderFragmentEvent);


        CommonEvent refreshEvent = new CommonEvent();
        refreshEvent.setData(ShangPinOrderChildFragment.REFRESH_DATA);
        EventUtil.sendEvent(refreshEvent);
    }
}
