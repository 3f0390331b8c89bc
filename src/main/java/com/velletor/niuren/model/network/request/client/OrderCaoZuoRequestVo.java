/*
 * Request bean whose fields serve several order operations. These cover shipping (sendGoodsType,
 * expressNo, expressCompany), a return decision with refusal images and reason, and a return
 * application with images. They also cover a return address and contact, a video and its image, a
 * refund request id, a cancel reason, and a plain order id and content. Every field is a String or
 * a list of Strings with no default, so each stays null unless set, and a caller fills only the
 * subset its operation needs. Some fields are declared below their accessors, which Java permits
 * without changing behaviour.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

public class OrderCaoZuoRequestVo extends RequestVo {

    private String sendGoodsType;

    public String getSendGoodsType() {
        return sendGoodsType;
    }

    public void setSendGoodsType(String sendGoodsType) {
        this.sendGoodsType = sendGoodsType;
    }

    /**
     * Reads videoUrl, which is declared further down together with videoImg and the return-address
     * fields.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLeaseOrderId() {
        return leaseOrderId;
    }

    public void setLeaseOrderId(String leaseOrderId) {
        this.leaseOrderId = leaseOrderId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public String getBackContactsName() {
        return backContactsName;
    }

    public void setBackContactsName(String backContactsName) {
        this.backContactsName = backContactsName;
    }

    public String getBackContactsPhone() {
        return backContactsPhone;
    }

    public void setBackContactsPhone(String backContactsPhone) {
        this.backContactsPhone = backContactsPhone;
    }

    /**
     * leaseOrderId is a separate field from orderId further down; one request can carry both.
     */
    private String leaseOrderId;

    //1-同意退货; 2-不同意退货
    private String handleState;

    public String getHandleState() {
        return handleState;
    }

    public void setHandleState(String handleState) {
        this.handleState = handleState;
    }

    /**
     * The setter stores the list reference it receives, not a copy, so later changes the caller
     * makes to that list show in this request, and the getter returns that same list.
     */
    private ArrayList<String> refuseImgList;

    public ArrayList<String> getRefuseImgList() {
        return refuseImgList;
    }

    public void setRefuseImgList(ArrayList<String> refuseImgList) {
        this.refuseImgList = refuseImgList;
    }

        //租户不同意退货原因

    private String refuseContent;

    public String getRefuseContent() {
        return refuseContent;
    }

    public void setRefuseContent(String refuseContent) {
        this.refuseContent = refuseContent;
    }


    //快递编号
    private String expressNo;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }


    /**
     * Behaves like refuseImgList: the setter keeps the caller's list reference, and the list is
     * null until set.
     */
    private ArrayList<String> applyImgList;

    public ArrayList<String> getApplyImgList() {
        return applyImgList;
    }

    public void setApplyImgList(ArrayList<String> applyImgList) {
        this.applyImgList = applyImgList;
    }


    //1-退货 2-换货 3-不退货
    private String applyContent;

    /**
     * The setter accepts any String; it does not check the value against the codes listed on the
     * field.
     */
    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }


    //快递公司
    private String expressCompany;

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }



    private String videoUrl; //视屏地址

    private String videoImg; //视屏图片地址

    private String backAddress; //退货地址

    private String backContactsName; //收件人姓名

    private String backContactsPhone; //收件人电话



    //退款请求id
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    //取消原因
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * orderId and content have no defaults, so an operation that does not set them sends null.
     */
    private String orderId;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
