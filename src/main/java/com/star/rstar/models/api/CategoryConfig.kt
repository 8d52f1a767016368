/*
 * Turns fastjson category entries into CategoryConfig objects with an id, a name, a weight and a
 * list of marks. The string, array and array-string entry points all hand each object to
 * fromJSONObject, so they share one set of parsing rules.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class CategoryConfig : ConfigBase() {
  var Name: String = ""
  /**
   * Filled only by fromJSONObject, so an instance built directly starts with no marks.
   */
  var Marks: MutableList<String> = mutableListOf()

  companion object {
    const val Key: String = "CATEGORIES"


    fun fromJSONObject(json: JSONObject): CategoryConfig {
      val config = CategoryConfig()
      config.id = if (json.containsKey("id")) json.getString("id") else ""
      config.Name = if (json.containsKey("name")) json.getString("name") else ""
      // An absent weight and a null weight both give 0.
      config.weight = if (json.containsKey("weight")) json.getIntValue("weight") else 0
      // Without a marks key, or with a null one, Marks stays empty; present marks are copied in
      // order.
      if (json.containsKey("marks")) {
        val jsonArray = json.getJSONArray("marks")
        if (jsonArray != null && jsonArray.size > 0) {
          for (i in 0..<jsonArray.size) {
            config.Marks.add(jsonArray.getString(i))
          }
        }
      }
      return config
    }

  fun fromJSONObjectString(json: String): CategoryConfig {
      val jsonObject = JSON.parseObject(json)
      return fromJSONObject(jsonObject)
    }

    // The result's order matches the array.
    fun fromJsonArray(array: JSONArray): MutableList<CategoryConfig> {
      val list = mutableListOf<CategoryConfig>()
      for (i in 0..<array.size) {
        list += fromJSONObject(array.getJSONObject(i))
      }
      return list
    }

    // Expects a top-level JSON array, and each element must be an object because it is read
    // through getJSONObject.
    fun fromJsonArrayString(json: String): MutableList<CategoryConfig> {
      val list = mutableListOf<CategoryConfig>()
      val jsonArray = JSON.parseArray(json)
      for (i in 0..<jsonArray.size) {
        list += fromJSONObject(jsonArray.getJSONObject(i))
      }
      return list
    }
  }
}
