/*
 * Common base for stats: it holds the stat type and a millisecond timestamp taken at construction,
 * and writes both into JSON that subclasses extend.
 */
package com.sendbird.android.internal.stat

import com.sendbird.android.shadow.com.google.gson.JsonObject

internal open class BaseStat(
    internal val type: StatType,
    internal val ts: Long = System.currentTimeMillis()
) {
    open fun toJson(): JsonObject =
        JsonObject().apply {
            addProperty("stat_type", type.value)
            addProperty("ts", ts)
        }
}
