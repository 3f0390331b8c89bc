/*
 * Carries one lease order as a flat, mutable, Serializable record. It holds the product and
 * quantity, prices and coin use, the lease period and type, contact and postal address, payment
 * details, and id/name state pairs for the order and the shop side. A nested LeaseOrderUserVo and
 * a UserDataBean are held by reference, so serializing the order also writes both, and each must
 * be serializable at that time. Fields are declared among the accessors, which changes nothing for
 * Java, and each setter just stores its value with no checks or derived fields.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any field changes the derived
 * one and stops older serialized orders from loading.
 */
public class LeaseOrderEntity implements Serializable {

    private int orderId;//订单id

    private String orderImg;//订单图片

    private String orderName;//商品名称

    private int goodsCount;//商品数量

    private String orderNo;//商品订单号

    /**
     * shopUserId is also kept in LeaseOrderUserVo; the two are separate fields, and setting one
     * does not change the other.
     */
    private int shopUserId;

    /**
     * orderPrice, freight, shopCardPrice and useCoin are separate ints, and no total is computed
     * from them here, so any sum is the caller's work.
     */
    private int orderPrice;//交易价格

    private String noticeMsg;

    /**
     * shopCardId and shopCardPrice are independent, so clearing the id does not reset the price.
     */
    private int shopCardId;
    private int shopCardPrice;

    /**
     * coinType is a bare int stored as given; nothing here ties it to useCoin.
     */
    private int coinType;

    private String renowMsg;

    private String remark;

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    /**
     * Reads useCoin, which is declared further down; where a field sits in the class body does not
     * affect methods that use it.
     */
    public int getUseCoin() {
        return useCoin;
    }

    public void setUseCoin(int useCoin) {
        this.useCoin = useCoin;
    }

    private int useCoin;//使用nc个数

    /**
     * Returns the stored reference, so edits made through it change this order's nested data.
     */
    public LeaseOrderUserVo getLeaseOrderUser() {
        return leaseOrderUser;
    }

    public void setLeaseOrderUser(LeaseOrderUserVo leaseOrderUser) {
        this.leaseOrderUser = leaseOrderUser;
    }

    private LeaseOrderUserVo leaseOrderUser;

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * userId and the user object are set separately, so nothing keeps userId equal to the id held
     * inside user.
     */
    private int userId;


    public long getLeaseStartTime() {
        return leaseStartTime;
    }

    public void setLeaseStartTime(long leaseStartTime) {
        this.leaseStartTime = leaseStartTime;
    }

    /**
     * leaseStartTime and leaseEndTime are never checked against each other, so an end before the
     * start is stored as given.
     */
    private long leaseStartTime;

    private long leaseEndTime;

    /**
     * leaseCount and leaseType are plain ints with no range check; zero is also what they read
     * when never set.
     */
    private int leaseCount;

    private int leaseType;

    private String contactsName;

    /**
     * delState is only a stored int; setting it removes nothing by itself.
     */
    private int delState;

    public UserDataBean getUser() {
        return user;
    }

    public void setUser(UserDataBean user) {
        this.user = user;
    }

    private UserDataBean user;

    public String getOrderNo() {
        return orderNo;
    }

    public String getRenowMsg() {
        return renowMsg;
    }

    public void setRenowMsg(String renowMsg) {
        this.renowMsg = renowMsg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    private int freight;

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getLeaseType() {
        return leaseType;
    }

    public void setLeaseType(int leaseType) {
        this.leaseType = leaseType;
    }

    public int getLeaseCount() {
        return leaseCount;
    }

    public void setLeaseCount(int leaseCount) {
        this.leaseCount = leaseCount;
    }

    public long getLeaseEndTime() {
        return leaseEndTime;
    }

    public void setLeaseEndTime(long leaseEndTime) {
        this.leaseEndTime = leaseEndTime;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public int getDelState() {
        return delState;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }


    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(String payOrder) {
        this.payOrder = payOrder;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    /**
     * contactsPhone is kept separately from contactsName, and either may be null when never set.
     */
    private String contactsPhone;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The address is kept as four separate strings with no combined form, and each may be null if
     * never set.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    public int getOrderStateId() {
        return orderStateId;
    }

    public void setOrderStateId(int orderStateId) {
        this.orderStateId = orderStateId;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public int getShopOrderStateId() {
        return shopOrderStateId;
    }

    public void setShopOrderStateId(int shopOrderStateId) {
        this.shopOrderStateId = shopOrderStateId;
    }

    /**
     * Each state is kept as an id plus a name, once for the order and once for the shop side. A
     * setter changes only one half, so the id and name can disagree if only one of them is
     * updated.
     */
    private int orderStateId;

    private String orderStateName;
    private int shopOrderStateId;

    public String getShopOrderStateName() {
        return shopOrderStateName;
    }

    public void setShopOrderStateName(String shopOrderStateName) {
        this.shopOrderStateName = shopOrderStateName;
    }

    private String shopOrderStateName;


    /**
     * The payment fields read 0, null, 0 and 0 until set, and payState is not tied to payTime, so
     * a set state with a zero time is possible.
     */
    private int payMethod;

    private String payOrder;

    private int payState;

    private long payTime;
    private long sendTime;

    /**
     * status is stored apart from orderStateId and shopOrderStateId; none of the setters update
     * the others.
     */
    private int status;

    private long createTime;

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getShopCardId() {
        return shopCardId;
    }

    public void setShopCardId(int shopCardId) {
        this.shopCardId = shopCardId;
    }

    public int getShopCardPrice() {
        return shopCardPrice;
    }

    public void setShopCardPrice(int shopCardPrice) {
        this.shopCardPrice = shopCardPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
