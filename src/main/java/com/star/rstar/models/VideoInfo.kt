/*
 * Builds VideoInfo objects from fastjson objects, one field per key. A missing key keeps the
 * field's default of empty text, zero, false or no tags. fromJsonArray applies parse to each
 * element in order.
 */
package com.star.rstar.models

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * One video of a list reply; the JSON keys are the field names, so JSON.toJSONString gives back
 * what parse reads.
 */
class VideoInfo(@JvmField var id: String) {
    @JvmField var title: String = ""
    @JvmField var description: String = ""
    @JvmField var coverUrl: String = ""
    @JvmField var price: Double = 0.0
    @JvmField var pay: Boolean = false
    @JvmField var hasCornerMark: Boolean = false
    @JvmField var hasLiveMark: Boolean = false
    @JvmField var hasFreeMark: Boolean = false
    @JvmField var tags: MutableList<String> = mutableListOf()

    // Class object used as the lock of the related-video loads.
    object VideoParser

    companion object {
        fun parse(json: JSONObject): VideoInfo {
            // Every key is tested with containsKey first, so absent keys never reach the typed
            // getters.
            val model = VideoInfo(if(json.containsKey("id")) json.getString("id") else "")
            model.title = if(json.containsKey("title")) json.getString("title") else ""
            model.description = if(json.containsKey("description")) json.getString("description") else ""
            model.coverUrl = if(json.containsKey("coverUrl")) json.getString("coverUrl") else ""
            // getDoubleValue and getBooleanValue return primitives, matching the non-null fields.
            model.price = if(json.containsKey("price")) json.getDoubleValue("price") else 0.0
            model.pay = if(json.containsKey("pay")) json.getBooleanValue("pay") else false
            model.hasCornerMark = if(json.containsKey("hasCornerMark")) json.getBooleanValue("hasCornerMark") else false
            model.hasLiveMark = if(json.containsKey("hasLiveMark")) json.getBooleanValue("hasLiveMark") else false
            model.hasFreeMark = if(json.containsKey("hasFreeMark")) json.getBooleanValue("hasFreeMark") else false
            val tags = if(json.containsKey("tags")) json.getJSONArray("tags") else null
            // Tags are appended to the list the model starts with, each read through getString by
            // position.
            tags?.forEachIndexed { index, _ -> model.tags.add(tags.getString(index)) }
            return model
        }

        /**
         * Order is kept. An empty array gives an empty list, and every element must be an object.
         */
        fun fromJsonArray(array: JSONArray): ArrayList<VideoInfo> {
            val list = ArrayList<VideoInfo>()
            array.forEachIndexed { index, _ ->
                list.add(parse(array.getJSONObject(index)))
            }
            return list
        }
    }
}
