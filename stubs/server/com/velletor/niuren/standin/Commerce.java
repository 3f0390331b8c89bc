package com.velletor.niuren.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The commerce area of the backend stand-in: goods, leases, services, the cart, orders, group buys
 * and the address dictionary. Goods and leases are kept under "goods" and "lease", cart entries
 * under "shop/car", goods orders under "shop/order", lease orders under "lease/order", services
 * under "business" and their orders under "order". Amounts are in fen, as the app posts them.
 */
final class Commerce {

    /** An order that nobody has paid: what both sides see of it. */
    private static final String UNPAID = "待付款";

    private Commerce() {
    }

    /** What a goods's auditState says of its 申请自营, as the boss's goods list words it. */
    private static final String[] AUDIT_STATES = {"未申请", "自营商品审核中", "平台自营产品", "申请未通过", "已退出自营",
            "退出自营审核中", "退出自营申请被拒"};

    /** Its routes that answer only a logged-in user. */
    private static final List<String> LOGGED_IN = List.of("goods/saveGoods", "lease/saveGoodsLease", "goods/myGoodsList",
            "lease/myGoodsLeaseList", "shop/user/shopUserInfo", "shop/car/addCarGoods", "shop/car/shopCarList",
            "shop/car/settingCarGoods", "shop/car/cleanShopCar", "shop/order/createOrder", "shop/order/shopOrderInfo",
            "shop/order/shopOrderList", "goods/settingUpState", "lease/settingUpState", "lease/order/createLeaseOrder",
            "lease/order/leaseOrderInfo", "lease/order/leaseOrderList", "business/createBusiness", "business/updateBusiness",
            "business/settingUpState", "business/myBusinessList", "order/commitOrder", "order/commitTravelOrder",
            "order/orderList", "order/orderInfo", "groupBuy/createGroupBuy", "groupLeader/applyGroupLeader",
            "groupLeader/groupLeaderInfo", "activity/user/activityUserList", "activity/user/userActivityList",
            "activity/user/removeUserActivity");

    /**
     * The platform's goods in 牛币 (platform.json coinGoods), kept as goods of its service account
     * (212) with one spec and no freight.
     */
    static {
        for (Map<String, Object> each : platformList("coinGoods")) {
            int id = STORE.newId();
            int price = num(each.get("goodsPrice"));
            int count = num(each.get("goodsCount"));
            STORE.add("goods", data("id", id, "goodsId", id, "userId", 212, "goodsType", 1, "goodsTypeId",
                    num(each.get("goodsTypeId")), "goodsName", each.get("goodsName"), "goodsPrice", price, "goodsCount",
                    count, "goodsImg", "", "goodsImgList", List.of(), "goodsSpecList", List.of(data("specName", "",
                    "specPrice", price, "specCount", count)), "freight", 0, "orderCount", 0, "auditState", 0, "topState", 0,
                    "createTime", System.currentTimeMillis()));
        }
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        String resource = route.startsWith("lease/") ? "lease" : "goods";
        if (user == null && LOGGED_IN.contains(route)) {
            return reply("202", "请先登录", null);
        }
        switch (route) {
            case "goods/saveGoods":
            case "lease/saveGoodsLease":
                return saveGoods(resource, form, user);
            case "goods/goodsInfo":
            case "lease/goodsLeaseInfo":
                Map<String, Object> goods = STORE.find(resource, data("goodsId", form.get("goodsId")));
                return goods == null ? reply("201", "商品不存在", null) : ok("", data("goodsInfo", listed(goods)));
            case "goods/myGoodsList":
            case "lease/myGoodsLeaseList":
                // The boss's own goods; upState "0" (picking goods to attach) asks for those on sale.
                return goodsList(resource, form, goods1 -> user.get("id").equals(goods1.get("userId"))
                        && (!form.containsKey("upState") || onSale(goods1)), data("updateGoodsTypeState", 0));
            case "goods/userGoodsList":
                Map<String, Object> shop = STORE.user(num(form.get("shopUserId")));
                return shop == null ? reply("201", "店铺不存在", null) : goodsList(resource, form,
                        goods1 -> shop.get("id").equals(goods1.get("userId")) && onSale(goods1),
                        data("shopUserInfo", data("userId", shop.get("id"), "nickName", shop.get("nickName"),
                                "headImg", shop.get("headImg"), "shopUserContent", Objects.toString(shop.get("introduce"), ""),
                                "collectState", 0)));
            case "goods/levelGoodsList":
                // The alliance: goods on sale priced in money (goodsType 0; those in 牛币 are the mall's)
                // of the shops of one level, or of every level when searched by name.
                Map<String, Object> level = shopLevel(num(form.get("levelId")));
                return goodsList(resource, form, goods1 -> num(goods1.get("goodsType")) == 0 && onSale(goods1) && named(goods1, form)
                                && (level == null || num(level.get("levelId")) == level(STORE.user(num(goods1.get("userId"))))),
                        data("levelImage", level == null ? "" : level.get("levelImg"),
                                "levelExplain", level == null ? "" : level.get("levelExplain")));
            case "goods/applyPlatformInfo":
                // 申请自营: a look-up of the goods with the platform's rule, no fee (applyPlatformGoods asks
                // none), the state of its application and what it was applied with (userApply); it keeps nothing.
                Map<String, Object> applied = STORE.find(resource, data("goodsId", form.get("goodsId")));
                return applied == null ? reply("201", "商品不存在", null) : ok("", data("goods", listed(applied),
                        "applyRule", Store.PLATFORM.get("platformGoodsRule"), "payMoney", 0, "userAmount",
                        user.get("walletAmount"), "applyStateName", AUDIT_STATES[num(applied.get("auditState"))],
                        "userApply", applied.containsKey("applyContent") ? data("applyContent", applied.get("applyContent"),
                                "applyImgList", applied.get("applyImageList")) : null));
            case "goods/applyPlatformGoods":
                // 立即申请 with no fee: the reason and photos are kept on the goods, whose application
                // waits for the platform (自营商品审核中); no goods is added.
                Map<String, Object> applying = STORE.find(resource, data("goodsId", form.get("goodsId")));
                if (applying == null) {
                    return reply("201", "商品不存在", null);
                }
                applying.putAll(data("auditState", 1, "applyContent", form.get("applyContent"),
                        "applyImageList", form.get("applyImageList")));
                return ok("申请已提交，请等待平台审核", null);
            case "goods/coinGoodsList":
                // 牛币商城: the goods on sale that are priced in 牛币 (goodsType 1), of the posted tab (goodsTypeId).
                return goodsList(resource, form, goods1 -> num(goods1.get("goodsType")) == 1 && onSale(goods1)
                        && num(goods1.get("goodsTypeId")) == num(form.get("goodsTypeId")), data());
            case "lease/goodsLeaseList":
                // Leases on sale (a shop's when userId is posted), with the help image of the
                // list's header; the stand-in has none ("").
                return goodsList(resource, form, goods1 -> onSale(goods1) && named(goods1, form)
                        && (!form.containsKey("userId") || String.valueOf(goods1.get("userId")).equals(form.get("userId"))),
                        data("helpImg", ""));
            case "shop/user/userLevelList":
                List<Map<String, Object>> levels = new ArrayList<>();
                for (Map<String, Object> each : platformList("shopLevels")) {
                    levels.add(data("levelId", each.get("levelId"), "levelName", each.get("levelName"),
                            "levelImg", each.get("levelImg"), "type", 0));
                }
                return ok("", data("shopUserLevelList", levels, "shopLevel", level(user)));
            case "shop/user/shopUserInfo":
                // The user's shop in the alliance: its level and what the level allows. Raising
                // it takes the tasks of the next level, which a new shop has not done.
                Map<String, Object> own = shopLevel(level(user));
                return ok("", data("shopUser", data("userId", user.get("id"), "shopUserId", user.get("id"),
                        "levelId", level(user), "shopLevel", level(user), "showBtn", 0,
                        "powerContent", own == null ? "" : own.get("powerContent"), "shopUserTaskList", List.of())));
            case "shop/car/addCarGoods":
                return addToCart(form, user);
            case "shop/car/shopCarList":
                return ok("", data("shopCarList", firstPage(form) ? byShop(mine("shop/car", user)) : List.of(),
                        "pageTotalNum", 1));
            case "shop/car/settingCarGoods":
                Map<String, Object> entry = STORE.find("shop/car", data("carGoodsId", form.get("carGoodsId")));
                if (entry == null || !user.get("id").equals(entry.get("userId"))) {
                    return reply("201", "购物车中没有该商品", null);
                }
                entry.put("goodsCount", Math.max(1, Math.min(num(form.get("goodsCount")), stock(entry))));
                return ok("", data("goodsCount", entry.get("goodsCount")));
            case "shop/car/cleanShopCar":
                STORE.table("shop/car").removeIf(each -> user.get("id").equals(each.get("userId")));
                return ok("购物车已清空", null);
            case "shop/order/createOrder":
                return createOrder(form, user);
            case "shop/order/shopOrderInfo":
                Map<String, Object> order = STORE.find("shop/order", data("orderId", form.get("orderId")));
                if (order == null || !user.get("id").equals(order.get("userId"))
                        && !String.valueOf(order.get("shopUserIds")).contains("," + user.get("id") + ",")) {
                    return reply("201", "订单不存在", null);
                }
                Orders.paid(order);
                return ok("", data("order", order, "totalPrice", num(order.get("orderPrice")) - num(order.get("freight")),
                        "freight", order.get("freight"), "goodsType", order.get("goodsType"), "invoiceState",
                        order.get("invoiceState"), "userCoin", user.get("coin"), "shopCardCount", 0, "orderLogList", List.of()));
            case "shop/order/shopOrderList":
                return ok("", data("orderList", orders("shop/order", form, user), "pageTotalNum", 1));
            case "lease/order/createLeaseOrder":
                return createLeaseOrder(form, user);
            case "lease/order/leaseOrderInfo":
                Map<String, Object> lease = STORE.find("lease/order", data("orderId", form.get("orderId")));
                if (lease != null) {
                    Orders.paid(lease);
                }
                return lease == null ? reply("201", "订单不存在", null)
                        : ok("", data("leaseOrder", lease, "shopCardCount", 0, "userCoin", user.get("coin")));
            case "lease/order/leaseOrderList":
                return ok("", data("leaseOrderList", orders("lease/order", form, user), "pageTotalNum", 1));
            case "business/createBusiness":
            case "business/updateBusiness":
                return saveBusiness(form, user);
            case "business/checkCreateBusiness":
                // 发布's qualification check (checkType 1 goods, 2 lease; the service entry posts none),
                // which 我想上地图 and 收款码 run for a user who is not a boss (shopStoreState and
                // showWalletCodeBtn 0): such a user is asked for the platform's fee (233, its words) with
                // the WeChat and Alipay parameters of an unpaid pay order; a boss passes.
                if (user == null) {
                    return reply("202", "请先登录", null);
                }
                if (num(user.get("userType")) == 2 || !List.of("1", "2").contains(form.get("checkType"))) {
                    return ok("", null);
                }
                Map<String, Object> fee = unpaid(route, form, user);
                return reply("233", (String) Store.PLATFORM.get("businessCheck"),
                        data("wechatPayParams", payParams(fee, "wechat"), "aliPayParams", payParams(fee, "alipay")));
            case "goods/settingUpState":
            case "lease/settingUpState":
                // 下架 (topState 1) and 上架 (0) of the boss's own goods or lease item.
                Map<String, Object> item = STORE.find(resource, data("goodsId", form.get("goodsId")));
                if (item == null || !user.get("id").equals(item.get("userId"))) {
                    return reply("201", "商品不存在", null);
                }
                item.put("topState", num(form.get("topState")));
                return ok(num(form.get("topState")) == 1 ? "下架成功" : "上架成功", item);
            case "business/settingUpState":
                Map<String, Object> business = STORE.find("business", data("businessId", form.get("businessId")));
                if (business == null) {
                    return reply("201", "服务不存在", null);
                }
                business.put("upState", num(form.get("businessUpState")));
                return ok("设置成功", business);
            case "business/businessInfo":
                Map<String, Object> found = STORE.find("business", data("businessId", form.get("businessId")));
                return found == null ? reply("201", "服务不存在", null) : ok("", seenBy(found, user));
            case "business/myBusinessList":
                return ok("", businesses(form, user, each -> user.get("id").equals(each.get("userId"))
                        && (!form.containsKey("upState") || num(each.get("upState")) == 0)));
            case "business/businessList":
                // A tenant's services of the kind asked (businessType, 0 for plain ones); its public
                // activities have their own list.
                return ok("", businesses(form, user, each -> String.valueOf(each.get("userId")).equals(form.get("tenantId"))
                        && offered(each) && num(each.get("serviceId")) != 1010
                        && num(each.get("businessType")) == num(form.get("businessType"))));
            case "business/travelList":
                return ok("", data("businessList", businesses(form, user, each -> offered(each) && num(each.get("serviceId")) == 1006
                        && (!form.containsKey("areaType") || num(each.get("areaType")) == num(form.get("areaType")))
                        && named(each, form)), "recommendList", List.of(), "pageTotalNum", 1));
            case "business/activityList":
                return ok("", data("businessList", businesses(form, user, each -> offered(each)
                        && num(each.get("serviceId")) == 1010 && named(each, form)), "pageTotalNum", 1));
            case "business/searchBusinessList":
                return ok("", data("businessList", businesses(form, user, each -> offered(each) && named(each, form)),
                        "pageTotalNum", 1));
            case "order/commitOrder":
            case "order/commitTravelOrder":
                return commitOrder(form, user);
            case "route/routeList":
                // A travel service's routes, which the client picks one of (RouteListResponseVo: id, routeName).
                Map<String, Object> toured = STORE.find("business", data("businessId", form.get("businessId")));
                return toured == null ? reply("201", "服务不存在", null) : ok("", toured.get("routeList"));
            case "order/calculate/checkOrderPrice":
                Map<String, Object> travel = STORE.find("business", data("businessId", form.get("businessId")));
                return travel == null ? reply("201", "服务不存在", null) : ok("", num(travel.get("price")) * people(form));
            case "order/orderList":
                return ok("", data("orderList", orders("order", form, user), "pageTotalNum", 1));
            case "order/orderInfo":
                Map<String, Object> serviceOrder = STORE.find("order", data("orderId", form.get("orderId")));
                return serviceOrder == null ? reply("201", "订单不存在", null) : ok("", serviceOrder);
            case "activity/user/activityUserList":
                // An activity's members (its id posted as chatRoomId): its organizer and those signed up.
                Map<String, Object> joined = STORE.find("business", data("businessId", form.get("chatRoomId")));
                List<Map<String, Object>> people = new ArrayList<>();
                for (Map<String, Object> each : STORE.users()) {
                    if (joined != null && (each.get("id").equals(joined.get("userId")) || signedUp(joined, each))) {
                        people.add(data("user", seenByOthers(each)));
                    }
                }
                return ok("", people);
            case "activity/user/userActivityList":
                // 活动群聊: the activities that the user organizes or signed up for, but those taken off it.
                return ok("", data("businessList", businesses(form, user, each -> num(each.get("serviceId")) == 1010
                        && (user.get("id").equals(each.get("userId")) || signedUp(each, user))
                        && STORE.rows("activity/user").stream().noneMatch(off -> off.get("userId").equals(user.get("id"))
                        && off.get("businessId").equals(each.get("id")))), "pageTotalNum", 1));
            case "activity/user/removeUserActivity":
                STORE.add("activity/user", data("userId", user.get("id"), "businessId", num(form.get("chatRoomId"))));
                return ok("删除成功", null);
            case "groupBuy/createGroupBuy":
                Map<String, Object> buy = new LinkedHashMap<>(form);
                int buyId = STORE.newId();
                List<?> images = form.get("imgList") instanceof List ? (List<?>) form.get("imgList") : List.of();
                buy.putAll(data("id", buyId, "buyId", buyId, "userId", user.get("id"), "buyCount", num(form.get("buyCount")),
                        "buyPrice", num(form.get("buyPrice")), "buyImg", images.isEmpty()
                        ? "" : images.get(0), "buyState", 0, "joinCount", 0, "sellCount", 0, "createTime", System.currentTimeMillis()));
                return ok("发起成功", STORE.add("groupBuy", buy));
            case "groupBuy/groupBuyList":
                // Type 1 is the group buys that the user joined: joining is paying, which nobody has
                // done here. Otherwise a user's (userId) or everyone's, searched by title.
                List<Map<String, Object>> buys = new ArrayList<>();
                for (Map<String, Object> each : STORE.rows("groupBuy")) {
                    if (firstPage(form) && num(form.get("groupBuyType")) != 1 && (!form.containsKey("userId")
                            || String.valueOf(each.get("userId")).equals(form.get("userId")))
                            && String.valueOf(each.get("buyTitle")).contains(String.valueOf(form.getOrDefault("searchName", "")))) {
                        buys.add(each);
                    }
                }
                return ok("", data("groupBuyList", buys, "pageTotalNum", 1));
            case "groupBuy/groupBuyInfo":
                Map<String, Object> groupBuy = STORE.find("groupBuy", data("groupBuyId", form.get("groupBuyId")));
                return groupBuy == null ? reply("201", "团购不存在", null) : ok("", data("groupBuy", groupBuy, "payState", 0));
            case "groupBuy/updateGroupBuy":
                Map<String, Object> noted = STORE.find("groupBuy", data("groupBuyId", form.get("groupBuyId")));
                if (noted == null) {
                    return reply("201", "团购不存在", null);
                }
                noted.put("remark", form.get("remark"));
                return ok("备注设置成功", noted);
            case "groupLeader/applyGroupLeader":
                // One application a user, kept under the user's id, waiting for the platform's
                // review (applyState 0: 审核中).
                Map<String, Object> leader = STORE.find("groupLeader", data("id", user.get("id")));
                if (leader == null) {
                    leader = STORE.add("groupLeader", data("id", user.get("id"), "userId", user.get("id"),
                            "createTime", System.currentTimeMillis()));
                }
                leader.putAll(form);
                leader.remove("token");
                leader.put("applyState", 0);
                return ok("申请已提交，请等待平台审核", null);
            case "groupLeader/groupLeaderInfo":
                return ok("", leaderInfo(user));
            case "system/getAddressList":
                return ok("", places((String) form.get("dictName"), (String) form.get("parentName")));
            default:
                return null;
        }
    }

    /**
     * The user's group-leader application (SimpleResponseVo's groupBuyLeader), null before one was
     * made. The platform reviews a kept application once it has been shown pending, as it does a
     * resource partner's: a complete one (with its reason) passes (applyState 1), and the user may
     * start group buys (userConfig.groupBuyState 1), which the next look-up shows.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> leaderInfo(Map<String, Object> user) {
        Map<String, Object> leader = STORE.find("groupLeader", data("id", user.get("id")));
        if (leader == null) {
            return null;
        }
        Map<String, Object> shown = new LinkedHashMap<>(leader);
        shown.put("idCard", user.get("idCard"));
        if (num(leader.get("applyState")) == 0 && !Objects.toString(leader.get("applyContent"), "").trim().isEmpty()) {
            leader.put("applyState", 1);
            ((Map<String, Object>) user.computeIfAbsent("userConfig", key -> new LinkedHashMap<String, Object>()))
                    .put("groupBuyState", 1);
        }
        return data("groupBuyLeader", shown);
    }

    /**
     * A boss's goods or lease item as BusinessEntity reads it: a new one gets its id as goodsId (a
     * posted goodsId edits that one), the posted imgList and goodSpecArray are kept as goodsImgList
     * and goodsSpecList, and the price shown in lists is the lowest of its specs (a lease's day rent,
     * or its month rent where it has none), its stock their sum.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> saveGoods(String resource, Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> goods = STORE.find(resource, data("goodsId", form.get("goodsId")));
        if (goods != null && !user.get("id").equals(goods.get("userId"))) {
            return reply("201", "商品不存在", null);
        }
        if (goods == null) {
            int id = STORE.newId();
            goods = STORE.add(resource, data("id", id, "goodsId", id, "userId", user.get("id"), "goodsType", 0,
                    "orderCount", 0, "auditState", 0, "createTime", System.currentTimeMillis()));
        }
        Map<String, Object> posted = new LinkedHashMap<>(form);
        posted.keySet().removeAll(List.of("goodsId", "imgList", "goodSpecArray", "token"));
        for (String key : List.of("topState", "freight", "depositPrice", "invoiceState", "releaseState", "goodsTypeCId")) {
            posted.computeIfPresent(key, (name, value) -> num(value));
        }
        goods.putAll(posted);
        List<String> images = (List<String>) form.getOrDefault("imgList", goods.getOrDefault("goodsImgList", List.of()));
        List<Map<String, Object>> specs = (List<Map<String, Object>>) form.getOrDefault("goodSpecArray",
                goods.getOrDefault("goodsSpecList", List.of()));
        int price = 0;
        int count = 0;
        int specType = 0;
        for (Map<String, Object> spec : specs) {
            int day = num(spec.get("dayPrice"));
            int each = resource.equals("lease") ? (day > 0 ? day : num(spec.get("monthPrice"))) : num(spec.get("specPrice"));
            if (each > 0 && (price == 0 || each < price)) {
                price = each;
                specType = day > 0 ? 1 : 2;
            }
            count += num(spec.get("specCount"));
        }
        goods.putAll(data("goodsImgList", images, "goodsImg", images.isEmpty() ? "" : images.get(0),
                "goodsSpecList", specs, "goodsPrice", price, "goodsCount", count));
        if (resource.equals("lease")) {
            goods.put("specType", specType);
        }
        return ok("发布成功", goods);
    }

    /** Goods or leases that pass the test, as the lists show them, sorted as sortType asks. */
    private static Map<String, Object> goodsList(String resource, Map<String, Object> form,
                                                 Predicate<Map<String, Object>> keep, Map<String, Object> beside) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> goods : STORE.rows(resource)) {
            if (firstPage(form) && keep.test(goods)) {
                rows.add(listed(goods));
            }
        }
        // 1 sales, 2 newest, 3 and 4 price rising and falling, 5 and 6 shop level rising and
        // falling; 0 (综合) keeps the order they were kept in. The lease screens post their own
        // codes: 1 推荐 and 6 距离 (no place is posted) keep it, 3 sales, 5 and 4 price rising and falling.
        Comparator<Map<String, Object>> by = Comparator.comparingInt(goods -> num(goods.get("goodsPrice")));
        int sort = num(form.get("sortType"));
        switch (resource.equals("lease") ? Map.of(3, 1, 5, 3, 4, 4).getOrDefault(sort, 0) : sort) {
            case 5:
            case 6:
                by = Comparator.comparingInt(goods -> num(goods.get("shopLevel")));
                by = num(form.get("sortType")) == 6 ? by.reversed() : by;
                break;
            case 1:
                by = Comparator.comparingInt(goods -> -num(goods.get("orderCount")));
                break;
            case 2:
                by = Comparator.comparingLong(goods -> -(long) amount(goods.get("createTime")));
                break;
            case 3:
                break;
            case 4:
                by = by.reversed();
                break;
            default:
                by = (a, b) -> 0;
        }
        rows.sort(by);
        Map<String, Object> answer = data(resource.equals("lease") ? "goodsLeaseList" : "goodsList", rows, "pageTotalNum", 1);
        answer.putAll(beside);
        return ok("", answer);
    }

    /**
     * A goods or lease row with its shop's level, its owner and its sales (orderCount: its paid
     * orders, one an order), as lists and details read it.
     */
    private static Map<String, Object> listed(Map<String, Object> goods) {
        Map<String, Object> owner = STORE.user(num(goods.get("userId")));
        Map<String, Object> shown = new LinkedHashMap<>(goods);
        shown.put("shopLevel", level(owner));
        shown.put("user", owner == null ? null : seenByOthers(owner));
        shown.put("orderCount", STORE.rows("shop/order").stream().filter(order -> sold(order, goods)).count()
                + STORE.rows("lease/order").stream().filter(order -> sold(order, goods)).count());
        return shown;
    }

    /** Whether the order is paid and holds the goods (a line of one of its shops) or is of the lease. */
    @SuppressWarnings("unchecked")
    private static boolean sold(Map<String, Object> order, Map<String, Object> goods) {
        boolean held = order.containsKey("leaseOrderUser")
                && goods.get("id").equals(((Map<String, Object>) order.get("leaseOrderUser")).get("goodsLeaseId"));
        for (Map<String, Object> shop : (List<Map<String, Object>>) order.getOrDefault("shopUserList", List.of())) {
            for (Map<String, Object> line : (List<Map<String, Object>>) shop.get("shopCarGoodsList")) {
                held |= goods.get("id").equals(line.get("goodsId"));
            }
        }
        return held && num(order.get("payState")) == 1;
    }

    private static boolean onSale(Map<String, Object> goods) {
        return num(goods.get("topState")) == 0;
    }

    /** Whether the row's name holds the posted searchName (no searchName: every row). */
    private static boolean named(Map<String, Object> row, Map<String, Object> form) {
        String word = String.valueOf(form.getOrDefault("searchName", ""));
        return String.valueOf(row.get("goodsName")).contains(word) || String.valueOf(row.get("businessName")).contains(word)
                || String.valueOf(row.get("viewName")).contains(word);
    }

    /** A user's shop level: as kept, else 1 for a boss (a new shop) and 0 for a user who has none. */
    private static int level(Map<String, Object> user) {
        if (user == null) {
            return 0;
        }
        return user.containsKey("shopLevel") ? num(user.get("shopLevel")) : num(user.get("userType")) == 2 ? 1 : 0;
    }

    /** The platform's shop level with this id; null for none. */
    private static Map<String, Object> shopLevel(int levelId) {
        for (Map<String, Object> each : platformList("shopLevels")) {
            if (num(each.get("levelId")) == levelId) {
                return each;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> platformList(String key) {
        return (List<Map<String, Object>>) Store.PLATFORM.get(key);
    }

    /**
     * The page's "加入购物车" (the detail page is the server's web page): the goods of one spec into
     * the user's cart, adding to the count of the same goods and spec already there.
     */
    private static Map<String, Object> addToCart(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> goods = STORE.find("goods", data("goodsId", form.get("goodsId")));
        if (goods == null || !onSale(goods)) {
            return reply("201", "商品已下架", null);
        }
        int count = Math.max(1, num(form.getOrDefault("goodsCount", "1")));
        for (Map<String, Object> entry : mine("shop/car", user)) {
            if (entry.get("goodsId").equals(goods.get("id")) && Objects.equals(entry.get("specName"), form.get("specName"))) {
                entry.put("goodsCount", Math.min(num(entry.get("goodsCount")) + count, stock(entry)));
                return ok("已加入购物车", entry);
            }
        }
        int id = STORE.newId();
        Map<String, Object> entry = data("id", id, "carGoodsId", id, "userId", user.get("id"), "goodsId", goods.get("id"),
                "specName", form.get("specName"), "goodsCount", count);
        if (spec(entry) == null) {
            return reply("201", "请选择商品规格", null);
        }
        entry.put("goodsCount", Math.min(count, stock(entry)));
        return ok("已加入购物车", STORE.add("shop/car", entry));
    }

    private static List<Map<String, Object>> mine(String resource, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : STORE.rows(resource)) {
            if (user.get("id").equals(row.get("userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The spec of the goods that a cart entry names; null when the goods or the spec is gone. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> spec(Map<String, Object> entry) {
        Map<String, Object> goods = STORE.find("goods", data("goodsId", entry.get("goodsId")));
        for (Map<String, Object> spec : goods == null ? List.<Map<String, Object>>of()
                : (List<Map<String, Object>>) goods.get("goodsSpecList")) {
            if (String.valueOf(spec.get("specName")).equals(String.valueOf(entry.get("specName")))) {
                return spec;
            }
        }
        return null;
    }

    private static int stock(Map<String, Object> entry) {
        Map<String, Object> spec = spec(entry);
        return spec == null ? 0 : num(spec.get("specCount"));
    }

    /**
     * Cart entries grouped by shop (ShopUserVo): each line (ShopCarGoodsEntity) with its goods at
     * the price of its spec, each shop with its count, its freight (the highest of its goods':
     * one parcel per shop) and its subtotal with the freight.
     */
    private static List<Map<String, Object>> byShop(List<Map<String, Object>> entries) {
        Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> goods = STORE.find("goods", data("goodsId", entry.get("goodsId")));
            Map<String, Object> spec = spec(entry);
            if (spec == null) {
                continue;
            }
            Map<String, Object> owner = STORE.user(num(goods.get("userId")));
            Map<String, Object> shop = shops.computeIfAbsent(goods.get("userId"), id -> data("shopUserId", id,
                    "nickName", owner.get("nickName"), "headImg", owner.get("headImg"), "goodsType", goods.get("goodsType"),
                    "shopCarGoodsList", new ArrayList<Map<String, Object>>(), "goodsCount", 0, "freight", 0, "totalPrice", 0));
            Map<String, Object> priced = listed(goods);
            priced.put("goodsPrice", num(spec.get("specPrice")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> lines = (List<Map<String, Object>>) shop.get("shopCarGoodsList");
            lines.add(data("carGoodsId", entry.get("id"), "goodsId", goods.get("id"), "goodsCount", entry.get("goodsCount"),
                    "goodsSpecName", entry.get("specName"), "goodsSpecCount", spec.get("specCount"), "goodsName",
                    goods.get("goodsName"), "goodsImg", goods.get("goodsImg"), "shopType", 0, "goods", priced));
            int freight = Math.max(num(shop.get("freight")), num(goods.get("freight")));
            shop.put("goodsCount", num(shop.get("goodsCount")) + num(entry.get("goodsCount")));
            shop.put("totalPrice", num(shop.get("totalPrice")) - num(shop.get("freight")) + freight
                    + num(spec.get("specPrice")) * num(entry.get("goodsCount")));
            shop.put("freight", freight);
        }
        return new ArrayList<>(shops.values());
    }

    /**
     * 结算: the cart entries posted (goodsIdList, their carGoodsIds) become one unpaid order with a
     * part per shop, priced as the cart is now, and leave the cart. orderPrice is the goods and the
     * freight; the pay screen adds the freight to totalPrice (the goods) itself.
     */
    private static Map<String, Object> createOrder(Map<String, Object> form, Map<String, Object> user) {
        List<String> ids = Arrays.asList(String.valueOf(form.get("goodsIdList")).split(","));
        List<Map<String, Object>> entries = new ArrayList<>();
        int invoice = 0;
        for (Map<String, Object> entry : mine("shop/car", user)) {
            if (ids.contains(String.valueOf(entry.get("id"))) && spec(entry) != null) {
                entries.add(entry);
                invoice = Math.max(invoice, num(STORE.find("goods", data("goodsId", entry.get("goodsId"))).get("invoiceState")));
            }
        }
        List<Map<String, Object>> shops = byShop(entries);
        if (shops.isEmpty()) {
            return reply("201", "请选择商品进行结算", null);
        }
        int price = 0;
        int freight = 0;
        int count = 0;
        StringBuilder shopIds = new StringBuilder(",");
        for (Map<String, Object> shop : shops) {
            price += num(shop.get("totalPrice"));
            freight += num(shop.get("freight"));
            count += num(shop.get("goodsCount"));
            shopIds.append(shop.get("shopUserId")).append(',');
        }
        STORE.table("shop/car").removeAll(entries);
        Map<String, Object> order = unpaidOrder(user);
        order.putAll(data("shopUserList", shops, "shopUserIds", shopIds.toString(), "goodsType", shops.get(0).get("goodsType"),
                "goodsCount", count, "freight", freight, "orderPrice", price, "invoiceState", invoice));
        return ok("订单已生成", STORE.add("shop/order", order));
    }

    /**
     * 兑换: the user's unpaid order of goods in 牛币 (goodsType 1) paid from the user's 牛币 when they
     * cover its goods: they are taken with the user's record of them (an expense, type 1, named by the
     * goods; of 牛币, not of 兑换牛币, coinType 10), and the order is paid. Null for another order, or
     * when the coins fall short.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> exchanged(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> order = STORE.find("shop/order", data("orderId", form.get("orderId")));
        int coins = order == null ? 0 : num(order.get("orderPrice")) - num(order.get("freight"));
        if (order == null || !user.get("id").equals(order.get("userId")) || num(order.get("goodsType")) != 1
                || num(order.get("payState")) == 1 || coins > num(user.get("coin"))) {
            return null;
        }
        user.put("coin", num(user.get("coin")) - coins);
        order.putAll(data("payState", 1, "payTime", System.currentTimeMillis()));
        String names = ((List<Map<String, Object>>) order.get("shopUserList")).stream()
                .flatMap(shop -> ((List<Map<String, Object>>) shop.get("shopCarGoodsList")).stream())
                .map(line -> String.valueOf(line.get("goodsName"))).collect(Collectors.joining("、"));
        STORE.add("coinDetail", data("id", STORE.newId(), "userId", user.get("id"), "name", names, "coin", coins,
                "type", 1, "coinType", 0, "createTime", order.get("payTime")));
        return ok("兑换成功", null);
    }

    /** A new order of the user's, not paid: its id under the names the app reads, its number, its state. */
    private static Map<String, Object> unpaidOrder(Map<String, Object> user) {
        int id = STORE.newId();
        long now = System.currentTimeMillis();
        return data("id", id, "orderId", id, "orderNo", String.format("NR%tY%<tm%<td%06d", now, id), "userId", user.get("id"),
                "user", seenByOthers(user), "payState", 0, "payTime", 0, "orderStateId", 0, "orderStateName", UNPAID,
                "shopOrderStateId", 0, "shopOrderStateName", UNPAID, "tenantOrderStateName", UNPAID, "createTime", now);
    }

    /**
     * Orders as one side sees them (versionType "boss": the orders of the shop's goods or services,
     * else the user's own), in progress (orderType 0) or done (1: reviewed, 4, or ended, delState 1),
     * without those that the side deleted; a paid one waits to be shipped.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders(String resource, Map<String, Object> form, Map<String, Object> user) {
        boolean boss = "boss".equals(form.get("versionType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : STORE.rows(resource)) {
            Orders.paid(order);
            Object seller = resource.equals("order") ? ((Map<String, Object>) order.get("business")).get("userId")
                    : order.get("shopUserId");
            boolean side = boss ? user.get("id").equals(seller)
                    || String.valueOf(order.get("shopUserIds")).contains("," + user.get("id") + ",")
                    : user.get("id").equals(order.get("userId"));
            if (firstPage(form) && side && !Orders.deletedBy(order, user)
                    && (num(order.get("orderStateId")) == 4 || num(order.get("delState")) == 1) == (num(form.get("orderType")) == 1)) {
                Map<String, Object> shown = new LinkedHashMap<>(order);
                if (boss && order.get("shopUserList") != null) {
                    // The shop sees its own part of the order, and what that part comes to.
                    for (Map<String, Object> shop : (List<Map<String, Object>>) order.get("shopUserList")) {
                        if (user.get("id").equals(shop.get("shopUserId"))) {
                            shown.putAll(data("shopUserList", List.of(shop), "goodsCount", shop.get("goodsCount"),
                                    "freight", shop.get("freight"), "orderPrice", shop.get("totalPrice")));
                        }
                    }
                }
                rows.add(shown);
            }
        }
        return rows;
    }

    /**
     * The lease page's "立即租赁": an unpaid lease order of one spec for leaseCount days (leaseType
     * 1) or months (2); its price is the spec's rent times the time and the count, and the deposit
     * of the item times the count is paid with it (leaseOrderUser.depositPrice).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> createLeaseOrder(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> lease = STORE.find("lease", data("goodsId", form.get("goodsId")));
        if (lease == null || !onSale(lease)) {
            return reply("201", "该物品已下架", null);
        }
        Map<String, Object> spec = null;
        for (Map<String, Object> each : (List<Map<String, Object>>) lease.get("goodsSpecList")) {
            if (String.valueOf(each.get("specName")).equals(form.get("specName"))) {
                spec = each;
            }
        }
        int type = num(form.getOrDefault("leaseType", "1"));
        int time = num(form.get("leaseCount"));
        int count = Math.max(1, num(form.getOrDefault("goodsCount", "1")));
        int rent = spec == null ? 0 : num(spec.get(type == 2 ? "monthPrice" : "dayPrice"));
        if (rent <= 0 || time < Math.max(1, num(spec.get(type == 2 ? "startMonth" : "startDay")))) {
            return reply("201", "请选择租赁规格和时长", null);
        }
        Map<String, Object> owner = STORE.user(num(lease.get("userId")));
        Map<String, Object> order = unpaidOrder(user);
        long end = System.currentTimeMillis() + time * (type == 2 ? 30L : 1L) * 24 * 3600 * 1000;
        order.putAll(data("shopUserId", owner.get("id"), "orderName", lease.get("goodsName"), "orderImg", lease.get("goodsImg"),
                "goodsCount", count, "leaseType", type, "leaseCount", time, "orderPrice", rent * time * count,
                "leaseStartTime", System.currentTimeMillis(), "leaseEndTime", end,
                "leaseOrderUser", data("shopUserId", owner.get("id"), "nickName", owner.get("nickName"), "headImg",
                        owner.get("headImg"), "phone", owner.get("phone"), "goodsLeaseId", lease.get("id"), "goodsLeaseName",
                        lease.get("goodsName"), "goodsLeaseImg", lease.get("goodsImg"), "goodsLeaseType", type,
                        "specName", spec.get("specName"), "specPrice", rent, "depositPrice", num(lease.get("depositPrice")) * count)));
        return ok("订单已生成", STORE.add("lease/order", order));
    }

    /**
     * A boss's service: kept with its module as serviceId (a public activity, which has an activity
     * type, is 1010; otherwise the boss's module), its state as upState (businessUpState: 0 online, 1
     * kept off line), its images as advImgList and businessImg, its routes as routeList (each with an
     * id), its activity type's name, and its owner as user. A posted businessId edits that one.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> saveBusiness(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> business = STORE.find("business", data("businessId", form.get("businessId")));
        if (business != null && !user.get("id").equals(business.get("userId"))) {
            return reply("201", "服务不存在", null);
        }
        if (business == null) {
            int id = STORE.newId();
            business = STORE.add("business", data("id", id, "userId", user.get("id"), "status", 0, "businessType", 0,
                    "businessCount", 0, "content", "", "viewName", "", "createTime", System.currentTimeMillis()));
        }
        Map<String, Object> posted = new LinkedHashMap<>(form);
        posted.keySet().removeAll(List.of("businessId", "businessAdvImgList", "routeArray", "token"));
        for (String key : List.of("price", "type", "activityType", "areaType", "releaseState", "activityUserCount", "voiceTime")) {
            posted.computeIfPresent(key, (name, value) -> num(value));
        }
        business.putAll(posted);
        List<Map<String, Object>> routes = (List<Map<String, Object>>) form.getOrDefault("routeArray", List.of());
        routes.forEach(route -> route.putIfAbsent("id", STORE.newId()));
        List<Object> images = new ArrayList<>();
        for (Object image : (List<Object>) form.getOrDefault("businessAdvImgList", List.of())) {
            images.add(data("imgUrl", image));
        }
        String typeName = "";
        for (Map<String, Object> type : Content.dictionary("activityType", 0)) {
            if (num(type.get("dictNo")) == num(form.get("activityType"))) {
                typeName = (String) type.get("dictValue");
            }
        }
        business.putAll(data("upState", num(form.get("businessUpState")), "serviceId",
                num(form.get("activityType")) > 0 ? 1010 : num(user.get("moduleId")), "activityTypeName", typeName,
                "user", seenByOthers(user), "routeList", routes));
        if (form.containsKey("businessAdvImgList")) {
            business.put("advImgList", images);
            business.put("businessImg", images.isEmpty() ? "" : ((Map<?, ?>) images.get(0)).get("imgUrl"));
        }
        if (form.containsKey("businessActivityBeginTime")) {
            business.put("activityTime", form.get("businessActivityBeginTime") + " - " + form.get("businessActivityEndTime"));
        }
        if (num(business.get("serviceId")) == 1010) {
            joinChat(business, user);
        }
        return ok("发布成功", business);
    }

    /**
     * A service as the asking user sees it: bought or signed up for (businessBuyState 1) when the
     * user's order of it is paid (a free one is paid when made), with its sign-ups (businessCount);
     * an activity (1010) offers its chat (its page's 聊天 icon, isShowActivityMessageBtn 1) to its
     * organizer and to those signed up for it, whom its chat room then holds.
     */
    static Map<String, Object> seenBy(Map<String, Object> business, Map<String, Object> user) {
        boolean bought = user != null && signedUp(business, user);
        boolean member = user != null && num(business.get("serviceId")) == 1010 && (user.get("id").equals(business.get("userId")) || bought);
        if (member) {
            joinChat(business, user);
        }
        Map<String, Object> shown = new LinkedHashMap<>(business);
        shown.putAll(data("isShowActivityMessageBtn", member ? 1 : 0, "businessBuyState", bought ? 1 : 0, "businessCount",
                STORE.rows("order").stream().filter(order -> paidFor(order, business)).count()));
        return shown;
    }

    /** Whether the user has a paid order of the service. */
    private static boolean signedUp(Map<String, Object> business, Map<String, Object> user) {
        return STORE.rows("order").stream().anyMatch(order -> user.get("id").equals(order.get("userId")) && paidFor(order, business));
    }

    private static boolean paidFor(Map<String, Object> order, Map<String, Object> business) {
        return num(order.get("businessId")) == num(business.get("id")) && num(order.get("payState")) == 1;
    }

    /**
     * The user in the activity's chat room, which its first member (its organizer, on publishing)
     * makes, titled with its name, its id as commonThirdId; a new member gets the notice of 活动群聊 (13).
     */
    private static void joinChat(Map<String, Object> business, Map<String, Object> user) {
        int uid = (Integer) user.get("id");
        Map<String, Object> room = STORE.room(num(business.get("chatRoomId")));
        if (room != null && STORE.members(room).contains(uid)) {
            return;
        }
        if (room == null) {
            room = STORE.teamRoom(business.get("businessName"), business.get("businessImg"), uid);
            room.put("commonThirdId", business.get("id"));
            business.put("chatRoomId", room.get("chatRoomId"));
        }
        STORE.join(room, uid);
        Messages.notice(uid, user, 13, business.get("id"), "加入了活动群聊：" + business.get("businessName"));
    }

    private static List<Map<String, Object>> businesses(Map<String, Object> form, Map<String, Object> user,
                                                        Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> business : STORE.rows("business")) {
            if (firstPage(form) && keep.test(business)) {
                rows.add(seenBy(business, user));
            }
        }
        return rows;
    }

    /** A boss's services that clients can find, as the asking user sees them (the boss's page). */
    static List<Map<String, Object>> offeredBy(Object tenantId, Map<String, Object> user) {
        return businesses(data(), user, each -> String.valueOf(each.get("userId")).equals(String.valueOf(tenantId)) && offered(each));
    }

    /** A service that clients can find: on line and not deleted. */
    private static boolean offered(Map<String, Object> business) {
        return num(business.get("upState")) == 0 && num(business.get("status")) == 0;
    }

    /**
     * A client's order of a service (a travel one for its adults and children, by one of its
     * routes), not paid: the service with its owner, the price, the route's name, and the time and
     * notes posted.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> commitOrder(Map<String, Object> form, Map<String, Object> user) {
        Map<String, Object> business = STORE.find("business", data("businessId", form.get("businessId")));
        if (business == null || !offered(business)) {
            return reply("201", "服务已下线", null);
        }
        if (user.get("id").equals(business.get("userId"))) {
            return reply("201", "不能购买自己的服务", null);
        }
        Map<String, Object> order = unpaidOrder(user);
        order.putAll(form);
        order.remove("token");
        // The time booked (a travel order's date) is posted as text and read as milliseconds.
        String time = String.valueOf(form.getOrDefault("makeTime", form.get("travelTime")));
        long booked = 0;
        try {
            booked = new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time).getTime();
        } catch (ParseException none) {
            // No time was booked.
        }
        order.putAll(data("business", business, "serviceId", business.get("serviceId"), "price",
                num(business.get("price")) * people(form), "method", business.get("type"), "makeTime", booked,
                "adultNum", num(form.get("adultNum")), "kidNum", num(form.get("kidNum"))));
        if (num(order.get("price")) == 0) {
            // Nothing to pay: the order is taken as paid when it is made.
            order.putAll(data("payState", 1, "payTime", System.currentTimeMillis(), "orderStateId", 1,
                    "orderStateName", "已付款", "tenantOrderStateName", "已付款"));
            if (num(business.get("serviceId")) == 1010) {
                joinChat(business, user);
            }
        }
        for (Map<String, Object> route : (List<Map<String, Object>>) business.getOrDefault("routeList", List.of())) {
            if (num(route.get("id")) == num(form.get("routeId"))) {
                // A travel order's 牛人地址: what the travel form posts from its address field (as businessName).
                order.putAll(data("routeName", route.get("routeName"), "address", business.get("businessName")));
            }
        }
        return ok("下单成功", STORE.add("order", order));
    }

    /** The people that a travel order is for (adults and children); 1 for other services. */
    private static int people(Map<String, Object> form) {
        int people = num(form.get("adultNum")) + num(form.get("kidNum"));
        return people > 0 ? people : 1;
    }

    /** The app's own address data (assets/city.json): provinces, their cities and their areas. */
    private static List<Map<String, Object>> china;

    /**
     * The address dictionary (DictEntity's shape) of one level, country, province, city or area,
     * from the app's assets/city.json: 中国, its provinces, the cities of the province named by
     * parentName and the areas of the city named by it (without a parentName, every city or area).
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> places(String level, String parentName) {
        if (china == null) {
            try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/city.json"), StandardCharsets.UTF_8)) {
                china = new Gson().fromJson(in, List.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if ("country".equals(level)) {
            found.add(data("dictValue", "中国"));
        }
        for (Map<String, Object> province : china) {
            if ("province".equals(level)) {
                found.add(province);
            }
            for (Map<String, Object> city : (List<Map<String, Object>>) province.get("city")) {
                boolean under = parentName == null || parentName.isEmpty() || parentName.equals(province.get("dictValue"));
                if ("city".equals(level) && under) {
                    found.add(city);
                }
                for (Map<String, Object> area : (List<Map<String, Object>>) city.get("area")) {
                    if ("area".equals(level) && (under || parentName.equals(city.get("dictValue")))) {
                        found.add(area);
                    }
                }
            }
        }
        List<Map<String, Object>> dict = new ArrayList<>();
        for (Map<String, Object> place : found) {
            dict.add(data("id", dict.size() + 1, "dictName", level, "dictNo",
                    place.containsKey("dictNo") ? num(place.get("dictNo")) : dict.size() + 1, "dictValue", place.get("dictValue")));
        }
        return dict;
    }
}
