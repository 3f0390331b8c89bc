/*
 * Holds one user's bond record: id, level, money, audit state, creation time and a maximum level.
 * The fields are independent, and no method relates bondLevel to maxLevel.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserBondEntity implements Serializable{
    private int bondId;
    private int bondLevel;
    private int userId;
    private int bondMoney;
    private int auditState;
    private long createTime;
    private int maxLevel;
    /**
     * This constructor leaves every field at its default, so the ints are 0 and createTime is 0L.
     */
    public UserBondEntity(){

    }
    /**
     * This constructor sets only userId. For example, new UserBondEntity(42) gives userId 42,
     * leaves bondId, bondLevel, bondMoney, auditState and maxLevel at 0, and leaves createTime at
     * 0L.
     */
    public UserBondEntity(int userId){
        this.userId=userId;
    }
    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getBondId() {
        return bondId;
    }

    public void setBondId(int bondId) {
        this.bondId = bondId;
    }

    public int getBondLevel() {
        return bondLevel;
    }

    public void setBondLevel(int bondLevel) {
        this.bondLevel = bondLevel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBondMoney() {
        return bondMoney;
    }

    public void setBondMoney(int bondMoney) {
        this.bondMoney = bondMoney;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
