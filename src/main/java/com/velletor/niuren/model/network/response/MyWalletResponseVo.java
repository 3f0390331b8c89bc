/*
 * Holds a wallet summary in a nested, Serializable DataBean under BaseResponse: balances, many
 * per-source totals each paired with a same-day counterpart, display flags, a profile name and
 * avatar, an explanation string and a list of WalletRecordVo records. Every member is a plain
 * field with a getter and setter, and no arithmetic links them, so any total a caller reads is
 * whatever was stored, not a sum computed here. Only balance, bondMoney and todayIncome are long;
 * the other amounts are int.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.WalletRecordVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class MyWalletResponseVo extends BaseResponse {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so a DataBean can be written to an object stream; that succeeds
     * only if the WalletRecordVo elements of extractList are serializable too, since ArrayList
     * serializes its elements. No serialVersionUID is declared, so the JVM derives one from the
     * class shape, and adding, removing or retyping a field changes it and breaks reading streams
     * written by the old shape.
     */
    public static class DataBean implements Serializable {

        /**
         * A long, like bondMoney and todayIncome, while the per-source amounts below are int; an
         * int field cannot hold more than 2147483647, and mixing the two in arithmetic promotes
         * the result to long.
         */
        private long balance;
        private long bondMoney;
        private String headImg;
        private int maxBusinessGoodsPrice;
        private String nickName;
        /**
         * These display flags are ints, so each reads 0 when unset; nothing here restricts which
         * values they may hold.
         */
        private int showAllSelect; //是否显示查看全部
        private int showInputState; //显示输入框状态
        private int showWalletCodeBtn;
        private int userCoin; //赠送的金币。
        /**
         * The income and wallet fields from here down come in pairs of a total and a same-day
         * value, but the pairs are independent fields and no method keeps a day value at or below
         * its total.
         */
        private int inviteIncome;
        private int toDayShopWallet; //今日商城钱包收益。
        private int todayWallet; //今日钱包收益
        /**
         * A long, while its sibling todayWallet is an int; the two are separate fields, and
         * neither is derived from the other.
         */
        private long todayIncome;
        private int shopWallet; //商城钱包
        private int toDayRedpackWallet; //今日抢红包钱包收益。
        private int inviterStoreIncome;
        /**
         * Stored as received; nothing here checks it against the per-source wallet fields, so it
         * does not have to equal their sum.
         */
        private int totalWallet; //总钱包收益。
        private int businessWallet;
        private int redpackWallet;
        private int toDayGroupOwnerWallet;
        private int cityIncome;
        private int toDayinviterStoreIncome;
        private int groupOwnerWallet;
        /**
         * This and the cityOwnerState and payGroupOwnerState fields below are int states that read
         * 0 when unset, with no accepted range enforced here.
         */
        private int inviterStoreState;
        private int toDayBusinessWallet;
        private int todayInviteIncome;
        private int todayCityIncome;
        private int moduleIncome;
        private int toDayModuleIncome;
        private int cityOwnerState;
        private int payGroupOwnerState;
        private int shopCardCount; //优惠券数量

        public int getPayGroupOwnerState() {
            return payGroupOwnerState;
        }

        public void setPayGroupOwnerState(int payGroupOwnerState) {
            this.payGroupOwnerState = payGroupOwnerState;
        }

        public int getCityOwnerState() {
            return cityOwnerState;
        }

        public void setCityOwnerState(int cityOwnerState) {
            this.cityOwnerState = cityOwnerState;
        }

        public int getInviterStoreState() {
            return inviterStoreState;
        }

        public void setInviterStoreState(int inviterStoreState) {
            this.inviterStoreState = inviterStoreState;
        }

        public int getInviterStoreIncome() {
            return inviterStoreIncome;
        }

        public void setInviterStoreIncome(int inviterStoreIncome) {
            this.inviterStoreIncome = inviterStoreIncome;
        }

        public int getToDayinviterStoreIncome() {
            return toDayinviterStoreIncome;
        }

        public void setToDayinviterStoreIncome(int toDayinviterStoreIncome) {
            this.toDayinviterStoreIncome = toDayinviterStoreIncome;
        }

        public int getGroupOwnerWallet() {
            return groupOwnerWallet;
        }

        public void setGroupOwnerWallet(int groupOwnerWallet) {
            this.groupOwnerWallet = groupOwnerWallet;
        }

        public int getToDayGroupOwnerWallet() {
            return toDayGroupOwnerWallet;
        }

        public void setToDayGroupOwnerWallet(int toDayGroupOwnerWallet) {
            this.toDayGroupOwnerWallet = toDayGroupOwnerWallet;
        }

        public int getInviteIncome() {
            return inviteIncome;
        }

        public void setInviteIncome(int inviteIncome) {
            this.inviteIncome = inviteIncome;
        }

        public int getTodayInviteIncome() {
            return todayInviteIncome;
        }

        public void setTodayInviteIncome(int todayInviteIncome) {
            this.todayInviteIncome = todayInviteIncome;
        }

        public int getUserCoin() {
            return userCoin;
        }

        public void setUserCoin(int userCoin) {
            this.userCoin = userCoin;
        }

        public int getCityIncome() {
            return cityIncome;
        }

        public void setCityIncome(int cityIncome) {
            this.cityIncome = cityIncome;
        }

        public int getTodayCityIncome() {
            return todayCityIncome;
        }

        public void setTodayCityIncome(int todayCityIncome) {
            this.todayCityIncome = todayCityIncome;
        }

        public int getModuleIncome() {
            return moduleIncome;
        }

        public void setModuleIncome(int moduleIncome) {
            this.moduleIncome = moduleIncome;
        }

        public int getToDayModuleIncome() {
            return toDayModuleIncome;
        }

        public void setToDayModuleIncome(int toDayModuleIncome) {
            this.toDayModuleIncome = toDayModuleIncome;
        }

        public int getShowInputState() {
            return showInputState;
        }

        public int getMaxBusinessGoodsPrice() {
            return maxBusinessGoodsPrice;
        }

        public void setMaxBusinessGoodsPrice(int maxBusinessGoodsPrice) {
            this.maxBusinessGoodsPrice = maxBusinessGoodsPrice;
        }

        public void setShowInputState(int showInputState) {
            this.showInputState = showInputState;
        }

        public int getTotalWallet() {
            return totalWallet;
        }

        public void setTotalWallet(int totalWallet) {
            this.totalWallet = totalWallet;
        }

        public int getTodayWallet() {
            return todayWallet;
        }

        public void setTodayWallet(int todayWallet) {
            this.todayWallet = todayWallet;
        }

        public int getRedpackWallet() {
            return redpackWallet;
        }

        public void setRedpackWallet(int redpackWallet) {
            this.redpackWallet = redpackWallet;
        }

        public int getToDayRedpackWallet() {
            return toDayRedpackWallet;
        }

        public void setToDayRedpackWallet(int toDayRedpackWallet) {
            this.toDayRedpackWallet = toDayRedpackWallet;
        }

        public int getToDayBusinessWallet() {
            return toDayBusinessWallet;
        }

        public void setToDayBusinessWallet(int toDayBusinessWallet) {
            this.toDayBusinessWallet = toDayBusinessWallet;
        }

        public int getBusinessWallet() {
            return businessWallet;
        }

        public void setBusinessWallet(int businessWallet) {
            this.businessWallet = businessWallet;
        }

        public int getToDayShopWallet() {
            return toDayShopWallet;
        }

        public void setToDayShopWallet(int toDayShopWallet) {
            this.toDayShopWallet = toDayShopWallet;
        }

        public int getShopWallet() {
            return shopWallet;
        }

        public void setShopWallet(int shopWallet) {
            this.shopWallet = shopWallet;
        }

        public int getShowAllSelect() {
            return showAllSelect;
        }

        public void setShowAllSelect(int showAllSelect) {
            this.showAllSelect = showAllSelect;
        }

        /**
         * The getter and setter come before the field declaration; Java allows this in method
         * bodies, so moving the field does not change behaviour.
         */
        public ArrayList<WalletRecordVo> getExtractList() {
            return extractList;
        }

        public void setExtractList(ArrayList<WalletRecordVo> extractList) {
            this.extractList = extractList;
        }

        /**
         * Null until setExtractList runs; the getter hands back this same list, so a caller's
         * edits change the bean.
         */
        private ArrayList<WalletRecordVo> extractList;

        public String getWalletExplain() {
            return walletExplain;
        }

        public void setWalletExplain(String walletExplain) {
            this.walletExplain = walletExplain;
        }

        /**
         * Null until setWalletExplain runs.
         */
        private String walletExplain;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public long getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(long todayIncome) {
            this.todayIncome = todayIncome;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        /**
         * The setter for bondMoney sits after the shopCardCount accessors, so this field's two
         * accessors are split apart.
         */
        public long getBondMoney() {
            return bondMoney;
        }

        /**
         * Backs the int field that carries the existing count comment; reads 0 when unset.
         */
        public int getShopCardCount() {
            return shopCardCount;
        }

        public void setShopCardCount(int shopCardCount) {
            this.shopCardCount = shopCardCount;
        }

        public void setBondMoney(long bondMoney) {
            this.bondMoney = bondMoney;
        }

        /**
         * Another int flag that reads 0 when unset.
         */
        public int getShowWalletCodeBtn() {
            return showWalletCodeBtn;
        }

        public void setShowWalletCodeBtn(int showWalletCodeBtn) {
            this.showWalletCodeBtn = showWalletCodeBtn;
        }

    }
}
