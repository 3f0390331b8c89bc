/*
 * Holds one user's account profile as plain mutable fields, plus a list of bank cards, with one
 * getter and one setter per field. Nothing is checked or derived. Each setter stores its argument
 * as given and each getter returns it, so null strings, a null list and zero ints all pass through
 * unchanged.
 */
package com.velletor.niuren.model.bean.entity;

import java.util.List;

public class AccountUserVo {
    private String phone;
    private String realName;
    /**
     * Stored as a bare int. The class defines no allowed values, so callers must agree on the
     * codes, and an unset instance reads 0.
     */
    private int authState;
    private String address;
    /**
     * Like authState, an int code with no range checked here; a fresh instance reads 0.
     */
    private int collectMode;
    private String accountName;
    private String accountNum;
    private String openId;
    private String moduleName;
    private int moduleId;
    private String wechatAccountName;


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(int collectMode) {
        this.collectMode = collectMode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWechatAccountName() {
        return wechatAccountName;
    }

    public void setWechatAccountName(String wechatAccountName) {
        this.wechatAccountName = wechatAccountName;
    }

    /**
     * Declared among the accessors rather than with the other fields. It stays null until set, and
     * the getter hands back the same list reference that was set, so changes made through that
     * list are seen by this instance.
     */
    private List<BankCardEntity> bankCardList;

    public List<BankCardEntity> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardEntity> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
