/*
 * Carries one group-buy listing: ids, counts, a long price, an int state, title, image, community
 * name, distance and remark. Only remark has a setter, so it is the one field a holder of the
 * object can change in place; every other value stays as it was deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class GroupBuyEntity implements Serializable {

    private int buyCount;
    private int buyId;
    private String buyImg;
    private long buyPrice;
    private int buyState;
    private String buyTitle;
    private String communityName;
    /**
     * distance is kept as a String, so any formatting or unit comes with the value and nothing
     * here parses it.
     */
    private String distance;
    private int joinCount;
    private String remark;
    private int sellCount;

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyId() {
        return buyId;
    }

    public String getBuyImg() {
        return buyImg;
    }

    public long getBuyPrice() {
        return buyPrice;
    }

    public int getBuyState() {
        return buyState;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDistance() {
        return distance;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSellCount() {
        return sellCount;
    }
}
