// Stand-in for the SendBird SDK's restriction details of a muted or banned user: why, until when
// (-1 for no end), and which restriction; written into and read from the user's JSON.
package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.JsonObject

class RestrictionInfo internal constructor(
    val description: String?,
    val endAt: Long,
    val restrictionType: RestrictionType,
) {
    internal fun applyJson(obj: JsonObject) {
        obj.addProperty("restriction_type", restrictionType.value)
        description?.let { obj.addProperty("description", it) }
        obj.addProperty("end_at", endAt)
    }

    override fun toString(): String =
        "RestrictionInfo(description=$description, endAt=$endAt, restrictionType=$restrictionType)"

    companion object {
        internal fun newInstance(obj: JsonObject, restrictionType: RestrictionType) = RestrictionInfo(
            if (obj.has("description")) obj.get("description").asString else null,
            if (obj.has("end_at")) obj.get("end_at").asLong else -1L,
            restrictionType,
        )
    }
}
