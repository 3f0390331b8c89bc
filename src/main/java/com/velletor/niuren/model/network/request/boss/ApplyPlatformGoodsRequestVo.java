/*
 * Form parameters for an application to pay for a platform goods item, combining the application
 * text and images with payment fields. Only setters exist, so values leave the object through the
 * field-to-parameter conversion that RequestVo describes, and any field never set stays null.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 申请自营/平台商品支付
 */
public class ApplyPlatformGoodsRequestVo extends RequestVo {

    private String goodsId;
    private String applyContent;
    /**
     * The caller's list is stored by reference, so changing it before the request is sent changes
     * what is sent.
     */
    private List<String> applyImageList;
    private String content;
    private String remark;
    private String payType;//支付业务类型
    private String payTypeId;
    private String payTypeId2;
    private String payMethed;//支付方式
    /**
     * Amounts are kept as text; no parsing or rounding happens here.
     */
    private String payMoney;
    private String coinNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setApplyImageList(List<String> applyImageList) {
        this.applyImageList = applyImageList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public void setPayTypeId2(String payTypeId2) {
        this.payTypeId2 = payTypeId2;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }
}
