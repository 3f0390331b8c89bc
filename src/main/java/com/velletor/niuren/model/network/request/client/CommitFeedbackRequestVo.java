/*
 * Collects the text, feedback type, target id and image list for a feedback or report request.
 * Each value comes in through its own setter, and this class never reads any of them back.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 提交意见反馈/举报
 */
public class CommitFeedbackRequestVo extends RequestVo {

    private String content;//内容
    private String feedbackType;//反馈类型
    private String typeId;//举报对象Id
    private List<String> imgList;//图片

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * here.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
