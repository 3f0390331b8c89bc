/*
 * Adds content, title, groupIds and privateState strings, an int trendsType, a trendsLabel and an
 * image list to RequestVo, each with a plain getter and setter. Nothing checks or combines the
 * values; groupIds is one string, so any separator is set by the caller.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

public class TuiJianWenZhangRequestVo extends RequestVo{

    private String content;
    private String title;
    private String groupIds;
    private String privateState;


    /**
     * trendsType is an int, so it reads 0 until setTrendsType is called.
     */
    private int trendsType;
    private ArrayList<String> trendsImgList;
    private String trendsLabel;

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getPrivateState() {
        return privateState;
    }

    public void setPrivateState(String privateState) {
        this.privateState = privateState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrendsType() {
        return trendsType;
    }

    public void setTrendsType(int trendsType) {
        this.trendsType = trendsType;
    }

    public ArrayList<String> getTrendsImgList() {
        return trendsImgList;
    }

    /**
     * Stores the list reference itself, not a copy, so later changes the caller makes to that list
     * show through getTrendsImgList; null is accepted too.
     */
    public void setTrendsImgList(ArrayList<String> trendsImgList) {
        this.trendsImgList = trendsImgList;
    }

    public String getTrendsLabel() {
        return trendsLabel;
    }

    public void setTrendsLabel(String trendsLabel) {
        this.trendsLabel = trendsLabel;
    }
}
