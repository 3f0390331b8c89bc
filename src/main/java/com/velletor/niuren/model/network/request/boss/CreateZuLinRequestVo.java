/*
 * Parameters for creating a rental listing: the goods, its three-level category, deposit, states,
 * content, specs, images, groups and location. Unlike most request objects it has getters for the
 * category names, the type C Id and the address parts, so a caller can read back what it filled
 * in. Primitive int fields default to 0 when not set, while object fields stay null.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.network.core.RequestVo;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建租赁
 */
public class CreateZuLinRequestVo extends RequestVo {

    private String goodsId;
    private String goodsName;
    private String goodsTypeAName;
    private String goodsTypeBName;
    private String goodsTypeCName;
    private int goodsTypeCId;
    /**
     * Whole fen: a deposit of 12.50 becomes 1250, and an int caps the deposit at about 21 million
     * in whole units.
     */
    private int depositPrice;//押金(分)
    /**
     * Sent as 0 if never set, which is the same as an explicit 0.
     */
    private int topState;
    private int releaseState;
    private String goodsContent;
    private String trendsContent;
    /**
     * Spec entries are stored by reference, as are the image and group lists below.
     */
    private List<GoodsSpecEntity> goodSpecArray;
    private List<String> imgList;
    /**
     * Declared as ArrayList, so callers must pass that type rather than any List.
     */
    private ArrayList<Integer> groupIds;
    private String province;
    private String city;
    private String area;
    private String address;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTypeAName() {
        return goodsTypeAName;
    }

    public void setGoodsTypeAName(String goodsTypeAName) {
        this.goodsTypeAName = goodsTypeAName;
    }

    public String getGoodsTypeBName() {
        return goodsTypeBName;
    }

    public void setGoodsTypeBName(String goodsTypeBName) {
        this.goodsTypeBName = goodsTypeBName;
    }

    public String getGoodsTypeCName() {
        return goodsTypeCName;
    }

    public void setGoodsTypeCName(String goodsTypeCName) {
        this.goodsTypeCName = goodsTypeCName;
    }

    public int getGoodsTypeCId() {
        return goodsTypeCId;
    }

    public void setGoodsTypeCId(int goodsTypeCId) {
        this.goodsTypeCId = goodsTypeCId;
    }

    public void setDepositPrice(int depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public void setGoodSpecArray(List<GoodsSpecEntity> goodSpecArray) {
        this.goodSpecArray = goodSpecArray;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setGroupIds(ArrayList<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
