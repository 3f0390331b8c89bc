/*
 * Keeps one order's progress for two sides as Serializable data: order and user ids, two strings
 * of finished order ids, and two completion counts. The accessors are plain, and nothing derives
 * the counts from the id strings.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class CultureSalonOrderEntity implements Serializable {
//    orderId：订单id
//    userId：用户id
//    groupBuyOrderIdUser：客户已完成的订单id
//    groupBuyOrderIdTenant：租户已完成的订单id
//    degreeCountUser：客户完成度
//    degreeCountTenant：租户完成度
    private int orderId;
    private int userId;
    /**
     * Held as one String, so several ids arrive in a single joined form that this class neither
     * splits nor counts.
     */
    private String groupBuyOrderIdUser;
    private String groupBuyOrderIdTenant;
    /**
     * Set separately from the id strings, so a count stays in step with its ids only if the caller
     * keeps it so.
     */
    private int degreeCountUser;
    private int degreeCountTenant;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGroupBuyOrderIdUser() {
        return groupBuyOrderIdUser;
    }

    public void setGroupBuyOrderIdUser(String groupBuyOrderIdUser) {
        this.groupBuyOrderIdUser = groupBuyOrderIdUser;
    }

    public String getGroupBuyOrderIdTenant() {
        return groupBuyOrderIdTenant;
    }

    public void setGroupBuyOrderIdTenant(String groupBuyOrderIdTenant) {
        this.groupBuyOrderIdTenant = groupBuyOrderIdTenant;
    }

    public int getDegreeCountUser() {
        return degreeCountUser;
    }

    public void setDegreeCountUser(int degreeCountUser) {
        this.degreeCountUser = degreeCountUser;
    }

    public int getDegreeCountTenant() {
        return degreeCountTenant;
    }

    public void setDegreeCountTenant(int degreeCountTenant) {
        this.degreeCountTenant = degreeCountTenant;
    }
}
