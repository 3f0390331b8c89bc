/*
 * Holds a travel order submission on top of RequestVo: order and route ids, travel time, traveller
 * counts, seat area, insurance choice, contact details, remarks and a list of PersonEntity
 * travellers. Every accessor stores or returns its field unchanged. No cross-checks exist, for
 * instance between the adult and kid counts and the size of the person list.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

/**
 * 提交旅游订单请求参数
 */

public class CommitTravelOrderRequestVo extends RequestVo {

    private String businessId;//订单Id
    private String makeTime;//旅游时间
    /**
     * Primitive int, so it is 0 until set, unlike the string fields, which start null.
     */
    private int routeId;//线路标识
    /**
     * The counts are strings, so any text is accepted here and no numeric parsing takes place.
     */
    private String adultNum;//成人数
    private String kidNum;//小孩数
    private String safeArea;//座位区域
    private String safeState;//是否要保险

    private String contactName;//联系人姓名
    private String contactMobile;//联系人电话

    private ArrayList<PersonEntity> personList;//人员列表
    private String remarks;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getAdultNum() {
        return adultNum;
    }

    public void setAdultNum(String adultNum) {
        this.adultNum = adultNum;
    }

    public String getKidNum() {
        return kidNum;
    }

    public void setKidNum(String kidNum) {
        this.kidNum = kidNum;
    }

    public String getSafeArea() {
        return safeArea;
    }

    public void setSafeArea(String safeArea) {
        this.safeArea = safeArea;
    }

    public String getSafeState() {
        return safeState;
    }

    public void setSafeState(String safeState) {
        this.safeState = safeState;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public ArrayList<PersonEntity> getPersonList() {
        return personList;
    }

    /**
     * Keeps the caller's list reference, so changes the caller later makes to that list are
     * reflected in this object; null is stored as is.
     */
    public void setPersonList(ArrayList<PersonEntity> personList) {
        this.personList = personList;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
