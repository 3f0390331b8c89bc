/*
 * Starts WeChat authorization, then trades the returned code for an access token and openid over
 * HTTPS. loginWechat only sends the request, and the code must come back through the WeiXin event
 * before getAccessToken is called with it. On success the token and openid travel in a
 * CommonExtraData to the add-WeChat-payee page; otherwise a retry toast is shown.
 */
package com.velletor.niuren.model.network.core;

import android.content.Context;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.RequestDataCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.wechat.WeiXinToken;

/**
 * 几个页面共用的请求:微信授权和用code换取access_token
 */
public class CommonRequestManager {

    /**
     * 拉起微信授权,结果以WeiXin(type 1)事件返回
     */
    public static void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "niuren_wechat_login";
        MyApplication.getWxAPI().sendReq(req);
    }

    /**
     * 用授权code换取access_token和openid,再打开添加微信收款页
     */
    public static void getAccessToken(final Context context, String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        HTTPCaller.getInstance().get(WeiXinToken.class, url, null, new RequestDataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken obj) {
                // A null body or any nonzero errcode counts as failure, so only errcode 0 opens
                // the page.
                if (obj != null && obj.getErrcode() == 0) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setOpenid(obj.getOpenid());
                    commonExtraData.setAccess_token(obj.getAccess_token());
                    JumpUtil.startAddWechatShouKuanActivity(context, commonExtraData);
                } else {
                    ToastUtil.tiShi("未获取到微信信息，请重试");
                }
            }
        });
    }
}
