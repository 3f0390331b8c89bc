package com.velletor.niuren.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velletor.niuren.model.network.request.client.MessageListSimpleRequestVo;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's chat server (the MINA socket that ClientConnectManager opens on
 * ConnectUtils.HOST, port 6666): a MINA acceptor on niuren.chat.host (default 127.0.0.1), port
 * 6666, framing text with the app's own FrameCodecFactory.
 *
 * It answers the heartbeat "{onLine?}-uid" that HeartBeatMessageFactory sends with "{onLine!}",
 * the only reply its isResponse accepts (else KeepAliveRequestTimeoutHandlerImpl reconnects), and
 * learns from it which user the session belongs to. A chat message (CommonMinaData whose payload is
 * a MessageListSimpleRequestVo, from SessionManager.sendP2PMessage or sendZhuanFaP2PMessage) is
 * relayed as it came to the sessions of the other members of its chat room (the backend's
 * chat/startSingleChat makes the rooms), or of the users in allUid; the rooms keep the last message
 * and each member's unread count. Every other message is acknowledged with "{success}", which
 * SessionHandler takes as the server's heartbeat reply.
 */
public class ChatServer {

    public static final int PORT = 6666;
    private static final Gson GSON = new Gson();
    private static final Store STORE = Store.INSTANCE;
    private static final Map<Integer, IoSession> SESSIONS = new ConcurrentHashMap<>();
    private static NioSocketAcceptor acceptor;

    public static synchronized void start() throws IOException {
        if (acceptor != null) {
            return;
        }
        ProtocolCodecFilter codec = new ProtocolCodecFilter(frameCodec());
        String host = System.getProperty("niuren.chat.host", "127.0.0.1");
        acceptor = new NioSocketAcceptor();
        acceptor.setReuseAddress(true);
        acceptor.getFilterChain().addLast("codec", codec);
        acceptor.setHandler(new Handler());
        acceptor.bind(new InetSocketAddress(host, PORT));
        Backend.log("聊天服务已启动: " + host + ":" + PORT);
    }

    public static synchronized void stop() {
        if (acceptor != null) {
            acceptor.dispose(true);
            acceptor = null;
            SESSIONS.clear();
        }
    }

    /** Whether a heartbeat of this user was answered on a session that is still open. */
    public static boolean isOnline(int uid) {
        IoSession session = SESSIONS.get(uid);
        return session != null && session.isConnected();
    }

    /**
     * The app's FrameCodecFactory (view.mina.client) is not in the build yet; it is looked up by
     * name until it is, so that both ends frame the same way.
     */
    private static ProtocolCodecFactory frameCodec() throws IOException {
        try {
            return (ProtocolCodecFactory) Class.forName("com.velletor.niuren.view.mina.client.FrameCodecFactory")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("FrameCodecFactory is not in the build", e);
        }
    }

    private static class Handler extends IoHandlerAdapter {

        @Override
        public void messageReceived(IoSession session, Object message) {
            String text = message.toString();
            if (text.startsWith("{onLine?}")) {
                String uid = text.substring(text.indexOf('-') + 1).trim();
                if (uid.matches("\\d+")) {
                    SESSIONS.put(Integer.valueOf(uid), session);
                    session.setAttribute("uid", Integer.valueOf(uid));
                }
                session.write("{onLine!}");
                return;
            }
            MessageListSimpleRequestVo chat = chatPayload(text);
            if (chat != null) {
                relay(session, text, chat);
            }
            session.write("{success}");
        }

        @Override
        public void sessionClosed(IoSession session) {
            SESSIONS.values().remove(session);
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) {
            Backend.log("聊天连接出错: " + cause);
            session.closeNow();
        }
    }

    /** The chat payload: a field of the message that holds a MessageListSimpleRequestVo as JSON. */
    private static MessageListSimpleRequestVo chatPayload(String text) {
        try {
            JsonElement outer = JsonParser.parseString(text);
            if (!outer.isJsonObject()) {
                return null;
            }
            for (Map.Entry<String, JsonElement> field : ((JsonObject) outer).entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith("{")) {
                    JsonObject inner = JsonParser.parseString(value.getAsString()).getAsJsonObject();
                    if (inner.has("chatRoomId") || inner.has("allUid")) {
                        return GSON.fromJson(inner, MessageListSimpleRequestVo.class);
                    }
                }
            }
        } catch (RuntimeException notJson) {
            Backend.log("聊天消息无法解析: " + text);
        }
        return null;
    }

    private static void relay(IoSession from, String text, MessageListSimpleRequestVo chat) {
        Map<String, Object> room = null;
        if (chat.getChatRoomId() > 0) {
            room = STORE.room(chat.getChatRoomId());
        } else if (chat.getAllUid() != null && chat.getAllUid().matches("\\d+,\\d+")) {
            String[] uids = chat.getAllUid().split(",");
            room = STORE.singleRoom(Integer.parseInt(uids[0]), Integer.parseInt(uids[1]));
        }
        if (room == null) {
            Backend.log("聊天室不存在: " + text);
            return;
        }
        List<Integer> to = new ArrayList<>(STORE.members(room));
        to.remove(from.getAttribute("uid"));
        for (int uid : to) {
            STORE.delivered(room, uid, chat.getMessageContent());
            IoSession session = SESSIONS.get(uid);
            if (session != null && session != from && session.isConnected()) {
                session.write(text);
            }
        }
        Backend.log("聊天消息 " + room.get("chatRoomId") + " -> " + to);
    }
}
