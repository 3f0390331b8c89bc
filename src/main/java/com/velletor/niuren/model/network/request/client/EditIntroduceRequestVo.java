/*
 * Carries a self-introduction edit: the text, intro images, carousel images, and a video address
 * with its cover image. Only the two video fields have getters, so they are the only values other
 * code can read back from an instance.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;
import java.util.List;

/**
 * 编辑自我介绍
 */
public class EditIntroduceRequestVo extends RequestVo {

    private String introduce;//介绍
    /**
     * Two separate lists keep the intro images apart from the carousel images.
     */
    private List<String> introduceImgList;//介绍图片
    private List<String> advImgList;//轮播图片
    private String videoUrl;//视频地址
    private String videoPicUrl;//视频封面

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceImgList(List<String> introduceImgList) {
        this.introduceImgList = introduceImgList;
    }

    public void setAdvImgList(List<String> advImgList) {
        this.advImgList = advImgList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }
}
