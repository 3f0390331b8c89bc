/*
 * Invoked by the KeepAliveFilter built in ClientConnectManager when a heartbeat request gets no
 * reply within its 8-second timeout. It logs and asks ClientConnectManager for a reconnect, which
 * closes the old session before opening a new one.
 */
package com.velletor.niuren.view.mina.client;

import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.view.mina.manager.ClientConnectManager;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

public class KeepAliveRequestTimeoutHandlerImpl implements KeepAliveRequestTimeoutHandler {

    @Override
    public void keepAliveRequestTimedOut(KeepAliveFilter keepAliveFilter, IoSession ioSession) throws Exception {
        LogUtil.e("********注意注意：mina检测到心跳超时，启动重新链接程序*********");
        ClientConnectManager.getInstance().rePeatConnect();
    }
}
