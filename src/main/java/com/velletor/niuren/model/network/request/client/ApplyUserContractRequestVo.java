/*
 * Holds six string fields describing a contract application on top of RequestVo, each exposed
 * through a plain getter and setter. No field is validated or converted. The rate and end time are
 * kept as whatever text the caller passes, and unset fields remain null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class ApplyUserContractRequestVo extends RequestVo {

    private String contractId;//合同id
    /**
     * Kept as text. The class defines no allowed values, so any string is accepted.
     */
    private String optType;//操作类型
    private String tenantId;//租客id
    private String contractRate;//费率
    private String endTime;//到期时间
    private String applyContent;//申请内容

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getContractRate() {
        return contractRate;
    }

    public void setContractRate(String contractRate) {
        this.contractRate = contractRate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }
}
