/*
 * A plain record of one balance entry, built from a JSON array by the shared Companion instance.
 */
package entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * One balance record: type 0 recharge, 1 spending, 2 reversal.
 */
public final class RechargeRecord {
    public static final Companion Companion = new Companion();

    public int type;
    public double amount;
    public String time;
    public String title;

    public static final class Companion {
        /**
         * Builds one record per element, in order, and an empty array gives an empty list. A
         * missing type or amount reads as 0, so a missing type counts as a recharge. A missing
         * time or title becomes empty, but a key present with a null value stays null.
         */
        public ArrayList<RechargeRecord> fromJsonArray(JSONArray array) {
            ArrayList<RechargeRecord> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                RechargeRecord record = new RechargeRecord();
                record.type = json.getIntValue("type");
                record.amount = json.getDoubleValue("amount");
                record.time = json.containsKey("time") ? json.getString("time") : "";
                record.title = json.containsKey("title") ? json.getString("title") : "";
                list.add(record);
            }
            return list;
        }
    }
}
