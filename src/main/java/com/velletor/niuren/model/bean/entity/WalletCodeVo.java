/*
 * Holds the values tied to one wallet code: the code's type and type id, a shop user, a pay
 * amount, the user's amount and coin balances, and a store state. It is Serializable, so a
 * non-null shopUser must be serializable as well.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class WalletCodeVo implements Serializable {
    /**
     * codeType and codeTypeId are stored separately, and no method relates one to the other.
     */
    private int codeType;
    private int codeTypeId;
    private UserDataBean shopUser;
    /**
     * payMoney, userAmount and userCoin are plain ints, and this class does no arithmetic between
     * them.
     */
    private int payMoney;
    private int userAmount;
    private int userCoin;
    private int shopStoreState;

    public int getShopStoreState() {
        return shopStoreState;
    }

    public void setShopStoreState(int shopStoreState) {
        this.shopStoreState = shopStoreState;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    public int getCodeTypeId() {
        return codeTypeId;
    }

    public void setCodeTypeId(int codeTypeId) {
        this.codeTypeId = codeTypeId;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public UserDataBean getShopUser() {
        return shopUser;
    }

    public void setShopUser(UserDataBean shopUser) {
        this.shopUser = shopUser;
    }
}
