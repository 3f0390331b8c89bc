package com.velletor.niuren.presenter;

import com.velletor.niuren.model.network.core.ResponseVo;

/**
 * model层回调接口
 */
public interface ResponseListener {

    /**
     * 网络请求返回值
     * @param responseVo
     */
    void onResponse(ResponseVo responseVo);

}
