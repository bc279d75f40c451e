/*
 * Describes a move to a home tab: alias, tab serial, landing category, deal to focus and filters.
 * Jackson reads it, Java serialization can carry it, and toJsonString writes it back by hand with
 * org.json.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class HomeTabMoveInfo : Serializable {
    @JsonProperty("alias")
    var alias: String? = null

    @JsonProperty("tabSerial")
    var tabSerial: Long = 0

    @JsonProperty("landingCategoryNo")
    var landingCategoryNo: Long = -1

    @JsonProperty("focusDealNo")
    var focusDealNo: Long = -1

    @JsonProperty("filter")
    var filter: List<HomeTabFilter>? = null

    fun toJsonString(): String {
        val jsonObj = JSONObject()

        try {
            // org.json drops a key whose value is null, so a null alias, key or value is left out.
            jsonObj.put("alias", alias)
            jsonObj.put("tabSerial", tabSerial)
            jsonObj.put("landingCategoryNo", landingCategoryNo)
            jsonObj.put("focusDealNo", focusDealNo)
            // Both a null and an empty list produce JSON with no filter key.
            if (filter != null && !filter!!.isEmpty()) {
                val filterArray = JSONArray()

                filter?.forEach { filter ->
                    val obj = JSONObject()

                    obj.put("key", filter.key)
                    obj.put("value", filter.value)

                    filterArray.put(obj)
                }

                jsonObj.put("filter", filterArray)
            }
        } catch (_: Exception) {
        }

        // If any put throws, the keys added before it are still returned.
        return jsonObj.toString()
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
