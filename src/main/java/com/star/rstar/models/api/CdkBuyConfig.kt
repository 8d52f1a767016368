/*
 * Maps fastjson objects to CdkBuyConfig, which carries only a Url beyond the inherited id and
 * weight. The single-object, array and string entry points all route each element through
 * fromJSONObject.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CdkBuyConfig : ConfigBase() {
  var Url: String = ""
  
  companion object {
    const val Key: String = "CDK-BUY"


    fun fromJSONObject(json: JSONObject): CdkBuyConfig {
      val config = CdkBuyConfig()
      config.id = if (json.containsKey("id")) json.getString("id") else ""
      // weight defaults to 0 whether the key is absent or null.
      config.weight = if (json.containsKey("weight")) json.getIntValue("weight") else 0
      // An absent url key leaves Url empty.
      config.Url = if (json.containsKey("url")) json.getString("url") else ""
      return config
    }

  fun fromJSONObjectString(json: String): CdkBuyConfig {
      val jsonObject = JSON.parseObject(json)
      return fromJSONObject(jsonObject)
    }

    fun fromJsonArray(array: JSONArray): MutableList<CdkBuyConfig> {
      val list = mutableListOf<CdkBuyConfig>()
      for (i in 0..<array.size) {
        list += fromJSONObject(array.getJSONObject(i))
      }
      return list
    }

    /**
     * Parses the text as an array first, then converts each element in order.
     */
    fun fromJsonArrayString(json: String): MutableList<CdkBuyConfig> {
      val list = mutableListOf<CdkBuyConfig>()
      val jsonArray = JSON.parseArray(json)
      for (i in 0..<jsonArray.size) {
        list += fromJSONObject(jsonArray.getJSONObject(i))
      }
      return list
    }
  }
}
