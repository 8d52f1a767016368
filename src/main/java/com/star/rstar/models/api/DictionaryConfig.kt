/*
 * Turns fastjson objects or arrays, parsed or as text, into dictionary entry models holding name,
 * type and remarks. The list builders convert each element through fromJSONObject in array order.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class DictionaryConfig: ConfigBase() {
    var name: String = ""
    var type: String = ""
    var remarks: String = ""

    companion object {
        const val Key = "DICS"
        /**
         * Weight is not read, so it keeps whatever ConfigBase sets; each absent string key becomes
         * an empty string.
         */
        fun fromJSONObject(json: JSONObject): DictionaryConfig {
            val model = DictionaryConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            model.type = if(json.containsKey("type")) json.getString("type") else ""
            model.name = if(json.containsKey("name")) json.getString("name") else ""
            model.remarks = if(json.containsKey("remarks")) json.getString("remarks") else ""
            return model
        }

        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        fun fromJsonArray(array: JSONArray): List<DictionaryConfig> {
            val list = ArrayList<DictionaryConfig>()
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        fun fromJsonArrayString(json: String): List<DictionaryConfig> {
            val list = ArrayList<DictionaryConfig>()
            // Parses the text into a JSONArray and converts each element exactly as fromJsonArray
            // does.
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
