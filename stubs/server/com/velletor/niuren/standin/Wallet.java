package com.velletor.niuren.standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The wallet area of the backend stand-in: purses, payees, coins, red packets, cards and pay codes.
 * Payments themselves go by Backend's PAY_ROUTES.
 */
final class Wallet {

    /**
     * The platform's red packets (platform.json redpacks, sent by its service account), with ids as
     * kept packets have.
     */
    private static final List<Map<String, Object>> PLATFORM_PACKETS = new ArrayList<>();

    static {
        for (Map<String, Object> each : platform("redpacks")) {
            Map<String, Object> packet = new LinkedHashMap<>(each);
            int id = STORE.newId();
            int sender = (int) amount(each.get("userId"));
            packet.putAll(data("id", id, "redpackId", id, "userId", sender, "user", seenByOthers(STORE.user(sender)),
                    "createTime", System.currentTimeMillis()));
            // The dialog asks for a password when one is set and posts what it holds ("" for none).
            packet.putIfAbsent("redpackPwd", "");
            PLATFORM_PACKETS.add(packet);
        }
    }

    private Wallet() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        switch (route) {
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
            case "user/wallet/myTotalWallet":
                // The wallet from the user's purses (fen), with the change of the balance and of the
                // red-packet balance today. Incomes and withdrawals are none: every sale and payout goes
                // through a payment that stays unpaid here.
                long balance = (long) amount(user.get("walletAmount"));
                long redpackWallet = (long) amount(user.get("redpackBalance"));
                return ok("", data("nickName", user.get("nickName"), "headImg", user.get("headImg"), "balance", balance,
                        "redpackWallet", redpackWallet, "totalWallet", balance + redpackWallet, "todayIncome", 0,
                        "todayWallet", today(user, 1), "toDayRedpackWallet", today(user, 2),
                        "shopWallet", 0, "businessWallet", 0, "userCoin", user.get("coin"), "bondMoney",
                        user.get("bondMoney"), "shopCardCount", mine("shop/card", user).size(),
                        "showWalletCodeBtn", amount(user.get("userType")) == 2 ? 1 : 0,
                        "inviterStoreState", invitedStores(user).isEmpty() ? 0 : 1,
                        "walletExplain", Store.PLATFORM.get("walletExplain"), "extractList", List.of()));
            case "user/bank/myAccountList":
                // The user's account (phone, names, payees, payout mode), which 成为牛人 and the payee
                // screens read, with the bank cards bound.
                Map<String, Object> account = new LinkedHashMap<>(user);
                account.remove("password");
                account.put("bankCardList", mine("user/bank", user));
                return ok("", data("accountInfo", account));
            case "user/bank/bindBankCard":
                // A bank card payee, checked by the code sent to its phone: one per bank (bankType 1
                // ICBC, 2 CMB), a new one replacing the old.
                if (!STORE.useCode((String) form.get("phone"), (String) form.remove("phoneCode"))) {
                    return reply("201", "验证码错误", null);
                }
                int bank = (int) amount(form.get("bankType"));
                STORE.table("user/bank").removeIf(card -> user.get("id").equals(card.get("userId"))
                        && amount(card.get("bankType")) == bank);
                form.putAll(data("id", STORE.newId(), "userId", user.get("id"), "bankType", bank));
                STORE.add("user/bank", form);
                return ok("绑定成功", null);
            case "user/settingAccount":
                // A WeChat payee (collectMode 1) is kept as wechatAccountName and openId, beside the
                // Alipay one (accountName, accountNum); the user's settings rule keeps the rest.
                if ("1".equals(form.get("collectMode"))) {
                    form.put("wechatAccountName", form.remove("accountName"));
                    form.put("openId", form.remove("accountNum"));
                }
                return null;
            case "coinDetail/coinDetailList":
                // The user's 牛币, all of which may be exchanged, beside the records of the posted coinType.
                List<Map<String, Object>> records = new ArrayList<>();
                for (Map<String, Object> row : mine("coinDetail", user)) {
                    if (firstPage(form) && (amount(form.get("coinType")) == 0
                            || amount(form.get("coinType")) == amount(row.get("coinType")))) {
                        records.add(row);
                    }
                }
                return ok("", data("coin", user.get("coin"), "extractCoin", user.get("coin"),
                        "coinDetailList", records, "pageTotalNum", 1));
            case "userBond/upUserBondList":
                // The deposit levels (platform data) above the one that the user has paid.
                Object bond = user.get("userBond");
                double level = bond instanceof Map ? amount(((Map<?, ?>) bond).get("bondLevel")) : 0;
                List<Map<String, Object>> levels = Content.dictionary("userBond", 0);
                levels.removeIf(entry -> amount(entry.get("dictNo")) <= level);
                return ok("", levels);
            case "billDetail/inviterStoreBillList":
                // The shops of the users whom this user invited, and what the user earned from each.
                List<Map<String, Object>> stores = new ArrayList<>();
                for (Map<String, Object> store : invitedStores(user)) {
                    Map<String, Object> keeper = STORE.user((int) amount(store.get("userId")));
                    stores.add(data("userId", keeper.get("id"), "nickName", keeper.get("nickName"), "headImg",
                            keeper.get("headImg"), "storeName", store.get("storeName"), "income", 0, "toDayIncome", 0));
                }
                return ok("", data("shopStoreList", firstPage(form) ? stores : List.of(), "pageTotalNum", 1));
            case "shop/card/shopCardList":
                return ok("", data("shopCardList", cards(user, form), "pageTotalNum", 1));
            case "shop/card/shopUserCardList":
                // The user's cards by the shop that issued them (卡券包).
                Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
                for (Map<String, Object> card : cards(user, form)) {
                    Map<String, Object> shop = (Map<String, Object>) card.get("shopUser");
                    shops.computeIfAbsent(card.get("shopUserId"), id -> data("shopUserId", id, "nickName",
                            shop.get("nickName"), "headImg", shop.get("headImg"), "userType", shop.get("userType"),
                            "shopCardList", new ArrayList<>()));
                    ((List<Object>) shops.get(card.get("shopUserId")).get("shopCardList")).add(card);
                }
                return ok("", data("shopUserList", new ArrayList<>(shops.values()), "pageTotalNum", 1));
            case "shop/card/num/shopCardNumList":
                // The card numbers of the shop cards that the user bought to give away.
                return ok("", data("shopCardNumList", firstPage(form) ? mine("shop/card/num", user) : List.of(),
                        "pageTotalNum", 1));
            case "redpack/nearbyRedpackInfo":
            case "redpack/nearbyRedpackList":
                return ok("", nearby(form, user));
            case "redpack/openRedpack":
                // The user takes the packet (the platform's own ledger, no payment): its price goes
                // into the user's red-packet balance with a bill row (billType 2, an income, no
                // order), and a receive record that the packet's detail and 我收到的红包 read.
                Map<String, Object> opened = packet(form);
                if (opened == null || !offered(opened, user)) {
                    return reply("201", opened == null ? "红包不存在" : targets(opened, user) ? "红包已领取或已被领完"
                            : "您不在该红包的领取范围内", null);
                }
                if (!String.valueOf(opened.getOrDefault("redpackPwd", "")).trim()
                        .equals(String.valueOf(form.getOrDefault("redpackPwd", "")).trim())) {
                    return reply("201", "红包密码不正确", null);
                }
                // The platform's packet pays its whole sum; a user's is shared in equal parts by its count.
                long price = (long) amount(opened.get("redpackPrice")) / (PLATFORM_PACKETS.contains(opened) ? 1
                        : Math.max(1, (long) amount(opened.get("redpackCount"))));
                Map<String, Object> giver = STORE.user((int) amount(opened.get("userId")));
                int logId = STORE.newId();
                STORE.add("redpack/log", data("id", logId, "redpackLogId", logId, "userId", user.get("id"),
                        "redpackId", opened.get("id"), "areaId", opened.get("areaId"), "price", price,
                        "redpackContent", opened.get("redpackContent"), "sendUserId", giver.get("id"),
                        "createTime", System.currentTimeMillis()));
                redpackBill(user, price, 0, "领取红包", giver.get("headImg"), opened.get("id"));
                return ok("领取成功", data("readTime", 0));
            case "redpack/redpackInfo":
                // A kept packet, the heads and the count of those who opened it, and what this user got.
                Map<String, Object> packet = packet(form);
                if (packet == null) {
                    return reply("201", "红包不存在", null);
                }
                List<String> heads = new ArrayList<>();
                long got = 0;
                for (Map<String, Object> log : kept("redpack/log", packet)) {
                    heads.add(String.valueOf(STORE.user((int) amount(log.get("userId"))).getOrDefault("headImg", "")));
                    got += user != null && user.get("id").equals(log.get("userId")) ? (long) amount(log.get("price")) : 0;
                }
                return ok("", data("redpack", packet, "advImgList", packet.get("redpackImgList"),
                        "receiveUserList", heads, "receiveUserCount", heads.size(), "receivePedpackPrice", got,
                        "praiseState", user != null && anyOf(kept("redpack/praise", packet), user.get("id")) ? 1 : 0,
                        "praiseCount", kept("redpack/praise", packet).size()));
            case "redpack/praise/clickRedpackPraise":
                // Praise on a packet's page toggles the user's; its state and count as the page reads them.
                Map<String, Object> praised = packet(form);
                if (!STORE.table("redpack/praise").removeIf(row -> praised.get("id").equals(row.get("redpackId"))
                        && user.get("id").equals(row.get("userId")))) {
                    STORE.add("redpack/praise", data("id", STORE.newId(), "redpackId", praised.get("id"), "userId", user.get("id")));
                }
                boolean praising = anyOf(kept("redpack/praise", praised), user.get("id"));
                return ok(praising ? "点赞成功" : "已取消点赞", data("status", praising ? 1 : 0,
                        "count", kept("redpack/praise", praised).size()));
            case "redpack/redpackReceiveList":
                // 查看全部领取: the packet's openings, newest first, each with its opener and the opener's praise.
                Map<String, Object> ofPacket = packet(form);
                List<Map<String, Object>> openings = new ArrayList<>();
                for (Map<String, Object> log : firstPage(form) ? kept("redpack/log", ofPacket) : List.<Map<String, Object>>of()) {
                    Map<String, Object> shown = new LinkedHashMap<>(log);
                    shown.put("user", seenByOthers(STORE.user((int) amount(log.get("userId")))));
                    shown.put("praiseState", anyOf(kept("redpack/praise", ofPacket), log.get("userId")) ? 1 : 0);
                    openings.add(0, shown);
                }
                return ok("", data("redpackLogList", openings, "pageTotalNum", 1));
            case "redpack/hideRedpack":
                // 屏蔽: the packet's batch is offered to the user no more.
                STORE.add("redpack/hide", data("id", STORE.newId(), "redpackId", packet(form).get("id"), "userId", user.get("id")));
                return ok("屏蔽成功", null);
            case "redpack/getRedpackShareImg":
                // 邀请's image: the user's invitation QR code (user/inviterCodeImg serves it as a PNG).
                return ok("", System.getProperty("niuren.backend.url") + "user/inviterCodeImg?inviteCode="
                        + user.get("inviterCode"));
            case "redpack/partner/redpackCityInfo":
                // A 城主 page: the red-packet area of the posted areaId (platform.json redpackAreas), held by
                // no 城主 while taking one is a payment, which stays unpaid.
                for (Map<String, Object> each : platform("redpackAreas")) {
                    if (amount(each.get("areaId")) == amount(form.get("areaId"))) {
                        return ok("", data("redpackCity", each));
                    }
                }
                return reply("201", "该城区暂未开放", null);
            case "redpack/comment/addRedpackComment":
                // A comment on a packet's page, kept with its words as the page reads them (content).
                Map<String, Object> commented = packet(form);
                if (commented == null) {
                    return reply("201", "红包不存在", null);
                }
                return ok("评论成功", comment(STORE.add("redpack/comment", data("id", STORE.newId(), "redpackId",
                        commented.get("id"), "userId", user.get("id"), "content", form.get("commentConent"),
                        "createTime", System.currentTimeMillis()))));
            case "redpack/comment/getRedpackCommentList":
                // The packet's comments, newest first.
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Map<String, Object> row : STORE.rows("redpack/comment")) {
                    if (firstPage(form)
                            && String.valueOf(row.get("redpackId")).equals(String.valueOf(form.get("redpackId")))) {
                        comments.add(0, comment(row));
                    }
                }
                return ok("", data("commentList", comments, "pageTotalNum", 1));
            case "redpack/myReceiveRedpackList":
                // The packets that the user opened, newest first, each with its sender; the sum
                // received and the red-packet balance beside them.
                List<Map<String, Object>> received = new ArrayList<>();
                long receivedSum = 0;
                for (Map<String, Object> log : mine("redpack/log", user)) {
                    Map<String, Object> shown = new LinkedHashMap<>(log);
                    shown.put("sendUser", seenByOthers(STORE.user((int) amount(log.get("sendUserId")))));
                    received.add(0, shown);
                    receivedSum += (long) amount(log.get("price"));
                }
                return ok("", data("redpackLogList", firstPage(form) ? received : List.of(), "pageTotalNum", 1,
                        "receiveTotalPrice", receivedSum, "walletTotalPrice", user.get("redpackBalance")));
            case "billDetail/billDetailList":
                // The user's bills, newest first, of the posted billType (2: the red-packet balance).
                List<Map<String, Object>> bills = new ArrayList<>();
                for (Map<String, Object> bill : firstPage(form) ? mine("billDetail", user) : List.<Map<String, Object>>of()) {
                    if (String.valueOf(form.getOrDefault("billType", "")).isEmpty()
                            || amount(form.get("billType")) == amount(bill.get("billType"))) {
                        bills.add(0, bill);
                    }
                }
                return ok("", data("billDetailList", bills, "pageTotalNum", 1));
            case "redpack/partner/myRedpackCityList":
                // The cities that the user holds as 城主: kept partners of the user's, none while
                // taking a city (redpack/partner/applyPartner) is a payment, which stays unpaid.
                return ok("", data("redpackCityList", mine("redpack/partner", user)));
            case "redpack/count/topSendRdpackList":
            case "redpack/count/topReceiveRdpackList":
                // Users by the sum of the packets that they sent, or opened, in the posted city.
                Map<Integer, Long> sums = new LinkedHashMap<>();
                for (Map<String, Object> each : route.contains("Send") ? packets() : STORE.rows("redpack/log")) {
                    if (amount(form.get("redpackCityId")) <= 0
                            || amount(form.get("redpackCityId")) == amount(each.get("areaId"))) {
                        sums.merge((int) amount(each.get("userId")),
                                (long) amount(each.getOrDefault("redpackPrice", each.get("price"))), Long::sum);
                    }
                }
                List<Map<String, Object>> ranked = new ArrayList<>();
                sums.forEach((id, sum) -> {
                    Map<String, Object> sender = seenByOthers(STORE.user(id));
                    sender.put("redpackSumPrice", sum);
                    ranked.add(sender);
                });
                ranked.sort(Comparator.comparingDouble(each -> -amount(each.get("redpackSumPrice"))));
                return ok("", data("redpackUserList", firstPage(form) ? ranked : List.of(), "pageTotalNum", 1));
            case "redpack/mySendRedpackList":
                // The packets that the user sent, newest first; their sum and how many opened them.
                List<Map<String, Object>> sent = new ArrayList<>();
                long sentSum = 0;
                int openers = 0;
                for (Map<String, Object> row : mine("redpack", user)) {
                    sent.add(0, row);
                    sentSum += (long) amount(row.get("redpackPrice"));
                    openers += kept("redpack/log", row).size();
                }
                return ok("", data("redpackList", firstPage(form) ? sent : List.of(), "pageTotalNum", 1,
                        "redpackTotalPrice", sentSum, "totalUserCount", openers));
            case "redpack/myNotReceiveList":
                List<Map<String, Object>> others = new ArrayList<>();
                for (Map<String, Object> row : STORE.rows("redpack")) {
                    if (!user.get("id").equals(row.get("userId")) && offered(row, user)) {
                        others.add(row);
                    }
                }
                return ok("", data("redpackList", others, "pageTotalNum", 1));
            default:
                return null;
        }
    }

    /**
     * A packet paid from the user's red-packet balance (Backend's pay, which checked that it covers
     * the sum): the sum leaves the balance with a bill row (billType 2, an expense), and the packet is
     * kept as the user's, in the red-packet area of its posted place, offered like the platform's.
     */
    static Map<String, Object> sent(Map<String, Object> form, Map<String, Object> user) {
        long price = (long) amount(form.get("redpackPrice"));
        int id = STORE.newId();
        Map<String, Object> packet = new LinkedHashMap<>(form);
        packet.keySet().removeAll(List.of("payPwd", "token"));
        packet.putAll(data("id", id, "redpackId", id, "userId", user.get("id"), "user", seenByOthers(user),
                "redpackPrice", price, "redpackCount", (int) amount(form.get("redpackCount")),
                "latitude", amount(form.get("latitude")), "longitude", amount(form.get("longitude")),
                "areaId", (int) amount(area(amount(form.get("latitude")), amount(form.get("longitude"))).get("areaId")),
                "createTime", System.currentTimeMillis()));
        packet.putIfAbsent("redpackType", 1);
        packet.putIfAbsent("redpackPwd", "");
        STORE.add("redpack", packet);
        redpackBill(user, price, 1, "发红包", user.get("headImg"), id);
        return ok("红包发布成功", null);
    }

    /** The sum moved in or out (type 0 an income, 1 an expense) of the user's red-packet balance, with its bill row (billType 2). */
    private static void redpackBill(Map<String, Object> user, long sum, int type, String title, Object image, Object packetId) {
        user.put("redpackBalance", (long) amount(user.get("redpackBalance")) + (type == 0 ? sum : -sum));
        STORE.add("billDetail", data("id", STORE.newId(), "userId", user.get("id"), "billType", 2, "type", type,
                "businessType", 2, "amount", sum, "title", title, "billImg", image,
                "orderId", String.valueOf(packetId), "createTime", System.currentTimeMillis()));
    }

    /** The change of a purse today (billType 1 the balance, 2 the red-packet balance) as its bill rows of today give it (fen). */
    private static long today(Map<String, Object> user, int billType) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long change = 0;
        for (Map<String, Object> bill : mine("billDetail", user)) {
            if (amount(bill.get("billType")) == billType && amount(bill.get("createTime")) >= midnight) {
                change += (amount(bill.get("type")) == 0 ? 1 : -1) * (long) amount(bill.get("amount"));
            }
        }
        return change;
    }

    /** The rows of a table that are the user's own. */
    private static List<Map<String, Object>> mine(String table, Map<String, Object> user) {
        List<Map<String, Object>> rows = STORE.rows(table);
        rows.removeIf(row -> !user.get("id").equals(row.get("userId")));
        return rows;
    }

    /** The shops (kept shop applications) of the users who registered with the user's invitation code. */
    private static List<Map<String, Object>> invitedStores(Map<String, Object> user) {
        List<Map<String, Object>> stores = STORE.rows("shop/user/apply");
        stores.removeIf(store -> {
            Map<String, Object> owner = STORE.user((int) amount(store.get("userId")));
            return owner == null || !user.get("inviterCode").equals(owner.get("userInviterCode"));
        });
        return stores;
    }

    /**
     * The user's shop cards, each with the shop that issued it: of the posted cardType and shop, or of
     * a shop whose name holds the posted word.
     */
    private static List<Map<String, Object>> cards(Map<String, Object> user, Map<String, Object> form) {
        List<Map<String, Object>> cards = new ArrayList<>();
        String word = String.valueOf(form.getOrDefault("searchName", ""));
        for (Map<String, Object> card : firstPage(form) ? mine("shop/card", user) : List.<Map<String, Object>>of()) {
            Map<String, Object> shop = seenByOthers(STORE.user((int) amount(card.get("shopUserId"))));
            if ((amount(form.get("cardType")) == 0 || amount(form.get("cardType")) == amount(card.get("cardType")))
                    && (amount(form.get("shopUserId")) == 0 || amount(form.get("shopUserId")) == amount(shop.get("id")))
                    && String.valueOf(shop.get("nickName")).contains(word)) {
                Map<String, Object> shown = new LinkedHashMap<>(card);
                shown.put("shopUser", shop);
                cards.add(shown);
            }
        }
        return cards;
    }

    /**
     * The red-packet area of the posted place (platform.json redpackAreas: the nearest, within 20 km),
     * its pick-up range, a line for each packet kept there, and those still offered to the user with
     * their sum.
     */
    private static Map<String, Object> nearby(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> area = area(amount(form.get("latitude")), amount(form.get("longitude")));
        List<Map<String, Object>> packets = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> packet : packets()) {
            if (amount(packet.get("areaId")) == amount(area.get("areaId")) && amount(area.get("areaId")) > 0) {
                if (offered(packet, user)) {
                    packets.add(packet);
                    total += (long) amount(packet.get("redpackPrice"));
                }
                lines.add(STORE.user((int) amount(packet.get("userId"))).get("nickName") + " 发了"
                        + String.format("%.2f", amount(packet.get("redpackPrice")) / 100) + "元红包");
            }
        }
        return data("areaId", (int) amount(area.get("areaId")), "redpackDistance",
                (int) amount(area.get("redpackDistance")), "redpackTotalPrice", total, "allUserRedpackList", lines,
                "redpackList", packets);
    }

    /** The red-packet area of a place (platform.json redpackAreas): the nearest, within 20 km; areaId 0 if none. */
    private static Map<String, Object> area(double latitude, double longitude) {
        Map<String, Object> area = data("areaId", 0, "redpackDistance", 0);
        double nearest = 20000;
        for (Map<String, Object> each : platform("redpackAreas")) {
            double metres = metres(latitude, longitude, amount(each.get("latitude")), amount(each.get("longitude")));
            if (metres < nearest) {
                nearest = metres;
                area = each;
            }
        }
        return area;
    }

    /** The red packets kept: the platform's and those that users sent. */
    private static List<Map<String, Object>> packets() {
        List<Map<String, Object>> packets = new ArrayList<>(PLATFORM_PACKETS);
        packets.addAll(STORE.rows("redpack"));
        return packets;
    }

    /** The kept packet of the posted id; null if none. */
    private static Map<String, Object> packet(Map<String, Object> form) {
        for (Map<String, Object> each : packets()) {
            if (Store.matches(each, form)) {
                return each;
            }
        }
        return null;
    }

    /** The rows of a packet in a table (redpack/log its openings, redpack/praise, redpack/hide), first kept first. */
    private static List<Map<String, Object>> kept(String table, Map<String, Object> packet) {
        List<Map<String, Object>> rows = STORE.rows(table);
        rows.removeIf(row -> !packet.get("id").equals(row.get("redpackId")));
        return rows;
    }

    /** Whether one of the rows is the user's. */
    private static boolean anyOf(List<Map<String, Object>> rows, Object userId) {
        return rows.stream().anyMatch(row -> userId.equals(row.get("userId")));
    }

    /** A packet's comment (CommentEntity) with its author. */
    private static Map<String, Object> comment(Map<String, Object> row) {
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.put("user", seenByOthers(STORE.user((int) amount(row.get("userId")))));
        return view;
    }

    /**
     * Whether the packet is still offered to the user: not all of its redpackCount taken, none by the
     * user, not hidden by the user (屏蔽), and the user in its target.
     */
    private static boolean offered(Map<String, Object> packet, Map<String, Object> user) {
        List<Map<String, Object>> logs = kept("redpack/log", packet);
        return logs.size() < Math.max(1, amount(packet.get("redpackCount"))) && (user == null || !anyOf(logs, user.get("id"))
                && !anyOf(kept("redpack/hide", packet), user.get("id")) && targets(packet, user));
    }

    /**
     * Whether the user falls in the packet's target (发红包's 高级: redpackTarget 0 everyone, 1 men, 2
     * women; ageType 0 every age, 1 under 20, 2 from 20 to 50, 3 over 50; absent, as on the platform's
     * packets, 0) by the sex and age that the profile keeps (编辑资料 posts sex "0" a man, "1" a woman,
     * and the age in years; an age of 0 is none set). A user who set none falls only in 0.
     */
    private static boolean targets(Map<String, Object> packet, Map<String, Object> user) {
        int sex = !user.containsKey("sex") ? 0 : amount(user.get("sex")) == 0 ? 1 : 2;
        double age = amount(user.get("age"));
        int band = age <= 0 ? 0 : age < 20 ? 1 : age <= 50 ? 2 : 3;
        double target = amount(packet.get("redpackTarget"));
        double ageType = amount(packet.get("ageType"));
        return (target == 0 || target == sex) && (ageType == 0 || ageType == band);
    }

    /** The distance in metres between two places on the earth (haversine). */
    private static double metres(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A list of the platform's data (Store.PLATFORM). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> platform(String key) {
        return (List<Map<String, Object>>) Store.PLATFORM.get(key);
    }
}
