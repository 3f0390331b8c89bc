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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
 * Payments (PAY_ROUTES, one rule): each user's balances start at 0 and only an opened red packet
 * raises one (the red-packet balance, Wallet); a payment from a balance is refused with the reason,
 * but for a red packet that the red-packet balance covers and goods in 牛币 that the user's coins
 * cover, and one by Alipay or WeChat answers the pay parameters of an unpaid order, which the pay
 * SDK stand-ins leave unpaid.
 *
 * It is also the OSS endpoint of OssUploadManager (niuren.oss.endpoint defaults to it): a PUT keeps
 * the object under its key and answers its ETag, a GET of the key serves it, and a posted key is
 * kept as that URL.
 */
public class Backend {

    private static final Gson GSON = new Gson();
    static final Store STORE = Store.INSTANCE;
    private static HttpServer server;

    /** Lists that the app reads from a field of data rather than from data itself. */
    private static final Map<String, String> LIST_KEYS = new HashMap<>();

    static {
        String[] keys = {
                "system/getTopNews", "topNews",
                "redpack/count/inviterIncomeList", "billDetailList",
                "redpack/partner/serviceOwnerIncomeList", "billDetailList",
                "business/video/businessBuyList", "businessBuyList",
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

    /** Routes outside user/ and chat/ that answer only a logged-in user. */
    private static final List<String> LOGGED_IN = List.of("system/getMessageCount", "redpack/myNotReceiveList",
            "tenant/promotionLevel", "wallet/code/walletCodeInfo", "redpack/sendRedpackPage",
            "tenant/settingQualification/", "tenant/editIntroduce",
            "coinDetail/coinDetailList", "userBond/upUserBondList", "billDetail/inviterStoreBillList",
            "shop/card/shopCardList", "shop/card/shopUserCardList", "shop/card/num/shopCardNumList",
            "redpack/openRedpack", "redpack/myReceiveRedpackList", "redpack/partner/myRedpackCityList",
            "billDetail/billDetailList", "redpack/mySendRedpackList");

    /** One area's routes: its answer, or null for a route that is not its own. */
    interface Area {
        Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket);
    }

    /** The areas, each in a class of its own; what none of them answers goes by the rules below. */
    private static final List<Area> AREAS = List.of(Accounts::answer, Social::answer, Messages::answer,
            Wallet::answer, Commerce::answer, Orders::answer, Content::answer);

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
        Map<String, Object> answer = answer(route, form, user, ticket);
        if (user != null && "200".equals(answer.get("status"))) {
            // What an action means for another user (a comment, a follow …) shows as a notice.
            Messages.after(route, form, user, answer);
        }
        return answer;
    }

    private static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user,
                                              String ticket) {
        if (user == null && (route.startsWith("user/") && !Accounts.OPEN.contains(route) || route.startsWith("chat/")
                || LOGGED_IN.contains(route))) {
            return reply("202", "请先登录", null);
        }
        for (Area area : AREAS) {
            Map<String, Object> answer = area.answer(route, form, user, ticket);
            if (answer != null) {
                return answer;
            }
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
        return generic(route, form, user, ticket);
    }

    /**
     * A payment (PAY_ROUTES) as the server answers a user whose balances are all 0: one that draws on
     * a balance (payMethed 3, 4, 5 or 9, coins, a shop card, or a route that only spends one) is
     * refused with the reason as "205" (the app shows it, and 发红包 offers a top-up), but a red packet
     * sent from the red-packet balance (payMethed 4) that covers its sum is taken (Wallet), and so is an
     * order of goods in 牛币 that the user's coins cover (Commerce.exchanged); one by WeChat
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
            double sum = amount(form.get("redpackPrice"));
            if (route.equals("redpack/sendRedpack") && way.equals("redpackBalance") && sum > 0
                    && sum <= amount(user.get("redpackBalance"))) {
                return Wallet.sent(form, user);
            }
            Map<String, Object> exchanged = way.equals("coin") && route.equals("shop/order/getShopOrderPayParams")
                    ? Commerce.exchanged(form, user) : null;
            return exchanged != null ? exchanged : reply("205", SHORT_OF.get(way), null);
        }
        Map<String, Object> params = payParams(unpaid(route, form, user), way);
        return ok("", shape[0].equals("flat") ? params : data("payParams", params));
    }

    /** An unpaid pay order of what was posted to the route, kept as the user's. */
    static Map<String, Object> unpaid(String route, Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> order = new LinkedHashMap<>(form);
        order.keySet().removeAll(List.of("payPwd", "token"));
        order.putAll(data("id", STORE.newId(), "userId", user.get("id"), "route", route, "payState", 0,
                "createTime", System.currentTimeMillis()));
        STORE.add("pay", order);
        return order;
    }

    /** A kept pay order's parameters for the pay SDK of the way ("alipay", else WeChat's). */
    static Map<String, Object> payParams(Map<String, Object> order, String way) {
        String tradeNo = "NR" + order.get("id");
        return way.equals("alipay")
                ? data("alipay", "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                        + "&biz_content=" + URLEncoder.encode(GSON.toJson(order), StandardCharsets.UTF_8))
                : data("appid", "", "partnerkey", "", "prepayId", "wx" + tradeNo, "packagestr", "Sign=WXPay",
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "");
    }

    /** A number posted as text, as a whole number (an id, a state, a count). */
    static int num(Object value) {
        return (int) amount(value);
    }

    /** A number posted as text ("12.5", "-1"); 0 when there is none. */
    static double amount(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException none) {
            return 0;
        }
    }

    /** A user as others see it: without the password, the pay password or the balances; city, area, moduleName and territory "" when unset. */
    static Map<String, Object> seenByOthers(Map<String, Object> user) {
        Map<String, Object> other = new LinkedHashMap<>(user);
        other.keySet().removeAll(List.of("password", "userConfig"));
        other.keySet().removeAll(Store.PURSES);
        List.of("city", "area", "moduleName", "territory").forEach(key -> other.putIfAbsent(key, ""));
        return other;
    }

    static Map<String, Object> generic(String route, Map<String, Object> form, Map<String, Object> user,
                                               String ticket) {
        int slash = route.lastIndexOf('/');
        String resource = slash < 0 ? "" : route.substring(0, slash);
        String action = route.substring(slash + 1);
        if (action.toLowerCase().contains("list")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (firstPage(form)) {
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

    /** Whether the posted pageIndex asks for the first page (pages after it are empty here). */
    static boolean firstPage(Map<String, Object> form) {
        Object page = form.get("pageIndex");
        return page == null || !page.toString().matches("\\d+") || Integer.parseInt(page.toString()) <= 1;
    }

    static Map<String, Object> loggedIn(String message, Map<String, Object> user) {
        return ok(message, withTicket(user, STORE.logIn(user)));
    }

    /** The user's data as the app keeps it: with the ticket of this log-in. */
    static Map<String, Object> withTicket(Map<String, Object> user, String ticket) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.put("uticket", ticket);
        return data;
    }

    static Map<String, Object> ok(String message, Object data) {
        return reply("200", message, data);
    }

    static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> data(Object... pairs) {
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
