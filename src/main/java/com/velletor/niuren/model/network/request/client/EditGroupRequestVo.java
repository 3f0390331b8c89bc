/*
 * Holds the editable settings of a group: name, intro, head image, entry price, privacy and member
 * ids. The group id identifies which group the edit applies to.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.ArrayList;

/**
 * 编辑牛圈
 */
public class EditGroupRequestVo extends RequestVo {

    private String groupId;//牛圈Id
    private String groupName;//名称
    private String groupContent;//简介
    private String groupHeadImg;//头像
    /**
     * Entry price is a string here, while the privacy state below is an int that is 0 when unset.
     */
    private String groupPrice;//入圈价格
    private int privateState;//是否私密
    /**
     * Member ids are declared as ArrayList, so callers must pass that concrete type rather than
     * any List.
     */
    private ArrayList<Integer> groupUserIds;//成员Id

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public void setGroupHeadImg(String groupHeadImg) {
        this.groupHeadImg = groupHeadImg;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setPrivateState(int privateState) {
        this.privateState = privateState;
    }

    public void setGroupUserIds(ArrayList<Integer> groupUserIds) {
        this.groupUserIds = groupUserIds;
    }
}
