/*
 * Carries one event payload: an untyped data object, a message string and an int code that
 * receivers compare against the constants below. Each constructor fills at most one field, and the
 * setters fill the rest.
 */
package com.velletor.niuren.model.bean;

/**
 * 类描述: EventBus 传递的通用事件，data 携带内容，msg 和 code 区分事件。
 * T 只标明发送方的用意；data 可放任何对象（接收方按 instanceof 判断）
 */
public class CommonEvent<T> {

    // 选择地区返回（SelectAllAddressAdapter 发出）
    public static final int selectAddress = 123;
    // 选择国家返回（SelectCountryActivity 发出）
    public static final int selectCountry = 124;
    // 绑定手机号后回传新号码
    public static final int bindUserPhone = 125;

    private Object data;
    private String msg;
    private int code;

    public CommonEvent() {
    }

    /**
     * Sets only data. The code stays 0, which matches none of the constants, and msg stays null.
     */
    public CommonEvent(Object data) {
        this.data = data;
    }

    /**
     * Sets only the code. Data and msg are left null, so a receiver that reads getData must allow
     * for null.
     */
    public CommonEvent(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
