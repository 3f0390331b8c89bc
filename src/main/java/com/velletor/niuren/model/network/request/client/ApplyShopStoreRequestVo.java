/*
 * Application to open a ground store, carrying store details, the share rate, a contact, images
 * and a location. The store type goes both as a numeric Id and as its display name, so the caller
 * must keep the two in step. There are only setters, and unset object fields stay null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 申请地面店
 */
public class ApplyShopStoreRequestVo extends RequestVo {

    private String storeName;//店名
    /**
     * An int, so an unset type is sent as 0.
     */
    private int storeType;//店铺类型
    private String storeTypeName;
    private String storeDesc;//描述
    /**
     * Kept as text; no range or format check happens here.
     */
    private String shopStoreRate;//让利比例
    private String contactName;//联系人
    private String contactMobile;//联系方式
    /**
     * Stored by reference, not copied.
     */
    private List<String> applyImageList;//图片
    private String province;
    private String city;
    private String area;
    private String address;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public void setShopStoreRate(String shopStoreRate) {
        this.shopStoreRate = shopStoreRate;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setApplyImageList(List<String> applyImageList) {
        this.applyImageList = applyImageList;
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
