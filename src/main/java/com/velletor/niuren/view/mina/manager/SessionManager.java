/*
 * Holds the session that outgoing messages are written to, and builds their JSON payloads.
 * ClientConnectManager sets the session after each successful connect, and every send method does
 * nothing while no session is set. Each send wraps its content in a CommonMinaData serialised by
 * JsonUtil. Chat sends nest a serialised MessageListSimpleRequestVo as a JSON string in field B,
 * with field A set to CHAT_MESSAGE_TYPE.
 */
package com.velletor.niuren.view.mina.manager;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.network.request.client.MessageListSimpleRequestVo;
import com.velletor.niuren.view.mina.entity.CommonMinaData;

import org.apache.mina.core.session.IoSession;

public class SessionManager {

    private static SessionManager instance;
    private static volatile Object bytes = new Object();

    public static SessionManager getInstance() { //懒汉式
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SessionManager() {

    }

    /**
     * Changes only through setSeesion and removeSession, so after a drop it still points at the
     * closed session until a successful reconnect replaces it.
     */
    private IoSession mSession;

    public void setSeesion(IoSession session) {
        mSession = session;
    }

    public IoSession getSession() {
        return mSession;
    }

    public void sendMessage(CommonMinaData commonMinaData) {
        if (mSession != null) {
            String json = JsonUtil.bean2json(commonMinaData);
            LogUtil.e(json);
            // The write is asynchronous and its result is not checked, so the caller never learns
            // of a failed send; the string passes through the connector's codec filters.
            mSession.write(json);

        }
    }

    /**
     * json初始化数据
     */
    public void sendEmptyMessage() {
        if (mSession != null) {
            // A CommonMinaData with no fields set, sent right after every successful connect or
            // reconnect.
            CommonMinaData commonMinaData = new CommonMinaData();
            String json = JsonUtil.bean2json(commonMinaData);
            LogUtil.e(json);
            mSession.write(json);

        }
    }

    /**
     * 发节点 消息
     *
     * @param clientChatRoomId
     * @param messageType
     * @param content
     */
    public void sendP2PMessage(int clientChatRoomId, int messageType, String content, String audioTime) {
        if (mSession != null) {
            MessageListSimpleRequestVo messageListRequestVo = new MessageListSimpleRequestVo();
            messageListRequestVo.setChatRoomId(clientChatRoomId);
            messageListRequestVo.setMessageType(messageType);
            messageListRequestVo.setMessageContent(content);
            messageListRequestVo.setAudioTime(audioTime);
            CommonMinaData commonMinaData = new CommonMinaData();
            commonMinaData.setB(JsonUtil.bean2json(messageListRequestVo));
            commonMinaData.setA(CommonMinaData.CHAT_MESSAGE_TYPE);

            String json = JsonUtil.bean2json(commonMinaData);
            LogUtil.e(json);
            mSession.write(json);
        }
    }

    /**
     * 转发消息
     *
     * @param messageType
     * @param messageContent
     */
    public void sendZhuanFaP2PMessage(int userId, int messageType, String messageContent) {
        if (mSession != null) {
            MessageListSimpleRequestVo messageListRequestVo = new MessageListSimpleRequestVo();
            // Recipients are two uids joined by a comma, the target user first: userId 12 with
            // current uid 34 gives "12,34".
            messageListRequestVo.setAllUid(userId + "," + LoginUtil.getUid());
            messageListRequestVo.setMessageType(messageType);
            messageListRequestVo.setMessageContent(messageContent);
            CommonMinaData commonMinaData = new CommonMinaData();
            commonMinaData.setB(JsonUtil.bean2json(messageListRequestVo));
            commonMinaData.setA(CommonMinaData.CHAT_MESSAGE_TYPE);
            String json = JsonUtil.bean2json(commonMinaData);
            LogUtil.e(json);
            mSession.write(json);
        }
    }


    /**
     * 关闭channel
     */
    public void closeSession() {
        if (mSession != null) {
            // closeOnFlush lets queued writes go out before closing, unlike
            // ClientConnectManager.closeSession's closeNow; the field keeps the session until
            // removeSession.
            mSession.closeOnFlush();
        }
    }

    //清除session
    public void removeSession() {
        mSession = null;
    }

    public boolean isSessionContect() {
        return mSession == null ? false : mSession.isConnected();
    }
}
