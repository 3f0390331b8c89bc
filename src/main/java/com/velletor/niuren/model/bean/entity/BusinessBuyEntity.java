/*
 * Records one purchase as Serializable plain data. It holds ids for the purchase, the business and
 * the user, payment method and state codes, a price, a creation time, five extra string fields and
 * an embedded BusinessEntity. Each accessor reads or writes one field with no checks, so a fresh
 * instance has zeros, nulls and a null business.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

/**
 * Being Serializable covers the nested business field too. Whenever business is non-null, its type
 * must also be serializable, or writing this object throws NotSerializableException.
 */
public class BusinessBuyEntity implements Serializable {
    /**
     * Sits alongside the separate businessId int. The class does not keep the two in step, so
     * setting one leaves the other unchanged.
     */
    private BusinessEntity business;
    private int buyId;

    private String buyNo;
    private int businessId;
    private int userId;
    private int payMethod;
    private int payState;
    /**
     * An int, so the amount is a whole number with no fraction; the class applies no unit or
     * bounds.
     */
    private int price;
    /**
     * A long, stored and returned unconverted in whatever unit the producer supplies.
     */
    private long createTime;

    /**
     * Five string fields, tbBusinessBuyFk1 to tbBusinessBuyFk5, each with a plain getter and
     * setter and no meaning assigned in this class.
     */
    private String tbBusinessBuyFk5;
    private String tbBusinessBuyFk4;
    private String tbBusinessBuyFk3;
    private String tbBusinessBuyFk2;
    private String tbBusinessBuyFk1;

    public BusinessEntity getBusiness() {
        return business;
    }

    public void setBusiness(BusinessEntity business) {
        this.business = business;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getBuyId() {
        return buyId;
    }

    public void setBuyId(int buyId) {
        this.buyId = buyId;
    }

    public String getBuyNo() {
        return buyNo;
    }

    public void setBuyNo(String buyNo) {
        this.buyNo = buyNo;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTbBusinessBuyFk5() {
        return tbBusinessBuyFk5;
    }

    public void setTbBusinessBuyFk5(String tbBusinessBuyFk5) {
        this.tbBusinessBuyFk5 = tbBusinessBuyFk5;
    }

    public String getTbBusinessBuyFk4() {
        return tbBusinessBuyFk4;
    }

    public void setTbBusinessBuyFk4(String tbBusinessBuyFk4) {
        this.tbBusinessBuyFk4 = tbBusinessBuyFk4;
    }

    public String getTbBusinessBuyFk3() {
        return tbBusinessBuyFk3;
    }

    public void setTbBusinessBuyFk3(String tbBusinessBuyFk3) {
        this.tbBusinessBuyFk3 = tbBusinessBuyFk3;
    }

    public String getTbBusinessBuyFk2() {
        return tbBusinessBuyFk2;
    }

    public void setTbBusinessBuyFk2(String tbBusinessBuyFk2) {
        this.tbBusinessBuyFk2 = tbBusinessBuyFk2;
    }

    public String getTbBusinessBuyFk1() {
        return tbBusinessBuyFk1;
    }

    public void setTbBusinessBuyFk1(String tbBusinessBuyFk1) {
        this.tbBusinessBuyFk1 = tbBusinessBuyFk1;
    }
}
