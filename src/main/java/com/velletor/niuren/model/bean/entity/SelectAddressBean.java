/*
 * Pairs an address String with an int type, both freely set and read; no values for type are
 * defined here, so its codes belong to callers.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class SelectAddressBean implements Serializable {

    private String address;
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
