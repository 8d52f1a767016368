/*
 * Turns fastjson objects or arrays, parsed or as text, into hot-fix entry models with title,
 * remarks, base, attrId, vtPath, version and a hot-fix flag. Each list builder funnels every
 * element through fromJSONObject, keeping array order.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class HotFixConfig: ConfigBase() {
    var title: String = ""
    var remarks: String = ""
    var base: String = ""
    var attrId: String = ""
    var vtPath: String = ""
    var version: Int = 0
    var hotFix: Boolean = false

    companion object {
        const val Key = "HOTFIX"
        fun fromJSONObject(json: JSONObject): HotFixConfig {
            val model = HotFixConfig()
            model.id = if(json.containsKey("id")) json.getString("id") else ""
            model.weight = if(json.containsKey("weight")) json.getIntValue("weight") else 0
            model.title = if(json.containsKey("title")) json.getString("title") else ""
            model.remarks = if(json.containsKey("remarks")) json.getString("remarks") else ""
            model.base = if(json.containsKey("base")) json.getString("base") else ""
            model.attrId = if(json.containsKey("attrId")) json.getString("attrId") else ""
            model.vtPath = if(json.containsKey("vtPath")) json.getString("vtPath") else ""
            // Version uses getIntValue, so an absent key gives 0; {"id":"x","hotfix":true} yields
            // version 0, hotFix true and empty strings elsewhere.
            model.version = if(json.containsKey("version")) json.getIntValue("version") else 0
            // The flag is read from the lowercase key "hotfix", not "hotFix"; without that key the
            // flag stays false.
            model.hotFix = if(json.containsKey("hotfix")) json.getBoolean("hotfix") else false
            return model
        }

        fun fromJSONObjectString(json: String) = fromJSONObject(JSON.parseObject(json))

        fun fromJsonArray(array: JSONArray): List<HotFixConfig> {
            val list = ArrayList<HotFixConfig>()
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }

        @JvmStatic
        fun fromJsonArrayString(json: String): List<HotFixConfig> {
            val list = ArrayList<HotFixConfig>()
            // Parses the text, then repeats fromJsonArray's per-element conversion.
            val array = JSON.parseArray(json)
            array.forEachIndexed { index, _ ->
                val json = array.getJSONObject(index)
                list.add(fromJSONObject(json))
            }
            return list
        }
    }
}
