// Stand-in for the SendBird SDK's JSON helper: adds a property only when it has a value.
package com.sendbird.android.utils

import com.sendbird.android.shadow.com.google.gson.JsonObject

fun JsonObject.addIfNonNull(key: String, value: Any?) {
    when (value) {
        is String -> addProperty(key, value)
        is Number -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
    }
}
