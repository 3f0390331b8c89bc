/*
 * Holds one person's details as a fully mutable bean: name, surname, English name, sex, birthday,
 * phone, identity-card number with card type and valid time, an int adultState and a position.
 * Each field pairs a getter with a setter that stores the argument unchanged, so the object can be
 * filled field by field and no value is validated here. birthday and cardValidTime are Strings, so
 * their format is whatever the caller supplies.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class PersonEntity implements Serializable {

    private int adultState;
    private String birthday;
    private int cardType;
    private String cardValidTime;
    private String englishName;
    private String idCard;
    private String name;
    private String phone;
    /**
     * position is a plain int whose meaning is set by callers; the class keeps no check on its
     * range.
     */
    private int position;
    private int sex;
    private String surname;

    public int getAdultState() {
        return adultState;
    }

    public void setAdultState(int adultState) {
        this.adultState = adultState;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardValidTime() {
        return cardValidTime;
    }

    public void setCardValidTime(String cardValidTime) {
        this.cardValidTime = cardValidTime;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
