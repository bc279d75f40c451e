// Stand-in for the SendBird SDK's typed JSON read: the value at key as the default's type, or the
// default when it is missing or unknown.
package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.JsonObject

@Suppress("UNCHECKED_CAST")
internal fun <T> JsonObject.getValue(key: String, defaultValue: T): T {
    if (!has(key)) return defaultValue
    return when (defaultValue) {
        is RestrictionType -> (RestrictionType.from(get(key).asString) ?: defaultValue) as T
        else -> defaultValue
    }
}
