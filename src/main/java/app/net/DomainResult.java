/*
 * Holds one domain's check record and converts lists of records to and from a fastjson array. Only
 * domain, sort, success, category, blockTicks and checkedTicks are written and read back. Category
 * travels as its int value and is mapped back to the enum by fromJson's switch.
 */
package app.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public final class DomainResult  {
    public String domain;
    public Integer sort;
    public ResourceCategory category;
    public Boolean success;
    public Long blockTicks;
    public Long checkedTicks;

    /*非序列化部分*/
    public Long lastTicks;
    public Boolean blocked;
    public Boolean checked;
    public Boolean fromCache;

    /**
     * Each record that fromJson builds starts here, so the fields toJson does not write come back
     * with these defaults after a load.
     */
    public DomainResult() {
        this.blocked = Boolean.FALSE;
        this.checked = Boolean.FALSE;
        this.fromCache = Boolean.FALSE;
        this.lastTicks = 0L;
    }

    public static String toJson(ArrayList<DomainResult> domainResults) {
        // An empty list yields null rather than "[]", so a caller storing the result has to handle
        // null.
        if (domainResults.isEmpty())
            return null;

        JSONArray array = new JSONArray();
        for (DomainResult o : domainResults) {
            JSONObject jso = new JSONObject();
            jso.put("domain", o.domain);
            jso.put("sort", o.sort);
            jso.put("success", o.success);
            // Category is written as value(), the same number fromJson's switch reads back.
            jso.put("category", o.category.value());
            jso.put("blockTicks", o.blockTicks);
            jso.put("checkedTicks", o.checkedTicks);
            array.add(jso);
        }

        return array.toJSONString();
    }

    public static ArrayList<DomainResult> fromJson(JSONArray gson) {
        ArrayList<DomainResult> result = new ArrayList<DomainResult>();

        for (int i = 0; i < gson.size(); i++) {
            JSONObject jso = gson.getJSONObject(i);
            // Entries with no category, or with a number outside 0 to 4 (item set to null in the
            // default branch), are skipped, so the result can be shorter than the array.
            if (!jso.containsKey("category"))
                continue;

            DomainResult item = new DomainResult();
            switch (jso.getInteger("category")) {
                case 0: item.category = ResourceCategory.PICTURE; break;

                case 1: item.category = ResourceCategory.VIDEO; break;

                case 2: item.category = ResourceCategory.HOTFIX; break;

                case 3: item.category = ResourceCategory.API; break;

                case 4: item.category = ResourceCategory.PAY; break;

                default: item = null; break;
            }
            if (item == null)
                continue;

            // Missing fields fall back to defaults. For example, {"category":1,"domain":"a"} gives
            // VIDEO, domain "a", sort 0, success false and both tick fields 0.
            item.domain = jso.containsKey("domain") ? jso.getString("domain") : "";
            item.sort = jso.containsKey("sort") ? jso.getInteger("sort") : 0;
            item.success = jso.containsKey("success") ? jso.getBoolean("success") : false;
            item.blockTicks = jso.containsKey("blockTicks") ? jso.getLong("blockTicks") : 0;
            item.checkedTicks = jso.containsKey("checkedTicks") ? jso.getLong("checkedTicks") : 0;

            result.add(item);
        }

        return result;
    }
}
