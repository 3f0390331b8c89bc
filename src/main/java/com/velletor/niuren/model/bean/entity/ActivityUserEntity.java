/*
 * Serializable wrapper around a single UserDataBean, exposed read-only. It is null unless filled.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class ActivityUserEntity implements Serializable {

    private UserDataBean user;

    public UserDataBean getUser() {
        return user;
    }
}
