package com.velletor.niuren.standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The accounts area of the backend stand-in: codes, registering, the log-ins, passwords, the user's own
 * profile and settings, invitations and 成为牛人.
 */
final class Accounts {

    private Accounts() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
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
                String newPhone = (String) form.get("newPhone");
                if (STORE.userByPhone(newPhone) != null) {
                    return reply("201", "该手机号已注册", null);
                }
                if (!STORE.useCode(newPhone, (String) form.get("phoneCode"))) {
                    return reply("201", "验证码错误", null);
                }
                user.put("phone", newPhone);
                return ok("手机号修改成功", withTicket(user, ticket));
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
            case "tenant/promotionLevel":
                // 成为牛人 (立即发布服务): the user becomes a boss.
                user.put("userType", 2);
                return ok("恭喜您成为牛人", withTicket(user, ticket));
            default:
                return null;
        }
    }

    /** The routes under user/ that answer without a log-in. */
    static final List<String> OPEN = List.of("user/sendMessage", "user/checkMobileCode", "user/register",
            "user/loginByPwd", "user/login", "user/loginByWechat", "user/loginByQQ", "user/resettingPwd");
}
