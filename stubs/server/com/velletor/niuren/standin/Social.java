package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The social area of the backend stand-in: trends and comments, articles, needs, circles, follows,
 * people and the timeline.
 *
 * Tables: "trends" (trends of every type: 0 动态, 3 长文章, 4 顶尖秀, 5 推荐文章, 8 needs, which carry
 * their "task"), "task", "comment", praises ("trends/praise", "comment/praise"), collected content
 * ("collect/content"), follows ("collect": userId follows cUserId), "group", its members
 * ("group/user", ownerState 1 for the owner and the admins), join requests ("group/request") and
 * notices ("group/content") with their praise ("group/content/praise"), contact requests ("user/request"),
 * timeline themes ("activity/theme"), their entries ("activity/theme/resource") and the comments on an
 * entry or a chat message ("activity/comment"). Rows are answered as their readers parse them,
 * with counts and states as seen by the asking user.
 */
final class Social {

    private Social() {
    }

    /** The trend lists, each with the key its response reads. */
    private static final Map<String, String> TREND_LISTS = Map.of("trends/trendsList", "trendsList",
            "trends/myTrendsList", "trendsList", "trends/userTrendsList", "trendsList", "trends/groupTrendsList",
            "trendsList", "trends/myGroupTrendsList", "trendsList", "trends/videoList", "videoList");

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        int uid = user == null ? 0 : (Integer) user.get("id");
        String word = String.valueOf(form.getOrDefault("searchName", ""));
        if (TREND_LISTS.containsKey(route)) {
            return ok("", data(TREND_LISTS.get(route), trends(route, form, uid), "pageTotalNum", 1));
        }
        switch (route) {
            // -------- trends, comments, praise --------
            case "trends/publishingTrends":
                return ok("发布成功", trend(keep("trends", form, uid, "trendsType", num(form.get("trendsType")),
                        "imgList", form.remove("trendsImgList"), "viewCount", 0), uid));
            case "trends/trendsInfo":
                Map<String, Object> shown = STORE.find("trends", data("id", form.get("trendsId")));
                if (shown == null) {
                    return reply("201", "该动态已删除", null);
                }
                if ("1".equals(form.get("isAddViewCount"))) {
                    shown.put("viewCount", num(shown.get("viewCount")) + 1);
                }
                return ok("", trend(shown, uid));
            case "trends/deleteTrends":
                Map<String, Object> deleted = STORE.find("trends", data("id", form.get("trendsId")));
                if (deleted == null || num(deleted.get("userId")) != uid) {
                    return reply("201", "只能删除自己的动态", null);
                }
                STORE.remove("trends", data("id", deleted.get("id")));
                if (deleted.get("task") != null) {
                    STORE.remove("task", data("id", ((Map<?, ?>) deleted.get("task")).get("taskId")));
                }
                return ok("删除成功", null);
            case "trends/clickPraise":
                boolean praised = toggle("trends/praise", uid, "trendsId", form.get("trendsId"));
                return ok(praised ? "点赞成功" : "已取消点赞", praise(num(form.get("trendsId")), uid));
            case "collect/content/collectContent":
                boolean collected = toggle("collect/content", uid, "contentId", form.get("contentId"));
                return ok(collected ? "收藏成功" : "已取消收藏", praise(num(form.get("contentId")), uid));
            case "collect/content/collectContentList":
                List<Map<String, Object>> contents = new ArrayList<>();
                for (Map<String, Object> each : mine("collect/content", uid)) {
                    Map<String, Object> content = STORE.find("trends", data("id", each.get("contentId")));
                    if (content != null && firstPage(form)) {
                        contents.add(trend(content, uid));
                    }
                }
                return ok("", data("contentList", contents, "pageTotalNum", 1));
            case "comment/addTrendsComment":
                Map<String, Object> commented = STORE.find("trends", data("id", form.get("trendsId")));
                if (commented == null) {
                    return reply("201", "该动态已删除", null);
                }
                return ok("评论成功", comment(keep("comment", form, uid, "trendsId", commented.get("id"),
                        "type", num(form.get("replyId")) > 0 ? 1 : 0), uid));
            case "comment/commentList":
                return ok("", data("commentList", firstPage(form) ? comments(form.get("trendsId"), uid) : List.of(),
                        "pageTotalNum", 1));
            case "comment/deleteComment":
                Map<String, Object> gone = STORE.find("comment", data("id", form.get("commentId")));
                if (gone == null || num(gone.get("userId")) != uid) {
                    return reply("201", "只能删除自己的评论", null);
                }
                STORE.remove("comment", data("id", gone.get("id")));
                return ok("删除成功", null);
            case "comment/clickCommentPraise":
                boolean liked = toggle("comment/praise", uid, "commentId", form.get("commentId"));
                return ok(liked ? "点赞成功" : "已取消点赞", data("praiseState", liked ? 1 : 0,
                        "praiseCount", where("comment/praise", "commentId", form.get("commentId")).size()));
            // -------- needs --------
            case "task/taskGroupList":
                // The industries a need is published under: platform data.
                return ok("", data("groupList", Store.PLATFORM.get("taskGroups"), "pageTotalNum", 1));
            case "task/pushTask":
                // A need is kept, and published as a trend of type 8 that carries it.
                Map<String, Object> task = keep("task", form, uid, "taskPrice", num(form.get("taskPrice")));
                task.put("taskId", task.get("id"));
                task.put("user", seenByOthers(user));
                keep("trends", data("content", task.get("taskTitle")), uid, "trendsType", 8, "task", task,
                        "viewCount", 0);
                return ok("需求发布成功", task);
            // -------- circles --------
            case "group/createGroup":
                Map<String, Object> created = keep("group", form, uid, "groupOwner", uid,
                        "groupPrice", num(form.get("groupPrice")), "groupMonth", num(form.get("groupMonth")),
                        "privateState", num(form.get("privateState")));
                keep("group/user", data("groupId", created.get("id")), uid, "ownerState", 1);
                return ok("牛圈创建成功", group(created, uid));
            case "group/groupList":
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> each : STORE.rows("group")) {
                    if (firstPage(form) && (String.valueOf(each.get("groupName")).contains(word)
                            || String.valueOf(each.get("groupContent")).contains(word))) {
                        found.add(group(each, uid));
                    }
                }
                return ok("", data("groupList", found, "pageTotalNum", 1));
            case "group/myGroupList":
                // ownerState "1": the groups the user created; "0": those joined; else both.
                String owner = String.valueOf(form.get("ownerState"));
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map<String, Object> each : mine("group/user", uid)) {
                    Map<String, Object> in = STORE.find("group", data("id", each.get("groupId")));
                    boolean own = in != null && num(in.get("groupOwner")) == uid;
                    if (in != null && (!owner.matches("[01]") || own == owner.equals("1"))) {
                        groups.add(group(in, uid));
                    }
                }
                return ok("", groups);
            case "group/groupEasyInfo":
                // The group as one who may join it sees it: with the price it asks, and the
                // user's balance to pay that from.
                Map<String, Object> info = STORE.find("group", form);
                return ok("", info == null ? null
                        : data("groupInfo", group(info, uid), "userBlance", user == null ? 0 : user.get("walletAmount")));
            case "group/editGroup":
                // 成员管理 removes the posted members (never the owner); 管理编辑 edits the group.
                Map<String, Object> edited = ownGroup(form, uid);
                if (edited == null) {
                    return reply("201", "只有圈主可以管理牛圈", null);
                }
                if (form.get("groupUserIds") != null) {
                    for (String member : ids(form.get("groupUserIds"))) {
                        if (num(member) != uid) {
                            STORE.table("group/user").remove(member(edited, num(member)));
                        }
                    }
                } else {
                    form.keySet().removeAll(List.of("id", "groupId", "groupOwner", "userId"));
                    edited.putAll(form);
                }
                return ok("修改成功", data("groupInfo", group(edited, uid)));
            case "group/joinGroup":
                Map<String, Object> joined = STORE.find("group", form);
                if (joined == null) {
                    return reply("201", "牛圈不存在", null);
                }
                // A group with a price is joined by paying it (a pay route), never for nothing.
                if (amount(joined.get("groupPrice")) > 0) {
                    return reply("205", "请先支付入圈费用", null);
                }
                if (member(joined, uid) != null) {
                    return reply("201", "您已是该牛圈成员", null);
                }
                // A request, kept apart until the owner accepts it, and a notice that asks the owner.
                Map<String, Object> request = keep("group/request", form, uid, "groupId", joined.get("id"),
                        "state", 0);
                Messages.notice(num(joined.get("groupOwner")), user, 2, request.get("id"), user.get("nickName")
                        + "申请加入您的牛圈「" + joined.get("groupName") + "」：" + form.getOrDefault("content", ""));
                return ok("申请已提交，请等待圈主审核", null);
            case "group/optGroupUser":
                // The owner's answer to a join request (the notice): optType "0" accepts, "1" refuses.
                Map<String, Object> notice = STORE.find("system/notice", data("id", form.get("noticeId")));
                Map<String, Object> asked = notice == null || num(notice.get("toUserId")) != uid ? null
                        : STORE.find("group/request", data("id", notice.get("noticeTypeId")));
                if (asked == null || num(asked.get("state")) != 0) {
                    return reply("201", "该申请已处理", null);
                }
                notice.put("readState", 1);
                boolean accepted = "0".equals(form.get("optType"));
                asked.put("state", accepted ? 1 : 2);
                Map<String, Object> into = STORE.find("group", data("id", asked.get("groupId")));
                if (accepted && into != null && member(into, num(asked.get("userId"))) == null) {
                    keep("group/user", data("groupId", into.get("id")), num(asked.get("userId")), "ownerState", 0);
                }
                return ok(accepted ? "已同意加入" : "已拒绝加入", null);
            case "group/exitGroup":
                Map<String, Object> left = STORE.find("group", form);
                if (left == null || num(left.get("groupOwner")) == uid) {
                    return reply("201", "圈主不能退出自己的牛圈", null);
                }
                STORE.table("group/user").remove(member(left, uid));
                return ok("已退出牛圈", null);
            case "group/user/groupUserList":
                Map<String, Object> listed = STORE.find("group", form);
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> each : listed == null ? List.<Map<String, Object>>of()
                        : where("group/user", "groupId", listed.get("id"))) {
                    Map<String, Object> person = STORE.user(num(each.get("userId")));
                    if (firstPage(form) && person != null && String.valueOf(person.get("nickName")).contains(word)) {
                        members.add(groupUser(each, person));
                    }
                }
                return ok("", listed == null ? null : data("groupUserList", members, "groupOwner",
                        listed.get("groupOwner"), "chatRoomId", num(listed.get("chatRoomId")),
                        "joinTeamState", joinTeamState(listed, uid), "pageTotalNum", 1));
            case "group/joinGroupImTeam":
                // The circle's chat room, made once, with the member added: its chatRoomId.
                Map<String, Object> circle = STORE.find("group", form);
                if (circle == null || member(circle, uid) == null) {
                    return reply("201", "只有牛圈成员可以加入群聊", null);
                }
                Map<String, Object> team = STORE.room(num(circle.get("chatRoomId")));
                if (team == null) {
                    team = STORE.teamRoom(circle.get("groupName"), circle.get("headImg"), uid);
                    circle.put("chatRoomId", team.get("chatRoomId"));
                }
                STORE.join(team, uid);
                return ok("已加入群聊", team.get("chatRoomId"));
            case "group/content/settingGroupOwner":
                Map<String, Object> managed = ownGroup(form, uid);
                if (managed == null) {
                    return reply("201", "只有圈主可以设置管理员", null);
                }
                for (String id : ids(form.get("groupUserIds"))) {
                    Map<String, Object> admin = member(managed, num(id));
                    if (admin != null && num(id) != uid) {
                        admin.put("ownerState", num(form.get("ownerState")));
                    }
                }
                return ok("设置成功", null);
            case "group/content/invitationGroupUser":
                Map<String, Object> inviting = STORE.find("group", data("id", form.get("groupId")));
                if (inviting == null || member(inviting, uid) == null) {
                    return reply("201", "只有牛圈成员可以邀请", null);
                }
                for (String id : ids(form.get("invitationUserIds"))) {
                    if (STORE.user(num(id)) != null && member(inviting, num(id)) == null) {
                        keep("group/user", data("groupId", inviting.get("id")), num(id), "ownerState", 0);
                    }
                }
                return ok("邀请成功", null);
            case "collect/myCollectUserList":
                // Whom the user follows, as the users that 邀请成员 may invite (not yet members).
                Map<String, Object> toInvite = STORE.find("group", data("id", form.get("groupId")));
                List<Map<String, Object>> followed = new ArrayList<>();
                for (Map<String, Object> each : mine("collect", uid)) {
                    Map<String, Object> person = STORE.user(num(each.get("cUserId")));
                    if (firstPage(form) && person != null && String.valueOf(person.get("nickName")).contains(word)
                            && (toInvite == null || member(toInvite, num(person.get("id"))) == null)) {
                        followed.add(seenByOthers(person));
                    }
                }
                return ok("", data("collectUserList", followed, "pageTotalNum", 1));
            case "group/content/createGroupContent":
                Map<String, Object> posted = keep("group/content", form, uid, "groupId", num(form.get("groupId")));
                posted.put("contentId", String.valueOf(posted.get("id")));
                return ok("发布成功", posted);
            case "group/content/groupContentList":
            case "group/content/myGroupContentList":
                return ok("", data("groupContentList", firstPage(form) ? notices(form.get("groupId"), uid) : List.of(),
                        "pageTotalNum", 1));
            case "group/content/clickGroupContntPraise":
                Map<String, Object> praisedNotice = STORE.find("group/content", data("id", form.get("groupContentId")));
                if (praisedNotice == null) {
                    return reply("201", "该公告已删除", null);
                }
                boolean praisedNow = toggle("group/content/praise", uid, "contentId", praisedNotice.get("id"));
                return ok(praisedNow ? "点赞成功" : "已取消点赞", null);
            case "group/content/setTopGroup":
                // 置顶 is the member's own: kept on the membership, which the circle's page reads as topState.
                Map<String, Object> topped = member(STORE.find("group", data("id", form.get("groupId"))), uid);
                if (topped == null) {
                    return reply("201", "只有牛圈成员可以置顶", null);
                }
                topped.put("topState", num(form.get("topState")));
                return ok(num(form.get("topState")) == 1 ? "置顶成功" : "已取消置顶", topped.get("topState"));
            case "group/settingDefaultGroup":
                // 设为默认圈子: one of the owner's circles, cleared on the others.
                Map<String, Object> byDefault = ownGroup(form, uid);
                if (byDefault == null) {
                    return reply("201", "只有圈主可以设置", null);
                }
                where("group", "groupOwner", uid).forEach(each -> each.put("defaultInviteState", 0));
                byDefault.put("defaultInviteState", num(form.get("defaultInviteState")));
                return ok("设置成功", byDefault.get("defaultInviteState"));
            case "group/content/updateUserRemark":
                Map<String, Object> remarked = member(ownGroup(form, uid), num(form.get("groupUserId")));
                if (remarked == null) {
                    return reply("201", "只有圈主可以设置备注", null);
                }
                remarked.put("userRemark", form.get("groupUserRemark"));
                return ok("备注设置成功", null);
            // -------- people and follows --------
            case "system/searchAll":
                return ok("", searchAll(word, user));
            case "tenant/tenantList":
                return ok("", data("tenantList", Content.bosses(people(form, user, 2), form, user), "pageTotalNum", 1));
            case "user/userSearchList":
                return ok("", data("userList", people(form, user, 0), "pageTotalNum", 1));
            case "collect/addCollect":
                Map<String, Object> followee = STORE.user(num(form.get("tenantId")));
                if (followee == null || followee == user) {
                    return reply("201", "不能关注自己", null);
                }
                boolean follows = toggle("collect", uid, "cUserId", followee.get("id"));
                return ok(follows ? "关注成功" : "已取消关注", data("collectState", follows ? 1 : 0));
            case "collect/collectList":
                return ok("", data("collectList", firstPage(form) ? follows(form, uid) : List.of(), "pageTotalNum", 1));
            case "user/request/userRequestList":
                // requestType "2": the requests the user received; "1": those the user sent.
                boolean received = "2".equals(form.get("requestType"));
                List<Map<String, Object>> requests = new ArrayList<>();
                for (Map<String, Object> each : STORE.rows("user/request")) {
                    if (firstPage(form) && num(each.get(received ? "friendUserId" : "userId")) == uid) {
                        requests.add(0, contact(each, uid));
                    }
                }
                return ok("", data("requestList", requests, "pageTotalNum", 1));
            case "user/request/sendUserRequest":
                // A request for the other user's contact details: its notice (type 11) opens the
                // other user's 收到的 requests.
                Map<String, Object> receiver = STORE.user(num(form.get("friendUserId")));
                if (receiver == null || receiver == user) {
                    return reply("201", "用户不存在", null);
                }
                Map<String, Object> sent = keep("user/request", form, uid, "friendUserId", receiver.get("id"), "state", 0,
                        "requestContent", "请求查看您的联系方式");
                Messages.notice(num(receiver.get("id")), user, 11, sent.get("id"), "请求查看您的联系方式");
                return ok("请求已发送，请等待对方同意", contact(sent, uid));
            case "user/request/handleUserRequest":
                Map<String, Object> handled = STORE.find("user/request", data("id", form.get("requestId")));
                if (handled == null || num(handled.get("friendUserId")) != uid) {
                    return reply("201", "该请求不存在", null);
                }
                handled.put("state", num(form.get("handleState")));
                // The answer, a notice (type 10) that opens the sender's 发出的 requests.
                Messages.notice(num(handled.get("userId")), user, 10, handled.get("id"),
                        num(handled.get("state")) == 1 ? "同意了您的请求" : "拒绝了您的请求");
                return ok("操作成功", contact(handled, uid));
            // -------- timeline --------
            case "activity/theme/createLocalTheme":
                Map<String, Object> local = keep("activity/theme", form, uid, "themeType", 1);
                local.put("themeId", String.valueOf(local.get("id")));
                return ok("创建成功", theme(local));
            case "activity/theme/createActivityTheme":
                // A chat's timeline: the resources saved from that chat and not yet in a timeline.
                Map<String, Object> saved = keep("activity/theme", form, uid, "themeType", 0,
                        "chatRoomId", num(form.get("chatRoomId")));
                saved.put("themeId", String.valueOf(saved.get("id")));
                for (Map<String, Object> each : resources(form, uid)) {
                    each.put("themeId", saved.get("themeId"));
                }
                return ok("创建成功", theme(saved));
            case "activity/theme/myThemeList":
                List<Map<String, Object>> themes = new ArrayList<>();
                for (Map<String, Object> each : mine("activity/theme", uid)) {
                    if (firstPage(form)) {
                        themes.add(0, theme(each));
                    }
                }
                return ok("", data("activityThemeList", themes, "pageTotalNum", 1));
            case "activity/theme/resource/addLocalMessage":
                Map<String, Object> entry = keep("activity/theme/resource", form, uid,
                        "themeId", String.valueOf(form.get("localThemeId")), "messageType", num(form.get("messageType")),
                        "messageImg", form.get("videoPic"));
                return ok("保存成功", resource(entry));
            case "activity/theme/resource/addThemeResource":
                // A chat message saved to the chat's timeline: the message as the chat area keeps it.
                Map<String, Object> message = STORE.find("chat/message", data("id", form.get("messageId")));
                if (message == null) {
                    return reply("201", "消息不存在", null);
                }
                Map<String, Object> resource = keep("activity/theme/resource", message, num(message.get("userId")),
                        "messageId", message.get("messageId"), "themeId", null, "savedBy", uid);
                return ok("已加入时光轴", resource(resource));
            case "activity/theme/resource/themeResourceList":
                List<Map<String, Object>> entries = new ArrayList<>();
                for (Map<String, Object> each : resources(form, uid)) {
                    if (form.get("firstMessageSort") == null && firstPage(form)) {
                        entries.add(resource(each));
                    }
                }
                return ok("", data("themeResourceList", entries, "pageTotalNum", 1));
            case "activity/theme/updateTheme":
                Map<String, Object> renamed = STORE.find("activity/theme", data("id", form.get("themeId")));
                if (renamed == null || num(renamed.get("userId")) != uid) {
                    return reply("201", "时光轴不存在", null);
                }
                renamed.put("themeName", form.get("themeName"));
                return ok("修改成功", theme(renamed));
            case "activity/theme/resource/removeThemeResource":
                Map<String, Object> removed = entry(form.get("resourceId"), uid);
                if (removed == null) {
                    return reply("201", "消息不存在", null);
                }
                STORE.table("activity/theme/resource").remove(removed);
                return ok("删除成功", null);
            case "activity/theme/resource/updateLocalMessage":
                // An edit (newContent), or a drag that puts the entry where another (updateResourceId) was.
                Map<String, Object> updated = entry(form.get("resourceId"), uid);
                Map<String, Object> target = entry(form.get("updateResourceId"), uid);
                if (updated == null) {
                    return reply("201", "消息不存在", null);
                }
                if (form.get("newContent") != null) {
                    updated.put("messageContent", form.get("newContent"));
                }
                if (target != null) {
                    List<Map<String, Object>> table = STORE.table("activity/theme/resource");
                    int to = table.indexOf(target);
                    table.remove(updated);
                    table.add(to, updated);
                }
                return ok("修改成功", resource(updated));
            case "activity/message/messageInfo":
                Map<String, Object> shownEntry = message(form.get("messageId"));
                return shownEntry == null ? reply("201", "消息不存在", null) : ok("", shownEntry);
            case "activity/comment/sendComment":
                if (message(form.get("messageId")) == null) {
                    return reply("201", "消息不存在", null);
                }
                keep("activity/comment", data("messageId", num(form.get("messageId")),
                        "commentContent", form.get("commentContent")), uid);
                return ok("评论成功", message(form.get("messageId")));
            case "activity/message/messageImageList":
                // The pictures of a timeline around the one opened (a chat's own go by the chat area).
                if (form.get("resourceThemeId") == null) {
                    return null;
                }
                List<Map<String, Object>> pictures = new ArrayList<>();
                int opened = -1;
                for (Map<String, Object> each : where("activity/theme/resource", "themeId", form.get("resourceThemeId"))) {
                    Map<String, Object> picture = resource(each);
                    if (num(picture.get("messageType")) == 1 || num(picture.get("messageType")) == 2) {
                        opened = num(picture.get("messageId")) == num(form.get("messageId")) ? pictures.size() : opened;
                        picture.put("resourceThemeId", form.get("resourceThemeId"));
                        pictures.add(picture);
                    }
                }
                String side = String.valueOf(form.get("listType"));
                return ok("", data("leftImageList", opened < 0 || side.equals("2") ? List.of() : pictures.subList(0, opened),
                        "rightImageList", opened < 0 || side.equals("1") ? List.of() : pictures.subList(opened + 1, pictures.size())));
            default:
                return null;
        }
    }

    // -------- records --------

    /** Keeps what was posted, with its id, the user's id, the time and the fields named after it. */
    private static Map<String, Object> keep(String table, Map<String, Object> form, int uid, Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>(form);
        row.putAll(data("id", STORE.newId(), "userId", uid, "createTime", System.currentTimeMillis()));
        row.putAll(data(fields));
        return STORE.add(table, row);
    }

    /** The rows of a table whose field holds this value. */
    private static List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>(STORE.rows(table));
        rows.removeIf(row -> !String.valueOf(row.get(field)).equals(String.valueOf(value)));
        return rows;
    }

    private static List<Map<String, Object>> mine(String table, int uid) {
        return where(table, "userId", uid);
    }

    /** A praise, a collect or a follow: made, or taken back when the user had made it. True: made. */
    private static boolean toggle(String table, int uid, String field, Object value) {
        for (Map<String, Object> row : where(table, field, value)) {
            if (num(row.get("userId")) == uid) {
                STORE.table(table).remove(row);
                return false;
            }
        }
        keep(table, data(field, num(value)), uid);
        return true;
    }

    /** Whether the user follows the other user. */
    static boolean follows(int uid, Object other) {
        return has("collect", uid, "cUserId", other);
    }

    private static boolean has(String table, int uid, String field, Object value) {
        return mine(table, uid).stream().anyMatch(row -> num(row.get(field)) == num(value));
    }

    /** A posted list of ids ("3,7"). */
    private static List<String> ids(Object value) {
        return value == null ? List.of() : Arrays.asList(String.valueOf(value).split(","));
    }

    /** The user with this id as others see it; null when there is none. */
    private static Map<String, Object> person(Object id) {
        Map<String, Object> user = STORE.user(num(id));
        return user == null ? null : seenByOthers(user);
    }

    // -------- trends --------

    /** A trend list (TREND_LISTS) with the filters that its request posts, newest first. */
    private static List<Map<String, Object>> trends(String route, Map<String, Object> form, int uid) {
        String type = route.endsWith("videoList") ? "4" : String.valueOf(form.getOrDefault("trendsType", ""));
        Object author = route.endsWith("myTrendsList") ? uid : route.endsWith("userTrendsList")
                ? form.getOrDefault("friendUserId", form.get("userId")) : null;
        Object groupId = form.get("groupId");
        Predicate<Map<String, Object>> shown = row -> (type.isEmpty() || num(type) == num(row.get("trendsType")))
                && (author == null || num(author) == num(row.get("userId")))
                && (groupId == null || ids(row.get("groupIds")).contains(String.valueOf(groupId)))
                && (!route.endsWith("myGroupTrendsList") || ids(row.get("groupIds")).stream()
                        .anyMatch(id -> member(STORE.find("group", data("id", id)), uid) != null));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : STORE.rows("trends")) {
            if (firstPage(form) && shown.test(row)) {
                rows.add(0, trend(row, uid));
            }
        }
        return rows;
    }

    /** A trend as the asking user sees it: its author, its counts, its comments and circles. */
    private static Map<String, Object> trend(Map<String, Object> row, int uid) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.put("user", person(row.get("userId")));
        view.putAll(praise(num(row.get("id")), uid));
        List<Map<String, Object>> comments = comments(row.get("id"), uid);
        view.put("commentCount", comments.size());
        view.put("commentList", comments);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String id : ids(row.get("groupIds"))) {
            Map<String, Object> group = STORE.find("group", data("id", id));
            if (group != null) {
                groups.add(group);
            }
        }
        view.put("groupList", groups);
        return view;
    }

    /** ClickPraiseResponseVo's counts and states of a trend. */
    private static Map<String, Object> praise(int trendsId, int uid) {
        return data("praiseCount", where("trends/praise", "trendsId", trendsId).size(),
                "praiseState", has("trends/praise", uid, "trendsId", trendsId) ? 1 : 0,
                "collectCount", where("collect/content", "contentId", trendsId).size(),
                "collectState", has("collect/content", uid, "contentId", trendsId) ? 1 : 0);
    }

    /** A trend's comments, newest first. */
    private static List<Map<String, Object>> comments(Object trendsId, int uid) {
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> each : where("comment", "trendsId", trendsId)) {
            comments.add(0, comment(each, uid));
        }
        return comments;
    }

    /** A comment (CommentEntity): its author, the user it replies to, its praise. */
    private static Map<String, Object> comment(Map<String, Object> row, int uid) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        Map<String, Object> trend = STORE.find("trends", data("id", row.get("trendsId")));
        view.put("user", person(row.get("userId")));
        view.put("replyUser", person(row.get("replyId")));
        view.put("trendsUserId", trend == null ? 0 : trend.get("userId"));
        view.put("praiseCount", where("comment/praise", "commentId", row.get("id")).size());
        view.put("praiseState", has("comment/praise", uid, "commentId", row.get("id")) ? 1 : 0);
        return view;
    }

    // -------- circles --------

    /** A group as the asking user sees it (GroupEntity): its owner, members and notices. */
    private static Map<String, Object> group(Map<String, Object> row, int uid) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> each : where("group/user", "groupId", row.get("id"))) {
            Map<String, Object> person = STORE.user(num(each.get("userId")));
            if (person != null) {
                members.add(groupUser(each, person));
            }
        }
        view.put("userJoinState", member(row, uid) == null ? 0 : 1);
        view.put("chatRoomId", num(row.get("chatRoomId")));
        view.put("joinTeamState", joinTeamState(row, uid));
        view.put("groupUserCount", members.size());
        view.put("groupEasyUserList", members.subList(0, Math.min(5, members.size())));
        view.put("topState", member(row, uid) == null ? 0 : num(member(row, uid).get("topState")));
        view.put("groupContentList", notices(row.get("id"), uid));
        return view;
    }

    /** 1 when the user is in the group's chat room (group/joinGroupImTeam), else 0. */
    private static int joinTeamState(Map<String, Object> group, int uid) {
        Map<String, Object> room = STORE.room(num(group.get("chatRoomId")));
        return room != null && STORE.members(room).contains(uid) ? 1 : 0;
    }

    /** A member (GroupUserEntity). */
    private static Map<String, Object> groupUser(Map<String, Object> member, Map<String, Object> person) {
        return data("userId", person.get("id"), "nickName", person.get("nickName"), "headImg", person.get("headImg"),
                "sex", person.get("sex"), "userType", person.get("userType"), "ownerState", member.get("ownerState"),
                "userRemark", member.get("userRemark"), "user", seenByOthers(person));
    }

    /** The user's membership of a group; null when the user is not a member. */
    private static Map<String, Object> member(Map<String, Object> group, int uid) {
        for (Map<String, Object> each : group == null ? List.<Map<String, Object>>of()
                : where("group/user", "groupId", group.get("id"))) {
            if (num(each.get("userId")) == uid) {
                return each;
            }
        }
        return null;
    }

    /** The posted group when the user owns it. */
    private static Map<String, Object> ownGroup(Map<String, Object> form, int uid) {
        Map<String, Object> group = STORE.find("group", data("id", form.get("groupId")));
        return group != null && num(group.get("groupOwner")) == uid ? group : null;
    }

    /** A group's notices (GroupContentEntity) with their praise as the user sees it, newest first. */
    private static List<Map<String, Object>> notices(Object groupId, int uid) {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> each : where("group/content", "groupId", num(groupId))) {
            List<Map<String, Object>> praisers = new ArrayList<>();
            where("group/content/praise", "contentId", each.get("id")).forEach(praise -> praisers.add(person(praise.get("userId"))));
            Map<String, Object> notice = new LinkedHashMap<>(each);
            notice.putAll(data("praiseUserList", praisers, "praiseCount", praisers.size(),
                    "praiseState", has("group/content/praise", uid, "contentId", each.get("id")) ? 1 : 0));
            notices.add(0, notice);
        }
        return notices;
    }

    // -------- people --------

    /**
     * Users other than the asking one whose name or phone holds the posted word: bosses (userType 2)
     * or anyone (0), of the posted module (serviceId) when one is posted.
     */
    private static List<Map<String, Object>> people(Map<String, Object> form, Map<String, Object> user, int type) {
        String word = String.valueOf(form.getOrDefault("searchName", ""));
        int module = num(form.get("serviceId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> each : STORE.users()) {
            if (firstPage(form) && each != user && (type == 0 || num(each.get("userType")) == type)
                    && (module <= 0 || module == num(each.get("moduleId")))
                    && (String.valueOf(each.get("nickName")).contains(word)
                    || String.valueOf(each.get("phone")).contains(word))) {
                found.add(seenByOthers(each));
            }
        }
        return found;
    }

    /** 搜索: the bosses, the users, the services by module (旅游 1006, 公益活动 1010) and the cards. */
    private static Map<String, Object> searchAll(String word, Map<String, Object> user) {
        Map<String, Object> form = data("searchName", word);
        List<Map<String, Object>> users = people(form, user, 0);
        users.removeIf(each -> num(each.get("userType")) == 2);
        Map<String, List<Map<String, Object>>> services = new LinkedHashMap<>();
        for (String list : List.of("traveList", "activityList", "businessList")) {
            services.put(list, new ArrayList<>());
        }
        for (Map<String, Object> each : STORE.rows("business")) {
            Map<String, Object> owner = STORE.user(num(each.get("userId")));
            int module = owner == null ? 0 : num(owner.get("moduleId"));
            if (!word.isEmpty() && (each.getOrDefault("businessName", "") + "" + each.getOrDefault("viewName", ""))
                    .contains(word)) {
                services.get(module == 1006 ? "traveList" : module == 1010 ? "activityList" : "businessList").add(each);
            }
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> each : STORE.rows("shop/card")) {
            Map<String, Object> shop = person(each.getOrDefault("shopUserId", each.get("userId")));
            if (shop != null && String.valueOf(shop.get("nickName")).contains(word)) {
                Map<String, Object> card = new LinkedHashMap<>(each);
                card.put("shopUser", shop);
                cards.add(card);
            }
        }
        Map<String, Object> all = data("tenantList", Content.bosses(people(form, user, 2), form, user), "userList", users,
                "shopCardList", cards, "pageTotalNum", 1);
        all.putAll(services);
        return all;
    }

    /**
     * The follows (CollectEntity): collectState "0" those of the user, "1" those of the user's
     * followers; user is the follower, cUser the followed, status whether the user follows the
     * other. A posted serviceId keeps the other users of that module.
     */
    private static List<Map<String, Object>> follows(Map<String, Object> form, int uid) {
        boolean mine = !"1".equals(form.get("collectState"));
        int module = num(form.get("serviceId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> each : where("collect", mine ? "userId" : "cUserId", uid)) {
            Map<String, Object> other = person(each.get(mine ? "cUserId" : "userId"));
            if (other != null && (module <= 0 || module == num(other.get("moduleId")))) {
                Map<String, Object> row = new LinkedHashMap<>(each);
                row.putAll(data("user", person(each.get("userId")), "cUser", person(each.get("cUserId")),
                        "status", has("collect", uid, "cUserId", other.get("id")) ? 1 : 0));
                rows.add(0, row);
            }
        }
        return rows;
    }

    /**
     * A contact request (UserRequestEntity) as one of its two users sees it: the other user, and the
     * state (0 to answer, 1 waiting for the other, 2 passed, 3 refused by the user, 4 by the other).
     */
    private static Map<String, Object> contact(Map<String, Object> row, int uid) {
        boolean sent = num(row.get("userId")) == uid;
        int state = num(row.get("state"));
        return data("requestId", String.valueOf(row.get("id")), "createTime", row.get("createTime"),
                "friendUserId", num(row.get(sent ? "friendUserId" : "userId")),
                "friendUser", person(row.get(sent ? "friendUserId" : "userId")),
                "requestContent", row.get("requestContent"),
                "handleState", state == 1 ? 2 : state == 2 ? (sent ? 4 : 3) : sent ? 1 : 0);
    }

    // -------- timeline --------

    /** A timeline (ActivityThemeEntity), with its picture count and first picture. */
    private static Map<String, Object> theme(Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        List<Map<String, Object>> pictures = where("activity/theme/resource", "themeId", row.get("themeId"));
        pictures.removeIf(each -> num(each.get("messageType")) != 1);
        view.put("imageCount", pictures.size());
        view.put("themeImg", pictures.isEmpty() ? null : pictures.get(0).get("messageContent"));
        return view;
    }

    /** The entries of the posted timeline, or the user's saved resources of a chat not yet in one. */
    private static List<Map<String, Object>> resources(Map<String, Object> form, int uid) {
        Object theme = form.get("activityThemeId");
        List<Map<String, Object>> rows = where("activity/theme/resource", theme != null ? "themeId" : "savedBy",
                theme != null ? theme : uid);
        if (theme == null) {
            rows.removeIf(each -> each.get("themeId") != null || num(each.get("chatRoomId")) != num(form.get("chatRoomId")));
        }
        return rows;
    }

    /** The user's timeline entry whose messageId (a saved chat message's, or a local entry's id) is this. */
    private static Map<String, Object> entry(Object messageId, int uid) {
        for (Map<String, Object> each : STORE.rows("activity/theme/resource")) {
            if (num(resource(each).get("messageId")) == num(messageId)
                    && num(each.getOrDefault("savedBy", each.get("userId"))) == uid) {
                return each;
            }
        }
        return null;
    }

    /** A chat message or a local entry, by its messageId, with its sender and comments (commentList). */
    private static Map<String, Object> message(Object messageId) {
        List<Map<String, Object>> rows = where("chat/message", "messageId", messageId);
        rows.addAll(where("activity/theme/resource", "id", messageId));
        if (rows.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> each : where("activity/comment", "messageId", messageId)) {
            Map<String, Object> author = person(each.get("userId"));
            comments.add(data("commentContent", each.get("commentContent"), "headImg", author == null ? null : author.get("headImg")));
        }
        Map<String, Object> view = resource(rows.get(0));
        view.put("commentList", comments);
        return view;
    }

    /** An entry (ActivityMessageEntity), by its author, added to the timeline. */
    private static Map<String, Object> resource(Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        Map<String, Object> author = STORE.user(num(row.get("userId")));
        view.putIfAbsent("messageId", row.get("id"));
        view.putAll(data("addState", 1, "sort", row.get("id"), "nickName", author == null ? null : author.get("nickName"),
                "headImg", author == null ? null : author.get("headImg"), "userType",
                author == null ? 1 : author.get("userType")));
        return view;
    }
}
