package com.velletor.niuren.standin;

import com.velletor.niuren.model.network.request.client.MessageListSimpleRequestVo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The chat and notices area of the backend stand-in: chat rooms, chat messages, the message centre
 * and its counts.
 *
 * Notices are kept in "system/notice" under the message centre's row of their kind (MessageCenter-
 * Fragment lists the rows; a row's noticeId is the parentId that its screen lists the notices by):
 * 动态 (noticeType 1, DongTaiMessageActivity), 关注 (4, GuanZhuMessageActivity), 活动群聊 (13) and
 * 系统消息 (0: every other type, SystemMessageActivity). Chat messages, which ChatServer relays, are
 * kept in "chat/message" in ActivityMessageEntity's shape.
 */
final class Messages {

    /** The message centre's rows: the title of each kind of notice. */
    private static final Map<Integer, String> KINDS = Map.of(1, "动态", 4, "关注", 13, "活动群聊", 0, "系统消息");
    /** How many chat messages one page of a room holds. */
    private static final int PAGE = 20;
    /** Routes of this area that answer only a logged-in user. */
    private static final List<String> LOGGED_IN = List.of("system/notice/noticeList", "system/notice/readNotice",
            "system/notice/cleanNotice", "system/notice/noticeInfo", "activity/message/messageNewList",
            "activity/message/messagePullList");

    private Messages() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        int uid = user == null ? 0 : (Integer) user.get("id");
        if (user == null && LOGGED_IN.contains(route)) {
            return reply("202", "请先登录", null);
        }
        switch (route) {
            case "system/getMessageCount":
                // The user's unread notices, and the newest unread 动态 one for the home screen's bar.
                int unread = 0;
                Map<String, Object> trends = null;
                for (Map<String, Object> each : notices(uid, null)) {
                    if (amount(each.get("readState")) == 0) {
                        unread++;
                        trends = trends == null && amount(each.get("noticeType")) == 1 ? each : trends;
                    }
                }
                Map<String, Object> by = trends == null || trends.get("user") == null ? Map.of()
                        : (Map<String, Object>) trends.get("user");
                return ok("", data("notReadCount", unread, "newShopCardState", 0,
                        "trendsMsg", trends == null ? null : by.get("nickName") + String.valueOf(trends.get("noticeContent")),
                        "trendsHeadImg", by.get("headImg"), "trendsParentId", trends == null ? 0 : trends.get("parentId")));
            case "system/notice/noticeList":
                return ok("", data("noticeList", firstPage(form) ? noticeList(uid, form.get("parentId")) : List.of(),
                        "pageTotalNum", 1));
            case "system/notice/readNotice":
                Map<String, Object> read = own("system/notice", form, uid);
                if (read != null) {
                    read.put("readState", 1);
                }
                return ok("", read);
            case "system/notice/cleanNotice":
                // One notice, or with a row's id every notice under it.
                Object clean = form.get("noticeId");
                STORE.table("system/notice").removeIf(each -> uid == (Integer) each.get("toUserId")
                        && (String.valueOf(each.get("id")).equals(String.valueOf(clean))
                        || String.valueOf(each.get("parentId")).equals(String.valueOf(clean))));
                return ok("删除成功", null);
            case "system/notice/noticeInfo":
                Map<String, Object> notice = own("system/notice", form, uid);
                return notice == null ? reply("201", "消息不存在", null) : ok("", seenBy(notice, uid));
            case "activity/message/messageNewList":
            case "activity/message/messagePullList":
                // The room's newest page, or with lastMessageId the page before that message; the
                // room is then read. notReadCount counts unread comments on the room's messages
                // (the comment icon), which are not kept here.
                Map<String, Object> room = STORE.room((int) amount(form.get("chatRoomId")));
                if (room == null || !STORE.members(room).contains(uid)) {
                    return reply("201", "聊天不存在", null);
                }
                List<Map<String, Object>> messages = new ArrayList<>();
                for (Map<String, Object> each : STORE.rows("chat/message")) {
                    if (each.get("chatRoomId").equals(room.get("chatRoomId")) && (form.get("lastMessageId") == null
                            || (Integer) each.get("messageId") < amount(form.get("lastMessageId")))) {
                        messages.add(each);
                    }
                }
                STORE.seen(room, uid);
                return ok("", data("messageList", messages.subList(Math.max(0, messages.size() - PAGE), messages.size()),
                        "notReadCount", 0));
            case "chat/startSingleChat":
                Map<String, Object> friend = STORE.user(Integer.parseInt(String.valueOf(form.get("friendUserId"))));
                if (friend == null || friend == user) {
                    return reply("201", "用户不存在", null);
                }
                Map<String, Object> single = STORE.roomFor(STORE.singleRoom(uid, (Integer) friend.get("id")), uid);
                return ok("", data("chatRoomId", single.get("chatRoomId"), "chatTitle", single.get("chatTitle"),
                        "chatRoomHeadImg", single.get("chatHeadImg")));
            case "chat/getChatInfo":
                Map<String, Object> chat = STORE.room(Integer.parseInt(String.valueOf(form.get("chatRoomId"))));
                if (chat == null || !STORE.members(chat).contains(uid)) {
                    return reply("201", "聊天不存在", null);
                }
                STORE.seen(chat, uid);
                return ok("", data("chatInfo", STORE.roomFor(chat, uid)));
            case "chat/getAllChatUnReadCount":
                // All the user's rooms, and apart those with a message since the app's lastChatTime. A
                // posted chatRoomId is a room that the app has read since, what came while it was open too.
                Map<String, Object> justRead = STORE.room((int) amount(form.get("chatRoomId")));
                if (justRead != null && STORE.members(justRead).contains(uid)) {
                    STORE.seen(justRead, uid);
                }
                List<Map<String, Object>> rooms = STORE.roomsOf(uid);
                List<Map<String, Object>> changed = new ArrayList<>();
                long since = 0;
                try {
                    since = Store.TIME.parse(String.valueOf(form.get("lastChatTime"))).getTime();
                } catch (ParseException none) {
                    // no time: every room with a message is new
                }
                for (Map<String, Object> each : rooms) {
                    if (each.get("lastChatMsgTime") != null && (Long) each.get("lastChatMsgTime") >= since) {
                        changed.add(each);
                    }
                }
                return ok("", data("unReadCountList", rooms, "unReadCountNewList", changed,
                        "lastChatTime", Store.TIME.format(new Date()), "pageTotalNum", 1));
            default:
                return null;
        }
    }

    /**
     * Keeps a notice (NoticeEntity's shape) for the user it concerns: its type (noticeType, which the
     * message centre's screens switch on), the record it names (noticeTypeId), its text, and the
     * user whose action made it; it is kept under the user's message centre row of its kind, and
     * pushed to the user over the chat socket when the user is online.
     */
    static Map<String, Object> notice(int toUserId, Map<String, Object> from, int noticeType, Object noticeTypeId,
                                      String content) {
        int kind = KINDS.containsKey(noticeType) ? noticeType : 0;
        Map<String, Object> row = null;
        for (Map<String, Object> each : notices(toUserId, 0)) {
            row = amount(each.get("noticeType")) == kind ? each : row;
        }
        if (row == null) {
            int id = STORE.newId();
            row = STORE.add("system/notice", data("id", id, "noticeId", id, "parentId", 0, "toUserId", toUserId,
                    "noticeType", kind, "noticeTitle", KINDS.get(kind)));
        }
        int id = STORE.newId();
        Map<String, Object> notice = STORE.add("system/notice", data("id", id, "noticeId", id,
                "parentId", row.get("id"), "toUserId", toUserId, "noticeType", noticeType,
                "noticeTypeId", noticeTypeId, "noticeTitle", KINDS.get(kind), "noticeContent", content, "readState", 0,
                "user", from == null ? null : seenByOthers(from), "createTime", System.currentTimeMillis()));
        // The push that MainActivity opens: a 动态 notice by its id (2010), the 关注 row (1060),
        // another notice by its id (1000).
        ChatServer.push(toUserId, data("content", (from == null ? "" : from.get("nickName")) + content,
                "pushId", kind == 4 ? row.get("id") : id, "pushType", kind == 1 ? 2010 : kind == 4 ? 1060 : 1000));
        return notice;
    }

    /** After a route has answered a user: the notices that its action makes for other users. */
    static void after(String route, Map<String, Object> form, Map<String, Object> user, Map<String, Object> answer) {
        int uid = (Integer) user.get("id");
        if (route.equals("comment/addTrendsComment")) {
            Map<String, Object> trend = STORE.find("trends", data("id", form.get("trendsId")));
            int owner = trend == null ? 0 : (int) amount(trend.get("userId"));
            if (owner > 0 && owner != uid) {
                Map<String, Object> notice = notice(owner, user, 1, trend.get("id"), "评论了你的动态：" + form.get("content"));
                notice.put("trendsContent", trend.get("content"));
                notice.put("trendsContentType", trend.get("trendsType"));
            }
        } else if (route.equals("collect/addCollect") && Social.follows(uid, form.get("tenantId"))) {
            notice((int) amount(form.get("tenantId")), user, 4, uid, "关注了你");
        }
    }

    /**
     * A chat message that ChatServer relays, kept with a new messageId and its sender, in
     * ActivityMessageEntity's shape: a voice message (3) keeps its file as messageImg and its length
     * as messageContent. A recall (5) names the sender's own message, which is then kept recalled
     * (status 1) and answered as the recall; null when there is none.
     */
    static Map<String, Object> message(Map<String, Object> room, int sender, MessageListSimpleRequestVo chat) {
        if (chat.getMessageType() == 5) {
            Map<String, Object> recalled = STORE.find("chat/message", data("id", chat.getMessageContent()));
            if (recalled == null || !recalled.get("userId").equals(sender)) {
                return null;
            }
            recalled.put("status", 1);
            Map<String, Object> recall = new LinkedHashMap<>(recalled);
            recall.put("messageType", 5);
            return recall;
        }
        Map<String, Object> user = STORE.user(sender);
        boolean voice = chat.getMessageType() == 3;
        int id = STORE.newId();
        return STORE.add("chat/message", data("id", id, "messageId", id, "chatRoomId", room.get("chatRoomId"),
                "userId", sender, "nickName", user.get("nickName"), "headImg", user.get("headImg"),
                "userType", user.get("userType"), "messageType", chat.getMessageType(),
                "messageContent", voice ? chat.getAudioTime() : chat.getMessageContent(),
                "messageImg", voice ? chat.getMessageContent() : null, "status", 0, "createTime", System.currentTimeMillis()));
    }

    /** The user's notices; with a parentId only those under that row (0: the rows themselves). */
    private static List<Map<String, Object>> notices(int uid, Integer parentId) {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> each : STORE.rows("system/notice")) {
            if (each.get("toUserId").equals(uid) && (parentId == null ? (Integer) each.get("parentId") > 0
                    : each.get("parentId").equals(parentId))) {
                notices.add(0, each);
            }
        }
        return notices;
    }

    /**
     * The message centre's rows (no parentId), each with its newest notice and its count of unread
     * ones, newest first; or the notices under one row, newest first, which are then read.
     */
    private static List<Map<String, Object>> noticeList(int uid, Object parentId) {
        int parent = (int) amount(parentId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> each : notices(uid, parent)) {
            Map<String, Object> shown = seenBy(each, uid);
            if (parent == 0) {
                List<Map<String, Object>> under = notices(uid, (Integer) each.get("id"));
                if (under.isEmpty()) {
                    continue;
                }
                shown.put("noticeContent", under.get(0).get("noticeContent"));
                shown.put("createTime", under.get(0).get("createTime"));
                shown.put("readCount", under.stream().filter(notice -> amount(notice.get("readState")) == 0).count());
            } else {
                each.put("readState", 1);
            }
            list.add(shown);
        }
        list.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
        return list;
    }

    /** A notice as the user sees it: a follow with whether the user follows back (followState). */
    private static Map<String, Object> seenBy(Map<String, Object> notice, int uid) {
        Map<String, Object> shown = new LinkedHashMap<>(notice);
        if (amount(notice.get("noticeType")) == 4) {
            shown.put("followState", Social.follows(uid, notice.get("noticeTypeId")) ? 1 : 0);
        }
        return shown;
    }

    /** The user's own record of the table with the posted id. */
    private static Map<String, Object> own(String table, Map<String, Object> form, int uid) {
        Map<String, Object> row = STORE.find(table, form);
        return row != null && row.get("toUserId").equals(uid) ? row : null;
    }
}
