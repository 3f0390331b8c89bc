package com.velletor.niuren.standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The content area of the backend stand-in: the home lists and modules, platform dictionaries, courses,
 * resource partners, maps, Taobao goods and what the app asks of the system at start.
 */
final class Content {

    /** How far the KaiXin map looks for people, in metres. */
    private static final double FRIEND_DISTANCE = 5000;

    /** The friend profile's text fields (完善信息's), answered "" while unset. */
    private static final List<String> FRIEND_TEXTS = List.of("homeAddress", "birthDate", "marryState", "childrenState",
            "makeContent", "meContent", "idealContent", "zodiac", "constellation", "religion", "onlyState", "school",
            "yearPay", "buyHouseState", "buyCarState", "signature");

    private Content() {
    }

    /**
     * 路演 videos (user/video/…), and a boss's page (tenant/tenantInfo) with the boss's videos. The upload
     * page (uploadVideo, the server's, which 我的路演's + opens in the browser) posts a video, kept with its
     * boss; the lists (all, the user's own, a boss's by tenantId; newest first) and a video's page answer
     * it with its boss, its praise as the asking user sees it and its comments' count; praise toggles; a
     * comment answers the new count. 删除 (removeUserVideo) is Backend's rule, by the posted userVideoId.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> video(String route, Map<String, Object> form, Map<String, Object> user,
                                             String ticket) {
        Object id = form.get("userVideoId"), uid = user == null ? null : user.get("id");
        Map<String, Object> video = STORE.find("user/video", data("id", id));
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> row : firstPage(form) ? STORE.rows("user/video") : List.<Map<String, Object>>of()) {
            Object owner = route.endsWith("myUserVideoList") ? uid : form.get("tenantId");
            if (owner == null || String.valueOf(owner).equals(String.valueOf(row.get("userId")))) {
                videos.add(0, shownVideo(row, uid));
            }
        }
        switch (route) {
            case "tenant/tenantInfo":
                Map<String, Object> page = generic(route, form, user, ticket);
                ((Map<String, Object>) page.get("data")).put("userVideoList", videos);
                ((Map<String, Object>) page.get("data")).put("businessList", Commerce.offeredBy(form.get("tenantId"), user));
                return page;
            case "user/video/uploadVideo":
                // The page itself (asked with the ticket alone) is the server's; its form posts the video.
                if (form.get("videoUrl") == null) {
                    return null;
                }
                int newId = STORE.newId();
                video = STORE.add("user/video", new LinkedHashMap<>(form));
                video.putAll(data("id", newId, "videoId", newId, "userId", uid, "createTime", System.currentTimeMillis(),
                        "praisers", new ArrayList<>()));
                return ok("发布成功", shownVideo(video, uid));
            case "user/video/userVideoList":
            case "user/video/myUserVideoList":
            case "user/video/tenantVideoList":
                return ok("", data("userVideoList", videos, "pageTotalNum", 1));
            case "user/video/userVideoInfo":
                return video == null ? reply("201", "路演不存在", null) : ok("", shownVideo(video, uid));
            case "user/video/clickVideoPraise":
                List<Object> praisers = (List<Object>) video.get("praisers");
                boolean praised = !praisers.remove(uid) && praisers.add(uid);
                return ok(praised ? "点赞成功" : "已取消点赞",
                        data("status", praised ? 1 : 0, "count", praisers.size()));
            case "user/video/addUserVideoComment":
                STORE.add("user/video/comment", data("userVideoId", id, "userId", uid, "commentContent",
                        form.get("commentConent"), "createTime", System.currentTimeMillis()));
                return ok("评论成功", shownVideo(video, uid).get("commentCount"));
            default:
                return null;
        }
    }

    /** A kept video (UserVideoEntity) as the user sees it: its boss, followed or not, its praise and comments. */
    private static Map<String, Object> shownVideo(Map<String, Object> row, Object uid) {
        Map<String, Object> shown = new LinkedHashMap<>(row);
        List<?> praisers = (List<?>) shown.remove("praisers");
        shown.putAll(data("user", seenByOthers(STORE.user((int) row.get("userId"))), "praiseCount", praisers.size(),
                "praiseState", praisers.contains(uid) ? 1 : 0, "followState",
                uid != null && Social.follows((int) uid, row.get("userId")) ? 1 : 0, "commentCount",
                STORE.rows("user/video/comment").stream()
                        .filter(c -> c.get("userVideoId").equals(row.get("id").toString())).count()));
        return shown;
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        if (route.startsWith("user/video/") || route.equals("tenant/tenantInfo")) {
            return video(route, form, user, ticket);
        }
        switch (route) {
            case "system/getTimestamp":
                return ok("", System.currentTimeMillis());
            case "system/version/getVersion":
                return ok("已是最新版本", null);
            case "system/getHomeList":
                List<Map<String, Object>> tenants = new ArrayList<>();
                for (Map<String, Object> each : STORE.users()) {
                    if (Integer.valueOf(2).equals(each.get("userType"))) {
                        tenants.add(seenByOthers(each));
                    }
                }
                // The platform's home tips (its card activity, 集卡) as helpList, which the second
                // home screen reads as homeBigImgList.
                Object tips = Store.PLATFORM.get("homeTips");
                return ok("", data("tenantList", tenants, "businessList", STORE.rows("business"),
                        "taskList", STORE.rows("task"), "helpList", tips, "homeBigImgList", tips, "pageTotalNum", 1));
            case "system/getDictListByName":
                return ok("", dictionary((String) form.get("dictName"), (int) amount(form.get("dictNo"))));
            case "system/getTopBusinessList":
                // 推荐课程, and 全部服务's 服务 (businessType 0: plain services, without the travel ones that
                // 旅游 lists): what bosses posted, without the activities.
                return ok("", data("businessList", businesses(form, user, row -> !activity(row)
                        && !(form.containsKey("businessType") && module(row) == 1006))[0], "pageTotalNum", 1));
            case "business/topBusinessList":
                // A boss's courses (tenantId), and the other bosses' as recommended.
                List<Map<String, Object>>[] courses = businesses(form, user, row -> !activity(row));
                return ok("", data("businessList", courses[0], "recommendList", courses[1]));
            case "user/myInviterList":
                // The users who registered with this user's invitation code, the code, its QR code and
                // the platform's terms of the invitation.
                List<Map<String, Object>> invited = invited(user, false);
                Map<?, ?> terms = (Map<?, ?>) Store.PLATFORM.get("invitation");
                return ok("", data("userList", firstPage(form) ? invited : List.of(),
                        "inviteCode", user.get("inviterCode"), "pageTotalNum", 1,
                        "inviterCodeImg", System.getProperty("niuren.backend.url")
                                + "user/inviterCodeImg?inviteCode=" + user.get("inviterCode"),
                        "validTime", terms.get("validTime"), "activityRule", terms.get("activityRule"),
                        "successInviterContent", invited.size() + "人"));
            case "user/resource/applyResourceUser":
                // The application waits for the platform's review (0: 平台审核中).
                // One application a user, kept under the user's id.
                Map<String, Object> application = STORE.find("user/resource", data("id", user.get("id")));
                if (application == null) {
                    application = STORE.add("user/resource", data("id", user.get("id"), "userId", user.get("id"),
                            "createTime", System.currentTimeMillis()));
                }
                application.put("applyContent", form.get("applyContent"));
                application.put("applyAuthState", 0);
                user.put("applyAuthState", 0);
                return ok("提交成功", null);
            case "user/resource/resourceApplyInfo":
                return ok("", applyInfo(user));
            case "user/resource/childResourceUserList":
                // The resource partners among the users whom this user invited.
                return ok("", data("childResourceList", firstPage(form) ? invited(user, true) : List.of(),
                        "pageTotalNum", 1));
            case "user/resource/contractPageInfo":
                // The contract that the user (a resource partner) is about to ask the boss tenantId for.
                Map<String, Object> boss = STORE.user((int) amount(form.get("tenantId")));
                return boss == null ? reply("201", "牛人不存在", null)
                        : ok("", data("resourceUser", seenByOthers(user), "tenant", seenByOthers(boss)));
            case "user/resource/settingTenantResourceState":
                // 资源客中心's switch (1 takes resource partners' applications, 0 not), kept in the user's
                // userConfig, where the app and its next log-in read it; answered as the number.
                int open = (int) amount(form.get("openState"));
                ((Map<String, Object>) user.computeIfAbsent("userConfig", key -> new LinkedHashMap<String, Object>()))
                        .put("tenantResourceState", open);
                return ok(open == 1 ? "已开启资源客申请" : "已关闭资源客申请", open);
            case "user/contract/optApplyContract":
                // The boss's answer to a contract asked for (optType 1 agreed, 2 refused) is its state.
                Map<String, Object> asked = STORE.find("user/contract", form);
                if (asked == null) {
                    return reply("201", "合同不存在", null);
                }
                asked.put("optType", form.get("optType"));
                return ok("1".equals(form.get("optType")) ? "已同意签约" : "已拒绝签约", null);
            case "user/contract/userContractList":
                return ok("", data("contractList", contracts(user, String.valueOf(form.get("listType")), form),
                        "pageTotalNum", 1));
            case "user/contract/contractInfo":
                Map<String, Object> contract = STORE.find("user/contract", form);
                return contract == null ? reply("201", "合同不存在", null) : ok("", contract(contract));
            case "user/friend/myFriendList":
                return ok("", data("myFriendList", nearby(form, user), "pageTotalNum", 1));
            case "user/friend/nearbyFriendList":
                // The people that the map marks, of the posted sex ("" any), and how far it looks.
                String sex = String.valueOf(form.getOrDefault("sex", ""));
                List<Map<String, Object>> people = nearby(form, user);
                people.removeIf(each -> !sex.isEmpty() && (each.get("sex") == null || amount(each.get("sex")) != amount(sex)));
                return ok("", data("userFriendList", people, "friendDistance", (int) FRIEND_DISTANCE));
            case "user/friend/userFriendInfo":
                return ok("", data("friendUser", friend(user)));
            case "user/friend/updateOnlineState":
                // 隐身 (1) and back (0), kept on the user: the map's lists leave a hidden user out.
                user.put("onlineState", (int) amount(form.get("onlineState")));
                return ok(user.get("onlineState").equals(1) ? "已隐身" : "已取消隐身", data("onlineState", user.get("onlineState")));
            case "user/friend/updateUserFriend":
                user.put("signature", form.get("signature"));
                return ok("个性签名已修改", data("signature", user.get("signature")));
            case "tenant/nearbyTenantList":
                // The nearby bosses' map: the bosses of the posted module (serviceId) near the posted place,
                // and for the public activities (1010) the activities of the users near it, with their organizer.
                List<Map<String, Object>> near = nearby(form, user);
                List<Object> ids = near.stream().map(each -> each.get("id")).collect(Collectors.toList());
                near.removeIf(each -> amount(each.get("userType")) != 2 || amount(each.get("moduleId")) != amount(form.get("serviceId")));
                return ok("", data("tenantList", near, "businessList",
                        businesses(form, user, row -> activity(row) && ids.contains(row.get("userId")))[0]));
            case "shop/store/shopStoreList":
                // The stores' map: the stores that the platform passed (applyState 2), each with its distance
                // in km from the posted place; 我想上地图 opens the application for a shop (a boss: 1), else
                // the qualification check (0); the platform's notice.
                List<Map<String, Object>> stores = new ArrayList<>();
                for (Map<String, Object> store : STORE.rows("shop/user/apply")) {
                    if (amount(store.get("applyState")) == 2) {
                        Map<String, Object> shown = new LinkedHashMap<>(store);
                        shown.put("distance", String.valueOf(Math.round(metres(form, store) / 100) / 10.0));
                        stores.add(shown);
                    }
                }
                return ok("", data("shopStoreList", stores, "notice", Store.PLATFORM.get("shopStoreNotice"),
                        "shopStoreState", user != null && amount(user.get("userType")) == 2 ? 1 : 0));
            case "shop/user/apply/shopStoreApplyInfo":
                // The user's store application with the platform's rule; a pending one (1: 平台审核中) is
                // passed (2) by the platform once it has been shown, so the next look-up shows it passed.
                Map<String, Object> applied = STORE.find("shop/user/apply", data("id", user.get("id")));
                Map<String, Object> info = data("shopStore", applied == null ? null : new LinkedHashMap<>(applied),
                        "shopStoreRule", Store.PLATFORM.get("shopStoreRule"));
                if (applied != null && amount(applied.get("applyState")) == 1) {
                    applied.put("applyState", 2);
                }
                return ok("", info);
            case "shop/user/apply/applyShopStore":
                // One store a user, kept under the user's id, pending the platform's review; its photos
                // are its imageList, the first its marker's.
                Map<String, Object> store = STORE.find("shop/user/apply", data("id", user.get("id")));
                store = store != null ? store : STORE.add("shop/user/apply", data("id", user.get("id")));
                store.putAll(form);
                List<?> images = (List<?>) form.get("applyImageList");
                store.putAll(data("userId", user.get("id"), "applyState", 1, "imageList", images, "storeImg", images.get(0)));
                return ok("申请已提交，请等待平台审核", null);
            case "shop/user/apply/exitShopStore":
                STORE.remove("shop/user/apply", data("id", user.get("id")));
                return ok("已退出地图", null);
            case "taobao/goods/taobaoOptionalList":
                return ok("", taobaoGoods(form));
            default:
                return null;
        }
    }

    /** Whether a kept business is a public activity (module 1010): an activity type is set. */
    private static boolean activity(Map<String, Object> business) {
        return amount(business.get("activityType")) > 0;
    }

    /** A business's module: the one it was posted under, else its boss's. */
    private static int module(Map<String, Object> business) {
        Map<String, Object> boss = STORE.user((int) amount(business.get("userId")));
        return (int) amount(business.getOrDefault("serviceId", boss == null ? null : boss.get("moduleId")));
    }

    /**
     * The kept businesses (Commerce keeps them under "business") of a kind, as the asking user sees
     * them, each with its boss as user: [those that the posted filters keep (businessType, activity
     * type, at home or abroad, boss, city, area, search words), the others of the kind]. Pages after
     * the first are empty.
     */
    private static List<Map<String, Object>>[] businesses(Map<String, Object> form, Map<String, Object> user,
                                                          Predicate<Map<String, Object>> kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : STORE.rows("business")) {
            Map<String, Object> shown = Commerce.seenBy(row, user);
            Map<String, Object> boss = STORE.user((int) amount(row.get("userId")));
            shown.putIfAbsent("user", boss == null ? null : seenByOthers(boss));
            // Its picture: the first of the pictures posted with it.
            Object pictures = row.get("businessAdvImgList");
            shown.putIfAbsent("businessImg", pictures instanceof List && !((List<?>) pictures).isEmpty()
                    ? ((List<?>) pictures).get(0) : pictures);
            shown.put("serviceId", activity(row) ? 1010 : module(row));
            rows.add(shown);
        }
        return filtered(form, rows, kind, "businessName", "businessType", "businessType", "type", "activityType",
                "areaType", "areaType", "tenantId", "userId");
    }

    /**
     * Rows of a kind split by the posted filters: [those that every posted one keeps, the others of the
     * kind]. searchName's words are looked for in the field named first; then pairs of a posted field
     * and the row's field that it filters (numbers by value, so an unset type is 0); cityName and
     * areaName filter city and area. Pages after the first are empty.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>>[] filtered(Map<String, Object> form, List<Map<String, Object>> rows,
                                                        Predicate<Map<String, Object>> kind, String named,
                                                        String... pairs) {
        List<String> filters = new ArrayList<>(List.of(pairs));
        filters.addAll(List.of("cityName", "city", "areaName", "area"));
        List<Map<String, Object>> kept = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (!kind.test(row)) {
                continue;
            }
            boolean keep = true;
            for (String word : String.valueOf(form.getOrDefault("searchName", "")).trim().split("\\s+")) {
                keep &= String.valueOf(row.get(named)).contains(word);
            }
            for (int i = 0; i < filters.size(); i += 2) {
                String wanted = String.valueOf(form.getOrDefault(filters.get(i), "")).trim();
                Object value = row.get(filters.get(i + 1));
                keep &= wanted.isEmpty() || (wanted.matches("-?\\d+") ? amount(value) == amount(wanted)
                        : wanted.equals(value));
            }
            (keep ? kept : others).add(row);
        }
        return firstPage(form) ? new List[]{kept, others} : new List[]{new ArrayList<>(), new ArrayList<>()};
    }

    /** The users who registered with the user's invitation code (only the resource partners among them). */
    private static List<Map<String, Object>> invited(Map<String, Object> user, boolean partners) {
        List<Map<String, Object>> invited = new ArrayList<>();
        for (Map<String, Object> each : STORE.users()) {
            if (user.get("inviterCode").equals(each.get("userInviterCode"))
                    && (!partners || Integer.valueOf(1).equals(each.get("applyAuthState")))) {
                invited.add(seenByOthers(each));
            }
        }
        return invited;
    }

    /**
     * The user's resource-partner application (ResourceApplyInfoResponseVo's data): 3 before one was
     * made (the app's 请先申请), 0 pending, 1 passed. The platform reviews a kept application once it
     * has been shown pending: a complete one (with its reason) passes, so the next look-up shows it.
     */
    private static Map<String, Object> applyInfo(Map<String, Object> user) {
        Map<String, Object> application = STORE.find("user/resource", data("id", user.get("id")));
        Map<String, Object> info = data("user", seenByOthers(user), "applyAuthState", 3);
        if (application != null) {
            info.put("applyContent", application.get("applyContent"));
            info.put("applyAuthState", application.get("applyAuthState"));
            if (Integer.valueOf(0).equals(application.get("applyAuthState"))
                    && !String.valueOf(application.get("applyContent")).trim().isEmpty()) {
                application.put("applyAuthState", 1);
                user.put("applyAuthState", 1);
            }
        }
        return info;
    }

    /**
     * The user's contracts as resource partner or boss, by listType: 1 asked for, 2 asked of the user
     * (a boss), 3 and 4 those signed (contractState 1).
     */
    private static List<Map<String, Object>> contracts(Map<String, Object> user, String listType,
                                                       Map<String, Object> form) {
        List<Map<String, Object>> contracts = new ArrayList<>();
        for (Map<String, Object> row : firstPage(form) ? STORE.rows("user/contract") : List.<Map<String, Object>>of()) {
            Map<String, Object> contract = contract(row);
            boolean asked = user.get("id").equals(row.get("userId"));
            boolean askedOf = (int) amount(row.get("tenantId")) == (int) user.get("id");
            boolean signed = Integer.valueOf(1).equals(contract.get("contractState"));
            if (listType.equals("1") && asked || listType.equals("2") && askedOf
                    || listType.equals("3") && asked && signed || listType.equals("4") && askedOf && signed) {
                contracts.add(contract);
            }
        }
        return contracts;
    }

    /**
     * A contract that a resource partner asked a boss for (user/contract/applyUserContract keeps what
     * was posted) as UserContractEntity: the boss's answer (optApplyContract's optType, 1 agreed, 2
     * refused) is its state.
     */
    private static Map<String, Object> contract(Map<String, Object> row) {
        long end;
        try {
            end = new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(row.get("endTime"))).getTime();
        } catch (ParseException none) {
            end = 0;
        }
        Map<String, Object> partner = STORE.user((int) amount(row.get("userId")));
        Map<String, Object> boss = STORE.user((int) amount(row.get("tenantId")));
        return data("contractId", row.get("id"), "applyContent", row.get("applyContent"),
                "contractRate", amount(row.get("contractRate")), "contractState", (int) amount(row.get("optType")),
                "endTime", end, "resourceUser", partner == null ? null : seenByOthers(partner),
                "tenant", boss == null ? null : seenByOthers(boss));
    }

    /**
     * The KaiXin map's people near the place posted (else the user's own kept place): the other users
     * whose kept place (latitude, longitude) is within FRIEND_DISTANCE metres of it and who are not hidden (隐身).
     */
    private static List<Map<String, Object>> nearby(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> place = form.containsKey("latitude") ? form : user;
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> each : STORE.users()) {
            if (each != user && place.get("latitude") != null && each.get("latitude") != null
                    && metres(place, each) <= FRIEND_DISTANCE && amount(each.get("onlineState")) == 0) {
                near.add(friend(each));
            }
        }
        return near;
    }

    /**
     * A user as the KaiXin map reads it: the friend profile (完善信息's fields, kept on the user by
     * user/editUser, its unset text fields ""), 隐身 and the signature as userFriend, and friendInfoState 1
     * once a profile was saved.
     */
    private static Map<String, Object> friend(Map<String, Object> user) {
        Map<String, Object> friend = seenByOthers(user);
        Map<String, Object> profile = new LinkedHashMap<>(friend);
        FRIEND_TEXTS.forEach(key -> profile.computeIfAbsent(key, absent -> ""));
        friend.put("userFriend", profile);
        friend.put("friendInfoState", user.containsKey("makeContent") ? 1 : 0);
        return friend;
    }

    /**
     * A module's bosses (tenant/tenantList) in the posted city and area (cityName, areaName) and
     * field (businessType: one of their territories), each with its distance in km from the posted
     * place (else the user's kept place) and its orders; orderType (an activitySort dictNo) 1 lists
     * the nearest first, 2 those with the most orders.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> bosses(List<Map<String, Object>> people, Map<String, Object> form,
                                            Map<String, Object> user) {
        String field = String.valueOf(form.getOrDefault("businessType", "")).trim();
        Map<String, Object> asked = new LinkedHashMap<>(form);
        asked.remove("searchName");
        List<Map<String, Object>> bosses = filtered(asked, people, boss -> field.isEmpty()
                || List.of(String.valueOf(boss.get("territory")).split(",")).contains(field), "nickName")[0];
        Map<String, Object> place = form.containsKey("latitude") ? form : user;
        for (Map<String, Object> boss : bosses) {
            if (place != null && place.get("latitude") != null && boss.get("latitude") != null) {
                boss.put("distance", Math.round(metres(place, boss) / 100) / 10.0);
            }
            boss.put("orderCount", STORE.rows("order").stream()
                    .filter(order -> boss.get("id").equals(((Map<String, Object>) order.get("business")).get("userId"))).count());
        }
        Map<String, Comparator<Map<String, Object>>> orders = Map.of(
                "1", Comparator.comparingDouble(boss -> boss.containsKey("distance") ? amount(boss.get("distance")) : 1e9),
                "2", Comparator.comparingLong(boss -> -(long) boss.get("orderCount")));
        bosses.sort(orders.getOrDefault(String.valueOf(form.get("orderType")), (a, b) -> 0));
        return bosses;
    }

    /** The distance between two places (latitude, longitude in degrees) in metres, on a sphere. */
    private static double metres(Map<String, Object> a, Map<String, Object> b) {
        double la1 = Math.toRadians(amount(a.get("latitude")));
        double la2 = Math.toRadians(amount(b.get("latitude")));
        double dLo = Math.toRadians(amount(b.get("longitude")) - amount(a.get("longitude")));
        return 6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2)
                + Math.cos(la1) * Math.cos(la2) * Math.cos(dLo)));
    }

    /**
     * Taobao goods (TbkResponseVo's data): the platform's (taobaoGoods, TbkMapEntity's shape), of the
     * posted material (a taobaoMaterialType dictNo) and with the search words in the title, in the
     * posted order (1 sales, 3 money back, 9 price down, 10 price up; else as listed), with the share
     * of the commission that the buyer gets back (taobaoRedpackRate).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> taobaoGoods(Map<String, Object> form) {
        List<Map<String, Object>> goods = filtered(form, (List<Map<String, Object>>) Store.PLATFORM.get("taobaoGoods"),
                each -> true, "title", "materialId", "materialId")[0];
        Map<String, Function<Map<String, Object>, Double>> orders = Map.of(
                "1", each -> -amount(each.get("volume")), "9", each -> -amount(each.get("zk_final_price")),
                "10", each -> amount(each.get("zk_final_price")),
                "3", each -> -amount(each.get("commission_rate")) * amount(each.get("zk_final_price")));
        goods.sort(Comparator.comparing(orders.getOrDefault(String.valueOf(form.get("sort")), each -> 0.0)));
        return data("map_data", goods, "redpackRate", Store.PLATFORM.get("taobaoRedpackRate"));
    }

    /**
     * A platform dictionary (Store.PLATFORM's dicts) as DictEntity rows: with a posted dictNo above 0,
     * the entries under that entry of the dictionary above (a module's territories), else all.
     * serviceNoActivity is the service dictionary without the public activities (1010).
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> dictionary(String name, int parentNo) {
        Map<String, List<Map<String, Object>>> dicts = (Map<String, List<Map<String, Object>>>) Store.PLATFORM.get("dicts");
        boolean noActivity = "serviceNoActivity".equals(name);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : dicts.getOrDefault(noActivity ? "service" : name, List.of())) {
            int no = (int) amount(entry.get("dictNo"));
            if ((parentNo <= 0 || parentNo == (int) amount(entry.get("parentNo"))) && !(noActivity && no == 1010)) {
                Map<String, Object> row = new LinkedHashMap<>(entry);
                row.putAll(data("id", rows.size() + 1, "dictName", name, "dictNo", no));
                rows.add(row);
            }
        }
        return rows;
    }
}
