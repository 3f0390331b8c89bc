/*
 * Describes one order: contact name, mobile and address, adult and kid counts, creation and make
 * times, price, route name, service id, state id and names, reason and remarks, plus a nested
 * business, a user and a list of persons. No setters are declared, so other classes can only read
 * an instance once it is filled. Times and price are longs whose units are not defined here.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {

    private int id;
    private String address;
    /**
     * adultNum and kidNum are stored apart from personList; no code here ties either count to the
     * size of that list.
     */
    private int adultNum;
    /**
     * business and user are nested objects that stay null when the data lacks them, so callers
     * check before reading through them.
     */
    private BusinessEntity business;
    private String contactMobile;
    private String contactName;
    private long createTime;
    private int kidNum;
    private long makeTime;
    private int method;
    private String orderNo;
    /**
     * orderStateId and orderStateName arrive together but neither is derived from the other;
     * tenantOrderStateName is held in its own field and is not computed from either.
     */
    private int orderStateId;
    private String orderStateName;
    /**
     * getPersonList returns this stored list itself, so changes made through it change this
     * order's entries; it is null when the data held none.
     */
    private List<PersonEntity> personList;
    private long price;
    private String reason;
    private String remarks;
    private String routeName;
    private int serviceId;
    private String stateExplain;
    private String tenantOrderStateName;
    private UserDataBean user;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getAdultNum() {
        return adultNum;
    }

    public BusinessEntity getBusiness() {
        return business;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getKidNum() {
        return kidNum;
    }

    public long getMakeTime() {
        return makeTime;
    }

    public int getMethod() {
        return method;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStateId() {
        return orderStateId;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public List<PersonEntity> getPersonList() {
        return personList;
    }

    public long getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getStateExplain() {
        return stateExplain;
    }

    public String getTenantOrderStateName() {
        return tenantOrderStateName;
    }

    public UserDataBean getUser() {
        return user;
    }
}
