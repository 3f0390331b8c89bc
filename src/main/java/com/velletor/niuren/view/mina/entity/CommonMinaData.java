package com.velletor.niuren.view.mina.entity;

import com.velletor.niuren.common.commonutil.LoginUtil;

/**
 * 长连接上发送的数据：a 消息类型，b 内容（内层对象的 JSON 字符串），c 发送者的 uid。
 * 只有 c 的空消息在连接建立后发送，让服务器把会话和用户对上。
 */
public class CommonMinaData {

    /**
     * 聊天消息
     */
    public static final String CHAT_MESSAGE_TYPE = "1";
    /**
     * 付款码交易状态
     */
    public static final String PAY_CODE_TYPE = "2";

    private String a;
    private String b;
    private String c = LoginUtil.getUid();

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }
}
