/*
 * Receives LinkedME deep links and forwards the user to the matching screen. It takes "view" and
 * "id" from the link's control parameters in the "lmLinkProperties" extra. For the user's own
 * orders or services it posts sticky events with string codes. Other views open detail or list
 * screens through JumpUtil, usually with the id carried in CommonExtraData. Whatever happens, the
 * activity finishes at the end of onCreate.
 */
package com.velletor.niuren.view.main.activity.linkme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.microquation.linkedme.android.util.LinkProperties;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without the LinkedME extra, or without a "view" parameter, nothing is dispatched and the
        // activity just finishes.
        if (getIntent() != null) {

            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {


                HashMap<String, String> controlParamsMap = linkProperties.getControlParams();
                String view = controlParamsMap.get("view");
                String id = controlParamsMap.get("id");
                // One CommonExtraData is shared by the cases that need it; each case fills only
                // the field its target screen reads.
                CommonExtraData commonExtraData = new CommonExtraData();

                if (view != null) {
                    switch (view) {
                        case "tenantOrderListLink":// 商家订单列表

                            // Order and service list links are honoured only when the id matches
                            // the logged-in user; other ids just show a toast.
                            if (LoginUtil.isMe(id)) {

                                CommonEvent<Object> commonEventBoss = new CommonEvent<>();
                                // "toBoss-0" asks for the merchant order list, while "toBoss-1" in
                                // businessListLink asks for the service list; both are posted as
                                // sticky events rather than started directly.
                                commonEventBoss.setData("toBoss-0");
                                EventUtil.sendStickyEvent(commonEventBoss);
                            } else {
                                ToastUtil.tiShi("不支持查看他人订单");

                            }

                            break;


                        case "userOrderListLink": // 用户订单

                            if (LoginUtil.isMe(id)) {
                                CommonEvent<Object> commonEventUser = new CommonEvent<>();
                                commonEventUser.setData("toOrder");
                                EventUtil.sendStickyEvent(commonEventUser);
                            } else {

                                ToastUtil.tiShi("不支持查看他人订单");

                            }

                            break;
                        case "businessListLink": // 商家服务列表

                            if (LoginUtil.isMe(id)) {
                                CommonEvent<Object> commonEventBoss = new CommonEvent<>();
                                commonEventBoss.setData("toBoss-1");
                                EventUtil.sendStickyEvent(commonEventBoss);

                            } else {
                                ToastUtil.tiShi("不支持查看他人服务列表");

                            }
                            break;

                        case "businessInfoLink": // 服务详情
                            // Integer.valueOf throws NumberFormatException for a null or
                            // non-numeric id; the catch swallows it, so no screen opens.
                            try {
                                commonExtraData.setBusinessId(Integer.valueOf(id));
                                JumpUtil.startFuWuDetailActivity(this, commonExtraData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            break;


                        case "tenantInfoLink":// 商家主页

                            // The merchant id is passed through as a string with no check, so a
                            // null id still starts the merchant detail screen.
                            commonExtraData.setUserID(id);
                            JumpUtil.startNiuRenDetailActivity(this, commonExtraData);


                            break;

                        case "goodsLink":// 商品链接

                            try {

                                commonExtraData.setBusinessId(Integer.valueOf(id));
                                JumpUtil.startShangPinDetailActivity(this, commonExtraData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "leaseLink":// 租赁链接


                            try {

                                commonExtraData.setBusinessId(Integer.valueOf(id));
                                JumpUtil.startZuLinDetailActivity(this, commonExtraData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            break;
                        case "trendsInfoLink": // 动态详情

                            // trendsInfoLink puts the id into trendsId as a string, while
                            // contentTrendsLink below parses it into businessId before opening the
                            // same detail activity.
                            commonExtraData.setTrendsId(id);
                            JumpUtil.startDongTaiDetailActivity(this, commonExtraData);
                            break;

                        case "contentTrendsLink": // 动态详情
                            if (!TextUtils.isEmpty(id)) {
                                // An empty or non-numeric id opens nothing.
                                try {
                                    commonExtraData.setBusinessId(Integer.valueOf(id));
                                    JumpUtil.startDongTaiDetailActivity(this, commonExtraData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case "urlTrendsLink":// 推荐文章网页

                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    // Passes the parsed id straight to the web activity instead of
                                    // through CommonExtraData.
                                    JumpUtil.startTuiJianWenZhangWebActivity(this, Integer.valueOf(id));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            break;


                        case "userVideoLink":// 用户视频
                            // An empty id leaves the switch here and goes on to the finish() call
                            // at the end of onCreate.
                            if (TextUtils.isEmpty(id)) {

                                ToastUtil.tiShi("打开App失败");
                                break;

                            }


                            try {
                                // parseInt behaves like valueOf here: a non-numeric id is caught
                                // and nothing opens.
                                commonExtraData.setBusinessId(Integer.parseInt(id));
                                JumpUtil.startLuYanActivity(this, commonExtraData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            break;

                        case "toRedPacketMap":// 红包地图


                            // Ignores the id; the red-packet map and the coin shop below open
                            // without parameters.
                            JumpUtil.startHongBaoMapActivity(this);
                            break;

                        case "joinGroupBuyLink": // 我的参团
                            // Ignores the link's id and shows the logged-in user's joined group
                            // buys, with type 1 and editing disabled.
                            CommonExtraData myPinTuan = new CommonExtraData();
                            myPinTuan.setUserID(LoginUtil.getUid());
                            myPinTuan.setType(1); // 我参与的拼团
                            myPinTuan.setCanEdit(false);
                            JumpUtil.startTuanGouListFragment(this, "我的参团", myPinTuan);



                            break;

                        case "coinShopLink":// 牛币商城

                            JumpUtil.startNiuBiShangChengActivity(this);

                            break;
                        case "groupBuyLink":// 拼团详情

                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    commonExtraData.setBusinessId(Integer.valueOf(id));
                                    JumpUtil.startTuanGouDetailActivity(this, commonExtraData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // Unknown view values open nothing, so the link only brings up the app and
                        // this activity then finishes.
                        default:


                            break;


                    }

                }


            }
        }

        // Runs for every path, so the trampoline closes after dispatching.
        finish();


    }


}
