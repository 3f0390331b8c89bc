/*
 * Bundles a shop user's ids and level, task and power text, an auth message, apply text with
 * images and apply state, two money amounts and a list of ShopUserTaskVo rows into one object. It
 * holds no logic and does not implement Serializable. Both lists start null and are held by
 * reference.
 */
package com.velletor.niuren.model.bean.entity;

import java.util.ArrayList;
import java.util.List;

public class UnionShopUserVo {
    private int userId;
    private int shopUserId;
    private int levelId;
    /**
     * This int flag is stored as given; the class does not compute it from applyState or
     * shopLevel.
     */
    private int showBtn;
    private String taskContent;
    private String powerContent;
    private String authMsg;
    private String applyContent;
    private int applyState;
    private int shopLevel;
    /**
     * payMoney and userAmount are plain ints with no unit or range rule here. When unset they read
     * as 0, the same as a real zero.
     */
    private int payMoney;
    private int userAmount;
    /**
     * The list is stored and returned without copying and stays null until it is set, so code that
     * iterates it must check for null first.
     */
    private List<ShopUserTaskVo>shopUserTaskList;
    /**
     * This is declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     * Like the task list, it is held by reference and starts null.
     */
    private ArrayList<String>applyImageList;

    public List<ShopUserTaskVo> getShopUserTaskList() {
        return shopUserTaskList;
    }

    public void setShopUserTaskList(List<ShopUserTaskVo> shopUserTaskList) {
        this.shopUserTaskList = shopUserTaskList;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public int getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(int showBtn) {
        this.showBtn = showBtn;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public ArrayList<String> getApplyImageList() {
        return applyImageList;
    }

    public void setApplyImageList(ArrayList<String> applyImageList) {
        this.applyImageList = applyImageList;
    }

    public String getAuthMsg() {
        return authMsg;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getPowerContent() {
        return powerContent;
    }

    public void setPowerContent(String powerContent) {
        this.powerContent = powerContent;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }
}
