/*
 * Holds one route record: an int id, three text fields for the name, detail and description, a
 * creation time and three extra String columns. It holds only primitives and Strings, so its Java
 * serialization depends on no other class. The accessors only read and write fields, with no
 * checks.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class RouteEntity implements Serializable {

    private int id;
    private String routeName;
    private String routeDetail;
    private String routeDescribe;
    /**
     * This is stored as a long and stays 0L when unset.
     */
    private long createTime;
    /**
     * These are kept as opaque Strings, and the class never parses or validates them.
     */
    private String tbRouteFk3;
    private String tbRouteFk2;
    private String tbRouteFk1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteDetail() {
        return routeDetail;
    }

    public void setRouteDetail(String routeDetail) {
        this.routeDetail = routeDetail;
    }

    public String getRouteDescribe() {
        return routeDescribe;
    }

    public void setRouteDescribe(String routeDescribe) {
        this.routeDescribe = routeDescribe;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTbRouteFk3() {
        return tbRouteFk3;
    }

    public void setTbRouteFk3(String tbRouteFk3) {
        this.tbRouteFk3 = tbRouteFk3;
    }

    public String getTbRouteFk2() {
        return tbRouteFk2;
    }

    public void setTbRouteFk2(String tbRouteFk2) {
        this.tbRouteFk2 = tbRouteFk2;
    }

    public String getTbRouteFk1() {
        return tbRouteFk1;
    }

    public void setTbRouteFk1(String tbRouteFk1) {
        this.tbRouteFk1 = tbRouteFk1;
    }
}
