/*
 * Pairs the dongtaiID string with an int praise state as Serializable data, with a plain getter
 * and setter for each.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class DongTaiOperateBean implements Serializable {
    private String dongtaiID;
    private int praiseState;

    public String getDongtaiID() {
        return dongtaiID;
    }

    public void setDongtaiID(String dongtaiID) {
        this.dongtaiID = dongtaiID;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }
}
