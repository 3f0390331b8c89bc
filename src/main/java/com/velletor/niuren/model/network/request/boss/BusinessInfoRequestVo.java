/*
 * Holds the ids a caller sets to ask for one business record's details: business, group-buy and
 * group-buy-order ids, a page type and an up state. All five are strings with plain getters and
 * setters and no checks, so any value left unset stays null.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 查看沙龙相关信息
 */
public class BusinessInfoRequestVo extends RequestVo {
    /**
     * Kept as a String here, while the create request holds businessId as an int.
     */
    private String businessId;
    private String groupBuyId;
    private String groupBuyOrderId;
    private String pageType ;

    public String getGroupBuyOrderId() {
        return groupBuyOrderId;
    }

    public void setGroupBuyOrderId(String groupBuyOrderId) {
        this.groupBuyOrderId = groupBuyOrderId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    private String upState ;
    public String getUpState() {
        return upState;
    }

    public void setUpState(String upState) {
        this.upState = upState;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }
}
