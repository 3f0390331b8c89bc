package com.velletor.niuren.standin;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP backend (the server behind APIFactory, which can't be had): a JDK
 * HttpServer on this machine that takes the app's form POSTs and answers in ResponseVo's shape,
 * {"status":"200","message":…,"data":…}, from what it keeps in {@link Store}.
 *
 * Accounts are real: user/sendMessage issues a code (printed here, no SMS is sent), register and
 * the log-ins check it and the password, and answer the user (UserDataBean's shape) with a ticket,
 * "uticket", that later requests carry; a ticket it did not issue answers "202" (the app's expired
 * log-in). Other routes follow one generic rule by the route's last segment: "…List…" lists the
 * records kept under the route's resource (the route without its last segment; "my…" only the
 * user's own), remove/del drop one, create/add/save/publish/push/send/commit/apply keep what was
 * posted, and the rest (info, edit, setting, update …) answer the kept record with the posted
 * fields merged in; under user/ and tenant/ they change the logged-in user or answer the user whose
 * id was posted. Lists that the app reads inside an object are named in LIST_KEYS.
 *
 * Payments (PAY_ROUTES, one rule): each user's balances start at 0 and nothing raises them, so a
 * payment from a balance is refused with the reason, and one by Alipay or WeChat answers the pay
 * parameters of an unpaid order, which the pay SDK stand-ins leave unpaid.
 *
 * It is also the OSS endpoint of OssUploadManager (niuren.oss.endpoint defaults to it): a PUT keeps
 * the object under its key and answers its ETag, a GET of the key serves it, and a posted key is
 * kept as that URL.
 */
public class Backend {

    private static final Gson GSON = new Gson();
    private static final Store STORE = Store.INSTANCE;
    private static HttpServer server;

    /** Lists that the app reads from a field of data rather than from data itself. */
    private static final Map<String, String> LIST_KEYS = new HashMap<>();

    static {
        String[] keys = {
                "trends/trendsList", "trendsList", "trends/myGroupTrendsList", "trendsList",
                "trends/userTrendsList", "trendsList", "trends/groupTrendsList", "trendsList",
                "trends/videoList", "videoList", "order/orderList", "orderList",
                "shop/order/shopOrderList", "orderList", "lease/order/leaseOrderList", "leaseOrderList",
                "goods/myGoodsList", "goodsList", "lease/myGoodsLeaseList", "goodsLeaseList",
                "system/notice/noticeList", "noticeList", "group/content/myGroupContentList", "groupContentList",
                "group/content/groupContentList", "groupContentList", "system/getTopNews", "topNews",
                "goods/userGoodsList", "goodsList", "orderEvaluate/myOrderEvaluateList", "orderList",
                "orderEvaluate/businessEvaluateList", "orderList",
                "user/video/myUserVideoList", "userVideoList", "billDetail/billDetailList", "billDetailList",
                "trends/myTrendsList", "trendsList", "activity/theme/myThemeList", "activityThemeList",
                "redpack/count/inviterIncomeList", "billDetailList",
                "redpack/partner/serviceOwnerIncomeList", "billDetailList", "coinDetail/coinDetailList", "coinDetailList",
                "business/travelList", "businessList", "business/activityList", "businessList",
                "system/getTopBusinessList", "businessList", "business/video/businessBuyList", "businessBuyList",
                "collect/collectList", "collectList", "collect/content/collectContentList", "contentList",
                "groupBuy/groupBuyList", "groupBuyList", "lease/goodsLeaseList", "goodsLeaseList",
                "task/taskGroupList", "groupList",
                "shop/user/userLevelList", "shopUserLevelList",
                "user/video/userVideoList", "userVideoList",
                "group/groupList", "groupList", "redpack/myReceiveRedpackList", "redpackLogList",
                "redpack/mySendRedpackList", "redpackList",
                "activity/message/notReadMessageList", "themeResourceList",
        };
        for (int i = 0; i < keys.length; i += 2) {
            LIST_KEYS.put(keys[i], keys[i + 1]);
        }
    }

    /**
     * The routes through which the app pays or spends, read from their callers, each with the shape
     * in which its caller reads the pay parameters: "flat" (PaymentResponseVo: in data) or
     * "payParams" (HongBaoPaymentResponseVo: in data.payParams), then what a request that names no
     * way to pay pays with: "coin" (goods priced in 牛币) or "free" (a fee the stand-in never asks);
     * "state" is the pay-state check; a route that only draws on one of the user's balances
     * (Store.PURSES) names it.
     */
    private static final Map<String, Object> PAY_ROUTES = data(
            "order/user/payment", "flat", "business/video/getPayParams", "flat", "userBond/createPayOrder", "flat",
            "redpack/partner/applyPartner", "flat", "pay/log/getPayParams", "payParams",
            "shop/order/getShopOrderPayParams", "payParams coin", "lease/order/getLeaseOrderPayParams", "payParams",
            "activity/pay/buyActivity", "payParams", "redpack/pay/buyRedpackBalance", "payParams",
            "redpack/sendRedpack", "payParams", "wallet/code/transferAccounts", "payParams",
            "goods/applyPlatformGoods", "payParams free", "redpack/pay/checkPayState", "state",
            "coinDetail/extractCoin", "coin", "wallet/coin/transferCoin", "coin", "user/wallet/extractMoney",
            "walletAmount", "userBond/returnUserBondMoney", "bondMoney", "activity/card/giveFriendCard", "cardCount");

    /** What each payMethed pays with: WeChat, Alipay, the balance, the red-packet balance, a shop card, 牛币. */
    private static final Map<String, String> METHODS = Map.of("1", "wechat", "2", "alipay", "3", "walletAmount",
            "4", "redpackBalance", "5", "shopCardBalance", "9", "coin");

    /** Why a payment from each of the user's balances is refused. */
    private static final Map<String, String> SHORT_OF = Map.of("walletAmount", "余额不足", "redpackBalance",
            "红包余额不足", "coin", "牛币不足", "shopCardBalance", "购物卡余额不足", "bondMoney", "暂无可退还的保证金",
            "cardCount", "您还没有这张卡片");

    /**
     * Starts the backend on 127.0.0.1 (0: a free port) once per class loader, and points the app at
     * it through the system property niuren.backend.url. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.setProperty("niuren.backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            log("后端已启动: " + System.getProperty("niuren.backend.url"));
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The SMS code last issued to this phone and not yet used: what the phone would show. */
    public static String sentCode(String phone) {
        return STORE.code(phone);
    }

    /** Starts the backend on the port of niuren.backend.url (default 8080) and the chat stand-in. */
    public static void main(String[] args) throws Exception {
        int port = URI.create(System.getProperty("niuren.backend.url", "http://127.0.0.1:8080/")).getPort();
        start(port < 0 ? 80 : port);
        ChatServer.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // From the request line as sent: a path "//key" would parse as a host.
        String route = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+", "");
        if (exchange.getRequestMethod().equals("PUT")) {
            // OssUploadManager's uploads: the OSS SDK puts each object at endpoint/objectKey.
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String etag = STORE.putObject(route, bytes);
            log("OSS " + route + " " + bytes.length + " bytes -> 200");
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        byte[] object = STORE.object(route);
        if (object != null && exchange.getRequestMethod().equals("GET")) {
            String type = URLConnection.guessContentTypeFromName(route);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, object.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(object);
            }
            return;
        }
        Map<String, Object> form = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        if (route.equals("user/inviterCodeImg")) {
            sendQrCode(exchange, String.valueOf(form.get("inviteCode")));
            return;
        }
        Map<String, Object> shown = new LinkedHashMap<>(form);
        shown.replaceAll((key, value) -> key.toLowerCase().contains("pwd") || key.equals("uticket") ? "***" : value);
        Map<String, Object> reply;
        byte[] body;
        synchronized (STORE) {
            try {
                reply = answer(route, form);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = reply("500", "服务器错误", null);
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        log(route + " " + shown + " -> " + reply.get("status") + " " + reply.get("message"));
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The invitation code as a QR code image (PNG), which 邀请 shows. */
    private static void sendQrCode(HttpExchange exchange, String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static Map<String, Object> answer(String route, Map<String, Object> form) {
        String ticket = (String) form.remove("uticket");
        Map<String, Object> user = null;
        if (ticket != null && !ticket.isEmpty()) {
            user = STORE.userByTicket(ticket);
            if (user == null) {
                return reply("202", "登录已过期，请重新登录", null);
            }
        }
        String phone = (String) form.get("phone");
        String code = (String) form.get("phoneCode");
        String password = (String) form.get("userPwd");
        Map<String, Object> known = STORE.userByPhone(phone);
        switch (route) {
            case "user/sendMessage":
                if (phone == null || phone.isEmpty()) {
                    return reply("201", "请填写正确的手机号", null);
                }
                if ("1".equals(form.get("type")) && known != null) {
                    return reply("201", "该手机号已注册", null);
                }
                log("验证码 " + phone + ": " + STORE.issueCode(phone));
                return ok("验证码已发送", null);
            case "user/checkMobileCode":
                return STORE.checkCode(phone, code) ? ok("验证成功", null) : reply("201", "验证码错误", null);
            case "user/register":
                if (known != null) {
                    return reply("201", "该手机号已注册", null);
                }
                if (!STORE.useCode(phone, code)) {
                    return reply("201", "验证码错误", null);
                }
                Map<String, Object> created = STORE.addUser(phone, password);
                created.put("userInviterCode", form.get("userInviterCode"));
                return loggedIn("注册成功", created);
            case "user/loginByPwd":
                if (known == null) {
                    return reply("201", "该手机号未注册", null);
                }
                return STORE.checkPassword(known, password) ? loggedIn("登录成功", known) : reply("201", "密码错误", null);
            case "user/login":
                // Log-in by SMS code; a phone that has no account yet gets one, without a password.
                if (!STORE.useCode(phone, code)) {
                    return reply("201", "验证码错误", null);
                }
                return loggedIn("登录成功", known != null ? known : STORE.addUser(phone, null));
            case "user/loginByWechat":
            case "user/loginByQQ":
                return reply("201", "暂不支持第三方登录", null);
            case "user/resettingPwd":
                if (known == null) {
                    return reply("201", "该手机号未注册", null);
                }
                if (!STORE.useCode(phone, code)) {
                    return reply("201", "验证码错误", null);
                }
                STORE.logOutEverywhere(known);
                STORE.setPassword(known, password);
                return loggedIn("密码重置成功", known);
            case "lease/goodsLeaseList":
                // The list with the help image of its header; the stand-in has none ("").
                Map<String, Object> leases = generic(route, form, user, ticket);
                @SuppressWarnings("unchecked")
                Map<String, Object> listed = (Map<String, Object>) leases.get("data");
                listed.put("helpImg", "");
                return leases;
            case "wallet/code/myWalletCode":
                // The user's pay code (收款码: 1 money, 2 牛币, with the amount it asks if set), kept and
                // named by the QR content that a payer's scan looks up (wallet/code/walletCodeInfo).
                Map<String, Object> owner = STORE.user((int) amount(form.get("userId")));
                if (owner == null) {
                    return reply("201", "用户不存在", null);
                }
                long asked = "1".equals(form.get("codeType")) ? Math.round(100 * amount(form.get("payMoney")))
                        : Math.round(amount(form.get("coinNum")));
                Map<String, Object> payCode = STORE.add("wallet/code", data("id", STORE.newId(), "userId",
                        owner.get("id"), "codeType", (int) amount(form.get("codeType")), "payMoney", asked));
                return ok("", data("params", "walletCode:" + payCode.get("id"), "userHeadImg", owner.get("headImg")));
            case "group/groupEasyInfo":
                // The group as one who may join it sees it: with the price it asks, and the
                // user's balance to pay that from.
                Map<String, Object> group = STORE.find("group", form);
                return ok("", group == null ? null
                        : data("groupInfo", group, "userBlance", user == null ? 0 : user.get("walletAmount")));
            case "group/joinGroup":
                // A group with a price is joined by paying it (a pay route), never for nothing.
                Map<String, Object> joined = STORE.find("group", form);
                if (joined != null && amount(joined.get("groupPrice")) > 0) {
                    return reply("205", "请先支付入圈费用", null);
                }
                break;
            case "system/getTimestamp":
                return ok("", System.currentTimeMillis());
            case "system/version/getVersion":
                return ok("已是最新版本", null);
            case "system/getAddressList":
                return ok("", places((String) form.get("dictName"), (String) form.get("parentName")));
            case "system/getHomeList":
                List<Map<String, Object>> tenants = new ArrayList<>();
                for (Map<String, Object> each : STORE.users()) {
                    if (Integer.valueOf(2).equals(each.get("userType"))) {
                        tenants.add(seenByOthers(each));
                    }
                }
                return ok("", data("tenantList", tenants, "businessList", STORE.rows("business"),
                        "taskList", STORE.rows("task"), "pageTotalNum", 1));
            default:
                break;
        }
        if (PAY_ROUTES.containsKey(route)) {
            if (user == null) {
                return reply("202", "请先登录", null);
            }
            Map<String, Object> answer = pay(route, (String) PAY_ROUTES.get(route), form, user);
            if (answer != null) {
                return answer;
            }
        }
        if (route.startsWith("user/") || route.startsWith("chat/") || route.equals("system/getMessageCount")
                || route.equals("redpack/myNotReceiveList") || route.equals("tenant/promotionLevel")
                || route.equals("wallet/code/walletCodeInfo") || route.equals("redpack/sendRedpackPage")) {
            if (user == null) {
                return reply("202", "请先登录", null);
            }
            Map<String, Object> answer = userRoute(route, form, user, ticket);
            if (answer != null) {
                return answer;
            }
        }
        return generic(route, form, user, ticket);
    }

    /** Routes that belong to the logged-in user; null when the generic rule answers. */
    private static Map<String, Object> userRoute(String route, Map<String, Object> form, Map<String, Object> user,
                                                 String ticket) {
        int uid = (Integer) user.get("id");
        switch (route) {
            case "user/userInfo":
                return ok("", withTicket(user, ticket));
            case "user/userSign":
                user.put("toDaySignState", 1);
                return ok("签到成功", withTicket(user, ticket));
            case "user/updateUserPwd":
                String old = (String) form.get("userPwd");
                if (!"".equals(user.get("password")) && !STORE.checkPassword(user, old)) {
                    return reply("201", "原密码错误", null);
                }
                STORE.setPassword(user, (String) form.get("newUserPwd"));
                STORE.logOutEverywhere(user);
                return ok("密码修改成功，请重新登录", withTicket(user, null));
            case "user/updatePhone":
                String phone = (String) form.get("newPhone");
                if (STORE.userByPhone(phone) != null) {
                    return reply("201", "该手机号已注册", null);
                }
                if (!STORE.useCode(phone, (String) form.get("phoneCode"))) {
                    return reply("201", "验证码错误", null);
                }
                user.put("phone", phone);
                return ok("手机号修改成功", withTicket(user, ticket));
            case "user/myInviterList":
                // The users who registered with this user's invitation code, and the code.
                List<Map<String, Object>> invited = new ArrayList<>();
                for (Map<String, Object> each : STORE.users()) {
                    if (user.get("inviterCode").equals(each.get("userInviterCode"))) {
                        invited.add(seenByOthers(each));
                    }
                }
                return ok("", data("userList", invited, "inviteCode", user.get("inviterCode"), "pageTotalNum", 1,
                        "inviterCodeImg", System.getProperty("niuren.backend.url") + "user/inviterCodeImg?inviteCode="
                                + user.get("inviterCode")));
            case "user/bank/myAccountList":
                // The user's account (phone, names, payout mode), which 成为牛人 and 收款设置 read.
                Map<String, Object> account = new LinkedHashMap<>(user);
                account.remove("password");
                return ok("", data("accountInfo", account));
            case "user/pay/settingPayPwd":
                // The pay password, in the user's userConfig, from which the app checks what is typed
                // before a payment from a balance.
                @SuppressWarnings("unchecked")
                Map<String, Object> config = (Map<String, Object>) user.computeIfAbsent("userConfig",
                        key -> new LinkedHashMap<String, Object>());
                if (!Objects.toString(config.get("payPwd"), "").equals(Objects.toString(form.get("oldPwd"), ""))) {
                    return reply("201", "原支付密码错误", null);
                }
                config.put("payPwd", form.get("updatePwd"));
                config.put("payPwdState", 1);
                return ok("支付密码设置成功", withTicket(user, ticket));
            case "wallet/code/walletCodeInfo":
                // A scanned pay code: its owner, the amount it asks, and what the payer holds.
                Map<String, Object> code = STORE.find("wallet/code",
                        data("id", String.valueOf(form.get("params")).replace("walletCode:", "")));
                if (code == null) {
                    return reply("201", "无效的收款码", null);
                }
                return ok("", data("userCoin", user.get("coin"), "walletCodeInfo", data("codeType",
                        code.get("codeType"), "codeTypeId", code.get("id"), "payMoney",
                        code.get("payMoney"), "shopUser", seenByOthers(STORE.user((Integer) code.get("userId"))),
                        "userAmount", user.get("walletAmount"), "userCoin", user.get("coin"), "shopStoreState", 0)));
            case "redpack/sendRedpackPage":
                // 发红包 shows the user's balance and red-packet balance.
                return ok("", data("walletBalance", user.get("walletAmount"), "redpackBalance", user.get("redpackBalance")));
            case "tenant/promotionLevel":
                // 成为牛人 (立即发布服务): the user becomes a boss.
                user.put("userType", 2);
                return ok("恭喜您成为牛人", withTicket(user, ticket));
            case "system/getMessageCount":
                return ok("", data("notReadCount", 0, "newShopCardState", 0));
            case "redpack/myNotReceiveList":
                List<Map<String, Object>> others = new ArrayList<>();
                for (Map<String, Object> row : STORE.rows("redpack")) {
                    if (!user.get("id").equals(row.get("userId"))) {
                        others.add(row);
                    }
                }
                return ok("", data("redpackList", others, "pageTotalNum", 1));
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
     * A payment (PAY_ROUTES) as the server answers a user whose balances are all 0: one that draws on
     * a balance (payMethed 3, 4, 5 or 9, coins, a shop card, or a route that only spends one) is
     * refused with the reason as "205" (the app shows it, and 发红包 offers a top-up); one by WeChat
     * (1) or Alipay (2) keeps an unpaid pay order and answers its pay parameters, which the app hands
     * to the pay SDK, whose stand-ins never complete a payment; a pay-state check answers unpaid.
     * Nothing that was to be bought is granted. Null: no way to pay is named and no fee is asked.
     */
    private static Map<String, Object> pay(String route, String kind, Map<String, Object> form,
                                           Map<String, Object> user) {
        if (kind.equals("state")) {
            return ok("未支付", data("payState", 0));
        }
        String[] shape = kind.split(" ");
        String method = String.valueOf(form.get("payMethed"));
        String way = SHORT_OF.containsKey(kind) ? kind
                : amount(form.get("coinNum")) > 0 ? "coin"
                : METHODS.containsKey(method) ? METHODS.get(method)
                : amount(form.get("shopCardId")) > 0 || amount(form.get("payTypeId2")) > 0 ? "shopCardBalance"
                : shape.length > 1 ? shape[1] : null;
        if (way == null) {
            return reply("201", "请选择支付方式", null);
        }
        if (way.equals("free")) {
            return null;
        }
        if (SHORT_OF.containsKey(way)) {
            return reply("205", SHORT_OF.get(way), null);
        }
        Map<String, Object> order = new LinkedHashMap<>(form);
        order.keySet().removeAll(List.of("payPwd", "token"));
        order.putAll(data("id", STORE.newId(), "userId", user.get("id"), "route", route, "payState", 0,
                "createTime", System.currentTimeMillis()));
        STORE.add("pay", order);
        String tradeNo = "NR" + order.get("id");
        Map<String, Object> params = way.equals("alipay")
                ? data("alipay", "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                        + "&biz_content=" + URLEncoder.encode(GSON.toJson(order), StandardCharsets.UTF_8))
                : data("appid", "", "partnerkey", "", "prepayId", "wx" + tradeNo, "packagestr", "Sign=WXPay",
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "");
        return ok("", shape[0].equals("flat") ? params : data("payParams", params));
    }

    /** A number posted as text ("12.5", "-1"); 0 when there is none. */
    private static double amount(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException none) {
            return 0;
        }
    }

    /** A user as others see it: without the password, the pay password or the balances. */
    private static Map<String, Object> seenByOthers(Map<String, Object> user) {
        Map<String, Object> other = new LinkedHashMap<>(user);
        other.keySet().removeAll(List.of("password", "userConfig"));
        other.keySet().removeAll(Store.PURSES);
        return other;
    }

    private static Map<String, Object> generic(String route, Map<String, Object> form, Map<String, Object> user,
                                               String ticket) {
        int slash = route.lastIndexOf('/');
        String resource = slash < 0 ? "" : route.substring(0, slash);
        String action = route.substring(slash + 1);
        if (action.toLowerCase().contains("list")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            Object page = form.get("pageIndex");
            if (page == null || !page.toString().matches("\\d+") || Integer.parseInt(page.toString()) <= 1) {
                for (Map<String, Object> row : STORE.rows(resource)) {
                    if (!action.startsWith("my") || user != null && user.get("id").equals(row.get("userId"))) {
                        rows.add(row);
                    }
                }
            }
            String key = LIST_KEYS.get(route);
            return ok("", key == null ? rows : data(key, rows, "pageTotalNum", 1));
        }
        if (action.matches("(remove|del).*")) {
            STORE.remove(resource, form);
            return ok("删除成功", null);
        }
        if (action.matches("(create|add|save|publish|push|send|commit|apply).*")) {
            Map<String, Object> row = new LinkedHashMap<>(form);
            row.put("id", STORE.newId());
            if (user != null) {
                row.put("userId", user.get("id"));
            }
            row.put("createTime", System.currentTimeMillis());
            return ok("提交成功", STORE.add(resource, row));
        }
        if (resource.equals("user") || resource.equals("tenant")) {
            // The user's own settings (user/editUser, tenant/editTenant …) change the user.
            if (user != null && action.matches("(edit|setting|update).*")) {
                form.keySet().removeAll(List.of("id", "phone", "password"));
                user.putAll(form);
                return ok("修改成功", withTicket(user, ticket));
            }
            // A user's or a tenant's page: the user with the posted id.
            for (Map<String, Object> each : STORE.users()) {
                if (Store.matches(each, form)) {
                    return ok("", seenByOthers(each));
                }
            }
        }
        Map<String, Object> row = STORE.find(resource, form);
        if (row == null) {
            return ok("", form.isEmpty() ? null : form);
        }
        row.putAll(form);
        return ok("", row);
    }

    /**
     * The address dictionary (DictEntity's shape) of one level, country, province, city or area:
     * the places that kept users and records name at that level, under parentName where they name
     * a parent.
     */
    private static List<Map<String, Object>> places(String level, String parentName) {
        List<String> levels = List.of("country", "province", "city", "area");
        String parent = levels.indexOf(level) > 0 ? levels.get(levels.indexOf(level) - 1) : null;
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> record : STORE.records()) {
            Object name = record.get(level);
            Object above = parent == null ? null : record.get(parent);
            boolean under = parentName == null || parentName.isEmpty() || above == null || "".equals(above)
                    || parentName.equals(above);
            if (name instanceof String && !((String) name).isEmpty() && under && !names.contains(name)) {
                names.add(name);
            }
        }
        List<Map<String, Object>> dict = new ArrayList<>();
        for (Object name : names) {
            dict.add(data("id", dict.size() + 1, "dictName", level, "dictNo", dict.size() + 1, "dictValue", name));
        }
        return dict;
    }

    private static Map<String, Object> loggedIn(String message, Map<String, Object> user) {
        return ok(message, withTicket(user, STORE.logIn(user)));
    }

    /** The user's data as the app keeps it: with the ticket of this log-in. */
    private static Map<String, Object> withTicket(Map<String, Object> user, String ticket) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("uticket", ticket);
        return data;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply("200", message, data);
    }

    private static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> data(Object... pairs) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return data;
    }

    /** Form and query fields; a value that is JSON (a list or an object the app nested) is kept as such. */
    private static void parse(String encoded, Map<String, Object> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            Object parsed = value;
            if (value.startsWith("[") || value.startsWith("{")) {
                try {
                    parsed = GSON.fromJson(JsonParser.parseString(value), Object.class);
                } catch (RuntimeException notJson) {
                    parsed = value;
                }
            }
            if (key.endsWith("Ids") && parsed instanceof List) {
                // A list of ids (groupIds …) is kept as the app reads it back: "3,7".
                List<String> ids = new ArrayList<>();
                for (Object id : (List<?>) parsed) {
                    ids.add(id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id));
                }
                parsed = String.join(",", ids);
            }
            form.put(key, hosted(parsed));
        }
    }

    /**
     * A posted object key (OssUploadManager hands the app the keys of its uploads) is kept as the
     * object's URL here, which is what the app loads images, audio and video from.
     */
    @SuppressWarnings("unchecked")
    private static Object hosted(Object value) {
        if (value instanceof String && STORE.object((String) value) != null) {
            return System.getProperty("niuren.backend.url") + value;
        }
        if (value instanceof List) {
            ((List<Object>) value).replaceAll(Backend::hosted);
        }
        return value;
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
