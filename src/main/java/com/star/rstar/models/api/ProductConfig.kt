/*
 * Turns fastjson objects or arrays, parsed or as text, into product models with a day count, a
 * coin amount and a name. fromJSONObject copies the fields and the list builders apply it per
 * element in array order.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class ProductConfig: ConfigBase() {
    /**
     * A directly constructed model starts with -1 days, but fromJSONObject sets 0 when the key is
     * absent, so a parsed model only holds -1 if the JSON says so.
     */
    var days: Int = -1
    var coin: Double = 0.0
    var name: String = ""

    companion object {
        const val Key = "PRODUCTS"
        fun fromJSONObject(json: JSONObject): ProductConfig {
            val model = ProductConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            model.weight = if(json.containsKey("weight")) json.getIntValue("weight") else 0
            model.days = if(json.containsKey("days")) json.getIntValue("days") else 0
            // Coin is read as a Double; {"name":"p"} yields days 0, coin 0.0 and weight 0.
            model.coin = if(json.containsKey("coin")) json.getDouble("coin") else 0.0
            model.name = if(json.containsKey("name")) json.getString("name") else ""
            return model
        }

        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        fun fromJsonArray(array: JSONArray): List<ProductConfig> {
            val list = ArrayList<ProductConfig>()
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        fun fromJsonArrayString(json: String): List<ProductConfig> {
            val list = ArrayList<ProductConfig>()
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
