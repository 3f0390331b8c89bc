/*
 * Describes one store: name, type id and type name, description, cover image and image list,
 * contact person and mobile, an address split into province, city, area and street text, latitude
 * and longitude, distance, rate, apply state with auth message, owner user id and userSumPrice. No
 * setters are declared, so other classes can only read an instance once it is filled.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopStoreEntity implements Serializable {

    private String address;
    /**
     * applyState is an int code paired with the authMsg text; no mapping between the two is
     * defined here.
     */
    private int applyState;
    private String area;
    private String authMsg;
    private String city;
    private String contactMobile;
    private String contactName;
    /**
     * distance and shopStoreRate are Strings, so they carry their own formatting and nothing here
     * parses them.
     */
    private String distance;
    /**
     * getImageList returns this stored ArrayList itself and null when the data held none; storeImg
     * is held apart from it.
     */
    private ArrayList<String> imageList;
    /**
     * latitude and longitude are doubles that read 0.0 when absent.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String shopStoreRate;
    private String storeDesc;
    private String storeImg;
    private String storeName;
    private int storeType;
    private String storeTypeName;
    private int userId;
    private int userSumPrice;

    public String getAddress() {
        return address;
    }

    public int getApplyState() {
        return applyState;
    }

    public String getArea() {
        return area;
    }

    public String getAuthMsg() {
        return authMsg;
    }

    public String getCity() {
        return city;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDistance() {
        return distance;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getShopStoreRate() {
        return shopStoreRate;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserSumPrice() {
        return userSumPrice;
    }
}
