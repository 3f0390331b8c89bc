/*
 * Response whose data wraps an ArrayList of UserAddressEntity. Both getData and getAddressList may
 * return null, and the list comes back by reference.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserAddressEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyAddressListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<UserAddressEntity> addressList;

        public ArrayList<UserAddressEntity> getAddressList() {
            return addressList;
        }
    }
}
