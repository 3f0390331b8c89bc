/*
 * Holds payment parameters for a lease purchase on top of RequestVo: two bill ids, method and
 * type, amount, coin value, goods and cart ids, lease count and type, content, remark and
 * application text. All thirteen fields are strings with plain accessors. Amounts and counts are
 * never parsed or range-checked here, and every field starts null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class LeaseGetPayParamsRequestVo extends RequestVo {

    private String payTypeId;//支付票据Id
    private String remark;//备注
    private String payMethed;//支付方式
    private String payType;//支付类型
    /**
     * Kept as text, so the exact decimal the caller passes is carried through with no
     * floating-point rounding in this class.
     */
    private String payMoney;//支付金额
    private String goodsId;//商品Id;
    /**
     * A second, separate bill id. Setting it leaves payTypeId unchanged.
     */
    private String payTypeId2;//支付票据Id2
    private String  coinNum;//金币值
    private String  content;//支付内容
    private String  shopCardId;//购物车Id
    private String  leaseCount;//租金数
    private String leaseType;//租借方式

    public String getLeaseType() {
        return leaseType;
    }

    public void setLeaseType(String leaseType) {
        this.leaseType = leaseType;
    }

    public String getLeaseCount() {
        return leaseCount;
    }

    public void setLeaseCount(String leaseCount) {
        this.leaseCount = leaseCount;
    }

    public String getShopCardId() {
        return shopCardId;
    }

    public void setShopCardId(String shopCardId) {
        this.shopCardId = shopCardId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayTypeId2() {
        return payTypeId2;
    }

    public void setPayTypeId2(String payTypeId2) {
        this.payTypeId2 = payTypeId2;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayMethed() {
        return payMethed;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }

    /**
     * Declared after the accessors but behaves like any other field and stays null until its
     * setter runs.
     */
    private String applyContent;//申请内容

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }
}
