/*
 * Turns fastjson data into ShareConfig values, one per JSON object, with Key holding the group
 * name "SHARES". A missing id or url becomes an empty string, and a missing weight becomes 0. The
 * two list builders either take an array or parse one from text, then map every element through
 * fromJSONObject.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class ShareConfig: ConfigBase() {
    var url: String = ""

    companion object {
        const val Key = "SHARES"

        fun fromJSONObject(json: JSONObject): ShareConfig {
            val sc = ShareConfig()
            sc.id = if (json.containsKey("id")) json.getString("id") else ""
            sc.weight = if (json.containsKey("weight")) json.getIntValue("weight") else 0
            sc.url = if (json.containsKey("url")) json.getString("url") else ""
            return sc
        }

        fun fromJSONObjectString(json: String): ShareConfig {
            return fromJSONObject(JSON.parseObject(json))
        }

        fun fromJsonArray(array: JSONArray): List<ShareConfig> {
            val ret = ArrayList<ShareConfig>()
            // The result keeps the array's length and element order.
            for (i in array.indices) {
                ret.add(fromJSONObject(array.getJSONObject(i)))
            }
            return ret
        }

        fun fromJsonArrayString(json: String): List<ShareConfig> {
            val ret = ArrayList<ShareConfig>()
            val array = JSON.parseArray(json)
            for (i in array.indices) {
                ret.add(fromJSONObject(array.getJSONObject(i)))
            }
            return ret
        }
    }
}
