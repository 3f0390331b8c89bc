/*
 * Read-only Serializable record of one coin change: int amount, creation time, name and int type.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class CoinDetailEntity implements Serializable {

    private int coin;
    private long createTime;
    private String name;
    private int type;

    public int getCoin() {
        return coin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
