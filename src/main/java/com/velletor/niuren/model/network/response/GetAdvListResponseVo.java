/*
 * Response whose data is an ArrayList of AdvertisementEntity, returned by reference; it is null
 * when no data was filled in.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class GetAdvListResponseVo extends BaseResponse {

    private ArrayList<AdvertisementEntity> data;

    public ArrayList<AdvertisementEntity> getData() {
        return data;
    }
}
