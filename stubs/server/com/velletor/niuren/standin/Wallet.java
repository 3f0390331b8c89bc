package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The wallet area of the backend stand-in: purses, payees, coins, red packets, cards and pay codes.
 * Payments themselves go by Backend's PAY_ROUTES.
 */
final class Wallet {

    private Wallet() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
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
            case "redpack/myNotReceiveList":
                List<Map<String, Object>> others = new ArrayList<>();
                for (Map<String, Object> row : STORE.rows("redpack")) {
                    if (!user.get("id").equals(row.get("userId"))) {
                        others.add(row);
                    }
                }
                return ok("", data("redpackList", others, "pageTotalNum", 1));
            default:
                return null;
        }
    }
}
