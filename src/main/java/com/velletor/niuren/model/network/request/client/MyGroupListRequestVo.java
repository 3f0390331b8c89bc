/*
 * Request bean that adds a sort type and an owner state, both Strings, to RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class MyGroupListRequestVo extends RequestVo {

    /**
     * Starts at "1", so a request built without calling setSortType still carries that value.
     */
    private String sortType = "1";

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }


    private String ownerState;

    public String getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(String ownerState) {
        this.ownerState = ownerState;
    }


}
