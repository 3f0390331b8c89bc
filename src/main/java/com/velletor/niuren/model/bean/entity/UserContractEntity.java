package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class UserContractEntity implements Serializable {

    private String contractId;
    private Double contractRate;
    private int contractState;
    private long endTime;
    private UserDataBean resourceUser;
    private UserDataBean tenant;

    public String getContractId() {
        return contractId;
    }

    public Double getContractRate() {
        return contractRate;
    }

    public int getContractState() {
        return contractState;
    }

    public long getEndTime() {
        return endTime;
    }

    public UserDataBean getResourceUser() {
        return resourceUser;
    }

    public UserDataBean getTenant() {
        return tenant;
    }
}
