/*
 * Immutable pair of a list position and a UserDataBean, both set only by the constructor.
 * getUserDataBean returns the bean unchanged.
 */
package com.velletor.niuren.model.map;

import com.velletor.niuren.model.network.response.UserDataBean;

/**
 * 地图上牛人标记携带的数据(Marker.setObject),点击时取回
 */
public class MarkerSign {

    private int index;//在列表中的位置
    private UserDataBean userDataBean;

    public MarkerSign(int index, UserDataBean userDataBean) {
        this.index = index;
        this.userDataBean = userDataBean;
    }

    public UserDataBean getUserDataBean() {
        return userDataBean;
    }
}
