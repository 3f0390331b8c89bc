/*
 * Holds one goods specification as a mutable Serializable bean: a name, a count, a spec price, day
 * and month prices, start day and month, free days, and two flags. Every field except specName is
 * primitive, so a new instance reads 0 or false, with specName null, until something sets it.
 * Setters store their argument unchanged, so zero or negative prices and counts pass through
 * without any check.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class GoodsSpecEntity implements Serializable {

    /**
     * dayPrice, monthPrice and specPrice are separate ints, and no method here derives one from
     * another; a caller that changes one price must update the others itself.
     */
    private int dayPrice;
    private int freeDay;
    private boolean goodsNiuBiType;
    private int goodsType;
    private int monthPrice;
    private boolean showAll;
    private int specCount;
    private String specName;
    private int specPrice;
    /**
     * startDay and startMonth are stored apart from freeDay, and nothing here checks one against
     * another.
     */
    private int startDay;
    private int startMonth;

    public int getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(int dayPrice) {
        this.dayPrice = dayPrice;
    }

    public int getFreeDay() {
        return freeDay;
    }

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    /**
     * No setter is declared for goodsNiuBiType, so on a new instance it stays false unless
     * deserialization fills it.
     */
    public boolean isGoodsNiuBiType() {
        return goodsNiuBiType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(int monthPrice) {
        this.monthPrice = monthPrice;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public int getSpecCount() {
        return specCount;
    }

    public void setSpecCount(int specCount) {
        this.specCount = specCount;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(int specPrice) {
        this.specPrice = specPrice;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }
}
