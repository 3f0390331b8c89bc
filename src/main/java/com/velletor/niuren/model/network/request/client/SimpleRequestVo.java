/*
 * Holds a flat set of optional text parameters shared by many different client calls, added on top
 * of whatever RequestVo declares. Every field is a private String with a plain getter and setter,
 * and no method validates, converts or links one field to another, so a caller fills only the
 * fields its call needs and leaves the rest null. Values that read as counts, amounts, flags,
 * images or lists all stay text, so any parsing, formatting or joining has to happen outside this
 * class.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * A fresh instance has every field null, and because each setter stores exactly what it is given,
 * calling a setter with null puts that field back to its unset state.
 */
public class SimpleRequestVo extends RequestVo{

    /**
     * goodsId, carGoodsId and goodsIdList are three separate fields; setting one never fills or
     * clears the others, so a call that needs more than one must set each.
     */
    private String goodsId;
    /**
     * oldPwd and updatePwd are independent strings; nothing here compares them or requires one
     * when the other is set.
     */
    private String oldPwd;
    /**
     * pageSize and pageIndex are text, not numbers: "20" is kept as written, and a value such as
     * "abc" or "-1" is not rejected here, so range checks belong to whoever reads them.
     */
    private String pageSize;
    private String pageIndex;
    private String payPwdMode;
    /**
     * backImg, handImg and frontImg each hold one string and are set separately; none of them is
     * required by the others.
     */
    private String backImg;
    private String handImg;
    private String frontImg;
    private String shopOrderId;
    private String shopUserId;
    private String chatRoomId;
    private String leaseOrderId;
    private String shopCardNumId;
    /**
     * params is one free-form string; this class gives it no structure and never inspects it.
     */
    private String params;
    private String shopCardId;
    private String levelId;
    private String messageId;
    private String idAuthType;
    private String checkType;
    private String groupBuyId;
    private String orderId;
    private String groupBuyType;
    /**
     * payMoney, price, redpackPrice and coinNum keep amounts as strings, so the text passes along
     * unchanged: "12.50" stays "12.50" with no rounding, and "12.5" counts as a different value
     * here.
     */
    private String payMoney;
    private String codeType;
    private String searchName;
    private String updatePwd;
    private String coinNum;
    private String cardNumId;
    private String sortType;
    private String startChatTime;
    private String cardType;
    private String onlineState;
    private String payMethed;
    private String infoType;
    /**
     * goodsIdList and shopUserIdList are single strings rather than collections, so this class
     * does no splitting or joining and any separator is chosen by the code that fills them.
     */
    private String goodsIdList;
    private String businessImg;
    private String companyName;
    private String remark;
    private String shopUserIdList;
    private String listType;
    private String cardId;
    /**
     * friendUserId, shopUserId and userId are distinct fields with no link between them; each must
     * be set on its own.
     */
    private String friendUserId;
    private String signature;
    private String upState;
    private String redpackId;
    /**
     * goodsCount is text too, so "0" and an unset null are different states.
     */
    private String goodsCount;
    private String redpackPwd;
    private String carGoodsId;
    private String addressId;
    private String redpckContent;
    private String userId;
    private String redpackCityId;
    private String topState;
    private String resourceThemeId;
    private String price;
    private String lastCommentId;
    private String redpackPrice;

    /**
     * Returns the field as stored, or null if its setter was never called; every getter in this
     * class works the same way.
     */
    public String getGroupBuyId() {
        return groupBuyId;
    }

    /**
     * Overwrites any earlier value without checks; like every setter here it accepts null and the
     * empty string as given.
     */
    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getPayPwdMode() {
        return payPwdMode;
    }

    public void setPayPwdMode(String payPwdMode) {
        this.payPwdMode = payPwdMode;
    }

    public String getLeaseOrderId() {
        return leaseOrderId;
    }

    public void setLeaseOrderId(String leaseOrderId) {
        this.leaseOrderId = leaseOrderId;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Its setter, setLevelId, is declared further down; member order inside a Java class does not
     * affect how the pair works.
     */
    public String getLevelId() {
        return levelId;
    }

    public String getIdAuthType() {
        return idAuthType;
    }

    public void setIdAuthType(String idAuthType) {
        this.idAuthType = idAuthType;
    }

    public String getUpdatePwd() {
        return updatePwd;
    }

    public void setUpdatePwd(String updatePwd) {
        this.updatePwd = updatePwd;
    }

    public String getGroupBuyType() {
        return groupBuyType;
    }

    public void setGroupBuyType(String groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public String getShopCardId() {
        return shopCardId;
    }

    public void setShopCardId(String shopCardId) {
        this.shopCardId = shopCardId;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    /**
     * Pairs with getLevelId above and stores levelId unchanged.
     */
    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getSortType() {
        return sortType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRedpackPrice() {
        return redpackPrice;
    }

    public void setRedpackPrice(String redpackPrice) {
        this.redpackPrice = redpackPrice;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(String shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShopUserIdList() {
        return shopUserIdList;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setShopUserIdList(String shopUserIdList) {
        this.shopUserIdList = shopUserIdList;
    }

    public String getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public String getCardNumId() {
        return cardNumId;
    }

    public void setCardNumId(String cardNumId) {
        this.cardNumId = cardNumId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTopState() {
        return topState;
    }

    public void setTopState(String topState) {
        this.topState = topState;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    /**
     * Stores the count text without checking that it is a whole number or positive.
     */
    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getCarGoodsId() {
        return carGoodsId;
    }

    public void setCarGoodsId(String carGoodsId) {
        this.carGoodsId = carGoodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUpState() {
        return upState;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setUpState(String upState) {
        this.upState = upState;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRedpckContent() {
        return redpckContent;
    }

    public void setRedpckContent(String redpckContent) {
        this.redpckContent = redpckContent;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }



    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public String getResourceThemeId() {
        return resourceThemeId;
    }

    public void setResourceThemeId(String resourceThemeId) {
        this.resourceThemeId = resourceThemeId;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    /**
     * Hands back the page size as text; a caller needing a number must parse it and handle a parse
     * failure itself.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getRedpackCityId() {
        return redpackCityId;
    }

    public void setRedpackCityId(String redpackCityId) {
        this.redpackCityId = redpackCityId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    /**
     * Stores the amount text as given; no currency, sign or decimal check happens here.
     */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Reads commentConent, which is declared below these accessors; Java resolves fields across
     * the whole class, so the later declaration is legal and the field starts null like the rest.
     */
    public String getCommentConent() {
        return commentConent;
    }

    public void setCommentConent(String commentConent) {
        this.commentConent = commentConent;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPayMethed() {
        return payMethed;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }

    /**
     * Declared after its accessors but behaves like the other fields: private, String, null until
     * set.
     */
    private String commentConent;

    /**
     * Reads areaId, declared a few lines below; the same class-wide field rule applies.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getStartChatTime() {
        return startChatTime;
    }

    public void setStartChatTime(String startChatTime) {
        this.startChatTime = startChatTime;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    private String areaId;

    public String getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    /**
     * Returns redpackPwd as the string last set, with no transformation.
     */
    public String getRedpackPwd() {
        return redpackPwd;
    }

    public void setRedpackPwd(String redpackPwd) {
        this.redpackPwd = redpackPwd;
    }

    public String getShopCardNumId() {
        return shopCardNumId;
    }

    public void setShopCardNumId(String shopCardNumId) {
        this.shopCardNumId = shopCardNumId;
    }

    /**
     * Returns userId only; it is not derived from shopUserId or friendUserId.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
