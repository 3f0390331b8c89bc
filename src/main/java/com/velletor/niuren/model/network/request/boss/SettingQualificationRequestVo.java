/*
 * Holds four strings describing a qualification: a name, a number, a URL string and a show state.
 * Each has a plain getter and setter that store the value as given.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 资质
 */
public class SettingQualificationRequestVo extends RequestVo {
    private String qualificationName;
    /**
     * The number is text, so leading zeros or letters survive unchanged.
     */
    private String qualificationNum;
    private String qualificationUrl;
    /**
     * The show state is a String rather than a boolean or int, so any text is accepted; no allowed
     * values are checked here.
     */
    private String qualificationShowState;

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public String getQualificationNum() {
        return qualificationNum;
    }

    public void setQualificationNum(String qualificationNum) {
        this.qualificationNum = qualificationNum;
    }

    public String getQualificationUrl() {
        return qualificationUrl;
    }

    public void setQualificationUrl(String qualificationUrl) {
        this.qualificationUrl = qualificationUrl;
    }

    public String getQualificationShowState() {
        return qualificationShowState;
    }

    public void setQualificationShowState(String qualificationShowState) {
        this.qualificationShowState = qualificationShowState;
    }
}
