/*
 * A plain record of one video purchase, built from a JSON array by the shared Companion instance.
 */
package entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * One video purchase record.
 */
public final class VideoRecord {
    public static final Companion Companion = new Companion();

    public double amount;
    public String time;
    public String title;

    public static final class Companion {
        /**
         * Builds one record per element, in order, and an empty array gives an empty list. A
         * missing amount reads as 0 and a missing time or title as empty, while a key present with
         * a null value stays null.
         */
        public ArrayList<VideoRecord> fromJsonArray(JSONArray array) {
            ArrayList<VideoRecord> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                VideoRecord record = new VideoRecord();
                record.amount = json.getDoubleValue("amount");
                record.time = json.containsKey("time") ? json.getString("time") : "";
                record.title = json.containsKey("title") ? json.getString("title") : "";
                list.add(record);
            }
            return list;
        }
    }
}
