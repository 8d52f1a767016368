/*
 * Holds one account record parsed from fastjson objects, strings or arrays. Every parser goes
 * through fromJSONObject, which reads each known key and falls back to an empty string, zero or
 * false when the key is absent.
 */
package com.star.rstar.models.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class AccountConfig : ConfigBase() {
  var UserName: String = ""
  var Password: String = ""
  var Token: String = ""
  var IsEnable: Boolean = true
  var VipEndTime: Long = 0
  var IsVip: Boolean = false
  var Balance: Double = 0.0

  companion object {
    const val Key: String = "ACCOUNT"


    /**
     * A missing isEnable key yields false here, although a new AccountConfig starts with IsEnable
     * true.
     */
    fun fromJSONObject(json: JSONObject): AccountConfig {
      val config = AccountConfig()
      config.id = if (json.containsKey("id")) json.getString("id") else ""
      config.VipEndTime = if (json.containsKey("vipEndTime")) json.getLong("vipEndTime")
          .toLong()
      else 0.toLong()
      config.Token = if (json.containsKey("token")) json.getString("token") else ""
      config.Password =
        if (json.containsKey("password")) json.getString("password") else ""
      config.UserName =
        if (json.containsKey("userName")) json.getString("userName") else ""
      config.IsVip = if (json.containsKey("isVip")) json.getBoolean("isVip") else false
      config.IsEnable =
        if (json.containsKey("isEnable")) json.getBoolean("isEnable") else false
      config.Balance =
        if (json.containsKey("balance")) json.getDouble("balance").toDouble()
      else 0.0
      return config
    }

    /**
     * Malformed text makes fastjson throw before any field is read.
     */
    fun fromJSONObjectString(json: String): AccountConfig {
      val jsonObject = JSON.parseObject(json)
      return fromJSONObject(jsonObject)
    }

    fun fromJsonArray(array: JSONArray): MutableList<AccountConfig> {
      val list = mutableListOf<AccountConfig>()
      // The result keeps the array's order, one config per element, and an empty array gives an
      // empty list.
      for (i in 0..<array.size) {
        list += fromJSONObject(array.getJSONObject(i))
      }
      return list
    }

    fun fromJsonArrayString(json: String): MutableList<AccountConfig> {
      val list = mutableListOf<AccountConfig>()
      // Works like fromJsonArray after parsing, so the text must be a JSON array at its top level.
      val jsonArray = JSON.parseArray(json)
      for (i in 0..<jsonArray.size) {
        list += fromJSONObject(jsonArray.getJSONObject(i))
      }
      return list
    }
  }
}
