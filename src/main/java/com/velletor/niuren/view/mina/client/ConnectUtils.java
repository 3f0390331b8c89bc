/*
 * Supplies the long-connection host and the current time as text.
 */
package com.velletor.niuren.view.mina.client;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 长连接的地址和时间工具。端口 6666 固定在 ClientConnectManager 里。
 */
public class ConnectUtils {

    /**
     * 聊天服务器地址：系统属性 niuren.chat.host，默认本机。
     */
    public static final String HOST = System.getProperty("niuren.chat.host", "127.0.0.1");

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss（也用作默认的最后聊天时间）。
     */
    public static String stringNowTime() {
        // A new formatter is built on each call, so callers on different threads share none; the
        // device's default time zone applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }
}
