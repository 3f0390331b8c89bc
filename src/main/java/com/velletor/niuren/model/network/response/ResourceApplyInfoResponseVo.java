/*
 * Carries a resource-apply info reply: data holds a DataBean with an int applyAuthState, an
 * applyContent string and a UserDataBean. Every accessor just stores or returns its field, so
 * unset objects read as null and the state reads as 0.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class ResourceApplyInfoResponseVo extends BaseResponse {
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private DataBean data;

    public static class  DataBean{
        private int applyAuthState;
        private String applyContent;
        /**
         * UserDataBean is used without an import, so it must be a type in this same package.
         */
        private UserDataBean user;

        public int getApplyAuthState() {
            return applyAuthState;
        }

        public void setApplyAuthState(int applyAuthState) {
            this.applyAuthState = applyAuthState;
        }

        public String getApplyContent() {
            return applyContent;
        }

        public void setApplyContent(String applyContent) {
            this.applyContent = applyContent;
        }

        public UserDataBean getUser() {
            return user;
        }

        public void setUser(UserDataBean user) {
            this.user = user;
        }
    }

}
