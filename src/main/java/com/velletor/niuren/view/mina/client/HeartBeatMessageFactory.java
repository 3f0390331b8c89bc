package com.velletor.niuren.view.mina.client;

import com.velletor.niuren.common.commonutil.LoginUtil;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class HeartBeatMessageFactory implements KeepAliveMessageFactory {

    private String heartResponse  = "{onLine!}";
    /**
     * The uid is read at each heartbeat: the connector and its filters are built only on the first
     * initSession, and a user logged in later keeps that connector.
     */
    private String heartRequest = "{onLine?}-";


    @Override
    public boolean isRequest(IoSession ioSession, Object message) {
        // Returning false means incoming messages are never treated as pings, and getResponse
        // returning null means no reply is sent. This client only originates heartbeats.
        return false;
    }

    @Override
    public boolean isResponse(IoSession ioSession, Object response) {
        if(response != null){
            // Only the exact text "{onLine!}" counts as a heartbeat reply and resets the timeout.
            // KeepAliveFilter consumes matched replies, so they never reach SessionHandler.
            if(heartResponse.equals(response.toString())){
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getRequest(IoSession ioSession) {

        return heartRequest + LoginUtil.getUid();
    }

    @Override
    public Object getResponse(IoSession ioSession, Object request) {
        return null;
    }


}
