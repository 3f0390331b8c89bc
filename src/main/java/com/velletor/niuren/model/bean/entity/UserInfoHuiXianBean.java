/*
 * Holds a user's identity and certificate details as plain String values, together with a
 * dictionary number and an int code. It is Serializable, and nothing in it is validated or
 * formatted.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserInfoHuiXianBean implements Serializable {
    private String modelName;//模型名称
    private String lingyu;//行业
    private String realyName;
    /**
     * The accessors are getiDCard and setiDCard, keeping the field's lowercase i.
     */
    private String iDCard;
    private String renzhenghao;
    private String zhengshuming;//证书名称
    /**
     * This field backs getDictNo and setDictNo, so JavaBeans-style introspection sees the property
     * as dictNo, not mDictNo.
     */
    private int mDictNo;
    /**
     * The field is set to 0 explicitly, which is the default an int field gets anyway, and setCode
     * overwrites it.
     */
    private int code = 0;

    public String getZhengshuming() {
        return zhengshuming;
    }

    public void setZhengshuming(String zhengshuming) {
        this.zhengshuming = zhengshuming;
    }

    public String getiDCard() {
        return iDCard;
    }

    public void setiDCard(String iDCard) {
        this.iDCard = iDCard;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getRealyName() {
        return realyName;
    }

    public void setRealyName(String realyName) {
        this.realyName = realyName;
    }

    public int getDictNo() {
        return mDictNo;
    }

    public void setDictNo(int dictNo) {
        mDictNo = dictNo;
    }

    public String getLingyu() {
        return lingyu;
    }

    public void setLingyu(String lingyu) {
        this.lingyu = lingyu;
    }

    public String getRenzhenghao() {
        return renzhenghao;
    }

    public void setRenzhenghao(String renzhenghao) {
        this.renzhenghao = renzhenghao;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
