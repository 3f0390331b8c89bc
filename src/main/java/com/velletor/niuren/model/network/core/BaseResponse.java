/*
 * Holds only the status and message that every typed response shares; with no setters, both are
 * filled in by the JSON conversion.
 */
package com.velletor.niuren.model.network.core;

import java.io.Serializable;

/**
 * JsonUtil.response2Bean转成的具体返回bean的基类,子类各自声明data的类型
 */
public class BaseResponse implements Serializable {

    private String status;//状态码,"200"为成功
    private String message;//提示信息

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
