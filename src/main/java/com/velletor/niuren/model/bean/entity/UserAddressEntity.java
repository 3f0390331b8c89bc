/*
 * Read-only holder for one user address: contact name and phone, province, city, area, street
 * text, a numeric id and an integer default state. With no constructor or setters, the private
 * fields can be filled only by reflection-based mapping or deserialization. Unset numbers read 0
 * and unset strings read null.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserAddressEntity implements Serializable {

    private String address;
    private int addressId;
    private String area;
    private String city;
    private String contactsName;
    private String contactsPhone;
    private int defaultState;
    private String province;

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public int getDefaultState() {
        return defaultState;
    }

    public String getProvince() {
        return province;
    }
}
