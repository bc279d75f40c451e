/*
 * Extends User with restriction details parsed from the same JSON object, and sends byte
 * serialization through a companion serializer so the restriction fields survive a round trip. The
 * serializer reads restriction_type, passing MUTED as the default, and rebuilds the object through
 * newInstance. Both toJson and serialize go through toJsonInternal, which adds the restriction
 * data on top of User's JSON.
 */
package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonObject

class RestrictedUser internal constructor(el: JsonElement, restrictionType: RestrictionType) : User(el) {
    companion object {
        internal val serializer = object : ByteSerializer<RestrictedUser>() {
            override fun fromJson(jsonObject: JsonObject): RestrictedUser {
                val restrictionType = jsonObject.getValue("restriction_type", RestrictionType.MUTED)
                return newInstance(jsonObject, restrictionType)
            }

            override fun toJson(instance: RestrictedUser): JsonObject {
                return instance.toJsonInternal().asJsonObject
            }
        }

        fun newInstance(obj: JsonObject, restrictionType: RestrictionType): RestrictedUser {
            return RestrictedUser(obj, restrictionType)
        }

        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): RestrictedUser? {
            return serializer.deserialize(data) as RestrictedUser?
        }
    }

    /**
     * Built from the same JSON object that is passed to User, so the user fields and the
     * restriction fields come from one source.
     */
    val restrictionInfo: RestrictionInfo = RestrictionInfo.newInstance(el.asJsonObject, restrictionType)

    internal fun toJsonInternal(): JsonObject {
        return super.toJson().asJsonObject.also { restrictionInfo.applyJson(it) }
    }

    override fun serialize(): ByteArray {
        return serializer.serialize(this)
    }

    override fun toJson(): JsonObject {
        return toJsonInternal()
    }

    override fun toString(): String {
        return "RestrictedUser(restrictionInfo=$restrictionInfo) ${super.toString()}"
    }
}
