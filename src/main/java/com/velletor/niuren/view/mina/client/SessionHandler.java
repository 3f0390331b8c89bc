/*
 * Event handler for the MINA client: every lifecycle event is logged with a timestamp, and
 * messageReceived separates server messages from heartbeat acknowledgements. Any non-empty message
 * other than "{success}" goes to CommonBusinessUtil.commonNotification with the type argument "2".
 * An empty message is ignored, and "{success}" is only logged.
 */
package com.velletor.niuren.view.mina.client;

import android.text.TextUtils;

import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class SessionHandler extends IoHandlerAdapter {

    private final String TAG = "SessionHandler";

    public static final  String BROADCAST_ACTION="com.commonlibrary.mina.broadcast";
    public static final  String MESSAGE ="message";

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        LogUtil.e(TAG,ConnectUtils.stringNowTime()+" : 客户端调用exceptionCaught");
        // Exceptions are only printed and the session is not closed here. Recovery depends on
        // sessionDestroyed or the heartbeat timeout triggering a reconnect.
        cause.printStackTrace();
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        // Only the string form of the decoded message is used, so whatever object the codec
        // produces is compared through its toString.
        String msg =message.toString();
        if(!TextUtils.isEmpty(msg)){
            // Treated as a heartbeat acknowledgement: logged, never passed on as a notification.
            if("{success}".equals(msg)){
                //心跳消息
                LogUtil.e(TAG,"server 收到心跳，session："+session.toString());
            }else {
                LogUtil.e(TAG,"接收到服务器端消息："+msg+" session："+session.toString());
                CommonBusinessUtil.commonNotification(message.toString(), "2");
            }
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        LogUtil.e(TAG, ConnectUtils.stringNowTime() + " " + "messageSent:"+message.toString()+" 会话："+session.toString());
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        LogUtil.e(TAG,ConnectUtils.stringNowTime()+" : 客户端调用sessionClosed");
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        LogUtil.e(TAG,ConnectUtils.stringNowTime()+" : 客户端调用sessionCreated");
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        LogUtil.e(TAG,ConnectUtils.stringNowTime()+" : 客户端调用sessionIdle");
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        LogUtil.e(TAG,ConnectUtils.stringNowTime()+" : 客户端调用sessionOpened");
    }
}
