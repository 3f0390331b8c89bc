/*
 * Connector-level MINA service listener that mostly logs lifecycle events. When the service
 * activates, it also broadcasts an event string through EventUtil. When any session is destroyed,
 * it asks ClientConnectManager to reconnect, so a dropped session leads to a new connect attempt.
 */
package com.velletor.niuren.view.mina.client;

import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.view.mina.manager.ClientConnectManager;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class HeartBeatListener implements IoServiceListener {

    public NioSocketConnector connector;
    public HeartBeatListener(NioSocketConnector connector) {
        this.connector = connector;
    }

    @Override
    public void serviceActivated(IoService ioService) throws Exception {

        LogUtil.e("HeartBeatListener  mina 监测到状态为 serviceActivated");
        // Sent when the connector's service becomes active, which MINA signals as its first
        // managed session appears.
        EventUtil.sendEvent("sessionCreated-from_server");

    }

    @Override
    public void serviceDeactivated(IoService ioService) throws Exception {
        LogUtil.e("HeartBeatListener  mina 监测到状态为 serviceDeactivated");
    }

    @Override
    public void serviceIdle(IoService ioService, IdleStatus idleStatus) throws Exception {
        LogUtil.e("HeartBeatListener  mina 监测到状态为 serviceIdle");
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        LogUtil.e("HeartBeatListener  mina 监测到状态为 sessionClosed");
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {

        LogUtil.e("HeartBeatListener sessionCreated  session为"+session.getRemoteAddress().toString());
    }

    @Override
    public void sessionDestroyed(IoSession session) {
        LogUtil.e("HeartBeatListener  mina 监测到状态为 sessionDestroyed");
        // The reconnect runs later on an io thread inside ClientConnectManager and is skipped when
        // its ClickUtils check refuses. Closing a session on purpose, including in initSession,
        // also lands here.
        ClientConnectManager.getInstance().rePeatConnect();
    }

}
