/*
 * Keeps the signed-in user's profile in memory as one static UserDataBean and mirrors it to
 * SharedPreferences as JSON under "user_data". The bean is loaded once when the class is first
 * used, and most getters read it directly. Setters either persist it again through saveNowData or
 * change only memory. saveUserData replaces it after a login, while loginOut and LoginExpired swap
 * in an empty bean and delete the stored copy. A non-empty user ticket is what marks the user as
 * logged in.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.UserBondEntity;
import com.velletor.niuren.model.bean.entity.UserConfigEntity;
import com.velletor.niuren.model.network.response.UserDataBean;

import java.util.List;

/**
 * 类描述: 登录工具类
 */
public class LoginUtil {

    //注意过滤 id = 0 的情况
    private static UserDataBean sUserData;

    /**
     * Longitude set by setLongitude, held only in memory; getLongitude prefers it when it is
     * positive.
     */
    private static double requestLongitudeParam;

    /**
     * Latitude counterpart of requestLongitudeParam, used the same way by getLatitude.
     */
    private static double requestLatitudeParam;

    static {
        // Runs when LoginUtil is first touched and reads preferences through
        // MyApplication.getContext(), so the application context has to be ready before then.
        sUserData = getUserData();
    }

    /**
     * Missing or unparsable stored JSON makes json2bean return null, which is replaced by an empty
     * bean so later getters have an object to call.
     */
    private static UserDataBean getUserData() {
        UserDataBean userDataBean;
        //拿到用户数据
        String userData = (String) SPUtil.get(MyApplication.getContext(), "user_data", "");
        //转换
        userDataBean = JsonUtil.json2bean(userData, UserDataBean.class);
        //校验
        if (userDataBean == null) {
            userDataBean = new UserDataBean();
        }
        //返回
        return userDataBean;
    }

    //-------- 取用户数据的方法 --------

    /**
     * 返回用户的凭证
     */
    public static String getUserTicket() {
        // isLogin and hasUserTicket decide login state only from whether this ticket is empty.
        return sUserData != null ? sUserData.getUticket() : "";
    }

    public static String getInviterCode() {
        return sUserData != null ? sUserData.getInviterCode() : "";
    }

    public static String getRealName() {
        return sUserData != null ? sUserData.getRealName() : "";
    }

    public static int getCardType() {
        return sUserData != null ? sUserData.getCardType() : 0;
    }

    public static String getIdCard() {
        return sUserData != null ? sUserData.getIdCard() : "";
    }

    public static List<String> getTenantAdvImgList() {
        return sUserData.getTenantAdvImgList();
    }

    public static List<String> getTenantInfoImgList() {
        return sUserData.getTenantInfoImgList();
    }

    public static String getVideoUrl() {
        return sUserData.getVideoUrl();
    }

    public static String getPayPwd() {
        String payPwd = "";
        //支付密码
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        // Falls back to "" only when the user has no config object; otherwise the config's own
        // value is returned as is.
        if (userConfigEntity != null) {
            payPwd = userConfigEntity.getPayPwd();
        }
        return payPwd;
    }

    public static int getPayPwdMode() {
        int payPwdMode = 0;
        //支付密码模式
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            payPwdMode = userConfigEntity.getPayPwdMode();
        }
        return payPwdMode;
    }

    public static int getCoinCodeState() {
        int coinCodeState = 0;
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            coinCodeState = userConfigEntity.getCoinCodeState();
        }
        return coinCodeState;
    }

    /**
     * 拿到共同购买的状态
     */
    public static boolean shouldShowGroupBuy() {
        // True only when groupBuyState is exactly 1; any other value, or no config, gives false.
        boolean isInTime = false;
        //拿到团购的状态
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            int groupBuyState = userConfigEntity.getGroupBuyState();
            if (1 == groupBuyState) {
                isInTime = true;
            }
        }
        return isInTime;
    }

    /**
     * 是否为社区用户
     */
    public static boolean isUserCommunity() {
        boolean isUserCommunity = false;
        //拿到社区的状态
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            int communityState = userConfigEntity.getCommunityState();
            // Only communityState 1 counts as a community user.
            if (1 == communityState) {
                isUserCommunity = true;
            }
        }
        return isUserCommunity;
    }

    /**
     * 是否设置过支付密码
     */
    public static boolean isSetPayPassword() {
        boolean isSetPassword = false;
        //拿到设置支付密码的状态
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            int payPwdState = userConfigEntity.getPayPwdState();
            // Both conditions are needed: a state of 1 with an empty stored password still gives
            // false.
            if (1 == payPwdState && !TextUtils.isEmpty(getPayPwd())) {
                isSetPassword = true;
            }
        }
        return isSetPassword;
    }

    public static String getIntroduce() {
        return sUserData.getIntroduce();
    }

    public static String getVideoPicUrl() {
        return sUserData.getVideoPicUrl();
    }

    /**
     * 记录用户进入的地址
     */
    public static void setUserAddress(String userAddress) {
        SPUtil.put(MyApplication.getContext(), "userAddress", userAddress);
    }

    /**
     * 返回用户的地址
     */
    public static String getUserAddress() {
        // Stored under its own key, so it survives loginOut and LoginExpired, which remove only
        // "user_data"; before any value is set the default "北京市" is returned.
        return (String) SPUtil.get(MyApplication.getContext(), "userAddress", "北京市");
    }

    /**
     * 返回用户的手机号
     */
    public static String getPhone() {
        return sUserData.getPhone();
    }

    /**
     * 返回用户的小头像
     */
    public static String getHeadImg() {
        return sUserData.getHeadImg();
    }

    /**
     * 用户的类型
     */
    public static int getUserType() {
        return sUserData.getUserType();
    }

    /**
     * 微信号
     */
    public static String getWechatId() {
        return sUserData.getWechatId();
    }

    /**
     * 返回牛币提现保证金级别
     */
    public static int getBondLevel() {
        int level = 0;
        // Bond level, bond money and max level each return 0 when the user has no bond object.
        UserBondEntity userBondEntity = sUserData.getUserBond();
        if (userBondEntity != null) {
            level = userBondEntity.getBondLevel();
        }
        return level;
    }

    /**
     * 返回牛币提现保证金金额
     */
    public static int getBondMoney() {
        int money = 0;
        UserBondEntity userBondEntity = sUserData.getUserBond();
        if (userBondEntity != null) {
            money = userBondEntity.getBondMoney();
        }
        return money;
    }

    /**
     * 返回用户最大可交纳的保证金级别
     */
    public static int getMaxBondLevel() {
        int level = 0;
        UserBondEntity userBondEntity = sUserData.getUserBond();
        if (userBondEntity != null) {
            level = userBondEntity.getMaxLevel();
        }
        return level;
    }


    public static void setCountry(String country) {
        // Each location setter changes the bean and rewrites the whole JSON to preferences at
        // once; nothing happens while sUserData is null.
        if (sUserData != null) {
            sUserData.setCountry(country);
            saveNowData();
        }
    }

    public static void setProvince(String province) {
        if (sUserData != null) {
            sUserData.setProvince(province);
            saveNowData();
        }

    }

    public static void setCity(String city) {

        if (sUserData != null) {
            sUserData.setCity(city);
            saveNowData();
        }

    }

    public static void setArea(String area) {
        if (sUserData != null) {
            sUserData.setArea(area);
            saveNowData();
        }
    }

    /**
     * 返回用户的国家
     */
    public static String getCountry() {
        return sUserData.getCountry();
    }

    public static String getAddress() {
        return sUserData.getAddress();
    }

    /**
     * 返回用户的省份
     */
    public static String getProvince() {
        return sUserData.getProvince();
    }

    /**
     * 返回用户的密码
     */
    public static String getPassword() {
        return sUserData.getPassword();
    }

    /**
     * 返回用户的城市
     */
    public static String getCity() {
        return sUserData.getCity();
    }

    /**
     * 返回用户的区域
     */
    public static String getArea() {
        return sUserData.getArea();
    }

    /**
     * 返回用户的经度，优先使用存入的经度
     */
    public static String getLongitude() {
        // The override wins only when strictly positive: after setLongitude(116.4) this gives
        // "116.4", while an override of 0 or below falls back to the bean's value.
        return requestLongitudeParam > 0 ? (requestLongitudeParam + "") : sUserData.getLongitude() + "";
    }

    /**
     * 存入经度
     */
    public static void setLongitude(double longitude) {
        // Not persisted, and loginOut does not reset it, so the override lasts until it is set
        // again or the process ends.
        LoginUtil.requestLongitudeParam = longitude;
    }

    /**
     * 返回用户的纬度，优先使用存入的纬度
     */
    public static String getLatitude() {
        // Same rule as getLongitude, so an override of 39.9 is returned as "39.9".
        return requestLatitudeParam > 0 ? (requestLatitudeParam + "") : sUserData.getLatitude() + "";
    }

    /**
     * 存入纬度
     */
    public static void setLatitude(double latitude) {
        LoginUtil.requestLatitudeParam = latitude;
    }


    /**
     * 返回用户的id
     */
    public static String getUid() {
        int id = sUserData.getId();
        return id + "";
    }

    /**
     * 返回用户的id
     */
    public static int getUidIntValue() {
        return sUserData.getId();
    }

    public static boolean isBanZhu() {
        // ownerState 1 is the only value counted.
        int ownerState = sUserData.getOwnerState();
        return 1 == ownerState;
    }

    public static String getCid() {
        return sUserData.getCid();
    }

    public static int getTenantResourceState() {
        int state = 0;
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            state = userConfigEntity.getTenantResourceState();
        }
        return state;
    }

    public static void setTenantResourceState(int status) {
        // Does nothing when there is no config; otherwise the change is persisted.
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            userConfigEntity.setTenantResourceState(status);
            saveNowData();
        }
    }

    /**
     * 判断是否为自营商家
     */
    public static boolean isZiYingShangJia() {
        boolean result = false;
        //拿到店铺等级
        UserConfigEntity userConfigEntity = sUserData.getUserConfig();
        if (userConfigEntity != null) {
            int shopLevel = userConfigEntity.getShopLevel();
            // Shop level 6 is the only value treated as true.
            if (6 == shopLevel) {
                result = true;
            }
        }
        return result;
    }

    public static int getApplyAuthState() {
        return sUserData.getApplyAuthState();

    }

    public static void setApplyAuthState(int applyAuthState) {
        // Unlike the other setters this does not call saveNowData, so the value stays only in
        // memory until some later save writes the bean.
        sUserData.setApplyAuthState(applyAuthState);

    }

    /**
     * 存入用户的cid
     */
    public static void setCid(String cid) {
        // Persisted right away; a later saveUserData replaces the whole bean, including this cid.
        sUserData.setCid(cid);
        saveNowData();
    }

    /**
     * 返回用户的nickname
     */
    public static String getNickname() {
        // String concatenation turns a null nickname into the text "null".
        return sUserData.getNickName() + "";
    }

    public static int getModuleId() {
        return sUserData.getModuleId();
    }

    //-------- 判断登录状态的方法 --------

    /**
     * 是否登录过的方法
     */
    public static boolean isLogin(Context context) {
        // Besides answering, this opens the login screen when the ticket is empty; hasUserTicket
        // checks without navigating.
        boolean isLogin = true;
        //没有登录------登录凭证为空
        if (TextUtils.isEmpty(getUserTicket())) {
            isLogin = false;
            //跳入登录
            JumpUtil.startLoginActivity(context);
        }
        return isLogin;
    }

    /**
     * 是否登录过的方法
     */
    public static boolean hasUserTicket(Context context) {
        return !TextUtils.isEmpty(getUserTicket());
    }

    /**
     * 是否有登录过的方法
     */
    public static boolean hasUserTicket() {
        return !TextUtils.isEmpty(getUserTicket());
    }

    /**
     * 是否有填写手机号
     */
    public static boolean hasPhone() {
        // TextUtils.isEmpty treats both null and "" as no phone.
        return !TextUtils.isEmpty(getPhone());
    }

    //-------- 其他方法 --------

    /**
     * 保存用户数据到SharedPreferences
     */
    public static void saveUserData(UserDataBean userData) {
        // Replaces the cached bean first so getters see the new user at once, then rewrites the
        // stored JSON.
        sUserData = userData;
        SPUtil.remove(MyApplication.getContext(), "user_data");
        String data = JsonUtil.bean2json(userData);
        SPUtil.put(MyApplication.getContext(), "user_data", data);
    }

    /**
     * 存入最新的用户数据
     */
    private static void saveNowData() {
        if (sUserData != null) {
            // Removing before putting leaves the key holding only the new JSON; with sUserData
            // null nothing is written.
            SPUtil.remove(MyApplication.getContext(), "user_data");
            String data = JsonUtil.bean2json(sUserData);
            SPUtil.put(MyApplication.getContext(), "user_data", data);
        }
    }

    /**
     * 退出
     */
    public static void loginOut() {
        //置空
        sUserData = new UserDataBean();
        //清除记录
        SPUtil.remove(MyApplication.getContext(), "user_data");
        // Broadcast so registered receivers can react to the logout; LoginExpired sends none.
        Intent intent = new Intent("BroadcastAction_02");
        BroadcastUtil.sendBroadcast(intent);
    }

    /**
     * 当用户数据过期时
     */
    public static void LoginExpired(Context context) {
        //跳入登录页面
        JumpUtil.startLoginActivity(context);
        //置空
        sUserData = new UserDataBean();
        //清除记录
        SPUtil.remove(MyApplication.getContext(), "user_data");

    }


    /**
     * 用户是否处于 牛人主页版 中
     */

    public static boolean isInNiuRen(Context context) {
        // Any stored value other than "client" counts as being in the 牛人 version; with nothing
        // stored, the default "client" gives false. Both overloads and getVersionType read this
        // same key.
        String clientType = (String) SPUtil.get(MyApplication.getContext(), "client_boss_type", "client");
        if ("client".equals(clientType)) {
            return false;
        }
        return true;
    }

    /**
     * 用户是否为牛人
     */

    public static boolean isUserNiuRen() {
        int userType = sUserData.getUserType();
        // User type 2 is the only value counted.
        return 2 == userType;
    }
    /**
     * 用户是否处于 牛人主页版 中
     */

    public static boolean isInNiuRen() {
        String clientType = (String) SPUtil.get(MyApplication.getContext(), "client_boss_type", "client");
        if ("client".equals(clientType)) {
            return false;
        }
        return true;
    }

    //取得版本类型  client为普通版
    public static String getVersionType(){
        // Returns the raw stored value, or "client" when unset.
        return (String) SPUtil.get(MyApplication.getContext(), "client_boss_type", "client");
    }

    public static boolean isMe(String createUid) {
        String uid = getUid();
        // getUid builds a string and so is never null, which means a null createUid gives false.
        if (!TextUtils.equals(uid, createUid)) {
            return false;
        }
        return true;
    }
}
