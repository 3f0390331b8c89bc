/*
 * Request bean for a paged list of evaluations. It adds a business id, an optional chat room
 * filter, a show-state switch and a page index to RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class MyEvaluateListRequestVo extends RequestVo {

    //文章就是业务Id 故事就是itemId
    private String businessId;


    //评论哪个员工的，查看员工评价才有这个字段
    private String chatRoomId;


    //1-全部, 2-查看三个(如果查看员工信息列表只有员工的)
    private String showState;


    /**
     * The page index is held as a String like the other fields, so callers format the number
     * themselves; it stays null until set.
     */
    private String pageIndex;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }


    public String getShowState() {
        return showState;
    }

    public void setShowState(String showState) {
        this.showState = showState;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
