/*
 * Sends a page's network requests to BaseModel, but only after a connectivity check; with no
 * network it shows a toast instead. It holds the context, its own model and an optional bound
 * view, which only the url form of requestData passes on to the model. detachView drops the view
 * and makes the model kill all requests, so pages call it on destruction. getTimestamp fetches the
 * server time through requestData and answers its listener with an encrypted string.
 */
package com.velletor.niuren.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.EncryUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.NetworkUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.BaseModel;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.view.IBaseView;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * presenter基础类
 */
public class IBasePresenter {

    private Context mContext;
    private BaseModel mModel;
    /**
     * Null when built with the context-only constructor, and after detachView.
     */
    private IBaseView mView;

    public IBasePresenter(IBaseView iBaseBack,Context context) {
        mView = iBaseBack;
        mModel = new BaseModel();
        mContext = context;
    }

    /**
     * 不绑定页面的构造方法
     * @param context
     */
    public IBasePresenter(Context context) {
        // mView stays null here, so the url form of requestData passes a null view to the model.
        mModel = new BaseModel();
        mContext = context;
    }

    /**
     * 绑定页面的请求,并打印接口地址
     * @param url
     * @param responseListener
     */
    public void requestData(String url,Observable observable, ResponseListener responseListener) {
        if (NetworkUtil.isNetWorkAvailable(mContext)) {
            // The url argument is used only for this log line; the request itself comes from
            // observable.
            mModel.requestData(mContext,observable, responseListener,mView);
            LogUtil.e("######################  \u8bf7\u6c42\u63a5\u53e3    ####################################");
            LogUtil.e("\u8bf7\u6c42\u63a5\u53e3\u540d\uff1a" + Constants.BASE_URL + url);
        } else {
            ToastUtil.tiShi(StringUtil.getString(R.string.app_net_error));
        }
    }

    public void requestData(Observable observable, ResponseListener responseListener) {
        if (NetworkUtil.isNetWorkAvailable(mContext)) {
            // This form passes no view, and its argument order differs from the bound call.
            mModel.requestData(observable, responseListener,mContext);
        } else {
            ToastUtil.tiShi(StringUtil.getString(R.string.app_net_error));
        }
    }



    /**
     * 设置参数键值对
     * @param requestVo
     * @return
     */
    public HashMap getParmasMap(RequestVo requestVo) {
        // Converts the object to JSON and back, so the map keys are the JSON field names that
        // JsonUtil produces.
        String json = JsonUtil.bean2json(requestVo);
        LogUtil.json("\u8bf7\u6c42\u53c2\u6570",json);
        return JsonUtil.json2Map(json);
    }

    /**
     * 取消所有网络请求,用于页面销毁时
     */
    public void detachView(){
        if (mView!=null){
            mView = null;
        }
        // Runs even when no view was bound.
        this.mModel.killAllRequest();
    }

    /**
     * 获取加密后的时间戳
     * @param timeStampResponseListener
     */
    public void getTimestamp(final TimeStampResponseListener timeStampResponseListener){
        // With no network, requestData only shows the toast and this listener is never called.
        requestData("system/getTimestamp", NetworkManager.getInstance().getTimestamp(), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {

                if (responseVo != null && responseVo.isSucceed()) {

                    Object datas = responseVo.getData();
                    if(null!=datas){
                        //科学计数法格式时转为完整的整数,例:1.489E12转为1489000000000
                        String Timestamp = datas.toString();
                        // Scientific notation is expanded using its exponent:
                        // 1.489E12 becomes 1489000000000.
                        if (TextUtils.indexOf(Timestamp,"E") > -1) {
                            // BigDecimal parses the exponent form, and toBigInteger drops any
                            // fraction, so 1.4891E3 becomes 1489.
                            String str = new BigDecimal(Timestamp).toBigInteger().toString();
                            timeStampResponseListener.onResponse(EncryUtil.getEncry(str));
                        }else {
                            timeStampResponseListener.onResponse(EncryUtil.getEncry(datas.toString()));
                        }

                    }else {
                        // A null data value and a failed or null response both fall back to the
                        // no-argument encryption.
                        timeStampResponseListener.onResponse(EncryUtil.getEncry());
                    }
                } else {
                    timeStampResponseListener.onResponse(EncryUtil.getEncry());
                }
            }
        });
    }
}
