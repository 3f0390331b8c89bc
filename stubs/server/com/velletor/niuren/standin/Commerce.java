package com.velletor.niuren.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velletor.niuren.standin.Backend.*;

/**
 * The commerce area of the backend stand-in: goods, leases, services, the cart, orders, group buys
 * and the address dictionary.
 */
final class Commerce {

    private Commerce() {
    }

    /** Its routes; null for another area's route, which the rules of Backend answer. */
    static Map<String, Object> answer(String route, Map<String, Object> form, Map<String, Object> user, String ticket) {
        switch (route) {
            case "lease/goodsLeaseList":
                // The list with the help image of its header; the stand-in has none ("").
                Map<String, Object> leases = generic(route, form, user, ticket);
                @SuppressWarnings("unchecked")
                Map<String, Object> listed = (Map<String, Object>) leases.get("data");
                listed.put("helpImg", "");
                return leases;
            case "system/getAddressList":
                return ok("", places((String) form.get("dictName"), (String) form.get("parentName")));
            default:
                return null;
        }
    }

    /**
     * The address dictionary (DictEntity's shape) of one level, country, province, city or area:
     * the places that kept users and records name at that level, under parentName where they name
     * a parent.
     */
    static List<Map<String, Object>> places(String level, String parentName) {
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
}
