package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The social area of the backend stand-in: trends and comments, articles, needs, circles, follows,
 * people and the timeline.
 */
final class Social {

    private Social() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        switch (route) {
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
                return null;
            case "user/userSearchList":
                // Other users whose name or phone holds the word, bosses included.
                String word = String.valueOf(form.getOrDefault("searchName", ""));
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> each : STORE.users()) {
                    if (firstPage(form) && each != user && (String.valueOf(each.get("nickName")).contains(word)
                            || String.valueOf(each.get("phone")).contains(word))) {
                        found.add(seenByOthers(each));
                    }
                }
                return ok("", data("userList", found, "pageTotalNum", 1));
            default:
                return null;
        }
    }
}
