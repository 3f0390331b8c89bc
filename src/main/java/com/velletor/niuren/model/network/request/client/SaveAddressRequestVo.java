/*
 * Holds a delivery address to save: an address id, the contact's name and phone, and the province,
 * city, area and street address. Only the province has a getter, so other code can read it back
 * but not the rest.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 保存收货地址
 */
public class SaveAddressRequestVo extends RequestVo {

    /**
     * The address id travels with the other fields; this class neither creates nor checks it.
     */
    private String addressId;
    private String contactsName;
    private String contactsPhone;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
