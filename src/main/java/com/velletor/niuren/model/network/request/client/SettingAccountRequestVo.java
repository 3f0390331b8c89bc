/*
 * Request bean for account settings. It holds a WeChat nickname, union id and head image, a
 * collect mode code, and an account name and number. All six are Strings with no default, and each
 * setter stores its value exactly as given.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SettingAccountRequestVo extends RequestVo {

    private String wechatNickName;

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }


    private String wecahtUnionId;


    public String getWecahtUnionId() {
        return wecahtUnionId;
    }

    public void setWecahtUnionId(String wecahtUnionId) {
        this.wecahtUnionId = wecahtUnionId;
    }


    //微信头像

    private String wechatHeadImg;

    public String getWechatHeadImg() {
        return wechatHeadImg;
    }


    public void setWechatHeadImg(String wechatHeadImg) {
        this.wechatHeadImg = wechatHeadImg;
    }






    //1-微信 2-支付宝
    private String collectMode;

    /**
     * collectMode here is a String, whereas SettingDefaultPayRequestVo holds a field of the same
     * name as an int.
     */
    public String getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(String collectMode) {
        this.collectMode = collectMode;
    }


    /**
     * accountName and accountNum sit beside collectMode, and nothing in this class checks that
     * they match the chosen mode.
     */
    private String accountName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    private String accountNum;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }
}
