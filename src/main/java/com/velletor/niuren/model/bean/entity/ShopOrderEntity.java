/*
 * Describes one shop order: ids and order number, price and freight, goods count and type,
 * creation and pay times, pay and delete states, two state id and name pairs, the ordering user,
 * and a list of ShopUserVo groups. No setters are declared, so other classes can only read an
 * instance once it is filled.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopOrderEntity implements Serializable {

    private long createTime;
    private int delState;
    private int freight;
    private int goodsCount;
    private int goodsType;
    private int orderId;
    private String orderNo;
    /**
     * orderPrice and freight are separate ints; no code here adds them together or sums them from
     * shopUserList, so any total is worked out by callers.
     */
    private int orderPrice;
    private int orderStateId;
    private String orderStateName;
    private int payState;
    private long payTime;
    /**
     * shopOrderStateId and shopOrderStateName form a second state pair beside orderStateId and
     * orderStateName; neither pair is derived from the other.
     */
    private int shopOrderStateId;
    private String shopOrderStateName;
    /**
     * getShopUserList returns this stored ArrayList itself, so edits through it change this
     * order's groups; it is null when the data held none.
     */
    private ArrayList<ShopUserVo> shopUserList;
    private UserDataBean user;

    public long getCreateTime() {
        return createTime;
    }

    public int getDelState() {
        return delState;
    }

    public int getFreight() {
        return freight;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStateId() {
        return orderStateId;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public int getPayState() {
        return payState;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getShopOrderStateId() {
        return shopOrderStateId;
    }

    public String getShopOrderStateName() {
        return shopOrderStateName;
    }

    public ArrayList<ShopUserVo> getShopUserList() {
        return shopUserList;
    }

    public UserDataBean getUser() {
        return user;
    }
}
