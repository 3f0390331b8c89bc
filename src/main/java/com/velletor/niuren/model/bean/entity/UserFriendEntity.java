/*
 * Read-only profile of a user: birth date, body measurements, height and weight, several
 * life-status answers as strings, free-text self-descriptions, school, religion, zodiac and
 * constellation, home address, map position and online state. Nothing is parsed here: each getter
 * returns the stored field unchanged. Signature is the only field that has a setter.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserFriendEntity implements Serializable {

    /**
     * Kept as text, not as a date type, so callers must parse it themselves before comparing or
     * computing an age.
     */
    private String birthDate;
    /**
     * Chest, waist and buttock circles and weight are doubles. When the source omits them they
     * read 0.0, which cannot be told apart from a real zero.
     */
    private double buttockCircle;
    private String buyCarState;
    private String buyHouseState;
    private double chestCircle;
    private String childrenState;
    private String constellation;
    private int deviationState;
    private int height;
    private String homeAddress;
    private String idealContent;
    /**
     * Latitude and longitude default to 0.0 when absent, so a missing position reads as the point
     * 0,0.
     */
    private double latitude;
    private double longitude;
    private String makeContent;
    private String marryState;
    private String meContent;
    /**
     * onlineState and deviationState are ints, while the other state fields are Strings, so they
     * are compared in different ways.
     */
    private int onlineState;
    private String onlyState;
    private String religion;
    private String school;
    private String signature;
    private double waistCircle;
    private double weight;
    private String yearPay;
    private String zodiac;

    public String getBirthDate() {
        return birthDate;
    }

    public double getButtockCircle() {
        return buttockCircle;
    }

    public String getBuyCarState() {
        return buyCarState;
    }

    public String getBuyHouseState() {
        return buyHouseState;
    }

    public double getChestCircle() {
        return chestCircle;
    }

    public String getChildrenState() {
        return childrenState;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getDeviationState() {
        return deviationState;
    }

    public int getHeight() {
        return height;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getIdealContent() {
        return idealContent;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMakeContent() {
        return makeContent;
    }

    public String getMarryState() {
        return marryState;
    }

    public String getMeContent() {
        return meContent;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getOnlyState() {
        return onlyState;
    }

    public String getReligion() {
        return religion;
    }

    public String getSchool() {
        return school;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The only setter, so signature is the one value callers can change in place after the object
     * is filled.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public double getWaistCircle() {
        return waistCircle;
    }

    public double getWeight() {
        return weight;
    }

    public String getYearPay() {
        return yearPay;
    }

    public String getZodiac() {
        return zodiac;
    }
}
