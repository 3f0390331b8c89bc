/*
 * Binds lease orders to list rows and turns each order's state into a set of action buttons. It
 * reads the shop-side state fields when versionType is "boss" and the order-state fields
 * otherwise. A click either opens another screen with the order id, or shows a confirm dialog,
 * fetches a timestamp, sends it as the request token and, on success, replaces or removes the row
 * in mDatas and redraws. The adapter also listens on the event bus and swaps in an updated order
 * posted for a given index. setData must supply versionType before rows are bound, since convert
 * reads it on every bind.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderUserVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OrderCaoZuoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.velletor.niuren.view.main.fragment.ZuLinOrderChildFragment;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row data lives in the inherited mDatas list, and every method here that changes it calls
 * notifyDataSetChanged afterwards so the list redraws from the new entries.
 */
public class ZuLinOrderListAdapter extends BaseListViewAdapter{

    /**
     * Chooses the branch in convert: exactly "boss" picks the shop-side state id and name. Any
     * other value, null included, picks the order-state branch, since "boss".equals(null) is
     * false.
     */
    private String versionType;

    /**
     * Registering here lets onEventBusCome receive CommonEvents while the adapter stays
     * registered; its Subscribe mode delivers them on the main thread.
     */
    public ZuLinOrderListAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
        EventUtil.register(this);
    }

    /**
     * Stores the rows through the base class and then the role string. Both are needed before
     * binding, because convert reads versionType each time a row is drawn.
     */
    public void setData(List mDatas, String versionType) {
        super.setData(mDatas);
        this.versionType = versionType;
    }

    /**
     * Items that fail checkObject bind nothing, so none of the row's views are touched for them.
     */
    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position) {
        if (checkObject(item)) {
            // The cast relies on each item being a LeaseOrderEntity; the event handler and request
            // callbacks in this adapter only ever put LeaseOrderEntity values into mDatas.
            final LeaseOrderEntity leaseOrderEntity = (LeaseOrderEntity) item;
            TextView tv_order_status = helper.getView(R.id.tv_order_status);
            TextView tv_order_no = helper.getView(R.id.tv_order_no);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_all_price = helper.getView(R.id.tv_all_price);
            TextView tv_order_time = helper.getView(R.id.tv_order_time);
            TextView tv_shengyu_time = helper.getView(R.id.tv_shengyu_time);
            ZuLinShangPinItemView zulin_item = helper.getView(R.id.zulin_item);

            setText(tv_order_no, "订单号：" + leaseOrderEntity.getOrderNo());
            // The summary joins the goods count, the price formatted by parsePriceNoYuan and the
            // lease end time formatted by TimeUtil.getListTimeOld, with a line break before the
            // end time.
            setText(tv_all_price, "共租赁：" + leaseOrderEntity.getGoodsCount() + "件  合计："+ parsePriceNoYuan(leaseOrderEntity.getOrderPrice()) + "元 \n租赁到期时间：" + TimeUtil.getListTimeOld(leaseOrderEntity.getLeaseEndTime()));

            // Remaining time is shown only when a start time greater than zero is recorded; a zero
            // or negative start time hides the line.
            if (leaseOrderEntity.getLeaseStartTime() > 0) {
                visible(tv_shengyu_time);
                // Milliseconds left are lease end minus now. Example: an end 90,000 ms after now
                // gives 90000, which is positive, so the green countdown text is used; an end at
                // or before now gives zero or less and the red expired message.
                long shengyu = leaseOrderEntity.getLeaseEndTime() - new Date().getTime();
                if (shengyu > 0) {

                    setText(tv_shengyu_time, "租赁剩余时间：" + TimeUtil.getShengYuTime(shengyu));
                    tv_shengyu_time.setTextColor(mContext.getResources().getColor(R.color.color_wechat_green));

                }else{

                    setText(tv_shengyu_time, "物品租赁已到期，请及时处理");
                    tv_shengyu_time.setTextColor(mContext.getResources().getColor(R.color.color_red_text));

                }
            }else {

                gone(tv_shengyu_time);

            }
            // Creation time uses the same list formatter as the lease end time in the summary
            // above.
            setText(tv_order_time, "下单时间：" + TimeUtil.getListTimeOld(leaseOrderEntity.getCreateTime()));

            final LinearLayout ll_bottom_btn = helper.getView(R.id.ll_bottom_btn);
            TextView tv_left = helper.getView(R.id.tv_left);
            TextView tv_right = helper.getView(R.id.tv_right);
            TextView tv_center = helper.getView(R.id.tv_center);

            // Every bind starts with the bottom bar and all three buttons hidden, so each state
            // only shows what it needs, and a state with no case keeps the bar hidden.
            gone(ll_bottom_btn);
            gone(tv_left);
            gone(tv_right);
            gone(tv_center);

            // The lease user fills the goods view and, in the non-boss branch, the nickname label.
            final LeaseOrderUserVo leaseOrderUser = leaseOrderEntity.getLeaseOrderUser();
            // When the lease user fails checkObject, the goods view, name, status and state
            // buttons are not set at all; only the detail click and the delete check below still
            // apply.
            if (checkObject(leaseOrderUser)) {

                zulin_item.setDataNoRemarkNoClick(leaseOrderUser);

                // Shop-side branch: reads getShopOrderStateId and getShopOrderStateName and labels
                // the name with the buyer's nickname taken from getUser.
                if ("boss".equals(versionType)) {

                    final UserDataBean user = leaseOrderEntity.getUser();
                    // A user that fails the check still gets the label written, with an empty name
                    // after it.
                    if (checkObject(user)) {
                        setText(tv_user_name, "买家昵称：" + user.getNickName());
                    }else{
                        setText(tv_user_name, "买家昵称：");
                    }
                    setText(tv_order_status, leaseOrderEntity.getShopOrderStateName());

                    // Only ids 1, 5, 10 and 15 show buttons here; any other id leaves the bar
                    // hidden unless the delete check below shows it.
                    switch (leaseOrderEntity.getShopOrderStateId()) {
                        // State 1 offers reject on the left and ship on the right, each opening
                        // the action screen with its own method name.
                        case 1:

                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "拒绝订单", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "refuseOrder", ""+leaseOrderEntity.getOrderId());
                                }
                            });
                            visible(tv_right);
                            setText(tv_right, "立即发货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "sendGoods", ""+leaseOrderEntity.getOrderId());
                                }
                            });

                            break;

                        // State 5 has one left button that confirms receipt of returned goods
                        // through a dialog and request, not through a separate screen.
                        case 5:
                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "确认收到退货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    leaseConfrimReturn(leaseOrderEntity, position);
                                }
                            });

                            break;

                        // State 10 offers reject and accept of a return request, both handled on
                        // the action screen.
                        case 10:

                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "拒绝退货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "refuseApply", ""+leaseOrderEntity.getOrderId());
                                }
                            });

                            visible(tv_right);
                            setText(tv_right, "同意退货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "agreeApply", ""+leaseOrderEntity.getOrderId());
                                }
                            });

                            break;
                        // State 15 confirms receipt through the confrimBackLease request.
                        case 15:

                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "确认收货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    leaseConfrimBackLease(leaseOrderEntity, position);
                                }
                            });

                            break;
                    }

                }else{
                    // Other branch: reads getOrderStateId and getOrderStateName and labels the
                    // name with the lease user's nickname.
                    setText(tv_user_name, "卖家昵称：" + leaseOrderUser.getNickName());
                    setText(tv_order_status, leaseOrderEntity.getOrderStateName());

                    // Case groups share one layout: 2 and 7, then 3, 4 and 18, then 11, 17 and 21;
                    // ids without a case show no state buttons.
                    switch (leaseOrderEntity.getOrderStateId()) {
                        // States 2 and 7: a return request on the left opens the action screen,
                        // while confirm receipt on the right sends its request directly after a
                        // dialog.
                        case 2:
                        case 7:
                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "申请退货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "applyReturn", ""+leaseOrderEntity.getOrderId());
                                }
                            });
                            visible(tv_right);
                            setText(tv_right, "确认收货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    leaseConfirm(leaseOrderEntity, position);
                                }
                            });
                            break;

                        // States 3, 4 and 18 pair the renewal button on the left with the damage
                        // report on the right.
                        case 3:
                        case 4:
                        case 18:
                            initXuZu(leaseOrderEntity, ll_bottom_btn, tv_left);
                            visible(tv_right);
                            setText(tv_right, "物品损坏", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    applyLeaseBad(leaseOrderEntity, position);
                                }
                            });

                            break;

                        // State 9 offers one button that opens the action screen to send the goods
                        // back.
                        case 9:

                            visible(ll_bottom_btn);
                            visible(tv_left);
                            setText(tv_left, "立即退货", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "sendReturnGoods", ""+leaseOrderEntity.getOrderId());
                                }
                            });

                            break;

                        // States 11, 17 and 21 offer only the rating button.
                        case 11:
                        case 17:
                        case 21:
                            initDianPing(leaseOrderEntity, ll_bottom_btn, tv_left, leaseOrderUser);
                            break;
                        // State 14 uses all three buttons here: renewal on the left, return on the
                        // right and damage in the center.
                        case 14:
                            initXuZu(leaseOrderEntity, ll_bottom_btn, tv_left);
                            visible(tv_right);
                            setText(tv_right, "退还商品", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    jumpOrderCaoZuo(position, "backLease", ""+leaseOrderEntity.getOrderId());
                                }
                            });
                            visible(tv_center);
                            setText(tv_center, "物品损坏", new android.view.View.OnClickListener() {

                                @Override
                                public void onClick(android.view.View v) {
                                    applyLeaseBad(leaseOrderEntity, position);
                                }
                            });
                            break;
                        // State 20 also hides the remaining-time line, overriding what the
                        // start-time check set above, and then offers the rating button.
                        case 20:

                            gone(tv_shengyu_time);
                            initDianPing(leaseOrderEntity, ll_bottom_btn, tv_left, leaseOrderUser);

                            break;
                    }

                }
            }

            // Tapping the goods area opens the detail screen for every row, whatever its state,
            // with the order id as business id.
            setOnClickListener(helper.getView(R.id.ll_shangpin_root_layout), new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(leaseOrderEntity.getOrderId());
                    JumpUtil.startZuLinOrderDetailActivity(mContext, commonExtraData);
                }
            });

            // This runs after the state switch, so for a deletable order it has the final say on
            // tv_center's text, visibility and click handler.
            int delState = leaseOrderEntity.getDelState();
            // delState 1 shows the bar even in states that left it hidden, so a deletable order
            // offers delete in the center.
            if (1 == delState) {

                visible(ll_bottom_btn);
                visible(tv_center);
                setText(tv_center, "删除订单", new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View v) {
                        delLeaseOrder(leaseOrderEntity, position);
                    }
                });

            }
        }
    }

    /**
     * Shows the rating button on the left; the click builds the rated user from the lease user
     * captured at bind time.
     */
    private void initDianPing(final LeaseOrderEntity leaseOrderEntity, final LinearLayout ll_bottom_btn, final TextView tv_left, final LeaseOrderUserVo leaseOrderUser) {
        visible(ll_bottom_btn);
        visible(tv_left);
        setText(tv_left, "去点评", new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                dianping(leaseOrderUser, leaseOrderEntity);
            }
        });
    }

    /**
     * Shows the renewal button on the left. On click, a renowMsg that fails checkString opens the
     * renewal screen with the order id; a message that passes is shown in a notice dialog instead,
     * and the renewal screen does not open.
     */
    private void initXuZu(final LeaseOrderEntity leaseOrderEntity, final LinearLayout ll_bottom_btn, final TextView tv_left) {
        visible(ll_bottom_btn);
        visible(tv_left);
        setText(tv_left, "续租", new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                String renowMsg = leaseOrderEntity.getRenowMsg();
                if (!checkString(renowMsg)) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(leaseOrderEntity.getOrderId());
                    JumpUtil.startZuLinXuZuActivity(mContext, commonExtraData);
                }else{
                    DialogUtil.showNoticeDialog(mContext, renowMsg);
                }
            }
        });
    }

    /**
     * Packs the action name as business type, the order id and the row position into
     * CommonExtraData and opens the action screen, e.g. with "sendGoods" or "refuseApply".
     */
    private void jumpOrderCaoZuo(int position, String methodName, String orderId) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setBusinessType(methodName);
        commonExtraData.setOrderId(orderId);
        commonExtraData.setDictNo(position);
        JumpUtil.startZuLinOrderCaoZuoActivity(mContext, commonExtraData);
    }

    /**
     * Acts only on events whose data is a LeaseOrderEntity and whose msg is "ZuLinDingDanCaoZuo";
     * the String-data events sent by toShangPinOrderFragmentFinish fail the instanceof check and
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData())) {
            if (event.getData() instanceof LeaseOrderEntity) {
                if ("ZuLinDingDanCaoZuo".equals(event.getMsg())) {
                    LeaseOrderEntity leaseOrderEntity = (LeaseOrderEntity) event.getData();

                    // The event code is read as the row index. Example: with five rows, code 3
                    // whose stored order id matches replaces row 3 and redraws; code 5 or more is
                    // skipped, as is an index whose order id differs.
                    int code = event.getCode();
                    if (code < mDatas.size()) {
                        LeaseOrderEntity entity = (LeaseOrderEntity) mDatas.get(code);
                        // Comparing ids keeps an update from overwriting a different order when
                        // the list has changed since the event's index was taken.
                        if (entity.getOrderId() == leaseOrderEntity.getOrderId()) {
                            mDatas.set(code, leaseOrderEntity);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirm dialog, then timestamp, then request: nothing is sent unless the dialog's listener
     * runs.
     */
    private void leaseConfrimReturn(final LeaseOrderEntity leaseOrderEntity, final int position) {
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要确认收到退货？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
                orderCaoZuoRequestVo.setOrderId(leaseOrderEntity.getOrderId()+"");
                final IBasePresenter presenter = new IBasePresenter(mContext);
                presenter.getTimestamp(new TimeStampResponseListener() {

                    @Override
                    public void onResponse(String time) {
                        // The token must be set before getParmasMap builds the request parameters,
                        // which is why the request is built inside the timestamp callback.
                        orderCaoZuoRequestVo.setToken(time);
                        presenter.requestData("lease/order/tenant/confrimReturn", NetworkManager.getInstance().leaseConfrimReturn(presenter.getParmasMap(orderCaoZuoRequestVo)), new ResponseListener() {

                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    // On success the response is parsed as SimpleResponseVo; the
                                    // row is replaced only when both the data and its leaseOrder
                                    // pass checkObject, otherwise only the toast appears.
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                    if (checkObject(simpleResponseVoData)) {
                                        LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();
                                        if (checkObject(order)) {
                                            // Replaces by the position captured at bind time, then
                                            // redraws and posts the two refresh events.
                                            mDatas.set(position, order);
                                            notifyDataSetChanged();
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
     * Same flow as leaseConfrimReturn but calls the confrimBackLease endpoint; the shop-side state
     * 15 button uses it.
     */
    private void leaseConfrimBackLease(final LeaseOrderEntity leaseOrderEntity, final int position) {
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要确认收到退货？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
                orderCaoZuoRequestVo.setOrderId(leaseOrderEntity.getOrderId()+"");
                final IBasePresenter presenter = new IBasePresenter(mContext);
                presenter.getTimestamp(new TimeStampResponseListener() {

                    @Override
                    public void onResponse(String time) {
                        // As in the other requests, the token is set before the parameter map is
                        // built.
                        orderCaoZuoRequestVo.setToken(time);
                        presenter.requestData("lease/order/tenant/confrimBackLease", NetworkManager.getInstance().leaseConfrimBackLease(presenter.getParmasMap(orderCaoZuoRequestVo)), new ResponseListener() {

                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                    if (checkObject(simpleResponseVoData)) {
                                        LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();
                                        if (checkObject(order)) {
                                            mDatas.set(position, order);
                                            notifyDataSetChanged();
                                            // Refresh events are posted only after the row has
                                            // been replaced.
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
     * 删除租赁订单 Api
     * @param leaseOrderEntity
     * @param position
     */
    private void delLeaseOrder(final LeaseOrderEntity leaseOrderEntity, final int position) {
        // Shows the delete prompt; the request runs only after confirmation.
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定删除此订单吗？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
                orderCaoZuoRequestVo.setOrderId(leaseOrderEntity.getOrderId()+"");
                final IBasePresenter presenter = new IBasePresenter(mContext);
                presenter.getTimestamp(new TimeStampResponseListener() {

                    @Override
                    public void onResponse(String time) {
                        // Same token-before-parameters order as the other requests.
                        orderCaoZuoRequestVo.setToken(time);
                        presenter.requestData("lease/order/delLeaseOrder", NetworkManager.getInstance().delLeaseOrder(presenter.getParmasMap(orderCaoZuoRequestVo)), new ResponseListener() {

                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // The row is removed by looking up the order itself, not the
                                // bind-time position. A failed response leaves the list unchanged.
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    mDatas.remove(leaseOrderEntity);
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
     * Confirms receipt for states 2 and 7. On success the row is replaced, but unlike the two
     * tenant confirmations no refresh events are posted.
     */
    protected void leaseConfirm(final LeaseOrderEntity leaseOrderEntity, final int position) {
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要确认收货吗？", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
                orderCaoZuoRequestVo.setOrderId(leaseOrderEntity.getOrderId()+"");
                final IBasePresenter presenter = new IBasePresenter(mContext);
                presenter.getTimestamp(new TimeStampResponseListener() {

                    @Override
                    public void onResponse(String time) {
                        orderCaoZuoRequestVo.setToken(time);
                        presenter.requestData("lease/order/user/confirm", NetworkManager.getInstance().leaseConfirm(presenter.getParmasMap(orderCaoZuoRequestVo)), new ResponseListener() {

                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                    if (checkObject(simpleResponseVoData)) {
                                        LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();
                                        if (checkObject(order)) {
                                            mDatas.set(position, order);
                                            notifyDataSetChanged();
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
     * The dialog warns that a damaged item forfeits the deposit. Confirming sends applyLeaseBad
     * and replaces the row with the returned order, without refresh events.
     */
    protected void applyLeaseBad(final LeaseOrderEntity leaseOrderEntity, final int position) {
        DialogUtil.showConfirmDialog(mContext, "温馨提示", "是否确认物品已损坏？(物品损坏后，押金将会赔付给出租方，物品无需退还)", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final OrderCaoZuoRequestVo orderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
                orderCaoZuoRequestVo.setOrderId(leaseOrderEntity.getOrderId()+"");
                final IBasePresenter presenter = new IBasePresenter(mContext);
                presenter.getTimestamp(new TimeStampResponseListener() {

                    @Override
                    public void onResponse(String time) {
                        orderCaoZuoRequestVo.setToken(time);
                        presenter.requestData("lease/order/user/applyLeaseBad", NetworkManager.getInstance().applyLeaseBad(presenter.getParmasMap(orderCaoZuoRequestVo)), new ResponseListener() {

                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                if (responseVo.isSucceed()) {
                                    ToastUtil.success(responseVo.getMessage());
                                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                                    if (checkObject(simpleResponseVoData)) {
                                        LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();
                                        if (checkObject(order)) {
                                            mDatas.set(position, order);
                                            notifyDataSetChanged();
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
     * Builds the rated party from the lease user (nickname, head image and the shop user id as its
     * id, with user type 2) and opens the rating screen with the order id as a string.
     */
    private void dianping(LeaseOrderUserVo leaseOrderUser, LeaseOrderEntity leaseOrderEntity) {
        UserDataBean userDataBean = new UserDataBean();
        userDataBean.setUserType(2);
        userDataBean.setNickName(leaseOrderUser.getNickName());
        userDataBean.setHeadImg(leaseOrderUser.getHeadImg());
        userDataBean.setId(leaseOrderUser.getShopUserId());

        CommonExtraData data = new CommonExtraData();
        data.setOrderId(leaseOrderEntity.getOrderId()+"");
        data.setUserData(userDataBean);
        JumpUtil.startZuLinPingJiaActivity(mContext, data);
    }

    /**
     * Posts two CommonEvents with String data only, one "ZuLinOrderFragment-02" and one
     * ZuLinOrderChildFragment.REFRESH_DATA. Neither sets msg or code, so this adapter's own
     * handler skips them.
     */
    private void toShangPinOrderFragmentFinish() {
        CommonEvent<String> commonEvent = new CommonEvent<>();
        commonEvent.setData("ZuLinOrderFragment-02");
        EventUtil.sendEvent(commonEvent);

        CommonEvent<String> commonEvent1 = new CommonEvent<>();
        commonEvent1.setData(ZuLinOrderChildFragment.REFRESH_DATA);
        EventUtil.sendEvent(commonEvent1);
    }

}
