/*
 * Turns fastjson objects or arrays, parsed or as text, into payment entry models that carry only
 * an id. The list builders convert each element through fromJSONObject, keeping array order.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class PayConfig: ConfigBase() {

    companion object {
        const val Key = "PAIES"
        /**
         * Only id is copied, defaulting to an empty string; weight and any other keys in the JSON
         * are ignored.
         */
        fun fromJSONObject(json: JSONObject): PayConfig {
            val model = PayConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            return model
        }

        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        fun fromJsonArray(array: JSONArray): List<PayConfig> {
            val list = ArrayList<PayConfig>()
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        fun fromJsonArrayString(json: String): List<PayConfig> {
            val list = ArrayList<PayConfig>()
            // Parses the text and converts element by element like fromJsonArray.
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
