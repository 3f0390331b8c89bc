/*
 * Gathers one user's settings into a single Serializable object: many int state and mode switches,
 * a sort value, a shop level, resource ids and counts, a stored pay password and two extra String
 * columns. Each accessor only reads or writes its own field. No method relates one setting to
 * another or checks a range, so each int reads as 0 until it is set.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserConfigEntity implements Serializable {

    private int configId;
    private int userId;
    private int evaluateState;
    private int limitBusiness;
    /**
     * payPwdMode, payPwdState and payPwd are three separate fields, and changing one leaves the
     * others as they were.
     */
    private int payPwdMode;
    /**
     * groupBuyState and communityState are independent switches with no shared logic in this
     * class.
     */
    private int groupBuyState;
    private int communityState;
    /**
     * This is one String, not a list, and the class neither splits it nor checks what it contains.
     */
    private String topTenantIds;
    /**
     * This is a plain int. The class does not implement Comparable, so this value does not order
     * instances by itself.
     */
    private int sort;
    private int shopLevel;
    private int resourceUserState;
    /**
     * This holds an id as an int; the class keeps no reference to the object that the id names.
     */
    private int topResourceUserId;
    private int tenantResourceState;
    private int userRoteType;
    /**
     * These are opaque Strings, set and returned unchanged.
     */
    private String tbUserConfigFk2;
    private String tbUserConfigFk1;
    /**
     * The value is stored and returned verbatim, and this class applies no hashing or masking.
     */
    private String payPwd;
    private int payPwdState;
    /**
     * This count is a plain int that nothing here increments, so it changes only through
     * setResourceOrderCount.
     */
    private int resourceOrderCount;
    private int coinCodeState;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public int getPayPwdState() {
        return payPwdState;
    }

    public void setPayPwdState(int payPwdState) {
        this.payPwdState = payPwdState;
    }

    public int getResourceOrderCount() {
        return resourceOrderCount;
    }

    public void setResourceOrderCount(int resourceOrderCount) {
        this.resourceOrderCount = resourceOrderCount;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEvaluateState() {
        return evaluateState;
    }

    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    public int getLimitBusiness() {
        return limitBusiness;
    }

    public int getCoinCodeState() {
        return coinCodeState;
    }

    public void setCoinCodeState(int coinCodeState) {
        this.coinCodeState = coinCodeState;
    }

    public void setLimitBusiness(int limitBusiness) {
        this.limitBusiness = limitBusiness;
    }

    public int getPayPwdMode() {
        return payPwdMode;
    }

    public void setPayPwdMode(int payPwdMode) {
        this.payPwdMode = payPwdMode;
    }

    public int getGroupBuyState() {
        return groupBuyState;
    }

    public void setGroupBuyState(int groupBuyState) {
        this.groupBuyState = groupBuyState;
    }

    public int getCommunityState() {
        return communityState;
    }

    public void setCommunityState(int communityState) {
        this.communityState = communityState;
    }

    public String getTopTenantIds() {
        return topTenantIds;
    }

    public void setTopTenantIds(String topTenantIds) {
        this.topTenantIds = topTenantIds;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public int getResourceUserState() {
        return resourceUserState;
    }

    public void setResourceUserState(int resourceUserState) {
        this.resourceUserState = resourceUserState;
    }

    public int getTopResourceUserId() {
        return topResourceUserId;
    }

    public void setTopResourceUserId(int topResourceUserId) {
        this.topResourceUserId = topResourceUserId;
    }

    public int getTenantResourceState() {
        return tenantResourceState;
    }

    public void setTenantResourceState(int tenantResourceState) {
        this.tenantResourceState = tenantResourceState;
    }

    public int getUserRoteType() {
        return userRoteType;
    }

    public void setUserRoteType(int userRoteType) {
        this.userRoteType = userRoteType;
    }

    public String getTbUserConfigFk2() {
        return tbUserConfigFk2;
    }

    public void setTbUserConfigFk2(String tbUserConfigFk2) {
        this.tbUserConfigFk2 = tbUserConfigFk2;
    }

    public String getTbUserConfigFk1() {
        return tbUserConfigFk1;
    }

    public void setTbUserConfigFk1(String tbUserConfigFk1) {
        this.tbUserConfigFk1 = tbUserConfigFk1;
    }
}
