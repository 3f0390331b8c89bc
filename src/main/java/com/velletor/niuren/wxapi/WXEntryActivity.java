/*
 * Receives WeChat's callback intents, turns each answer into a WeiXin event and closes at once. A
 * fresh start and a reused instance both hand their intent to the shared API, which reports
 * answers to onResp. There the response type picks the event, and only a granted sign-in, a share
 * or a pay answer posts anything.
 */
package com.velletor.niuren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.wechat.WeiXin;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页:微信把授权(登录)、分享的结果交给包名下的 wxapi.WXEntryActivity。结果经共用的微信 API 解析后
 * 以 WeiXin 事件发出(type 1 授权,只在授权成功时,带 code; 2 分享; 3 支付; 都带 errCode),既单独发出(登录、绑定微信的页面订阅它),
 * 也放在 CommonEvent 里发出(支付、分享的页面在 onReceiveEvent 里读),然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getWxAPI().handleIntent(getIntent(), this);
        // The screen finishes right after handling, so it does not stay in the back stack.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent on the latest answer when an existing instance is reused.
        setIntent(intent);
        MyApplication.getWxAPI().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WeiXin weiXin;
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only a granted sign-in has a code to sign in with; a cancelled or refused one posts none.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    return;
                }
                // The cast holds because a sign-in response comes as SendAuth.Resp.
                weiXin = new WeiXin(1, ((SendAuth.Resp) baseResp).code, baseResp.errCode);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                weiXin = new WeiXin(2, null, baseResp.errCode);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                weiXin = new WeiXin(3, null, baseResp.errCode);
                break;
            default:
                // Other response types post nothing.
                return;
        }
        // The event is posted twice, once bare and once wrapped in CommonEvent, so subscribers of
        // either kind get the same object.
        EventBus.getDefault().post(weiXin);
        EventUtil.sendEvent(new CommonEvent(weiXin));
    }
}
