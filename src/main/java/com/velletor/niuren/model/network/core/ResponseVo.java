/*
 * Generic reply envelope whose data stays an untyped Object until it is turned into a bean.
 */
package com.velletor.niuren.model.network.core;

import java.io.Serializable;

/**
 * 接口统一返回：状态码、提示信息和数据
 */
public class ResponseVo implements Serializable {

    private String status;//状态码,"200"为成功
    private String message;//提示信息
    private Object data;//数据,由JsonUtil.response2Bean转成具体的bean

    public boolean isSucceed() {
        // Calling equals on the constant makes a missing status count as failure instead of
        // throwing.
        return "200".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
