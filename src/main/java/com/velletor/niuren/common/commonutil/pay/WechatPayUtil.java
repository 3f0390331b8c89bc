/*
 * Copies the fields of a WeiXinPay order onto the WeChat SDK's PayReq and hands the request to the
 * shared IWXAPI to start a WeChat payment.
 */
package com.velletor.niuren.common.commonutil.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;

public class WechatPayUtil {

    public static void pay(WeiXinPay weiXinPay) {
        PayReq request = new PayReq();
        request.appId = weiXinPay.getAppId();
        request.nonceStr = weiXinPay.getNoncestr();
        request.packageValue = weiXinPay.getPackage_value();
        request.sign = weiXinPay.getSign();
        request.partnerId = weiXinPay.getPartnerid();
        request.prepayId = weiXinPay.getPrepayid();
        request.timeStamp = weiXinPay.getTimestamp();
        // The method is void, so sendReq's outcome is not passed back to the caller.
        MyApplication.getWxAPI().sendReq(request);
    }

}
