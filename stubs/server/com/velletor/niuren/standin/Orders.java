package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The orders area of the backend stand-in: goods orders ("shop/order") and lease orders
 * ("lease/order", both kept by Commerce) after payment, step by step on both sides, and their
 * evaluations ("orderEvaluate"), with the seller's reply and the boss's show/hide switch.
 * A state has one id for both sides (the cases of ShangPinOrderListAdapter and
 * ZuLinOrderListAdapter) and a name for each: orderStateName for the buyer, shopOrderStateName
 * for the seller.
 */
final class Orders {

    private Orders() {
    }

    /** The states: id, the buyer's name, the seller's name. */
    private static final String[] STATES = {"1 待发货 待发货", "2 待收货 已发货", "3 待点评 已完成", "4 已点评 已完成",
            "5 退货中 待确认退货", "6 已退货 已退货", "7 卖家拒绝退货 已拒绝退货", "8 已拒绝 已拒绝", "9 待退货 待买家退货",
            "10 退货申请中 退货申请中", "11 待点评 已完成", "12 已点评 已完成", "13 平台介入中 平台介入中", "14 租赁中 租赁中",
            "15 归还中 待确认收货", "17 物品已损坏 物品已损坏", "18 租赁已到期 租赁已到期"};
    /** The states of an order that has ended (received, refused, returned): it may be deleted (delState 1). */
    private static final List<Integer> ENDED = List.of(3, 4, 6, 8, 11, 12, 17);

    /**
     * The steps: the route, the states that it moves from (comma-joined), the state it moves to and
     * its words. Routes under tenant/ are the seller's, under user/ the buyer's.
     */
    private static final String[] STEPS = {
            "shop/order/tenant/refuseOrder 1 8 已拒绝该订单", "lease/order/tenant/refuseOrder 1 8 已拒绝该订单",
            "shop/order/tenant/sendGoods 1 2 发货成功", "lease/order/tenant/sendGoods 1 2 发货成功",
            "shop/order/user/applyReturn 2 10 已申请退货", "lease/order/user/applyReturn 2,7 10 已申请退货",
            "shop/order/tenant/agreeApply 10 9 已同意退货", "lease/order/tenant/agreeApply 10 9 已同意退货",
            "shop/order/tenant/refuseApply 10 7 已拒绝退货", "lease/order/tenant/refuseApply 10 7 已拒绝退货",
            "shop/order/user/sendReturnGoods 9 5 退货已寄出", "lease/order/user/sendReturnGoods 9 5 退货已寄出",
            "shop/order/tenant/confrimReturn 5 6 已确认收到退货", "lease/order/tenant/confrimReturn 5 6 已确认收到退货",
            "shop/order/user/applyPlatform 7 13 已申请平台介入", "shop/order/tenant/applyPlatform 5 13 已申请平台介入",
            "shop/order/user/confirm 2,7 3 确认收货成功", "lease/order/user/confirm 2,7 14 确认收货成功",
            "lease/order/user/backLease 14 15 物品已寄回", "lease/order/tenant/confrimBackLease 15 11 已确认收到物品",
            "lease/order/user/applyLeaseBad 14,18 17 已确认物品损坏",
            "shop/order/user/evaluate 3 4 点评成功", "lease/order/user/evaluate 11,17 12 点评成功"};

    private static final Map<String, String[]> STEP = new HashMap<>();
    /** Its other routes that answer only a logged-in user. */
    private static final List<String> LOGGED_IN = List.of("shop/order/delShopOrder", "lease/order/delLeaseOrder",
            "lease/order/renewLeasePage", "orderEvaluate/myOrderEvaluateList", "orderEvaluate/replyEvaluate",
            "orderEvaluate/closeEvaluate");

    static {
        for (String step : STEPS) {
            String[] parts = step.split(" ");
            STEP.put(parts[0], parts);
        }
    }

    /** Its routes; null for another area's. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        if (user == null && (STEP.containsKey(route) || LOGGED_IN.contains(route))) {
            return reply("202", "请先登录", null);
        }
        if (STEP.containsKey(route)) {
            return step(route, STEP.get(route), form, user);
        }
        switch (route) {
            case "shop/order/delShopOrder":
            case "lease/order/delLeaseOrder":
                // Deleted for the side that deletes it; the other side keeps it.
                Map<String, Object> deleted = STORE.find(route.substring(0, route.lastIndexOf('/')), data("orderId", form.get("orderId")));
                if (deleted == null || num(deleted.get("delState")) != 1) {
                    return reply("201", "该订单不能删除", null);
                }
                deleted.put("deletedBy", deleted.getOrDefault("deletedBy", ",") + String.valueOf(user.get("id")) + ",");
                return ok("删除成功", null);
            case "lease/order/renewLeasePage":
                // 续租: the order with the spec's rents, which a renewal is paid at (by Alipay or WeChat).
                Map<String, Object> lease = STORE.find("lease/order", data("orderId", form.get("leaseOrderId")));
                if (lease == null) {
                    return reply("201", "订单不存在", null);
                }
                Map<String, Object> page = new LinkedHashMap<>(lease);
                page.putAll(data("leaseSpec", spec(lease), "shopCardCount", 0, "maxUseCoin", 0, "amount", user.get("coin")));
                return ok("", page);
            case "orderEvaluate/myOrderEvaluateList":
                // The evaluations that the user wrote or that the user's shop was given.
                return ok("", data("orderList", evaluations(form, each -> user.get("id").equals(each.get("userId"))
                        || user.get("id").equals(each.get("shopUserId"))), "pageTotalNum", 1, "showState", num(user.get("showState"))));
            case "orderEvaluate/businessEvaluateList":
                return ok("", data("orderList", evaluations(form, each -> String.valueOf(each.get("businessId"))
                        .equals(form.get("businessId"))), "pageTotalNum", 1));
            case "orderEvaluate/tenantEvaluateList":
                // A boss's page: the evaluations of its shop, none while the boss keeps them hidden.
                Map<String, Object> tenant = STORE.user(num(form.get("tenantId")));
                List<Map<String, Object>> given = new ArrayList<>();
                for (Map<String, Object> each : STORE.rows("orderEvaluate")) {
                    if (tenant != null && num(tenant.get("showState")) == 0 && firstPage(form)
                            && tenant.get("id").equals(each.get("shopUserId"))) {
                        given.add(each);
                    }
                }
                return ok("", data("evaluateList", given, "pageTotalNum", 1));
            case "orderEvaluate/replyEvaluate":
                Map<String, Object> evaluation = STORE.find("orderEvaluate", data("evaluateId", form.get("evaluateId")));
                if (evaluation == null || !user.get("id").equals(evaluation.get("shopUserId"))) {
                    return reply("201", "只能回复自己店铺的点评", null);
                }
                evaluation.putAll(data("replyUserId", user.get("id"), "replyUser", seenByOthers(user),
                        "replyContent", form.get("replyContent")));
                return ok("回复成功", evaluation);
            case "orderEvaluate/closeEvaluate":
                // 点评's switch: 1 hides the shop's evaluations from others, 0 shows them.
                int shown = num(form.get("showState"));
                user.put("showState", shown);
                return ok(shown == 1 ? "点评已关闭" : "点评已开启", shown);
            default:
                return null;
        }
    }

    /**
     * One step of an order: by its side (the seller's shop, or the buyer), from one of the states
     * that offer it, to the next; what its form posts (reason, express, photos, video) is kept on
     * the order, and 去点评 keeps the evaluation.
     */
    private static Map<String, Object> step(String route, String[] step, Map<String, Object> form, Map<String, Object> user) {
        String resource = route.startsWith("lease/") ? "lease/order" : "shop/order";
        Map<String, Object> order = STORE.find(resource, data("orderId", form.get("orderId")));
        boolean seller = route.contains("/tenant/");
        if (order == null || !(seller ? sellers(order).contains("," + user.get("id") + ",") : user.get("id").equals(order.get("userId")))) {
            return reply("201", "订单不存在", null);
        }
        paid(order);
        if (!List.of(step[1].split(",")).contains(String.valueOf(order.get("orderStateId")))) {
            return reply("201", num(order.get("payState")) != 1 ? "买家尚未付款" : "订单当前状态不能进行此操作", null);
        }
        if (route.endsWith("/evaluate")) {
            STORE.add("orderEvaluate", evaluation(resource, order, form, user));
        } else {
            Map<String, Object> posted = new LinkedHashMap<>(form);
            posted.keySet().removeAll(List.of("orderId", "token"));
            order.putAll(posted);
        }
        move(order, Integer.parseInt(step[2]));
        if (route.endsWith("/sendGoods")) {
            order.put("sendTime", System.currentTimeMillis());
        }
        return ok(step[3], data(resource.equals("lease/order") ? "leaseOrder" : "order", order));
    }

    /**
     * A paid goods or lease order that still waits as unpaid is the seller's to ship (待发货), as the
     * payment's notice would make it; a lease in 租赁中 whose term has ended (leaseEndTime) is due
     * (租赁已到期), which offers 续租 and 物品损坏.
     */
    static void paid(Map<String, Object> order) {
        if (num(order.get("payState")) == 1 && num(order.get("orderStateId")) == 0
                && (order.containsKey("shopUserIds") || order.containsKey("leaseOrderUser"))) {
            move(order, 1);
        }
        if (num(order.get("orderStateId")) == 14 && amount(order.get("leaseEndTime")) < System.currentTimeMillis()) {
            move(order, 18);
        }
    }

    /** Whether the user deleted the order from the user's list. */
    static boolean deletedBy(Map<String, Object> order, Map<String, Object> user) {
        return String.valueOf(order.get("deletedBy")).contains("," + user.get("id") + ",");
    }

    private static void move(Map<String, Object> order, int state) {
        for (String each : STATES) {
            String[] names = each.split(" ");
            if (Integer.parseInt(names[0]) == state) {
                order.putAll(data("orderStateId", state, "orderStateName", names[1], "shopOrderStateId", state,
                        "shopOrderStateName", names[2], "tenantOrderStateName", names[2], "delState", ENDED.contains(state) ? 1 : 0));
            }
        }
    }

    /** The shops that sell the order's goods (",3,7,"), or the lease's owner. */
    private static String sellers(Map<String, Object> order) {
        return order.containsKey("shopUserIds") ? String.valueOf(order.get("shopUserIds")) : "," + order.get("shopUserId") + ",";
    }

    /**
     * The evaluation of a goods line (shopCarGoodsId) or of a leased item, as OrderEvaluateEntity
     * reads it, with what it evaluates as BusinessGoodsVo (type 1 goods, 2 lease) and the shop
     * that was evaluated.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> evaluation(String resource, Map<String, Object> order, Map<String, Object> form,
                                                  Map<String, Object> user) {
        Map<String, Object> goods = null;
        Object shop = order.get("shopUserId");
        if (resource.equals("lease/order")) {
            Map<String, Object> item = (Map<String, Object>) order.get("leaseOrderUser");
            goods = data("type", 2, "typeId", item.get("goodsLeaseId"), "name", item.get("goodsLeaseName"),
                    "img", item.get("goodsLeaseImg"), "price", item.get("specPrice"), "goodsType", 0, "shopType", 0);
        } else {
            for (Map<String, Object> part : (List<Map<String, Object>>) order.get("shopUserList")) {
                for (Map<String, Object> line : (List<Map<String, Object>>) part.get("shopCarGoodsList")) {
                    if (goods == null || String.valueOf(line.get("carGoodsId")).equals(form.get("shopCarGoodsId"))) {
                        line.put("evaluateState", 1);
                        shop = part.get("shopUserId");
                        goods = data("type", 1, "typeId", line.get("goodsId"), "name", line.get("goodsName"),
                                "img", line.get("goodsImg"), "price", ((Map<String, Object>) line.get("goods")).get("goodsPrice"),
                                "goodsType", part.get("goodsType"), "shopType", 0);
                    }
                }
            }
        }
        int id = STORE.newId();
        Object labels = form.get("evaluateLabel");
        return data("id", id, "evaluateId", id, "orderId", order.get("id"), "userId", user.get("id"), "user", seenByOthers(user),
                "shopUserId", shop, "businessId", goods.get("typeId"), "businessGoods", goods, "orderMethod", 0,
                "evaluateLevel", num(form.get("level")), "professionLevel", num(form.get("professionLevel")),
                "experienceLevel", num(form.get("experienceLevel")), "attitudeLevel", num(form.get("attitudeLevel")),
                "evaluateLabel", labels instanceof List ? String.join(",", (List<String>) labels) : labels == null ? "" : labels,
                "evaluateContent", form.get("evaluateContent"), "evaluateImgList", form.getOrDefault("evaluateImgList", List.of()),
                "isAnonymous", num(form.get("isAnonymous")), "replyUserId", 0, "createTime", System.currentTimeMillis());
    }

    /** Evaluations that pass the test, each as a row of 点评 (BusinessGoodsOrderVo: what it evaluates, then it). */
    private static List<Map<String, Object>> evaluations(Map<String, Object> form, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> each : STORE.rows("orderEvaluate")) {
            if (firstPage(form) && keep.test(each)) {
                rows.add(data("orderType", each.get("orderMethod"), "businessGoods", each.get("businessGoods"),
                        "orderEvaluateList", List.of(each)));
            }
        }
        return rows;
    }

    /** The spec of the leased item that the order rents (GoodsSpecEntity: its day and month rents). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> spec(Map<String, Object> order) {
        Map<String, Object> item = (Map<String, Object>) order.get("leaseOrderUser");
        Map<String, Object> lease = STORE.find("lease", data("goodsId", item.get("goodsLeaseId")));
        for (Map<String, Object> spec : lease == null ? List.<Map<String, Object>>of() : (List<Map<String, Object>>) lease.get("goodsSpecList")) {
            if (String.valueOf(spec.get("specName")).equals(item.get("specName"))) {
                return spec;
            }
        }
        return null;
    }
}
