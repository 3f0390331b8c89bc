/*
 * Declares the Retrofit service the app uses to reach its backend. Each abstract method binds one
 * relative path to an HTTP POST, and Retrofit builds the implementation from these annotations at
 * runtime. Callers put request fields into a HashMap<String, Object>, which @FieldMap writes as an
 * application/x-www-form-urlencoded body; getTimestamp takes no map and sends an empty body. Every
 * method returns Observable<ResponseVo>, so each reply is converted into the same wrapper and
 * delivered only after a subscriber attaches. The interface holds no state and imposes no order
 * between calls, so any sequencing between endpoints is up to the callers.
 */
package com.velletor.niuren.model.network.core;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit.create turns this interface into a proxy. That needs a call adapter for RxJava 2's
 * io.reactivex Observable and a converter that can produce ResponseVo, or building a method fails.
 * Each relative path is appended to the base URL, which Retrofit requires to end with "/": a base
 * path of /api/ plus "order/orderInfo" gives /api/order/orderInfo.
 */
public interface APIFactory {

    //用户登陆（手机号）
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseVo> login(@FieldMap HashMap<String, Object> param);

    //提交问题反馈
    @FormUrlEncoded
    @POST("feedback/commitFeedback")
    Observable<ResponseVo> commitFeedback(@FieldMap HashMap<String, Object> param);

    //问题列表
    @FormUrlEncoded
    @POST("system/faq/faqList")
    Observable<ResponseVo> faqList(@FieldMap HashMap<String, Object> param);

    /**
     * Retrofit rejects nulls inside the map: a null key or a null value throws
     * IllegalArgumentException when the request is built. Callers must leave an absent field out
     * of the map instead of putting null.
     */
    @FormUrlEncoded
    @POST("system/version/getVersion")
    Observable<ResponseVo> getVersion(@FieldMap HashMap<String, Object> param);

    //我的备忘事件列表
    @FormUrlEncoded
    @POST("task/myTaskList")
    Observable<ResponseVo> myTaskList(@FieldMap HashMap<String, Object> param);

    //设置用户默认组的值
    @FormUrlEncoded
    @POST("group/settingDefaultGroup")
    Observable<ResponseVo> settingDefaultGroup(@FieldMap HashMap<String, Object> param);

    //删除备忘
    @FormUrlEncoded
    @POST("task/removeTask")
    Observable<ResponseVo> removeTask(@FieldMap HashMap<String, Object> param);

    //推送任务
    @FormUrlEncoded
    @POST("task/pushTask")
    Observable<ResponseVo> pushTask(@FieldMap HashMap<String, Object> param);

    //应用申请
    @FormUrlEncoded
    @POST("user/resource/applyResourceUser")
    Observable<ResponseVo> applyResourceUser(@FieldMap HashMap<String, Object> param);

    //发布红包
    @FormUrlEncoded
    @POST("redpack/sendRedpack")
    Observable<ResponseVo> sendRedpack(@FieldMap HashMap<String, Object> param);

    //创建订单
    @FormUrlEncoded
    @POST("order/commitOrder")
    Observable<ResponseVo> commitOrder(@FieldMap HashMap<String, Object> hashMap);

    //获取支付参数
    @FormUrlEncoded
    @POST("pay/log/getPayParams")
    Observable<ResponseVo> getLogPayParams(@FieldMap HashMap<String, Object> params);

    //订单列表
    @FormUrlEncoded
    @POST("order/orderList")
    Observable<ResponseVo> orderList(@FieldMap HashMap<String, Object> hashMap);

    /**
     * Values are turned into text with toString before encoding, so Integer 42 is sent as "42" and
     * Boolean true as "true". The server receives only strings, whatever the Java type was.
     */
    @FormUrlEncoded
    @POST("order/orderInfo")
    Observable<ResponseVo> orderInfo(@FieldMap HashMap<String, Object> hashMap);

    //验证手机验证码
    @FormUrlEncoded
    @POST("user/checkMobileCode")
    Observable<ResponseVo> checkMobileCode(@FieldMap HashMap<String, Object> hashMap);

    //注册用户
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResponseVo> register(@FieldMap HashMap<String, Object> hashMap);

    //重新设置密码
    @FormUrlEncoded
    @POST("user/resettingPwd")
    Observable<ResponseVo> resettingPwd(@FieldMap HashMap<String, Object> mMap);

    //发送短信验证码
    @FormUrlEncoded
    @POST("user/sendMessage")
    Observable<ResponseVo> sendMessage(@FieldMap HashMap<String, Object> mMap);

    //用户密码登陆
    @FormUrlEncoded
    @POST("user/loginByPwd")
    Observable<ResponseVo> loginByPwd(@FieldMap HashMap<String, Object> mMap);

    //用户微信登陆
    @FormUrlEncoded
    @POST("user/loginByWechat")
    Observable<ResponseVo> loginByWechat(@FieldMap HashMap<String, Object> mMap);

    //设置用户信息
    @FormUrlEncoded
    @POST("user/editUser")
    Observable<ResponseVo> editUser(@FieldMap HashMap<String, Object> mMap);

    /**
     * The Observable is cold, so calling cancel() by itself sends nothing. The POST goes out on
     * subscribe, and subscribing twice to the same Observable sends the cancel request twice.
     */
    @FormUrlEncoded
    @POST("order/user/cancel")
    Observable<ResponseVo> cancel(@FieldMap HashMap<String, Object> mMap);

    //订单确认
    @FormUrlEncoded
    @POST("order/user/confirm")
    Observable<ResponseVo> confirm(@FieldMap HashMap<String, Object> mMap);

    //订单支付
    @FormUrlEncoded
    @POST("order/user/payment")
    Observable<ResponseVo> payment(@FieldMap HashMap<String, Object> mMap);

    //获取用户信息
    @FormUrlEncoded
    @POST("user/userInfo")
    Observable<ResponseVo> userInfo(@FieldMap HashMap<String, Object> mMap);

    //设置服务类型
    @FormUrlEncoded
    @POST("user/chooseService")
    Observable<ResponseVo> chooseService(@FieldMap HashMap<String, Object> mMap);

    @FormUrlEncoded
    @POST("tenant/nearbyTenantList")
    Observable<ResponseVo> nearbyTenantList(@FieldMap HashMap<String, Object> mMap);

    //获取用户的上级列表
    @FormUrlEncoded
    @POST("user/myInviterList")
    Observable<ResponseVo> myInviterList(@FieldMap HashMap<String, Object> mMap);

    //商家信息
    @FormUrlEncoded
    @POST("tenant/tenantInfo")
    Observable<ResponseVo> tenantInfo(@FieldMap HashMap<String, Object> mMap);

    //商家列表
    @FormUrlEncoded
    @POST("tenant/tenantList")
    Observable<ResponseVo> tenantList(@FieldMap HashMap<String, Object> mMap);

    /**
     * The map is read when the request is built at subscription time, not when updateOrderState is
     * called. Changing the map between the call and the subscribe therefore changes what is sent.
     */
    @FormUrlEncoded
    @POST("order/updateOrderState")
    Observable<ResponseVo> updateOrderState(@FieldMap HashMap<String, Object> mMap);

    //商家同意接单
    @FormUrlEncoded
    @POST("order/tenant/accept")
    Observable<ResponseVo> accept(@FieldMap HashMap<String, Object> mMap);

    //商家拒绝接单
    @FormUrlEncoded
    @POST("order/tenant/refuse")
    Observable<ResponseVo> refuse(@FieldMap HashMap<String, Object> mMap);

    //拉取好友列表
    @FormUrlEncoded
    @POST("user/friend/myFriendList")
    Observable<ResponseVo> myFriendList(@FieldMap HashMap<String, Object> mMap);

    //商家移除订单列表
    @FormUrlEncoded
    @POST("order/tenant/remove")
    Observable<ResponseVo> niurenremove(@FieldMap HashMap<String, Object> mMap);

    //更新商家端在线状态
    @FormUrlEncoded
    @POST("user/friend/updateOnlineState")
    Observable<ResponseVo> updateOnlineState(@FieldMap HashMap<String, Object> mMap);

    //通话开始
    @FormUrlEncoded
    @POST("order/startCall")
    Observable<ResponseVo> startCall(@FieldMap HashMap<String, Object> mMap);

    //用户签到
    @FormUrlEncoded
    @POST("user/userSign")
    Observable<ResponseVo> userSign(@FieldMap HashMap<String, Object> mMap);

    //账单流水单
    @FormUrlEncoded
    @POST("billDetail/billDetailList")
    Observable<ResponseVo> billDetailList(@FieldMap HashMap<String, Object> mMap);

    //设置/修改密码接口
    @FormUrlEncoded
    @POST("user/pay/settingPayPwd")
    Observable<ResponseVo> settingPayPwd(@FieldMap HashMap<String, Object> mMap);

    /**
     * Keys and values are URL-encoded, so an "&" or "=" inside a value becomes %26 or %3D and
     * cannot split off an extra form field.
     */
    @FormUrlEncoded
    @POST("user/idCardAuth")
    Observable<ResponseVo> idCardAuth(@FieldMap HashMap<String, Object> mMap);

    /**
     * HashMap gives no iteration order, so the order of fields in the body can differ between
     * requests. Only the field names and values themselves stay the same.
     */
    @FormUrlEncoded
    @POST("user/address/addressInfo")
    Observable<ResponseVo> addressInfo(@FieldMap HashMap<String, Object> mMap);

    /**
     * An empty map is accepted and produces a POST whose form body has no fields. Whether that
     * request is valid is decided by the server.
     */
    @FormUrlEncoded
    @POST("tenant/promotionLevel")
    Observable<ResponseVo> promotionLevel(@FieldMap HashMap<String, Object> mMap);

    @FormUrlEncoded
    @POST("user/request/sendUserRequest")
    Observable<ResponseVo> sendUserRequest(@FieldMap HashMap<String, Object> mMap);

    //拉取通讯记录
    @FormUrlEncoded
    @POST("user/request/userRequestList")
    Observable<ResponseVo> userRequestList(@FieldMap HashMap<String, Object> mMap);

    /**
     * On a non-2xx HTTP status the Observable ends with an HttpException through onError instead
     * of emitting a ResponseVo. Network failures arrive the same way, as IOException.
     */
    @FormUrlEncoded
    @POST("user/request/handleUserRequest")
    Observable<ResponseVo> handleUserRequest(@FieldMap HashMap<String, Object> mMap);

    /**
     * Java forbids two methods with the same name and parameter list, so this one
     * (order/user/remove) and niurenremove (order/tenant/remove) carry different names. Only the
     * annotated path reaches the server.
     */
    @FormUrlEncoded
    @POST("order/user/remove")
    Observable<ResponseVo> userremove(@FieldMap HashMap<String, Object> mMap);

    //主页信息列表
    @FormUrlEncoded
    @POST("system/getHomeList")
    Observable<ResponseVo> getHomeList(@FieldMap HashMap<String, Object> mMap);


    @FormUrlEncoded
    @POST("system/getTopTenantList")
    Observable<ResponseVo> getTopTenantList(@FieldMap HashMap<String, Object> mMap);

    /**
     * Text values are encoded as UTF-8 before percent-escaping, so a single Chinese character in a
     * value becomes three %XX escapes in the body.
     */
    @FormUrlEncoded
    @POST("system/getTopNews")
    Observable<ResponseVo> getTopNews(@FieldMap HashMap<String, Object> mMap);

    /**
     * The Observable emits at most one ResponseVo and then completes, so list results arrive in
     * one emission, not as a stream of items.
     */
    @FormUrlEncoded
    @POST("route/routeList")
    Observable<ResponseVo> routeList(@FieldMap HashMap<String, Object> mMap);

    /**
     * This method posts to system/getTopBusinessList, while topBusinessList further down posts to
     * business/topBusinessList. The similar names reach different paths.
     */
    @FormUrlEncoded
    @POST("system/getTopBusinessList")
    Observable<ResponseVo> getTopBusinessList(@FieldMap HashMap<String, Object> mMap);

    @FormUrlEncoded
    @POST("system/address/getAreaByName")
    Observable<ResponseVo> getAreaByName(@FieldMap HashMap<String, Object> mMap);

    /**
     * OkHttp's HTTP cache stores only GET replies, so repeated POSTs for the address list are not
     * served from that cache.
     */
    @FormUrlEncoded
    @POST("system/getAddressList")
    Observable<ResponseVo> getAddressList(@FieldMap HashMap<String, Object> mMap);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying HTTP call. A
     * request body that has already been sent may still be processed by the server.
     */
    @FormUrlEncoded
    @POST("userBond/createPayOrder")
    Observable<ResponseVo> createPayOrder(@FieldMap HashMap<String, Object> mMap);

    //请求查询支付状态
    @FormUrlEncoded
    @POST("redpack/pay/checkPayState")
    Observable<ResponseVo> checkPayState(@FieldMap HashMap<String, Object> mMap);

    //	权益解锁状态列表
    @FormUrlEncoded
    @POST("userBond/upUserBondList")
    Observable<ResponseVo> upUserBondList(@FieldMap HashMap<String, Object> mMap);


    //领取权益
    @FormUrlEncoded
    @POST("redpack/task/receiveRedpackTask")
    Observable<ResponseVo> receiveRedpackTask(@FieldMap HashMap<String, Object> mMap);

    /**
     * Double values follow Double.toString, so 0.5 is sent as "0.5" and 100.0 as "100.0", not
     * "100". A caller that needs another number format must put a String instead.
     */
    @FormUrlEncoded
    @POST("redpack/partner/applyPartner")
    Observable<ResponseVo> applyPartner(@FieldMap HashMap<String, Object> mMap);

    //我要升级
    @FormUrlEncoded
    @POST("groupLeader/applyGroupLeader")
    Observable<ResponseVo> applyGroupLeader(@FieldMap HashMap<String, Object> mMap);

    //身份切换
    @FormUrlEncoded
    @POST("user/settingAccount")
    Observable<ResponseVo> settingAccount(@FieldMap HashMap<String, Object> mMap);

    //打开或关闭用户签到
    @FormUrlEncoded
    @POST("user/friend/updateUserFriend")
    Observable<ResponseVo> updateUserFriend(@FieldMap HashMap<String, Object> mMap);

    //设置/修改密码接口
    @FormUrlEncoded
    @POST("user/pay/settingPayPwdMode")
    Observable<ResponseVo> settingPayPwdMode(@FieldMap HashMap<String, Object> mMap);

    //提现申请
    @FormUrlEncoded
    @POST("user/wallet/extractMoney")
    Observable<ResponseVo> extractMoney(@FieldMap HashMap<String, Object> mMap);


    //我的数字钱包
    @FormUrlEncoded
    @POST("user/wallet/myTotalWallet")
    Observable<ResponseVo> myTotalWallet(@FieldMap HashMap<String, Object> mMap);


    //求购的列表
    @FormUrlEncoded
    @POST("business/businessList")
    Observable<ResponseVo> businessList(@FieldMap HashMap<String, Object> mMap);

    //发任务
    @FormUrlEncoded
    @POST("business/createBusiness")
    Observable<ResponseVo> createBusiness(@FieldMap HashMap<String, Object> mMap);

    //生成订单
    @FormUrlEncoded
    @POST("order/commitTravelOrder")
    Observable<ResponseVo> commitTravelOrder(@FieldMap HashMap<String, Object> mMap);

    /**
     * Every endpoint shares the one ResponseVo wrapper, so the compiler does not check the shape
     * of this list's payload.
     */
    @FormUrlEncoded
    @POST("business/travelList")
    Observable<ResponseVo> travelList(@FieldMap HashMap<String, Object> mMap);

    @FormUrlEncoded
    @POST("user/editUserHeadImg")
    Observable<ResponseVo> editUserHeadImg(@FieldMap HashMap<String, Object> mMap);

    //获取广告配置文件
    @FormUrlEncoded
    @POST("system/getAdvList")
    Observable<ResponseVo> getAdvList(@FieldMap HashMap<String, Object> mMap);

    /**
     * Because the value type is Object, the compiler accepts any value. An object without its own
     * toString sends the default class-name-and-hash text.
     */
    @FormUrlEncoded
    @POST("business/searchBusinessList")
    Observable<ResponseVo> searchBusinessList(@FieldMap HashMap<String, Object> mMap);


    //系统搜索
    @FormUrlEncoded
    @POST("system/searchAll")
    Observable<ResponseVo> searchAll(@FieldMap HashMap<String, Object> mMap);

    //获取其他用户信息
    @FormUrlEncoded
    @POST("user/userEasyInfoById")
    Observable<ResponseVo> userEasyInfoById(@FieldMap HashMap<String, Object> mMap);


    //用户搜索
    @FormUrlEncoded
    @POST("user/userSearchList")
    Observable<ResponseVo> userSearchList(@FieldMap HashMap<String, Object> mMap);

    //NearbyFriendList
    @FormUrlEncoded
    @POST("user/friend/nearbyFriendList")
    Observable<ResponseVo> nearbyFriendList(@FieldMap HashMap<String, Object> mMap);


    //更新手机号码
    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<ResponseVo> updatePhone(@FieldMap HashMap<String, Object> mMap);

    //更新动态
    @FormUrlEncoded
    @POST("trends/publishingTrends")
    Observable<ResponseVo> publishingTrends(@FieldMap HashMap<String, Object> mMap);

    //动态列表
    @FormUrlEncoded
    @POST("trends/trendsList")
    Observable<ResponseVo> trendsList(@FieldMap HashMap<String, Object> mMap);

    //用户主界面动态列表
    @FormUrlEncoded
    @POST("trends/userTrendsList")
    Observable<ResponseVo> userTrendsList(@FieldMap HashMap<String, Object> mMap);

    //群聊动态列表
    @FormUrlEncoded
    @POST("trends/groupTrendsList")
    Observable<ResponseVo> groupTrendsList(@FieldMap HashMap<String, Object> mMap);

    //我的群聊组动态列表
    @FormUrlEncoded
    @POST("trends/myGroupTrendsList")
    Observable<ResponseVo> myGroupTrendsList(@FieldMap HashMap<String, Object> mMap);

    //点赞
    @FormUrlEncoded
    @POST("trends/clickPraise")
    Observable<ResponseVo> clickPraise(@FieldMap HashMap<String, Object> mMap);

    //添加评论
    @FormUrlEncoded
    @POST("comment/addTrendsComment")
    Observable<ResponseVo> addTrendsComment(@FieldMap HashMap<String, Object> mMap);

    //用户视频
    @FormUrlEncoded
    @POST("user/video/userVideoList")
    Observable<ResponseVo> userVideoList(@FieldMap HashMap<String, Object> mMap);

    //我的视频
    @FormUrlEncoded
    @POST("user/video/myUserVideoList")
    Observable<ResponseVo> myUserVideoList(@FieldMap HashMap<String, Object> mMap);

    //商家视频列表
    @FormUrlEncoded
    @POST("user/video/tenantVideoList")
    Observable<ResponseVo> tenantVideoList(@FieldMap HashMap<String, Object> mMap);

    //移除视频
    @FormUrlEncoded
    @POST("user/video/removeUserVideo")
    Observable<ResponseVo> removeUserVideo(@FieldMap HashMap<String, Object> mMap);

    //视频点赞
    @FormUrlEncoded
    @POST("/user/video/clickVideoPraise")
    Observable<ResponseVo> clickVideoPraise(@FieldMap HashMap<String, Object> mMap);

    //添加评论
    @FormUrlEncoded
    @POST("user/video/addUserVideoComment")
    Observable<ResponseVo> addUserVideoComment(@FieldMap HashMap<String, Object> mMap);

    //内容视频列表，
    @FormUrlEncoded
    @POST("trends/videoList")
    Observable<ResponseVo> videoList(@FieldMap HashMap<String, Object> mMap);

    /**
     * clickVideoPraise above has a path that starts with "/", which replaces the base URL's path.
     * This path is relative and stays under the base path: a base path of /api/ gives
     * /api/trends/checkPushTrends.
     */
    @FormUrlEncoded
    @POST("trends/checkPushTrends")
    Observable<ResponseVo> checkPushTrends(@FieldMap HashMap<String, Object> mMap);

    //loginByQQ
    @FormUrlEncoded
    @POST("user/loginByQQ")
    Observable<ResponseVo> loginByQQ(@FieldMap HashMap<String, Object> mMap);

    /**
     * A Long id such as 12345678901L is sent as "12345678901". The same id put as a Double would
     * go out as "1.2345678901E10".
     */
    @FormUrlEncoded
    @POST("taobao/goods/taobaoGoodsList")
    Observable<ResponseVo> taobaoGoodsList(@FieldMap HashMap<String, Object> mMap);

    /**
     * The form body Retrofit builds sets Content-Type to application/x-www-form-urlencoded, so no
     * header has to be added for each call.
     */
    @FormUrlEncoded
    @POST("taobao/goods/taobaoGoodsCouponList")
    Observable<ResponseVo> taobaoGoodsCouponList(@FieldMap HashMap<String, Object> mMap);



    //groupBuyList
    @FormUrlEncoded
    @POST("groupBuy/groupBuyList")
    Observable<ResponseVo> groupBuyList(@FieldMap HashMap<String, Object> mMap);

    //groupBuyInfo
    @FormUrlEncoded
    @POST("groupBuy/groupBuyInfo")
    Observable<ResponseVo> groupBuyInfo(@FieldMap HashMap<String, Object> mMap);



    //goodsInfo
    @FormUrlEncoded
    @POST("goods/goodsInfo")
    Observable<ResponseVo> goodsInfo(@FieldMap HashMap<String, Object> mMap);

    //addEvaluate
    @FormUrlEncoded
    @POST("orderEvaluate/addEvaluate")
    Observable<ResponseVo> addEvaluate(@FieldMap HashMap<String, Object> mMap);

    //businessEvaluateList
    @FormUrlEncoded
    @POST("orderEvaluate/businessEvaluateList")
    Observable<ResponseVo> businessEvaluateList(@FieldMap HashMap<String, Object> mMap);

    //tenantEvaluateList
    @FormUrlEncoded
    @POST("orderEvaluate/tenantEvaluateList")
    Observable<ResponseVo> tenantEvaluateList(@FieldMap HashMap<String, Object> mMap);

    //evaluateLabelList
    @FormUrlEncoded
    @POST("orderEvaluate/evaluateLabelList")
    Observable<ResponseVo> evaluateLabelList(@FieldMap HashMap<String, Object> mMap);

    //removeEvaluate
    @FormUrlEncoded
    @POST("orderEvaluate/removeEvaluate")
    Observable<ResponseVo> removeEvaluate(@FieldMap HashMap<String, Object> mMap);

    //closeEvaluate
    @FormUrlEncoded
    @POST("orderEvaluate/closeEvaluate")
    Observable<ResponseVo> closeEvaluate(@FieldMap HashMap<String, Object> mMap);


    //addCollect
    @FormUrlEncoded
    @POST("collect/addCollect")
    Observable<ResponseVo> addCollect(@FieldMap HashMap<String, Object> mMap);

    //myCollectUserList
    @FormUrlEncoded
    @POST("collect/myCollectUserList")
    Observable<ResponseVo> myCollectUserList(@FieldMap HashMap<String, Object> mMap);


    //collectList
    @FormUrlEncoded
    @POST("collect/collectList")
    Observable<ResponseVo> collectList(@FieldMap HashMap<String, Object> mMap);


    //removeCollect
    @FormUrlEncoded
    @POST("collect/content/removeCollect")
    Observable<ResponseVo> removeCollect(@FieldMap HashMap<String, Object> mMap);

    //collectContent
    @FormUrlEncoded
    @POST("collect/content/collectContent")
    Observable<ResponseVo> collectContent(@FieldMap HashMap<String, Object> mMap);

    //collectContentList
    @FormUrlEncoded
    @POST("collect/content/collectContentList")
    Observable<ResponseVo> collectContentList(@FieldMap HashMap<String, Object> mMap);


    //系统动态红点，系统通知红点
    @FormUrlEncoded
    @POST("system/getMessageCount")
    Observable<ResponseVo> getMessageCount(@FieldMap HashMap<String, Object> mMap);

    //createGroup
    @FormUrlEncoded
    @POST("group/createGroup")
    Observable<ResponseVo> createGroup(@FieldMap HashMap<String, Object> mMap);

    //myGroupList
    @FormUrlEncoded
    @POST("group/myGroupList")
    Observable<ResponseVo> myGroupList(@FieldMap HashMap<String, Object> mMap);

    //groupInfo
    @FormUrlEncoded
    @POST("group/groupInfo")
    Observable<ResponseVo> groupInfo(@FieldMap HashMap<String, Object> mMap);

    //groupContentList
    @FormUrlEncoded
    @POST("group/content/groupContentList")
    Observable<ResponseVo> groupContentList(@FieldMap HashMap<String, Object> mMap);

    //myGroupContentList
    @FormUrlEncoded
    @POST("group/content/myGroupContentList")
    Observable<ResponseVo> myGroupContentList(@FieldMap HashMap<String, Object> mMap);

    //createGroupContent
    @FormUrlEncoded
    @POST("group/content/createGroupContent")
    Observable<ResponseVo> createGroupContent(@FieldMap HashMap<String, Object> mMap);

    //groupUserList
    @FormUrlEncoded
    @POST("group/user/groupUserList")
    Observable<ResponseVo> groupUserList(@FieldMap HashMap<String, Object> mMap);


    //joinGroup
    @FormUrlEncoded
    @POST("group/joinGroup")
    Observable<ResponseVo> joinGroup(@FieldMap HashMap<String, Object> mMap);

    //invitationGroupUser
    @FormUrlEncoded
    @POST("group/content/invitationGroupUser")
    Observable<ResponseVo> invitationGroupUser(@FieldMap HashMap<String, Object> mMap);

    //updateUserRemark
    @FormUrlEncoded
    @POST("group/content/updateUserRemark")
    Observable<ResponseVo> updateUserRemark(@FieldMap HashMap<String, Object> mMap);

    //settingGroupOwner
    @FormUrlEncoded
    @POST("group/content/settingGroupOwner")
    Observable<ResponseVo> settingGroupOwner(@FieldMap HashMap<String, Object> mMap);

    //removeGroupContent
    @FormUrlEncoded
    @POST("group/content/removeGroupContent")
    Observable<ResponseVo> removeGroupContent(@FieldMap HashMap<String, Object> mMap);

    //setTopGroup
    @FormUrlEncoded
    @POST("group/content/setTopGroup")
    Observable<ResponseVo> setTopGroup(@FieldMap HashMap<String, Object> mMap);


    //optGroupUser
    @FormUrlEncoded
    @POST("group/optGroupUser")
    Observable<ResponseVo> optGroupUser(@FieldMap HashMap<String, Object> mMap);

    /**
     * Each subscription is a fresh HTTP request with no de-duplication. Polling the unread count
     * means subscribing again, and overlapping subscriptions send overlapping requests.
     */
    @FormUrlEncoded
    @POST("chat/getAllChatUnReadCount")
    Observable<ResponseVo> getAllChatUnReadCount(@FieldMap HashMap<String, Object> mMap);


    //发起单聊
    @FormUrlEncoded
    @POST("chat/startSingleChat")
    Observable<ResponseVo> startSingleChat(@FieldMap HashMap<String, Object> mMap);


    //发送消息
    @FormUrlEncoded
    @POST("chatLog/sendMessage")
    Observable<ResponseVo> sendChatMessage(@FieldMap HashMap<String, Object> mMap);



    //查询聊天
    @FormUrlEncoded
    @POST("chat/getChatInfo")
    Observable<ResponseVo> getChatInfo(@FieldMap HashMap<String, Object> mMap);

    //系统配置
    @FormUrlEncoded
    @POST("system/getDictList")
    Observable<ResponseVo> getDictList(@FieldMap HashMap<String, Object> mMap);

    //系统配置
    @FormUrlEncoded
    @POST("system/getDictListByName")
    Observable<ResponseVo> getDictListByName(@FieldMap HashMap<String, Object> mMap);

    //sendComment
    @FormUrlEncoded
    @POST("activity/comment/sendComment")
    Observable<ResponseVo> sendComment(@FieldMap HashMap<String, Object> mMap);

    @POST("system/getTimestamp")
    Observable<ResponseVo> getTimestamp();

    //saveAddress
    @FormUrlEncoded
    @POST("user/address/saveAddress")
    Observable<ResponseVo> saveAddress(@FieldMap HashMap<String, Object> map);

    //myAddress
    @FormUrlEncoded
    @POST("user/address/myAddressList")
    Observable<ResponseVo> myAddressList(@FieldMap HashMap<String, Object> map);

    //settingDefault
    @FormUrlEncoded
    @POST("user/address/settingDefault")
    Observable<ResponseVo> settingDefault(@FieldMap HashMap<String, Object> map);

    //removeAddress
    @FormUrlEncoded
    @POST("user/address/removeAddress")
    Observable<ResponseVo> removeAddress(@FieldMap HashMap<String, Object> map);

    //cleanNotice
    @FormUrlEncoded
    @POST("system/notice/cleanNotice")
    Observable<ResponseVo> cleanNotice(@FieldMap HashMap<String, Object> map);

    //myNotReceiveList
    @FormUrlEncoded
    @POST("redpack/myNotReceiveList")
    Observable<ResponseVo> myNotReceiveList(@FieldMap HashMap<String, Object> map);

    //openRedpack
    @FormUrlEncoded
    @POST("redpack/openRedpack")
    Observable<ResponseVo> openRedpack(@FieldMap HashMap<String, Object> map);

    //myReceiveRedpackList
    @FormUrlEncoded
    @POST("redpack/myReceiveRedpackList")
    Observable<ResponseVo> myReceiveRedpackList(@FieldMap HashMap<String, Object> map);


    //mySendRedpackList
    @FormUrlEncoded
    @POST("redpack/mySendRedpackList")
    Observable<ResponseVo> mySendRedpackList(@FieldMap HashMap<String, Object> map);

    //receiveAllRedpack
    @FormUrlEncoded
    @POST("redpack/receiveAllRedpack")
    Observable<ResponseVo> receiveAllRedpack(@FieldMap HashMap<String, Object> map);


    //nearbyRedpackList
    @FormUrlEncoded
    @POST("redpack/nearbyRedpackList")
    Observable<ResponseVo> nearbyRedpackList(@FieldMap HashMap<String, Object> map);


    /**
     * Three methods post to a sendMessage path under different prefixes: user/sendMessage,
     * chatLog/sendMessage and this activity/message/sendMessage. Their Java names differ because
     * one interface cannot hold two methods named sendMessage with the same parameters.
     */
    @FormUrlEncoded
    @POST("activity/message/sendMessage")
    Observable<ResponseVo> sendZhouMessage(@FieldMap HashMap<String, Object> map);

    //messageNewList
    @FormUrlEncoded
    @POST("activity/message/messageNewList")
    Observable<ResponseVo> messageNewList(@FieldMap HashMap<String, Object> map);

    //notReadCommentList
    @FormUrlEncoded
    @POST("activity/message/notReadMessageList")
    Observable<ResponseVo> notReadCommentList(@FieldMap HashMap<String, Object> map);

    //messageImageList
    @FormUrlEncoded
    @POST("activity/message/messageImageList")
    Observable<ResponseVo> messageImageList(@FieldMap HashMap<String, Object> map);

    //comment list
    @FormUrlEncoded
    @POST("comment/commentList")
    Observable<ResponseVo> commentList(@FieldMap HashMap<String, Object> map);

    //clickCommentPraise
    @FormUrlEncoded
    @POST("comment/clickCommentPraise")
    Observable<ResponseVo> clickCommentPraise(@FieldMap HashMap<String, Object> map);

    //deleteComment
    @FormUrlEncoded
    @POST("comment/deleteComment")
    Observable<ResponseVo> deleteComment(@FieldMap HashMap<String, Object> map);


    //addLocalMessage
    @FormUrlEncoded
    @POST("activity/theme/resource/addLocalMessage")
    Observable<ResponseVo> addLocalMessage(@FieldMap HashMap<String, Object> map);


    //messagePullList
    @FormUrlEncoded
    @POST("activity/message/messagePullList")
    Observable<ResponseVo> messagePullList(@FieldMap HashMap<String, Object> map);


    /**
     * This posts to the same group/groupInfo path as groupInfo, so the server receives identical
     * requests from both. Any difference comes only from the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("group/groupInfo")
    Observable<ResponseVo> groupInfoIM(@FieldMap HashMap<String, Object> map);

    //editGroup
    @FormUrlEncoded
    @POST("group/editGroup")
    Observable<ResponseVo> editGroup(@FieldMap HashMap<String, Object> map);

    /**
     * Joining happens only once something subscribes. A caller that drops the returned Observable
     * sends no request at all.
     */
    @FormUrlEncoded
    @POST("group/joinGroupImTeam")
    Observable<ResponseVo> joinGroupImTeam(@FieldMap HashMap<String, Object> map);


    //退群
    @FormUrlEncoded
    @POST("group/exitGroup")
    Observable<ResponseVo> exitGroup(@FieldMap HashMap<String, Object> map);

    //系统公告
    @FormUrlEncoded
    @POST("system/notice/noticeList")
    Observable<ResponseVo> noticeList(@FieldMap HashMap<String, Object> map);

    //系统公告
    @FormUrlEncoded
    @POST("system/notice/noticeInfo")
    Observable<ResponseVo> noticeInfo(@FieldMap HashMap<String, Object> map);

    //readNotice
    @FormUrlEncoded
    @POST("system/notice/readNotice")
    Observable<ResponseVo> readNotice(@FieldMap HashMap<String, Object> map);

    //nearbyRedpackInfo
    @FormUrlEncoded
    @POST("redpack/nearbyRedpackInfo")
    Observable<ResponseVo> nearbyRedpackInfo(@FieldMap HashMap<String, Object> map);

    /**
     * If one HashMap instance is reused for several calls, each request carries whatever the map
     * holds at the moment that request is built.
     */
    @FormUrlEncoded
    @POST("activity/theme/createLocalTheme")
    Observable<ResponseVo> createLocalTheme(@FieldMap HashMap<String, Object> map);

    //获取群组成员信息
    @FormUrlEncoded
    @POST("group/groupEasyInfo")
    Observable<ResponseVo> groupEasyInfo(@FieldMap HashMap<String, Object> map);

    //更新分销商信息
    @FormUrlEncoded
    @POST("tenant/editTenant")
    Observable<ResponseVo> editTenant(@FieldMap HashMap<String, Object> map);

    /**
     * If the converter cannot turn a reply into ResponseVo, the Observable ends with the
     * converter's exception through onError. Callers need an error handler even when the status is
     * 200.
     */
    @FormUrlEncoded
    @POST("user/wallet/myWallet")
    Observable<ResponseVo> myWallet(@FieldMap HashMap<String, Object> map);

    //bindBankCard
    @FormUrlEncoded
    @POST("user/bank/bindBankCard")
    Observable<ResponseVo> bindBankCard(@FieldMap HashMap<String, Object> map);

    /**
     * taobaoOptionalList, taobaoGoodsList and taobaoGoodsCouponList all sit under taobao/goods/.
     * Only the last path segment tells the server which list is wanted.
     */
    @FormUrlEncoded
    @POST("taobao/goods/taobaoOptionalList")
    Observable<ResponseVo> taobaoOptionalList(@FieldMap HashMap<String, Object> map);

    /**
     * A lookup still goes through POST with its identifying value as a form field, so that value
     * does not appear in the URL or its query string.
     */
    @FormUrlEncoded
    @POST("redpack/redpackInfo")
    Observable<ResponseVo> redpackInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Two identical calls are sent as two independent POSTs. The client adds no idempotency key,
     * so the server decides how duplicates are handled.
     */
    @FormUrlEncoded
    @POST("shop/card/num/openShopCard")
    Observable<ResponseVo> openShopCard(@FieldMap HashMap<String, Object> map);

    //获取支付参数
    @FormUrlEncoded
    @POST("shop/order/getShopOrderPayParams")
    Observable<ResponseVo> getShopOrderPayParams(@FieldMap HashMap<String, Object> map);

    //shopCardList
    @FormUrlEncoded
    @POST("shop/card/shopCardList")
    Observable<ResponseVo> shopCardList(@FieldMap HashMap<String, Object> map);

    //shopCardNumList
    @FormUrlEncoded
    @POST("shop/card/num/shopCardNumList")
    Observable<ResponseVo> shopCardNumList(@FieldMap HashMap<String, Object> map);

    //remove card
    @FormUrlEncoded
    @POST("shop/card/num/removeCardNum")
    Observable<ResponseVo> removeCardNum(@FieldMap HashMap<String, Object> map);

    /**
     * removeShopCard posts to shop/card/removeShopCard, while removeCardNum posts to
     * shop/card/num/removeCardNum. The extra num segment separates the two removals.
     */
    @FormUrlEncoded
    @POST("shop/card/removeShopCard")
    Observable<ResponseVo> removeShopCard(@FieldMap HashMap<String, Object> map);

    /**
     * Boolean values are sent as "true" or "false". A server that expects 1 or 0 needs the caller
     * to put Integer 1 or 0 instead.
     */
    @FormUrlEncoded
    @POST("shop/store/shopStoreList")
    Observable<ResponseVo> shopStoreList(@FieldMap HashMap<String, Object> map);

    //set shop car
    @FormUrlEncoded
    @POST("shop/car/settingCarGoods")
    Observable<ResponseVo> settingCarGoods(@FieldMap HashMap<String, Object> map);

    //clean Shop Car
    @FormUrlEncoded
    @POST("shop/car/cleanShopCar")
    Observable<ResponseVo> cleanShopCar(@FieldMap HashMap<String, Object> map);

    //listShopCar
    @FormUrlEncoded
    @POST("shop/car/shopCarList")
    Observable<ResponseVo> shopCarList(@FieldMap HashMap<String, Object> map);

    //add shop order
    @FormUrlEncoded
    @POST("shop/order/createOrder")
    Observable<ResponseVo> createOrder(@FieldMap HashMap<String, Object> map);

    //agree remove order
    @FormUrlEncoded
    @POST("shop/order/tenant/agreeApply")
    Observable<ResponseVo> agreeApply(@FieldMap HashMap<String, Object> map);

    /**
     * Integer values such as 1 and 20 are sent as "1" and "20". Key names are entirely up to the
     * caller, because the map is untyped.
     */
    @FormUrlEncoded
    @POST("shop/order/shopOrderList")
    Observable<ResponseVo> shopOrderList(@FieldMap HashMap<String, Object> map);

    /**
     * Nothing in the signature marks which fields are required. A missing key is reported only by
     * the server, through the ResponseVo or an error status.
     */
    @FormUrlEncoded
    @POST("shop/order/editShopOrder")
    Observable<ResponseVo> editShopOrder(@FieldMap HashMap<String, Object> map);

    //confirm Good
    @FormUrlEncoded
    @POST("shop/order/user/confirm")
    Observable<ResponseVo> confirmGood(@FieldMap HashMap<String, Object> map);

    //evaluate Goods to shop
    @FormUrlEncoded
    @POST("shop/order/user/evaluate")
    Observable<ResponseVo> evaluateGoods(@FieldMap HashMap<String, Object> map);

    //apply return
    @FormUrlEncoded
    @POST("shop/order/user/applyReturn")
    Observable<ResponseVo> applyReturn(@FieldMap HashMap<String, Object> map);

    //send Return Goods
    @FormUrlEncoded
    @POST("shop/order/user/sendReturnGoods")
    Observable<ResponseVo> sendReturnGoods(@FieldMap HashMap<String, Object> map);

    //refuse order
    @FormUrlEncoded
    @POST("shop/order/tenant/refuseOrder")
    Observable<ResponseVo> refuseOrder(@FieldMap HashMap<String, Object> map);

    //refuse Apply
    @FormUrlEncoded
    @POST("shop/order/tenant/refuseApply")
    Observable<ResponseVo> refuseApply(@FieldMap HashMap<String, Object> map);

    //remove
    @FormUrlEncoded
    @POST("shop/order/delShopOrder")
    Observable<ResponseVo> delShopOrder(@FieldMap HashMap<String, Object> map);


    //confim return Goods
    @FormUrlEncoded
    @POST("shop/order/tenant/confrimReturn")
    Observable<ResponseVo> confrimReturn(@FieldMap HashMap<String, Object> map);

    //send goods to shop
    @FormUrlEncoded
    @POST("shop/order/tenant/sendGoods")
    Observable<ResponseVo> sendGoods(@FieldMap HashMap<String, Object> map);

    //shop apply tenant
    @FormUrlEncoded
    @POST("shop/user/apply/applyShopStore")
    Observable<ResponseVo> applyShopStore(@FieldMap HashMap<String, Object> map);

    //shop info
    @FormUrlEncoded
    @POST("shop/user/apply/shopStoreApplyInfo")
    Observable<ResponseVo> shopStoreApplyInfo(@FieldMap HashMap<String, Object> map);

    //Shop User Info
    @FormUrlEncoded
    @POST("shop/user/shopUserInfo")
    Observable<ResponseVo> shopUserInfo(@FieldMap HashMap<String, Object> map);

    /**
     * A String "1" and an Integer 1 under the same key produce the same encoded pair, key=1, so
     * the server cannot tell which one was put.
     */
    @FormUrlEncoded
    @POST("share/getShareType")
    Observable<ResponseVo> getShareType(@FieldMap HashMap<String, Object> map);


    //get share img
    @FormUrlEncoded
    @POST("redpack/getRedpackShareImg")
    Observable<ResponseVo> getRedpackShareImg(@FieldMap HashMap<String, Object> map);


    //buy redpack balance
    @FormUrlEncoded
    @POST("redpack/pay/buyRedpackBalance")
    Observable<ResponseVo> buyRedpackBalance(@FieldMap HashMap<String, Object> map);

    //myRedpackCityList
    @FormUrlEncoded
    @POST("redpack/partner/myRedpackCityList")
    Observable<ResponseVo> myRedpackCityList(@FieldMap HashMap<String, Object> map);

    //redpackCityInfo
    @FormUrlEncoded
    @POST("redpack/partner/redpackCityInfo")
    Observable<ResponseVo> redpackCityInfo(@FieldMap HashMap<String, Object> map);

    //topSendRdpackList
    @FormUrlEncoded
    @POST("redpack/count/topSendRdpackList")
    Observable<ResponseVo> topSendRdpackList(@FieldMap HashMap<String, Object> map);

    /**
     * activity/theme/ holds myThemeList, activityThemeInfo, createActivityTheme,
     * removeActivityTheme and updateTheme. They share only the prefix, and each call is
     * independent of the others on the client.
     */
    @FormUrlEncoded
    @POST("activity/theme/myThemeList")
    Observable<ResponseVo> myThemeList(@FieldMap HashMap<String, Object> map);

    /**
     * Whether the HTTP call runs on the subscribing thread depends on the call adapter. Unless it
     * is asynchronous, callers on Android's main thread need subscribeOn with a background
     * scheduler.
     */
    @FormUrlEncoded
    @POST("activity/theme/activityThemeInfo")
    Observable<ResponseVo> activityThemeInfo(@FieldMap HashMap<String, Object> map);

    //theme function
    @FormUrlEncoded
    @POST("activity/theme/createActivityTheme")
    Observable<ResponseVo> createActivityTheme(@FieldMap HashMap<String, Object> map);

    /**
     * A null map argument is rejected with IllegalArgumentException when the request is built. A
     * call with no fields must still pass an empty HashMap.
     */
    @FormUrlEncoded
    @POST("activity/user/activityUserList")
    Observable<ResponseVo> activityUserList(@FieldMap HashMap<String, Object> map);

    /**
     * intoActivity and removeUserActivity share the activity/user/ prefix. The client does not
     * enforce that joining comes before removal.
     */
    @FormUrlEncoded
    @POST("activity/user/intoActivity")
    Observable<ResponseVo> intoActivity(@FieldMap HashMap<String, Object> map);

    //remove theme function
    @FormUrlEncoded
    @POST("activity/theme/removeActivityTheme")
    Observable<ResponseVo> removeActivityTheme(@FieldMap HashMap<String, Object> map);

    //getCultureSalonByDate
    @FormUrlEncoded
    @POST("salon/getCultureSalonByDate")
    Observable<ResponseVo> getCultureSalonByDate(@FieldMap HashMap<String, Object> map);

    //getCultureSalonOrderInfo
    @FormUrlEncoded
    @POST("salonOrder/getCultureSalonOrderInfo")
    Observable<ResponseVo> getCultureSalonOrderInfo(@FieldMap HashMap<String, Object> map);

    /**
     * publicTenantInfo and tenantInfo post to different tenant/ paths. The caller must pick
     * whichever path the server serves the needed data on.
     */
    @FormUrlEncoded
    @POST("tenant/publicTenantInfo")
    Observable<ResponseVo> publicTenantInfo(@FieldMap HashMap<String, Object> map);

    //shop user info list
    @FormUrlEncoded
    @POST("shop/user/shopUserList")
    Observable<ResponseVo> shopUserList(@FieldMap HashMap<String, Object> map);

    /**
     * An Integer level value is sent as a plain decimal: 3 becomes the field value "3".
     */
    @FormUrlEncoded
    @POST("shop/user/upShopUserLevel")
    Observable<ResponseVo> upShopUserLevel(@FieldMap HashMap<String, Object> map);

    //bill Detail List
    @FormUrlEncoded
    @POST("billDetail/inviterStoreBillList")
    Observable<ResponseVo> inviterStoreBillList(@FieldMap HashMap<String, Object> map);

    //redpack City Income List
    @FormUrlEncoded
    @POST("redpack/partner/redpackCityIncomeList")
    Observable<ResponseVo> redpackCityIncomeList(@FieldMap HashMap<String, Object> map);

    /**
     * The method is named myEvaluateList but posts to orderEvaluate/myOrderEvaluateList. Retrofit
     * uses only the annotation, so searching the code by path and by name gives different matches.
     */
    @FormUrlEncoded
    @POST("orderEvaluate/myOrderEvaluateList")
    Observable<ResponseVo> myEvaluateList(@FieldMap HashMap<String, Object> map);

    //Income List
    @FormUrlEncoded
    @POST("redpack/partner/serviceOwnerIncomeList")
    Observable<ResponseVo> serviceOwnerIncomeList(@FieldMap HashMap<String, Object> map);

    /**
     * Form encoding flattens everything into key=value pairs, so nested data cannot be sent as a
     * structure. A nested HashMap value is sent as its toString text, such as "{a=1}".
     */
    @FormUrlEncoded
    @POST("user/invoice/saveInvoice")
    Observable<ResponseVo> saveInvoice(@FieldMap HashMap<String, Object> map);

    /**
     * Network and server failures come only through the Observable's onError, never as an
     * exception thrown by the call to coinDetailList itself.
     */
    @FormUrlEncoded
    @POST("coinDetail/coinDetailList")
    Observable<ResponseVo> coinDetailList(@FieldMap HashMap<String, Object> map);

    /**
     * Retrofit does not retry a failed POST by itself. An Rx retry operator on this Observable
     * resubscribes and resends the whole request.
     */
    @FormUrlEncoded
    @POST("userBond/returnUserBondMoney")
    Observable<ResponseVo> returnUserBondMoney(@FieldMap HashMap<String, Object> map);

    //提取x币
    @FormUrlEncoded
    @POST("coinDetail/extractCoin")
    Observable<ResponseVo> extractCoin(@FieldMap HashMap<String, Object> map);

    //发起转账交易
    @FormUrlEncoded
    @POST("wallet/coin/transferCoin")
    Observable<ResponseVo> transferCoin(@FieldMap HashMap<String, Object> map);

    //发起转账交易
    @FormUrlEncoded
    @POST("wallet/code/transferAccounts")
    Observable<ResponseVo> transferAccounts(@FieldMap HashMap<String, Object> map);


    /**
     * This is the read endpoint under user/invoice/, the same prefix as saveInvoice. The client
     * imposes no order between saving and reading.
     */
    @FormUrlEncoded
    @POST("user/invoice/invoiceInfo")
    Observable<ResponseVo> invoiceInfo(@FieldMap HashMap<String, Object> map);

    //replyEvaluate
    @FormUrlEncoded
    @POST("orderEvaluate/replyEvaluate")
    Observable<ResponseVo> replyEvaluate(@FieldMap HashMap<String, Object> map);

    /**
     * The name applyPlatform does not match its last segment, applyPlatformUser, while the method
     * named applyPlatformUser below posts to shop/order/user/applyPlatform. The annotation, not
     * the name, picks the endpoint.
     */
    @FormUrlEncoded
    @POST("shop/user/apply/applyPlatformUser")
    Observable<ResponseVo> applyPlatform(@FieldMap HashMap<String, Object> map);

    /**
     * shop/user/apply/ holds applyShopStore, shopStoreApplyInfo, applyPlatform, platformUserInfo
     * and exitShopStore. Each is a separate POST, and they share nothing on the client.
     */
    @FormUrlEncoded
    @POST("shop/user/apply/platformUserInfo")
    Observable<ResponseVo> platformUserInfo(@FieldMap HashMap<String, Object> map);

    /**
     * The ResponseVo is delivered on whatever thread the call completes on unless the caller adds
     * observeOn. UI updates after exitShopStore need the main-thread scheduler.
     */
    @FormUrlEncoded
    @POST("shop/user/apply/exitShopStore")
    Observable<ResponseVo> exitShopStore(@FieldMap HashMap<String, Object> map);


    /**
     * businessBuyList and getPayParams sit under business/video/, while getLogPayParams posts to
     * pay/log/getPayParams. The last segment is the same, but the endpoints differ.
     */
    @FormUrlEncoded
    @POST("business/video/businessBuyList")
    Observable<ResponseVo> businessBuyList(@FieldMap HashMap<String, Object> map);

    //getPayParams
    @FormUrlEncoded
    @POST("business/video/getPayParams")
    Observable<ResponseVo> getPayParams(@FieldMap HashMap<String, Object> map);

    //coin Goods List
    @FormUrlEncoded
    @POST("goods/coinGoodsList")
    Observable<ResponseVo> coinGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * Prices put as Double follow Double.toString, so 0.1 + 0.2 is sent as "0.30000000000000004".
     * A price put as a String, or as BigDecimal("0.30"), keeps its exact text.
     */
    @FormUrlEncoded
    @POST("order/calculate/checkOrderPrice")
    Observable<ResponseVo> checkOrderPrice(@FieldMap HashMap<String, Object> map);

    //userContractList
    @FormUrlEncoded
    @POST("user/contract/userContractList")
    Observable<ResponseVo> userContractList(@FieldMap HashMap<String, Object> map);


    //求租列表
    @FormUrlEncoded
    @POST("lease/goodsLeaseList")
    Observable<ResponseVo> goodsLeaseList(@FieldMap HashMap<String, Object> map);

    //求租详情
    @FormUrlEncoded
    @POST("lease/goodsLeaseInfo")
    Observable<ResponseVo> goodsLeaseInfo(@FieldMap HashMap<String, Object> map);

    //创建求租商品
    @FormUrlEncoded
    @POST("lease/saveGoodsLease")
    Observable<ResponseVo> saveGoodsLease(@FieldMap HashMap<String, Object> map);

    //send lease goods
    @FormUrlEncoded
    @POST("lease/order/tenant/sendGoods")
    Observable<ResponseVo> leaseSendGoods(@FieldMap HashMap<String, Object> map);

    //apply return lease
    @FormUrlEncoded
    @POST("lease/order/user/applyReturn")
    Observable<ResponseVo> leaseApplyReturn(@FieldMap HashMap<String, Object> map);

    //back lease
    @FormUrlEncoded
    @POST("lease/order/user/backLease")
    Observable<ResponseVo> backLease(@FieldMap HashMap<String, Object> map);

    /**
     * renewLeasePage and editLeaseOrder both live under lease/order/. The interface does not
     * enforce requesting the page before the edit.
     */
    @FormUrlEncoded
    @POST("lease/order/renewLeasePage")
    Observable<ResponseVo> renewLeasePage(@FieldMap HashMap<String, Object> map);

    //renew order
    @FormUrlEncoded
    @POST("lease/order/editLeaseOrder")
    Observable<ResponseVo> editLeaseOrder(@FieldMap HashMap<String, Object> map);

    //get lease 支付参数
    @FormUrlEncoded
    @POST("lease/order/getLeaseOrderPayParams")
    Observable<ResponseVo> getLeaseOrderPayParams(@FieldMap HashMap<String, Object> map);

    //myGoodsLeaseList
    @FormUrlEncoded
    @POST("lease/myGoodsLeaseList")
    Observable<ResponseVo> myGoodsLeaseList(@FieldMap HashMap<String, Object> map);

    /**
     * The business, goods and lease modules each have a settingUpState path. Java allows only one
     * settingUpState with this parameter list, so the lease and goods versions carry suffixes.
     */
    @FormUrlEncoded
    @POST("lease/settingUpState")
    Observable<ResponseVo> settingUpStateLease(@FieldMap HashMap<String, Object> map);

    /**
     * This posts to lease/removeGoodsLease, which is separate from delLeaseOrder's
     * lease/order/delLeaseOrder. The two differ by the order segment.
     */
    @FormUrlEncoded
    @POST("lease/removeGoodsLease")
    Observable<ResponseVo> removeGoodsLease(@FieldMap HashMap<String, Object> map);

    //leaseOrderList
    @FormUrlEncoded
    @POST("lease/order/leaseOrderList")
    Observable<ResponseVo> leaseOrderList(@FieldMap HashMap<String, Object> map);

    //leaseOrderInfo
    @FormUrlEncoded
    @POST("lease/order/leaseOrderInfo")
    Observable<ResponseVo> leaseOrderInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Keys are encoded as well as values, so a key containing "&" or "=" is escaped the same way a
     * value would be.
     */
    @FormUrlEncoded
    @POST("lease/order/user/applyLeaseBad")
    Observable<ResponseVo> applyLeaseBad(@FieldMap HashMap<String, Object> map);

    //remove lease
    @FormUrlEncoded
    @POST("lease/order/delLeaseOrder")
    Observable<ResponseVo> delLeaseOrder(@FieldMap HashMap<String, Object> map);

    //agree remove lease
    @FormUrlEncoded
    @POST("lease/order/tenant/agreeApply")
    Observable<ResponseVo> leaseAgreeApply(@FieldMap HashMap<String, Object> map);

    //refuse remove lease
    @FormUrlEncoded
    @POST("lease/order/tenant/refuseApply")
    Observable<ResponseVo> leaseRefuseApply(@FieldMap HashMap<String, Object> map);

    //send return goods
    @FormUrlEncoded
    @POST("lease/order/user/sendReturnGoods")
    Observable<ResponseVo> leaseSendReturnGoods(@FieldMap HashMap<String, Object> map);

    /**
     * leaseConfirm, confirmGood and confirm post to lease/order/user/confirm,
     * shop/order/user/confirm and order/user/confirm. The prefix alone routes each request.
     */
    @FormUrlEncoded
    @POST("lease/order/user/confirm")
    Observable<ResponseVo> leaseConfirm(@FieldMap HashMap<String, Object> map);

    /**
     * This sits under lease/order/tenant/, where refuseOrder sits under shop/order/tenant/. Both
     * take the same untyped map, so the compiler cannot catch a map meant for the other.
     */
    @FormUrlEncoded
    @POST("lease/order/tenant/refuseOrder")
    Observable<ResponseVo> leaseRefuseOrder(@FieldMap HashMap<String, Object> map);

    //confrimReturnLease
    @FormUrlEncoded
    @POST("lease/order/tenant/confrimReturn")
    Observable<ResponseVo> leaseConfrimReturn(@FieldMap HashMap<String, Object> map);

    //evaluate return lease
    @FormUrlEncoded
    @POST("lease/order/user/evaluate")
    Observable<ResponseVo> leaseEvaluate(@FieldMap HashMap<String, Object> map);

    //confrimBackLease
    @FormUrlEncoded
    @POST("lease/order/tenant/confrimBackLease")
    Observable<ResponseVo> leaseConfrimBackLease(@FieldMap HashMap<String, Object> map);

    /**
     * walletCodeInfo shares wallet/code/ with myWalletCode and transferAccounts. As with every
     * method here, nothing is sent until the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("wallet/code/walletCodeInfo")
    Observable<ResponseVo> walletCodeInfo(@FieldMap HashMap<String, Object> map);

    /**
     * A Long time value is sent as its decimal digits, so 86400000L goes out as "86400000".
     */
    @FormUrlEncoded
    @POST("chat/getLastChatTime")
    Observable<ResponseVo> getLastChatTime(@FieldMap HashMap<String, Object> map);

    /**
     * business/activityList is a different path from activity/user/userActivityList below. The
     * first segment selects the server module.
     */
    @FormUrlEncoded
    @POST("business/activityList")
    Observable<ResponseVo> activityList(@FieldMap HashMap<String, Object> map);

    /**
     * Line breaks in comment text are percent-encoded, so "\n" travels as %0A inside the single
     * field and does not start a new field.
     */
    @FormUrlEncoded
    @POST("redpack/comment/addRedpackComment")
    Observable<ResponseVo> addRedpackComment(@FieldMap HashMap<String, Object> map);

    /**
     * addThemeResource and removeThemeResource share activity/theme/resource/ and the same HashMap
     * type. The compiler cannot tell a map built for adding from one built for removing.
     */
    @FormUrlEncoded
    @POST("activity/theme/resource/addThemeResource")
    Observable<ResponseVo> addThemeResource(@FieldMap HashMap<String, Object> map);

    /**
     * applyPlatformGoods, applyPlatformInfo and exitPlatformGoods all post under goods/ and differ
     * only in their last segment.
     */
    @FormUrlEncoded
    @POST("goods/applyPlatformGoods")
    Observable<ResponseVo> applyPlatformGoods(@FieldMap HashMap<String, Object> map);

    /**
     * Even this information lookup uses POST with a form body. A GET to the same path is not what
     * this client sends.
     */
    @FormUrlEncoded
    @POST("goods/applyPlatformInfo")
    Observable<ResponseVo> applyPlatformInfo(@FieldMap HashMap<String, Object> map);

    /**
     * applyPlatformTenant posts to shop/order/tenant/applyPlatform and applyPlatformUser posts to
     * shop/order/user/applyPlatform. The tenant or user segment is the only difference in the
     * request line.
     */
    @FormUrlEncoded
    @POST("shop/order/tenant/applyPlatform")
    Observable<ResponseVo> applyPlatformTenant(@FieldMap HashMap<String, Object> map);

    /**
     * This method and applyPlatformTenant have identical signatures, so calling one in place of
     * the other compiles but sends the request to the other path.
     */
    @FormUrlEncoded
    @POST("shop/order/user/applyPlatform")
    Observable<ResponseVo> applyPlatformUser(@FieldMap HashMap<String, Object> map);

    /**
     * user/contract/ holds applyUserContract, contractInfo, optApplyContract and userContractList.
     * Applying and acting on an application are separate POSTs with no client-side link between
     * them.
     */
    @FormUrlEncoded
    @POST("user/contract/applyUserContract")
    Observable<ResponseVo> applyUserContract(@FieldMap HashMap<String, Object> map);

    /**
     * The Observable completes right after its single emission. A subscriber that handles only
     * onNext never learns that a businessInfo call failed, because failures arrive through
     * onError.
     */
    @FormUrlEncoded
    @POST("business/businessInfo")
    Observable<ResponseVo> businessInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Disposing the subscription does not undo a purchase request the server has already received.
     * It only stops delivery of the ResponseVo.
     */
    @FormUrlEncoded
    @POST("activity/pay/buyActivity")
    Observable<ResponseVo> buyActivity(@FieldMap HashMap<String, Object> map);

    /**
     * checkCreateBusiness posts to business/checkCreateBusiness, separate from createBusiness. The
     * client does not require the check to run first; a caller wanting it must chain the two
     * Observables.
     */
    @FormUrlEncoded
    @POST("business/checkCreateBusiness")
    Observable<ResponseVo> checkCreateBusiness(@FieldMap HashMap<String, Object> map);

    /**
     * checkRedpackContent is independent of sendRedpack. A caller that wants the check first must
     * wait for its ResponseVo before subscribing to the send.
     */
    @FormUrlEncoded
    @POST("redpack/checkRedpackContent")
    Observable<ResponseVo> checkRedpackContent(@FieldMap HashMap<String, Object> map);

    /**
     * user/resource/ hosts applyResourceUser, childResourceUserList, contractPageInfo,
     * resourceApplyInfo and settingTenantResourceState, and each is posted separately.
     */
    @FormUrlEncoded
    @POST("user/resource/childResourceUserList")
    Observable<ResponseVo> childResourceUserList(@FieldMap HashMap<String, Object> map);

    /**
     * Each praise method here posts to its own module path. Tapping twice sends two POSTs, because
     * nothing in this interface debounces.
     */
    @FormUrlEncoded
    @POST("group/content/clickGroupContntPraise")
    Observable<ResponseVo> clickGroupContntPraise(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("redpack/praise/clickRedpackPraise")
    Observable<ResponseVo> clickRedpackPraise(@FieldMap HashMap<String, Object> map);

    /**
     * contractInfo posts under user/contract/, while contractPageInfo posts under user/resource/.
     * Despite similar names, they reach different modules.
     */
    @FormUrlEncoded
    @POST("user/contract/contractInfo")
    Observable<ResponseVo> contractInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("user/resource/contractPageInfo")
    Observable<ResponseVo> contractPageInfo(@FieldMap HashMap<String, Object> map);

    /**
     * createGoods posts to goods/createGoods and saveGoods to goods/saveGoods. Both take identical
     * map types, so only the path separates them.
     */
    @FormUrlEncoded
    @POST("goods/createGoods")
    Observable<ResponseVo> createGoods(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("groupBuy/createGroupBuy")
    Observable<ResponseVo> createGroupBuy(@FieldMap HashMap<String, Object> map);

    /**
     * deleteTrends has no path or query parameter, so the item to delete is identified only by
     * what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("trends/deleteTrends")
    Observable<ResponseVo> deleteTrends(@FieldMap HashMap<String, Object> map);

    /**
     * Long text is sent whole in the body, and each non-ASCII byte grows to three characters. A
     * 100-character Chinese introduction (300 UTF-8 bytes) becomes about 900 encoded characters.
     */
    @FormUrlEncoded
    @POST("tenant/editIntroduce")
    Observable<ResponseVo> editIntroduce(@FieldMap HashMap<String, Object> map);

    /**
     * Nothing on the client ties exitPlatformGoods to an earlier applyPlatformGoods. The server
     * decides whether the exit is allowed.
     */
    @FormUrlEncoded
    @POST("goods/exitPlatformGoods")
    Observable<ResponseVo> exitPlatformGoods(@FieldMap HashMap<String, Object> map);

    /**
     * getRedpackCommentList and addRedpackComment share redpack/comment/. Reading does not wait
     * for an earlier add unless the caller chains the Observables, for example with flatMap.
     */
    @FormUrlEncoded
    @POST("redpack/comment/getRedpackCommentList")
    Observable<ResponseVo> getRedpackCommentList(@FieldMap HashMap<String, Object> map);

    /**
     * getTopVideoList, getTopTenantList and getTopNews are independent POSTs under system/.
     * Combining them with Observable.zip waits for all three and fails as soon as any one fails.
     */
    @FormUrlEncoded
    @POST("system/getTopVideoList")
    Observable<ResponseVo> getTopVideoList(@FieldMap HashMap<String, Object> map);

    /**
     * Two observers on one Observable without share() mean two subscriptions, so the give request
     * is sent twice.
     */
    @FormUrlEncoded
    @POST("activity/card/giveFriendCard")
    Observable<ResponseVo> giveFriendCard(@FieldMap HashMap<String, Object> map);

    /**
     * groupLeaderInfo and applyGroupLeader share groupLeader/. The info call does not depend on an
     * earlier apply on the client side.
     */
    @FormUrlEncoded
    @POST("groupLeader/groupLeaderInfo")
    Observable<ResponseVo> groupLeaderInfo(@FieldMap HashMap<String, Object> map);

    /**
     * group/groupList and group/myGroupList differ only in their last segment, and each takes its
     * own map.
     */
    @FormUrlEncoded
    @POST("group/groupList")
    Observable<ResponseVo> groupList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("redpack/hideRedpack")
    Observable<ResponseVo> hideRedpack(@FieldMap HashMap<String, Object> map);

    /**
     * inviterIncomeList sits under redpack/count/ with topSendRdpackList and topReceiveRdpackList,
     * three independent POSTs.
     */
    @FormUrlEncoded
    @POST("redpack/count/inviterIncomeList")
    Observable<ResponseVo> inviterIncomeList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("goods/levelGoodsList")
    Observable<ResponseVo> levelGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * messageInfo shares activity/message/ with sendZhouMessage, messageNewList, messageImageList
     * and messagePullList.
     */
    @FormUrlEncoded
    @POST("activity/message/messageInfo")
    Observable<ResponseVo> messageInfo(@FieldMap HashMap<String, Object> map);

    /**
     * myAccountList and bindBankCard share user/bank/. Nothing here refreshes the list after a
     * bind unless the caller subscribes again.
     */
    @FormUrlEncoded
    @POST("user/bank/myAccountList")
    Observable<ResponseVo> myAccountList(@FieldMap HashMap<String, Object> map);

    /**
     * No user parameter appears in the signature. The user must be identified by fields the caller
     * puts in the map or by something added to the request outside this interface.
     */
    @FormUrlEncoded
    @POST("business/myBusinessList")
    Observable<ResponseVo> myBusinessList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("goods/myGoodsList")
    Observable<ResponseVo> myGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * myTrendsList posts to trends/myTrendsList, separate from trendsList, userTrendsList and
     * myGroupTrendsList, which all share the trends/ prefix.
     */
    @FormUrlEncoded
    @POST("trends/myTrendsList")
    Observable<ResponseVo> myTrendsList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("wallet/code/myWalletCode")
    Observable<ResponseVo> myWalletCode(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("user/contract/optApplyContract")
    Observable<ResponseVo> optApplyContract(@FieldMap HashMap<String, Object> map);

    /**
     * redpackReceiveList posts to redpack/redpackReceiveList, which differs from
     * myReceiveRedpackList's redpack/myReceiveRedpackList.
     */
    @FormUrlEncoded
    @POST("redpack/redpackReceiveList")
    Observable<ResponseVo> redpackReceiveList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("business/removeBusiness")
    Observable<ResponseVo> removeBusiness(@FieldMap HashMap<String, Object> map);

    /**
     * removeCarGoods and cleanShopCar both post under shop/car/. What removeCarGoods removes
     * depends entirely on the map's fields.
     */
    @FormUrlEncoded
    @POST("shop/car/removeCarGoods")
    Observable<ResponseVo> removeCarGoods(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("goods/removeGoods")
    Observable<ResponseVo> removeGoods(@FieldMap HashMap<String, Object> map);

    /**
     * removeReply pairs with replyEvaluate under orderEvaluate/, but the client does not check
     * that a reply exists before removing it.
     */
    @FormUrlEncoded
    @POST("orderEvaluate/removeReply")
    Observable<ResponseVo> removeReply(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("activity/theme/resource/removeThemeResource")
    Observable<ResponseVo> removeThemeResource(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("activity/user/removeUserActivity")
    Observable<ResponseVo> removeUserActivity(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("user/resource/resourceApplyInfo")
    Observable<ResponseVo> resourceApplyInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("goods/saveGoods")
    Observable<ResponseVo> saveGoods(@FieldMap HashMap<String, Object> map);

    /**
     * sendRedpackPage posts to redpack/sendRedpackPage, separate from sendRedpack's
     * redpack/sendRedpack. Requesting the page does not send anything else.
     */
    @FormUrlEncoded
    @POST("redpack/sendRedpackPage")
    Observable<ResponseVo> sendRedpackPage(@FieldMap HashMap<String, Object> map);

    /**
     * settingAddress posts to user/settingAddress, while saveAddress posts to
     * user/address/saveAddress. These are two distinct endpoints.
     */
    @FormUrlEncoded
    @POST("user/settingAddress")
    Observable<ResponseVo> settingAddress(@FieldMap HashMap<String, Object> map);

    /**
     * settingDefaultPay is under user/, while settingDefault is under user/address/. The similar
     * names reach different modules.
     */
    @FormUrlEncoded
    @POST("user/settingDefaultPay")
    Observable<ResponseVo> settingDefaultPay(@FieldMap HashMap<String, Object> map);

    /**
     * settingIdCardImg posts under tenant/, while idCardAuth posts under user/. Both send images
     * or identity data only as text fields.
     */
    @FormUrlEncoded
    @POST("tenant/settingIdCardImg")
    Observable<ResponseVo> settingIdCardImg(@FieldMap HashMap<String, Object> map);

    /**
     * The path keeps its trailing slash, so the request goes to tenant/settingQualification/
     * exactly. Retrofit does not strip or add slashes.
     */
    @FormUrlEncoded
    @POST("tenant/settingQualification/")
    Observable<ResponseVo> settingQualification(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("user/resource/settingTenantResourceState")
    Observable<ResponseVo> settingTenantResourceState(@FieldMap HashMap<String, Object> map);

    /**
     * This is the business/ version of settingUpState; settingUpStateGoods and settingUpStateLease
     * post to the goods/ and lease/ versions.
     */
    @FormUrlEncoded
    @POST("business/settingUpState")
    Observable<ResponseVo> settingUpState(@FieldMap HashMap<String, Object> map);

    /**
     * The suffix Goods exists only in the Java name. The request path ends in settingUpState, the
     * same as the other two modules.
     */
    @FormUrlEncoded
    @POST("goods/settingUpState")
    Observable<ResponseVo> settingUpStateGoods(@FieldMap HashMap<String, Object> map);

    /**
     * shopOrderInfo and shopOrderList share shop/order/. Like every method here, each reply
     * arrives as one ResponseVo.
     */
    @FormUrlEncoded
    @POST("shop/order/shopOrderInfo")
    Observable<ResponseVo> shopOrderInfo(@FieldMap HashMap<String, Object> map);

    /**
     * shopUserCardList posts to shop/card/shopUserCardList, which differs from shopCardList's
     * shop/card/shopCardList.
     */
    @FormUrlEncoded
    @POST("shop/card/shopUserCardList")
    Observable<ResponseVo> shopUserCardList(@FieldMap HashMap<String, Object> map);

    /**
     * taskGroupList, taskList and myTaskList all post under task/ and are independent requests.
     */
    @FormUrlEncoded
    @POST("task/taskGroupList")
    Observable<ResponseVo> taskGroupList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("task/taskList")
    Observable<ResponseVo> taskList(@FieldMap HashMap<String, Object> map);

    /**
     * themeResourceList reads the same activity/theme/resource/ area that addThemeResource and
     * removeThemeResource write. A list fetched before an add finishes may not include it.
     */
    @FormUrlEncoded
    @POST("activity/theme/resource/themeResourceList")
    Observable<ResponseVo> themeResourceList(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("business/topBusinessList")
    Observable<ResponseVo> topBusinessList(@FieldMap HashMap<String, Object> map);

    /**
     * The path segment topReceiveRdpackList is matched exactly by the server, so the method name
     * and path must keep this spelling.
     */
    @FormUrlEncoded
    @POST("redpack/count/topReceiveRdpackList")
    Observable<ResponseVo> topReceiveRdpackList(@FieldMap HashMap<String, Object> map);

    /**
     * trendsInfo and videoInfo both post under trends/ and differ only in their last segment.
     */
    @FormUrlEncoded
    @POST("trends/trendsInfo")
    Observable<ResponseVo> trendsInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("business/updateBusiness")
    Observable<ResponseVo> updateBusiness(@FieldMap HashMap<String, Object> map);

    /**
     * An update call sends only the keys in the map. Fields the caller leaves out are not sent at
     * all, not even as empty values.
     */
    @FormUrlEncoded
    @POST("goods/updateGoodsType")
    Observable<ResponseVo> updateGoodsType(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("groupBuy/updateGroupBuy")
    Observable<ResponseVo> updateGroupBuy(@FieldMap HashMap<String, Object> map);

    /**
     * updateLocalMessage pairs with addLocalMessage under activity/theme/resource/. The client
     * does not require the add to complete first.
     */
    @FormUrlEncoded
    @POST("activity/theme/resource/updateLocalMessage")
    Observable<ResponseVo> updateLocalMessage(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("activity/theme/updateTheme")
    Observable<ResponseVo> updateTheme(@FieldMap HashMap<String, Object> map);

    /**
     * The password travels as a plain form field in the POST body. Only the transport layer keeps
     * it from being read in transit.
     */
    @FormUrlEncoded
    @POST("user/updateUserPwd")
    Observable<ResponseVo> updateUserPwd(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("activity/user/userActivityList")
    Observable<ResponseVo> userActivityList(@FieldMap HashMap<String, Object> map);

    /**
     * userFriendInfo posts under user/friend/ with myFriendList, nearbyFriendList,
     * updateOnlineState and updateUserFriend.
     */
    @FormUrlEncoded
    @POST("user/friend/userFriendInfo")
    Observable<ResponseVo> userFriendInfo(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("goods/userGoodsList")
    Observable<ResponseVo> userGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * userLevelList posts to shop/user/userLevelList and sits beside upShopUserLevel under the
     * same shop/user/ prefix.
     */
    @FormUrlEncoded
    @POST("shop/user/userLevelList")
    Observable<ResponseVo> userLevelList(@FieldMap HashMap<String, Object> map);

    /**
     * userVideoInfo posts under user/video/, while videoInfo posts under trends/. The two video
     * lookups reach different modules.
     */
    @FormUrlEncoded
    @POST("user/video/userVideoInfo")
    Observable<ResponseVo> userVideoInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Like the other lookups here, videoInfo emits one ResponseVo and completes. A later change on
     * the server needs a new subscription to be seen.
     */
    @FormUrlEncoded
    @POST("trends/videoInfo")
    Observable<ResponseVo> videoInfo(@FieldMap HashMap<String, Object> map);

}
