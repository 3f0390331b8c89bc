package com.velletor.niuren.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velletor.niuren.model.network.request.client.MessageListSimpleRequestVo;
import com.velletor.niuren.view.mina.client.FrameCodecFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's chat server (the MINA socket that ClientConnectManager opens on
 * ConnectUtils.HOST, port 6666): a MINA acceptor on niuren.chat.host (default 127.0.0.1), port
 * 6666, framing text with the app's own FrameCodecFactory.
 *
 * It answers the heartbeat "{onLine?}-uid" that HeartBeatMessageFactory sends with "{onLine!}",
 * the only reply its isResponse accepts (else KeepAliveRequestTimeoutHandlerImpl reconnects).
 * Every other message is CommonMinaData's JSON {"a": type, "b": inner JSON, "c": sender uid}; its
 * "c" (and the heartbeat's uid) tell which user the session belongs to, and it is acknowledged
 * with "{success}", which SessionHandler takes as the server's reply. A chat message (type "1", b
 * a MessageListSimpleRequestVo from SessionManager) of a chat room (the backend's
 * chat/startSingleChat and group/joinGroupImTeam make the rooms) or of the two users in allUid is
 * kept (Messages.message: a new messageId, the sender's userId, nickName, headImg and the
 * createTime) and sent as type "1" with that message as b to the sessions of every member, the
 * sender included (the app shows its own messages from this echo); the rooms keep the last message
 * and the other members' unread count. A pay-code status (type "2", b an ErWeiMaPayStatusBean) is
 * relayed to the shop user in its "a". A notice that the backend makes is pushed to its user as type "3", b a NotificationBean.
 */
public class ChatServer {

    public static final int PORT = 6666;
    private static final Gson GSON = new Gson();
    private static final Store STORE = Store.INSTANCE;
    private static final Map<Integer, IoSession> SESSIONS = new ConcurrentHashMap<>();
    private static NioSocketAcceptor acceptor;

    /**
     * Binds niuren.chat.host (default 127.0.0.1), port 6666. When another run on this machine holds
     * that address (tests of several checkouts at once), it binds a free loopback address
     * 127.x.y.z instead and sets niuren.chat.host to it, which ConnectUtils.HOST reads when the
     * app's classes load.
     */
    public static synchronized void start() throws IOException {
        if (acceptor != null) {
            return;
        }
        ProtocolCodecFilter codec = new ProtocolCodecFilter(new FrameCodecFactory());
        String host = System.getProperty("niuren.chat.host", "127.0.0.1");
        acceptor = new NioSocketAcceptor();
        acceptor.setReuseAddress(true);
        acceptor.getFilterChain().addLast("codec", codec);
        acceptor.setHandler(new Handler());
        for (int attempt = 0; ; attempt++) {
            try {
                acceptor.bind(new InetSocketAddress(host, PORT));
                break;
            } catch (IOException taken) {
                if (attempt == 20) {
                    throw taken;
                }
                host = "127." + (int) (Math.random() * 256) + "." + (int) (Math.random() * 256) + "." + (2 + (int) (Math.random() * 250));
            }
        }
        System.setProperty("niuren.chat.host", host);
        Backend.log("聊天服务已启动: " + host + ":" + PORT);
    }

    public static synchronized void stop() {
        if (acceptor != null) {
            acceptor.dispose(true);
            acceptor = null;
            SESSIONS.clear();
        }
    }

    /** Whether this user's session is still open and its last heartbeat, answered, was this user's. */
    public static boolean heartbeatAnswered(int uid) {
        IoSession session = SESSIONS.get(uid);
        return session != null && session.isConnected() && String.valueOf(uid).equals(session.getAttribute("heartbeat"));
    }

    private static class Handler extends IoHandlerAdapter {

        @Override
        public void messageReceived(IoSession session, Object message) {
            String text = message.toString();
            if (text.startsWith("{onLine?}")) {
                String uid = text.substring(text.indexOf('-') + 1);
                bind(session, uid);
                session.write("{onLine!}");
                session.setAttribute("heartbeat", uid);
                return;
            }
            try {
                JsonObject data = JsonParser.parseString(text).getAsJsonObject();
                bind(session, field(data, "c"));
                String inner = field(data, "b");
                if ("1".equals(field(data, "a")) && inner != null) {
                    relay(session, text, GSON.fromJson(inner, MessageListSimpleRequestVo.class));
                } else if ("2".equals(field(data, "a")) && inner != null) {
                    String shop = field(JsonParser.parseString(inner).getAsJsonObject(), "a");
                    IoSession to = shop != null && shop.matches("\\d+") ? SESSIONS.get(Integer.valueOf(shop)) : null;
                    if (to != null && to.isConnected()) {
                        to.write(text);
                    }
                }
            } catch (RuntimeException notJson) {
                Backend.log("聊天消息无法解析: " + text);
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

    private static void bind(IoSession session, String uid) {
        if (uid != null && uid.trim().matches("[1-9]\\d*")) {
            SESSIONS.put(Integer.valueOf(uid.trim()), session);
            session.setAttribute("uid", Integer.valueOf(uid.trim()));
        }
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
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
        Object sender = from.getAttribute("uid");
        List<Integer> to = STORE.members(room);
        Map<String, Object> message;
        synchronized (STORE) {
            message = sender == null || !to.contains(sender) ? null : Messages.message(room, (Integer) sender, chat);
        }
        if (message == null) {
            Backend.log("聊天消息不能发送: " + text);
            return;
        }
        for (int uid : to) {
            if (!sender.equals(uid) && chat.getMessageType() != 5) {
                STORE.delivered(room, uid, chat.getMessageContent());
            }
            send(uid, "1", message, (Integer) sender);
        }
        Backend.log("聊天消息 " + room.get("chatRoomId") + " -> " + to);
    }

    /** A push (NotificationBean's shape) to the user, when the user is online. */
    static void push(int uid, Map<String, Object> notification) {
        send(uid, "3", notification, 0);
    }

    /** CommonMinaData's JSON of this type, b the object's JSON and c the sender, to the user's session. */
    private static void send(int uid, String type, Map<String, Object> b, int sender) {
        IoSession session = SESSIONS.get(uid);
        if (session != null && session.isConnected()) {
            session.write(GSON.toJson(Map.of("a", type, "b", GSON.toJson(b), "c", String.valueOf(sender))));
        }
    }
}
