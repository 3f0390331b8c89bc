/*
 * Holds a search for affiliate goods: keywords, material id, goods type, sort field and direction,
 * page number and the outside IP. Unlike the other setters, the IP setter takes a Context and
 * reads its value through SPUtil instead of receiving it as an argument.
 */
package com.velletor.niuren.model.network.request.client;

import android.content.Context;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 淘宝联盟商品
 */
public class TbkRequestVo extends RequestVo {

    private String searchName;
    private String materialId;
    private String goodsTypeId;
    private String sort;
    private String sortType;
    private String pageIndex;
    private String ipAddress;//外网IP

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 外网IP,由IPAddressUtil获取后存在本地
     */
    public void setIpAddress(Context context) {
        // Reads the key out_ip_address with an empty-string default and casts the result to
        // String. If nothing has been stored yet, the field gets that default.
        this.ipAddress = (String) SPUtil.get(context, "out_ip_address", "");
    }
}
