/*
 * Parses banner entries from fastjson input into BannerConfig objects, filling the inherited id
 * and weight along with the banner's own fields. The string and array entry points parse first and
 * then hand each object to fromJSONObject. Absent keys therefore get the same defaults on every
 * path: empty strings, false, 0 and 0.0.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class BannerConfig : ConfigBase() {
  var Rid: String = ""
  var Rname: String = ""
  var Remarks: String = ""
  var AttrId: String = ""
  var VtPath: String = ""
  var Rfree: Boolean = false
  var Rpay: Boolean = false
  var Rvip: Boolean = false
  var Rhot: Boolean = false
  var Rcoin: Double = 0.0
  /**
   * Starts empty on each new instance and is only appended to while parsing.
   */
  var Tags = mutableListOf<String>()

  companion object {
    const val Key: String = "BANNER"

    fun fromJSONObject(json: JSONObject): BannerConfig {
      val config = BannerConfig()
      config.id = if (json.containsKey("id")) json.getString("id") else ""
      // getIntValue also gives 0 for a weight key that is present but null.
      config.weight = if (json.containsKey("weight")) json.getIntValue("weight") else 0
      config.Rid = if (json.containsKey("rid")) json.getString("rid") else ""
      config.Rname = if (json.containsKey("rname")) json.getString("rname") else ""
      config.Remarks = if (json.containsKey("remarks")) json.getString("remarks") else ""
      config.AttrId = if (json.containsKey("attrId")) json.getString("attrId") else ""
      config.VtPath = if (json.containsKey("vtPath")) json.getString("vtPath") else ""
      config.Rfree = if (json.containsKey("rfree")) json.getBoolean("rfree") else false
      config.Rpay = if (json.containsKey("rpay")) json.getBoolean("rpay") else false
      config.Rvip = if (json.containsKey("rvip")) json.getBoolean("rvip") else false
      config.Rhot = if (json.containsKey("rhot")) json.getBoolean("rhot") else false
      config.Rcoin = if (json.containsKey("rcoin")) json.getDouble("rcoin") else 0.0
      // A null or empty tags array leaves Tags empty; otherwise every element is added in order as
      // a string.
      val tags = if (json.containsKey("tags")) json.getJSONArray("tags") else null
      if (!tags.isNullOrEmpty()) {
        for (i in 0..<tags.size) {
          // getString converts non-string elements, so a number 5 becomes "5".
          config.Tags.add(tags.getString(i))
        }
      }
      return config
    }

  fun fromJSONObjectString(json: String): BannerConfig {
      val jsonObject = JSON.parseObject(json)
      return fromJSONObject(jsonObject)
    }

    // Builds one BannerConfig per element, in array order.
    fun fromJsonArray(array: JSONArray): MutableList<BannerConfig> {
      val list = mutableListOf<BannerConfig>()
      for (i in 0..<array.size) {
        list += fromJSONObject(array.getJSONObject(i))
      }
      return list
    }

    fun fromJsonArrayString(json: String): MutableList<BannerConfig> {
      val list = mutableListOf<BannerConfig>()
      val jsonArray = JSON.parseArray(json)
      for (i in 0..<jsonArray.size) {
        list += fromJSONObject(jsonArray.getJSONObject(i))
      }
      return list
    }
  }
}
