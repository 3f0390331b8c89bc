/*
 * A RequestVo carrying the current password and the new one; each field stays null until its
 * setter is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 修改密码
 */
public class UpdateUserPwdRequestVo extends RequestVo {

    private String userPwd;
    private String newUserPwd;

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setNewUserPwd(String newUserPwd) {
        this.newUserPwd = newUserPwd;
    }
}
