/*
 * Turns fastjson objects or arrays, parsed or as text, into notice models with title, content and
 * date. fromJSONObject does all field copying; the list builders call it once per element in array
 * order.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class NoticeConfig: ConfigBase() {
    var content: String = ""
    var title: String = ""
    var date: String = ""

    companion object {
        const val Key = "NOTICES"
        fun fromJSONObject(json: JSONObject): NoticeConfig {
            val model = NoticeConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            model.weight = if(json.containsKey("weight")) json.getIntValue("weight") else 0
            model.content = if(json.containsKey("content")) json.getString("content") else ""
            model.title = if(json.containsKey("title")) json.getString("title") else ""
            // Date is kept as the raw string from the JSON, with no parsing; absent keys give
            // empty strings and weight 0.
            model.date = if(json.containsKey("date")) json.getString("date") else ""
            return model
        }

        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        fun fromJsonArray(array: JSONArray): List<NoticeConfig> {
            val list = ArrayList<NoticeConfig>()
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        fun fromJsonArrayString(json: String): List<NoticeConfig> {
            val list = ArrayList<NoticeConfig>()
            // Parses the text, then converts each element as fromJsonArray does, so both return
            // the same list for the same data.
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
