/*
 * Carries the values for creating a goods item. These are its id, three levels of type names plus
 * a type id, top and invoice states, and count, price and order count as strings. It also holds a
 * province list as one string, content, image and name, spec entries, freight, status, a release
 * state with trend text, group ids and an image list. Every field has a plain getter and setter,
 * and none of them validates or converts anything, so the caller fills the object and passes it
 * on. Reference fields start null and int fields start 0.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建商品
 */
public class CreateShangPinRequestVo extends RequestVo {
    /**
     * A String here but an int in the goods-info request, so an id taken from one must be
     * converted before it is set on the other.
     */
    private String goodsId;
    private String goodsTypeAName;
    private String goodsTypeBName;
    private String goodsTypeCName;
    /**
     * Only the third type level has an id; the first two are carried by name alone.
     */
    private int goodsTypeCId;
    private int topState;
    /**
     * Count, price and order count are strings, so no numeric parsing or range check happens here;
     * the text is stored exactly as set.
     */
    private String goodsCount;
    private String goodsPrice;
    /**
     * Several provinces travel in one String; any separator between them is left to the caller.
     */
    private String provinceList;
    private String goodsContent;
    private String goodsImg;
    private String goodsName;
    private int invoiceState;
    private String orderCount;
    /**
     * Spec entries use GoodsSpecEntity, the same type the edit request carries, and the list is
     * stored by reference.
     */
    private List<GoodsSpecEntity> goodSpecArray;
    /**
     * Freight is an int while goodsPrice is a String, so the two are set in different forms.
     */
    private int freight;
    private String status;
    private int releaseState;
    private String trendsContent;
    /**
     * Declared as List, whereas groupIds is an ArrayList, so any List implementation may be passed
     * for images, but groupIds needs an ArrayList.
     */
    private List<String> imgList;
    private ArrayList<Integer> groupIds;

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the given reference; later changes to that list are visible through getImgList.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public ArrayList<Integer> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(ArrayList<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public int getReleaseState() {
        return releaseState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public List<GoodsSpecEntity> getGoodSpecArray() {
        return goodSpecArray;
    }

    public void setGoodSpecArray(List<GoodsSpecEntity> goodSpecArray) {
        this.goodSpecArray = goodSpecArray;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsTypeCId() {
        return goodsTypeCId;
    }

    public void setGoodsTypeCId(int goodsTypeCId) {
        this.goodsTypeCId = goodsTypeCId;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public int getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(String provinceList) {
        this.provinceList = provinceList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
