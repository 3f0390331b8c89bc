/*
 * Holds a route name and description that other classes can set but cannot read back through this
 * class, since no getters are declared.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class LuXianEntity implements Serializable {

    private String routeDescribe;
    private String routeName;

    public void setRouteDescribe(String routeDescribe) {
        this.routeDescribe = routeDescribe;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
