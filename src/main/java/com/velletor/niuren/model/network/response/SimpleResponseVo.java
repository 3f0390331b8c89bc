/*
 * Holds the payload of a server reply whose data object gathers many unrelated values: lease
 * times, spec and order, shop cards, wallet and redpack balances, invoice, address, shop order,
 * profile fields and updateTitle/updateContent text. SimpleResponseVo adds one data slot to
 * BaseResponse, and callers call getData() to reach the nested DataBean and then read the getter
 * for the value their request concerns. DataBean fields are bare storage behind getters and
 * setters with no checks. A field that is never set keeps the Java default: 0 for numbers, and
 * null for strings, entities and lists.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.bean.entity.GroupLeaderEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderUserVo;
import com.velletor.niuren.model.bean.entity.OrderLogVo;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.model.bean.entity.ShopCardListUserEntity;
import com.velletor.niuren.model.bean.entity.ShopCardNumEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.UserAddressEntity;
import com.velletor.niuren.model.bean.entity.UserInvoiceEntity;
import com.velletor.niuren.model.bean.entity.WalletCodeVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

/**
 * The payload sits one level down in DataBean, so reading any value takes two calls, and the first
 * call may return null.
 */
public class SimpleResponseVo extends BaseResponse {

    /**
     * Null until setData is called; nothing here creates an empty DataBean as a fallback.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in later
     * calls on this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload at once; null is accepted and makes getData() return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder of optional values; no field is derived from another, so setting one never
     * changes or clears the rest.
     */
    public static class DataBean {
        /**
         * Kept as long, unlike the int fields, so values beyond int range fit; nothing checks that
         * it stays below leaseEndTime.
         */
        private long leaseStartTime;    //租赁开始时间
        private long leaseEndTime;  //租赁结束时间
        private LeaseOrderUserVo leaseOrderUser;  //租赁联系人信息
        private int userAmount; //用户钱包余额
        private GoodsSpecEntity leaseSpec;
        private int shopCardCount;  //购物卡数量
        /**
         * Reads 0 when unset, which looks the same as a real zero count.
         */
        private int diffRenewCount;
        private String signature;   //用户签名
        private String nickName;    //用户呢称
        private int goodsCount;
        private int userId;
        private BusinessEntity goodsInfo;
        /**
         * These three lists default to null, not to an empty ArrayList, so callers must test for
         * null before looping or calling size().
         */
        private ArrayList<ShopCardNumEntity> shopCardNumList;
        private ArrayList<ShopCardListUserEntity> shopUserList;
        private ArrayList<ShopCardEntity> shopCardList;
        private WalletCodeVo walletCodeInfo;
        private int topState;
        private UserAddressEntity userAddress;
        private String monthRule;
        /**
         * Stored as an int, not a boolean, so any value passes through; this class attaches no
         * meaning to 0, 1 or other values.
         */
        private int isShowMonth;
        private int count;
        /**
         * accountInfo, userAddress, userInvoice and the other entity fields are null until set,
         * and their getters return them by reference.
         */
        private AccountUserVo accountInfo;
        private int goodsType;
        private int orderId;
        private int totalPrice;
        /**
         * amount and maxUseCoin are float while totalPrice, freight and the balances are int;
         * float keeps about seven significant digits, so 123456789 set here reads back as
         * 123456792.
         */
        private float amount;
        /**
         * A single ShopCardNumEntity, kept apart from shopCardNumList of the same type; setting
         * one leaves the other as it was.
         */
        private ShopCardNumEntity shopCardNum;
        /**
         * invoiceState, userType and auditState are raw ints with no range check; each value set
         * is kept exactly as given.
         */
        private int invoiceState;
        private int userType;
        private int auditState;
        private UserInvoiceEntity userInvoice;
        private ArrayList<OrderLogVo> orderLogList;
        private String noticeMsg;
        private String inviterCodeImg;
        private String invoiceNotice;
        /**
         * Reads 0 until set, so a caller cannot tell a missing page count from a reply that really
         * reports zero pages.
         */
        private int pageTotalNum;
        /**
         * headImg and userHeadImg are separate strings; setting one leaves the other null or
         * unchanged.
         */
        private String headImg;
        private int classType;
        private LeaseOrderEntity leaseOrder;
        private float maxUseCoin;
        private int freight;
        private int areaId;
        /**
         * walletBalance, redpackBalance and userAmount are independent fields; setting one never
         * updates another, so a view showing several must read each one.
         */
        private int walletBalance;
        private String sendRedpackRule;
        private ShopOrderEntity order;
        private int redpackBalance;
        private String userHeadImg;
        private int redpackPrice;
        private int status;
        /**
         * Kept as one raw String; nothing here splits or parses it.
         */
        private String params;
        private int userCoin;
        private GroupLeaderEntity groupBuyLeader;
        private int readTime;
        private int onlineState; //在线状态
        private int userChargeState;
        private String updateTitle;
        private String updateContent;

        public int getDiffRenewCount() {
            return diffRenewCount;
        }

        public void setDiffRenewCount(int diffRenewCount) {
            this.diffRenewCount = diffRenewCount;
        }

        public String getNoticeMsg() {
            return noticeMsg;
        }

        public void setNoticeMsg(String noticeMsg) {
            this.noticeMsg = noticeMsg;
        }

        public LeaseOrderUserVo getLeaseOrderUser() {
            return leaseOrderUser;
        }

        public void setLeaseOrderUser(LeaseOrderUserVo leaseOrderUser) {
            this.leaseOrderUser = leaseOrderUser;
        }

        /**
         * Returns 0 when the lease start was never set, the same value as an explicit 0.
         */
        public long getLeaseStartTime() {
            return leaseStartTime;
        }

        public void setLeaseStartTime(long leaseStartTime) {
            this.leaseStartTime = leaseStartTime;
        }

        public long getLeaseEndTime() {
            return leaseEndTime;
        }

        public void setLeaseEndTime(long leaseEndTime) {
            this.leaseEndTime = leaseEndTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        /**
         * Null until setLeaseOrder is called; leaseOrder, leaseSpec and leaseOrderUser are
         * separate fields with no link kept between them.
         */
        public LeaseOrderEntity getLeaseOrder() {
            return leaseOrder;
        }

        public void setLeaseOrder(LeaseOrderEntity leaseOrder) {
            this.leaseOrder = leaseOrder;
        }

        public GroupLeaderEntity getGroupBuyLeader() {
            return groupBuyLeader;
        }

        public void setGroupBuyLeader(GroupLeaderEntity groupBuyLeader) {
            this.groupBuyLeader = groupBuyLeader;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public GoodsSpecEntity getLeaseSpec() {
            return leaseSpec;
        }

        public void setLeaseSpec(GoodsSpecEntity leaseSpec) {
            this.leaseSpec = leaseSpec;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Hands out the stored list itself, so adding or removing items through the result changes
         * this DataBean for every later reader.
         */
        public ArrayList<ShopCardNumEntity> getShopCardNumList() {
            return shopCardNumList;
        }

        /**
         * Keeps the caller's list object with no copy, so edits the caller later makes to that
         * list show up here too.
         */
        public void setShopCardNumList(ArrayList<ShopCardNumEntity> shopCardNumList) {
            this.shopCardNumList = shopCardNumList;
        }

        public ArrayList<ShopCardEntity> getShopCardList() {
            return shopCardList;
        }

        /**
         * Returns the stored shopUserList, which is null until set; its element type differs from
         * shopCardList, so the two cannot be swapped.
         */
        public ArrayList<ShopCardListUserEntity> getShopUserList() {
            return shopUserList;
        }

        public void setShopUserList(ArrayList<ShopCardListUserEntity> shopUserList) {
            this.shopUserList = shopUserList;
        }

        public ShopCardNumEntity getShopCardNum() {
            return shopCardNum;
        }

        public void setShopCardNum(ShopCardNumEntity shopCardNum) {
            this.shopCardNum = shopCardNum;
        }

        public void setShopCardList(ArrayList<ShopCardEntity> shopCardList) {
            this.shopCardList = shopCardList;
        }

        public String getInviterCodeImg() {
            return inviterCodeImg;
        }

        public void setInviterCodeImg(String inviterCodeImg) {
            this.inviterCodeImg = inviterCodeImg;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getShopCardCount() {
            return shopCardCount;
        }

        public void setShopCardCount(int shopCardCount) {
            this.shopCardCount = shopCardCount;
        }

        public UserInvoiceEntity getUserInvoice() {
            return userInvoice;
        }

        public void setUserInvoice(UserInvoiceEntity userInvoice) {
            this.userInvoice = userInvoice;
        }

        public String getInvoiceNotice() {
            return invoiceNotice;
        }

        public void setInvoiceNotice(String invoiceNotice) {
            this.invoiceNotice = invoiceNotice;
        }

        public ArrayList<OrderLogVo> getOrderLogList() {
            return orderLogList;
        }

        /**
         * Accepts null, which puts orderLogList back to its unset state.
         */
        public void setOrderLogList(ArrayList<OrderLogVo> orderLogList) {
            this.orderLogList = orderLogList;
        }

        public int getInvoiceState() {
            return invoiceState;
        }

        public void setInvoiceState(int invoiceState) {
            this.invoiceState = invoiceState;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * May return null; the ShopOrderEntity is stored by reference, so changes to it are seen
         * by every holder.
         */
        public ShopOrderEntity getOrder() {
            return order;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public float getAmount() {
            return amount;
        }

        /**
         * Accepts any float, including negative values and NaN, because no check runs before the
         * store.
         */
        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getMaxUseCoin() {
            return maxUseCoin;
        }

        public void setMaxUseCoin(float maxUseCoin) {
            this.maxUseCoin = maxUseCoin;
        }

        public AccountUserVo getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(AccountUserVo accountInfo) {
            this.accountInfo = accountInfo;
        }

        public void setOrder(ShopOrderEntity order) {
            this.order = order;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        /**
         * totalPrice is an int, so a float value needs a cast that drops its fractional part
         * before it can be passed here; setting it leaves amount untouched.
         */
        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public BusinessEntity getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(BusinessEntity goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getSendRedpackRule() {
            return sendRedpackRule;
        }

        public void setSendRedpackRule(String sendRedpackRule) {
            this.sendRedpackRule = sendRedpackRule;
        }

        public WalletCodeVo getWalletCodeInfo() {
            return walletCodeInfo;
        }

        public void setWalletCodeInfo(WalletCodeVo walletCodeInfo) {
            this.walletCodeInfo = walletCodeInfo;
        }

        public int getTopState() {
            return topState;
        }

        public void setTopState(int topState) {
            this.topState = topState;
        }

        public UserAddressEntity getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(UserAddressEntity userAddress) {
            this.userAddress = userAddress;
        }

        public String getMonthRule() {
            return monthRule;
        }

        public void setMonthRule(String monthRule) {
            this.monthRule = monthRule;
        }

        public int getIsShowMonth() {
            return isShowMonth;
        }

        public void setIsShowMonth(int isShowMonth) {
            this.isShowMonth = isShowMonth;
        }

        public int getUserChargeState() {
            return userChargeState;
        }

        public void setUserChargeState(int userChargeState) {
            this.userChargeState = userChargeState;
        }

        /**
         * updateTitle and updateContent are set independently; either can be null while the other
         * holds text.
         */
        public String getUpdateTitle() {
            return updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        /**
         * Returns the last value passed to setWalletBalance, or 0 if none was.
         */
        public int getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(int walletBalance) {
            this.walletBalance = walletBalance;
        }

        public int getRedpackBalance() {
            return redpackBalance;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public void setRedpackBalance(int redpackBalance) {
            this.redpackBalance = redpackBalance;
        }

        public int getRedpackPrice() {
            return redpackPrice;
        }

        public void setRedpackPrice(int redpackPrice) {
            this.redpackPrice = redpackPrice;
        }

        public int getUserAmount() {
            return userAmount;
        }

        public void setUserAmount(int userAmount) {
            this.userAmount = userAmount;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        /**
         * readTime is an int, so it cannot hold values above 2147483647, unlike the long lease
         * times.
         */
        public int getReadTime() {
            return readTime;
        }

        public void setReadTime(int readTime) {
            this.readTime = readTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is stored as given; this class does not relate it to auditState, onlineState or
         * any other state field.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the raw string as stored, or null when setParams was never called.
         */
        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public int getUserCoin() {
            return userCoin;
        }

        /**
         * userCoin is int while maxUseCoin is float; comparing the two widens userCoin to float.
         */
        public void setUserCoin(int userCoin) {
            this.userCoin = userCoin;
        }
    }

}
