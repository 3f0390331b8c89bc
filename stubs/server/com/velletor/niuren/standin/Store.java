package com.velletor.niuren.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server side storage: what the backend and chat stand-ins keep in memory
 * (accounts and their balances, issued SMS codes, log-in tickets, the records that the app posts,
 * chat rooms). Nothing
 * is stored on disk; every run starts empty.
 */
final class Store {

    /**
     * The platform's own data (platform.json beside this class): dictionaries by name, the
     * platform's accounts and the other lists that the platform, not a user, keeps.
     */
    static final Map<String, Object> PLATFORM = platform();
    /** The app's time format (TimeUtil.getCurrentTime, ConnectUtils.stringNowTime). */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A user's own balances, kept on the user and 0 for a new one: money (fen), red-packet balance,
     * 牛币, shop-card value, the deposit paid and the puzzle cards held. Only an opened red packet
     * raises one (the red-packet balance); every top-up and purchase goes through Alipay or WeChat,
     * whose stand-ins never complete one.
     */
    static final List<String> PURSES = List.of("walletAmount", "redpackBalance", "coin", "shopCardBalance",
            "bondMoney", "cardCount");
    static final Store INSTANCE = new Store();

    private int nextId = 1;
    /** Users by id, each in UserDataBean's shape (the password only as a hash). */
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    /** The last SMS code issued per phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Log-in tickets (uticket) to user ids. */
    private final Map<String, Integer> tickets = new HashMap<>();
    /** Records the app posted, by resource (the route without its last segment). */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Chat messages not yet seen, by chat room id + ":" + user id. */
    private final Map<String, Integer> unread = new HashMap<>();

    /** Objects uploaded to the OSS stand-in, by object key. */
    private final Map<String, byte[]> objects = new HashMap<>();

    @SuppressWarnings("unchecked")
    private Store() {
        for (Map<String, Object> user : (List<Map<String, Object>>) PLATFORM.get("users")) {
            Map<String, Object> kept = new LinkedHashMap<>(user);
            kept.put("id", ((Number) user.get("id")).intValue());
            PURSES.forEach(purse -> kept.put(purse, 0));
            users.put((Integer) kept.get("id"), kept);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> platform() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("platform.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new id, none that a kept user has. */
    synchronized int newId() {
        while (users.containsKey(nextId)) {
            nextId++;
        }
        return nextId++;
    }

    synchronized String issueCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(phone, code);
        return code;
    }

    /** A code is good once: checking it right uses it up. */
    synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    synchronized String code(String phone) {
        return codes.get(phone);
    }

    synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> user : users.values()) {
            if (phone != null && phone.equals(user.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    synchronized Map<String, Object> user(int id) {
        return users.get(id);
    }

    synchronized List<Map<String, Object>> users() {
        return new ArrayList<>(users.values());
    }

    synchronized Map<String, Object> userByTicket(String ticket) {
        Integer id = tickets.get(ticket);
        return id == null ? null : users.get(id);
    }

    synchronized Map<String, Object> addUser(String phone, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        int id = newId();
        user.put("id", id);
        user.put("phone", phone);
        user.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("userType", 1);
        user.put("level", "1");
        user.put("inviterCode", Integer.toString(id * 7919 + 46656, 36).toUpperCase());
        user.put("createTime", System.currentTimeMillis());
        PURSES.forEach(purse -> user.put(purse, 0));
        setPassword(user, password);
        users.put(id, user);
        return user;
    }

    synchronized void setPassword(Map<String, Object> user, String password) {
        user.put("password", password == null || password.isEmpty() ? "" : hash(password));
    }

    synchronized boolean checkPassword(Map<String, Object> user, String password) {
        return password != null && !password.isEmpty() && hash(password).equals(user.get("password"));
    }

    /** Issues a new ticket for the user; the ones it had before stay good (other devices). */
    synchronized String logIn(Map<String, Object> user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, (Integer) user.get("id"));
        return ticket;
    }

    /** Ends every log-in of the user (after a password change). */
    synchronized void logOutEverywhere(Map<String, Object> user) {
        tickets.values().removeIf(id -> id.equals(user.get("id")));
    }

    synchronized List<Map<String, Object>> table(String resource) {
        return tables.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    synchronized List<Map<String, Object>> rows(String resource) {
        return new ArrayList<>(table(resource));
    }

    /** Every user and every record kept. */
    synchronized List<Map<String, Object>> records() {
        List<Map<String, Object>> all = new ArrayList<>(users.values());
        tables.values().forEach(all::addAll);
        return all;
    }

    synchronized Map<String, Object> add(String resource, Map<String, Object> row) {
        table(resource).add(row);
        return row;
    }

    /** The first row whose id is one of the posted ids ("id" or any "…Id" field). */
    synchronized Map<String, Object> find(String resource, Map<String, Object> form) {
        for (Map<String, Object> row : table(resource)) {
            if (matches(row, form)) {
                return row;
            }
        }
        return null;
    }

    synchronized boolean remove(String resource, Map<String, Object> form) {
        for (Iterator<Map<String, Object>> it = table(resource).iterator(); it.hasNext(); ) {
            if (matches(it.next(), form)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    static boolean matches(Map<String, Object> row, Map<String, Object> form) {
        for (Map.Entry<String, Object> e : form.entrySet()) {
            if ((e.getKey().equals("id") || e.getKey().endsWith("Id")) && sameId(row.get("id"), e.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** A numeric id matches a posted number by value (the app may post 12 as "12.0"); other ids as text. */
    private static boolean sameId(Object id, Object posted) {
        String text = String.valueOf(posted);
        if (id instanceof Number && text.matches("-?\\d+(\\.\\d+)?")) {
            return ((Number) id).doubleValue() == Double.parseDouble(text);
        }
        return String.valueOf(id).equals(text);
    }

    /** Keeps an uploaded object; answers its ETag (the MD5 of its bytes, as OSS does). */
    synchronized String putObject(String key, byte[] bytes) {
        objects.put(key, bytes);
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized byte[] object(String key) {
        return objects.get(key);
    }

    // -------- chat rooms (the chat stand-in relays by them) --------

    synchronized Map<String, Object> room(int chatRoomId) {
        for (Map<String, Object> room : table("chat")) {
            if (room.get("chatRoomId").equals(chatRoomId)) {
                return room;
            }
        }
        return null;
    }

    synchronized Map<String, Object> singleRoom(int uid, int friendUid) {
        String members = Math.min(uid, friendUid) + "," + Math.max(uid, friendUid);
        for (Map<String, Object> room : table("chat")) {
            if (members.equals(room.get("allChatUserId"))) {
                return room;
            }
        }
        return newRoom(0, members);
    }

    /** A group chat (a circle's), titled with the group, with its first member. */
    synchronized Map<String, Object> teamRoom(Object title, Object headImg, int uid) {
        Map<String, Object> room = newRoom(1, String.valueOf(uid));
        room.put("teamChatTitle", title);
        room.put("teamChatHeadImg", headImg);
        return room;
    }

    private Map<String, Object> newRoom(int chatType, String members) {
        Map<String, Object> room = new LinkedHashMap<>();
        int id = newId();
        room.put("id", id);
        room.put("chatRoomId", id);
        room.put("chatType", chatType);
        room.put("allChatUserId", members);
        room.put("createTime", System.currentTimeMillis());
        room.put("roomCreateTime", TIME.format(new Date()));
        return add("chat", room);
    }

    /** The user made a member of the room, once. */
    synchronized void join(Map<String, Object> room, int uid) {
        if (!members(room).contains(uid)) {
            room.put("allChatUserId", room.get("allChatUserId") + "," + uid);
        }
    }

    synchronized List<Integer> members(Map<String, Object> room) {
        List<Integer> ids = new ArrayList<>();
        for (String id : String.valueOf(room.get("allChatUserId")).split(",")) {
            ids.add(Integer.valueOf(id.trim()));
        }
        return ids;
    }

    /**
     * The room as the user sees it: titled with the other member (a group chat with its group), with
     * the user's unread count.
     */
    synchronized Map<String, Object> roomFor(Map<String, Object> room, int uid) {
        Map<String, Object> view = new LinkedHashMap<>(room);
        for (int member : members(room)) {
            Map<String, Object> other = users.get(member);
            if (member != uid && other != null) {
                view.put("chatTitle", other.get("nickName"));
                view.put("chatHeadImg", other.get("headImg"));
            }
        }
        if (room.containsKey("teamChatTitle")) {
            view.put("chatTitle", room.get("teamChatTitle"));
            view.put("chatHeadImg", room.get("teamChatHeadImg"));
        }
        view.put("unReadCount", unread.getOrDefault(room.get("chatRoomId") + ":" + uid, 0));
        return view;
    }

    synchronized List<Map<String, Object>> roomsOf(int uid) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : table("chat")) {
            if (members(room).contains(uid)) {
                rooms.add(roomFor(room, uid));
            }
        }
        return rooms;
    }

    synchronized void delivered(Map<String, Object> room, int uid, String message) {
        room.put("lastChatMsg", message);
        room.put("lastChatMsgTime", System.currentTimeMillis());
        unread.merge(room.get("chatRoomId") + ":" + uid, 1, Integer::sum);
    }

    synchronized void seen(Map<String, Object> room, int uid) {
        unread.remove(room.get("chatRoomId") + ":" + uid);
    }

    private static String hash(String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
