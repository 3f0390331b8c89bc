/*
 * Read-only Serializable record of one bill line: amount, image, business type, creation time,
 * order id, title and type.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class BillDetailEntity implements Serializable {

    /**
     * amount is a long, unlike the int price fields in BusinessEntity, so storing it in an int
     * needs a narrowing cast.
     */
    private long amount;
    private String billImg;
    private int businessType;
    private long createTime;
    private String orderId;
    private String title;
    /**
     * type and businessType are separate ints, and neither is derived from the other.
     */
    private int type;

    public long getAmount() {
        return amount;
    }

    public String getBillImg() {
        return billImg;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
