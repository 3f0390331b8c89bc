/*
 * Summarises a store's income for one user: head image, nickname, store name, income and
 * toDayIncome as longs, and the user id. No setters are declared, and nothing here relates
 * toDayIncome to income.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ShopStoreBillVo implements Serializable {

    private String headImg;
    private long income;
    private String nickName;
    private String storeName;
    private long toDayIncome;
    private int userId;

    public String getHeadImg() {
        return headImg;
    }

    public long getIncome() {
        return income;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getToDayIncome() {
        return toDayIncome;
    }

    public int getUserId() {
        return userId;
    }
}
