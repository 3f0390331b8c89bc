/*
 * Read-only wallet history entry. It holds two text fields, an integer pay state, and two times,
 * createTime and optTime, both kept as longs.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class WalletRecordVo implements Serializable {

    private long createTime;
    private String optContent;
    private long optTime;
    private int payState;
    private String recordContent;

    public long getCreateTime() {
        return createTime;
    }

    public String getOptContent() {
        return optContent;
    }

    public long getOptTime() {
        return optTime;
    }

    public int getPayState() {
        return payState;
    }

    public String getRecordContent() {
        return recordContent;
    }
}
