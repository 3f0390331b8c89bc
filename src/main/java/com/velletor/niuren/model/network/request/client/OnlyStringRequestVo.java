/*
 * Request bean with three independent String selectors added to RequestVo: homeState, businessType
 * and advType. Each stays null unless its setter is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class OnlyStringRequestVo extends RequestVo {

    // 1- 首页推荐 2-首页附近 3-我的推荐 4-我的附近
    private String homeState;

    public String getHomeState() {
        return homeState;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }


    /**
     * No code list is given for businessType; its setter stores any String as given, with no
     * check.
     */
    private String businessType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }


    //1-客户端 2-员工App
    private String advType;

    public String getAdvType() {
        return advType;
    }

    public void setAdvType(String advType) {
        this.advType = advType;
    }
}
