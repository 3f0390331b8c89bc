package com.velletor.niuren.standin;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The chat and notices area of the backend stand-in: chat rooms, chat messages, the message centre
 * and its counts.
 */
final class Messages {

    private Messages() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        int uid = user == null ? 0 : (Integer) user.get("id");
        switch (route) {
            case "system/getMessageCount":
                return ok("", data("notReadCount", 0, "newShopCardState", 0));
            case "chat/startSingleChat":
                Map<String, Object> friend = STORE.user(Integer.parseInt(String.valueOf(form.get("friendUserId"))));
                if (friend == null || friend == user) {
                    return reply("201", "用户不存在", null);
                }
                Map<String, Object> room = STORE.roomFor(STORE.singleRoom(uid, (Integer) friend.get("id")), uid);
                return ok("", data("chatRoomId", room.get("chatRoomId"), "chatTitle", room.get("chatTitle"),
                        "chatRoomHeadImg", room.get("chatHeadImg")));
            case "chat/getChatInfo":
                Map<String, Object> chat = STORE.room(Integer.parseInt(String.valueOf(form.get("chatRoomId"))));
                if (chat == null || !STORE.members(chat).contains(uid)) {
                    return reply("201", "聊天不存在", null);
                }
                STORE.seen(chat, uid);
                return ok("", data("chatInfo", STORE.roomFor(chat, uid)));
            case "chat/getAllChatUnReadCount":
                // All the user's rooms, and apart those with a message since the app's lastChatTime.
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
     * user whose action made it.
     */
    static Map<String, Object> notice(int toUserId, Map<String, Object> from, int noticeType, Object noticeTypeId,
                                      String content) {
        int id = STORE.newId();
        return STORE.add("system/notice", data("id", id, "noticeId", id, "toUserId", toUserId, "noticeType", noticeType,
                "noticeTypeId", noticeTypeId, "noticeContent", content, "readState", 0,
                "user", from == null ? null : seenByOthers(from), "createTime", System.currentTimeMillis()));
    }

    /** After a route has answered a user: the notices that its action makes for other users. */
    static void after(String route, Map<String, Object> form, Map<String, Object> user, Map<String, Object> answer) {
    }
}
