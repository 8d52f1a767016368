/*
 * Turns fastjson input, a single object or an array, parsed or as text, into CDN entry models.
 * Every entry point ends in fromJSONObject, which copies id, weight, url and category, using a
 * default for each absent key.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CdnConfig: ConfigBase() {
    var url: String = ""
    var category: Int = -1

    companion object {
        const val Key = "CDN"
        @JvmStatic
        fun fromJSONObject(json: JSONObject): CdnConfig {
            val model = CdnConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            model.weight = if(json.containsKey("weight")) json.getIntValue("weight") else 0
            model.url = if(json.containsKey("url")) json.getString("url") else ""
            // Category defaults to -1, matching its field's initial value; {"id":"a","url":"u"}
            // gives weight 0 and category -1.
            model.category = if(json.containsKey("category")) json.getIntValue("category") else -1
            return model
        }

        @JvmStatic
        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        @JvmStatic
        fun fromJsonArray(array: JSONArray): List<CdnConfig> {
            val list = ArrayList<CdnConfig>()
            // Each element is fetched by index as a JSONObject, so the list keeps array order, one
            // model per element.
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        @JvmStatic
        fun fromJsonArrayString(json: String): List<CdnConfig> {
            val list = ArrayList<CdnConfig>()
            // Parses the text, then converts each element exactly as fromJsonArray does.
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
