package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The content area of the backend stand-in: the home lists and modules, platform dictionaries, courses,
 * resource partners, maps, Taobao goods and what the app asks of the system at start.
 */
final class Content {

    private Content() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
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
                return ok("", data("tenantList", tenants, "businessList", STORE.rows("business"),
                        "taskList", STORE.rows("task"), "pageTotalNum", 1));
            case "system/getDictListByName":
                return ok("", dictionary((String) form.get("dictName"), (int) amount(form.get("dictNo"))));
            default:
                return null;
        }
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
