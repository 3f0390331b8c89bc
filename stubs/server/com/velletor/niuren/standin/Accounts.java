package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The accounts area of the backend stand-in: codes, registering, the log-ins, passwords, the user's own
 * profile and settings, invitations and 成为牛人, addresses, the real-name and professional certifications
 * (reviewed by the platform) and the platform's FAQ texts.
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
        if (user != null && LOOK_UPS.contains(route) && !form.containsKey("friendUserId")) {
            review(user);
        }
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
                // Another user's page (friendUserId), or the user's own data.
                Object friend = form.get("friendUserId");
                if (friend != null && !friend.toString().isEmpty()) {
                    Map<String, Object> other = STORE.user((int) amount(friend));
                    return other == null ? reply("201", "该用户不存在", null) : ok("", seenByOthers(other));
                }
                // The region (EditUserInfoActivity shows the four) as kept, "" where none was chosen;
                // the sex may be chosen (sexState 1) until one is saved; the settings (userConfig),
                // which the app changes in place, from the start.
                user.putIfAbsent("userConfig", new LinkedHashMap<String, Object>());
                Map<String, Object> own = withTicket(user, ticket);
                List.of("country", "province", "city", "area").forEach(key -> own.putIfAbsent(key, ""));
                own.put("sexState", user.containsKey("sex") ? 0 : 1);
                return ok("", own);
            case "user/idCardAuth":
                // Real name and card (a country posted: a passport), kept pending for the platform's review.
                if (Objects.toString(form.get("realName"), "").isEmpty() || Objects.toString(form.get("cardNo"), "").isEmpty()) {
                    return reply("201", "请填写真实姓名和证件号码", null);
                }
                user.putAll(data("realName", form.get("realName"), "idCard", form.get("cardNo"),
                        "cardType", form.containsKey("country") ? 1 : 0));
                underReview(user, "authState", 1);
                return ok("实名认证已提交，请等待审核", withTicket(user, ticket));
            case "tenant/settingQualification/":
                // The professional certificate, kept pending (auditState 3, 审核中) for the platform's review:
                // the Me tab, to which its form returns, looks up first, then its form reopened shows it.
                for (String key : List.of("qualificationName", "qualificationNum", "qualificationUrl")) {
                    user.put(key, form.get(key));
                }
                underReview(user, "auditState", 2);
                return ok("专业认证已提交，请等待审核", withTicket(user, ticket));
            case "user/chooseService":
                // The module (a service dictionary number) and its territories, comma-joined.
                int module = (int) amount(form.get("serviceId"));
                for (Map<String, Object> entry : Content.dictionary("service", 0)) {
                    if (entry.get("dictNo").equals(module)) {
                        user.putAll(data("moduleId", module, "moduleName", entry.get("dictValue"),
                                "territory", form.get("territory")));
                        return ok("操作成功", withTicket(user, ticket));
                    }
                }
                return reply("201", "请选择模块", null);
            case "tenant/editIntroduce":
                // The photos are read back under the tenant's names.
                user.putAll(data("introduce", form.get("introduce"), "tenantInfoImgList", form.get("introduceImgList"),
                        "tenantAdvImgList", form.get("advImgList"), "videoUrl", form.get("videoUrl"),
                        "videoPicUrl", form.get("videoPicUrl")));
                return ok("保存成功", withTicket(user, ticket));
            case "user/address/myAddressList":
                return ok("", data("addressList", addresses(user)));
            case "user/address/saveAddress":
                // With an addressId of the user's: that address changed; else a new one, the first one the default.
                Map<String, Object> saved = address(user, form);
                if (saved == null) {
                    saved = data("defaultState", addresses(user).isEmpty() ? 1 : 0, "userId", user.get("id"),
                            "createTime", System.currentTimeMillis());
                    int id = STORE.newId();
                    saved.putAll(data("id", id, "addressId", id));
                    STORE.add("user/address", saved);
                }
                for (String key : List.of("contactsName", "contactsPhone", "province", "city", "area", "address")) {
                    saved.put(key, form.get(key));
                }
                return ok("保存成功", data("userAddress", saved));
            case "user/address/addressInfo":
                Map<String, Object> shown = address(user, form);
                return shown == null ? reply("201", "地址不存在", null) : ok("", data("userAddress", shown));
            case "user/address/settingDefault":
                Map<String, Object> chosen = address(user, form);
                if (chosen == null) {
                    return reply("201", "地址不存在", null);
                }
                addresses(user).forEach(each -> each.put("defaultState", each == chosen ? 1 : 0));
                return ok("设置成功", null);
            case "user/address/removeAddress":
                Map<String, Object> removed = address(user, form);
                if (removed == null) {
                    return reply("201", "地址不存在", null);
                }
                STORE.table("user/address").remove(removed);
                return ok("删除成功", null);
            case "user/invoice/saveInvoice":
                // The invoice details that the user fills in for an order (FaPiaoInputDialog), kept as
                // the user's invoice (under the user's id), with which the form opens next; 不开发票
                // keeps them as they were.
                if ("1".equals(form.get("openInvoice"))) {
                    form.remove("orderId");
                    form.put("id", user.get("id"));
                    STORE.table("user/invoice").removeIf(each -> each.get("id").equals(user.get("id")));
                    STORE.add("user/invoice", form);
                }
                return ok("1".equals(form.get("openInvoice")) ? "开票信息已保存" : "已选择不开发票", null);
            case "user/invoice/invoiceInfo":
                return ok("", data("userInvoice", STORE.find("user/invoice", data("id", user.get("id"))),
                        "invoiceNotice", Store.PLATFORM.get("invoiceNotice")));
            case "system/faq/faqList":
                // The platform's texts of the posted type (帮助中心, 隐私, the rules …).
                List<Map<String, Object>> texts = new ArrayList<>();
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> faqs = (List<Map<String, Object>>) Store.PLATFORM.get("faq");
                for (Map<String, Object> faq : faqs) {
                    if (faq.get("type").equals(form.get("type"))) {
                        texts.add(data("title", faq.get("title"), "content", faq.get("content")));
                    }
                }
                return ok("", texts);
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

    /** The user's addresses, in the order they were added. */
    private static List<Map<String, Object>> addresses(Map<String, Object> user) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> each : STORE.rows("user/address")) {
            if (each.get("userId").equals(user.get("id"))) {
                own.add(each);
            }
        }
        return own;
    }

    /** The user's address with the posted addressId; null if there is none. */
    private static Map<String, Object> address(Map<String, Object> user, Map<String, Object> form) {
        for (Map<String, Object> each : addresses(user)) {
            if (String.valueOf(each.get("addressId")).equals(String.valueOf(form.get("addressId")))) {
                return each;
            }
        }
        return null;
    }

    /** The look-ups of the user's own data, at which the platform reviews what the user applied for. */
    private static final List<String> LOOK_UPS = List.of("user/userInfo", "user/bank/myAccountList");

    /**
     * An application (the user's state field) kept pending, 3, as the app shows 审核中, for the platform's
     * review, which passes it after that many look-ups.
     */
    private static void underReview(Map<String, Object> user, String state, int looks) {
        user.put(state, 3);
        STORE.table("platform/review").removeIf(each -> each.get("userId").equals(user.get("id"))
                && each.get("state").equals(state));
        STORE.add("platform/review", data("userId", user.get("id"), "state", state, "looks", -looks));
    }

    /**
     * The platform's review: an application is still pending at its first look-ups after it was kept,
     * and passed (1) at the next, so that both show.
     */
    private static void review(Map<String, Object> user) {
        for (Map<String, Object> each : STORE.rows("platform/review")) {
            if (each.get("userId").equals(user.get("id")) && (int) each.merge("looks", 1, (a, b) -> (int) a + (int) b) > 0) {
                user.put((String) each.get("state"), 1);
                STORE.table("platform/review").remove(each);
            }
        }
    }

    /** The routes under user/ that answer without a log-in. */
    static final List<String> OPEN = List.of("user/sendMessage", "user/checkMobileCode", "user/register",
            "user/loginByPwd", "user/login", "user/loginByWechat", "user/loginByQQ", "user/resettingPwd");
}
