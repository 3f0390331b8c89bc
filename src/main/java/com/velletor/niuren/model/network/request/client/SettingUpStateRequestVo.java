/*
 * Request bean that pairs a business id with an up state, both Strings added to RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SettingUpStateRequestVo extends RequestVo {

    private String  businessId;

    /**
     * Null until set; the setter does not restrict the value to the two codes in the comment
     * beside it.
     */
    private String  businessUpState; //0-下架 1-上架

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessUpState() {
        return businessUpState;
    }

    public void setBusinessUpState(String businessUpState) {
        this.businessUpState = businessUpState;
    }
}
