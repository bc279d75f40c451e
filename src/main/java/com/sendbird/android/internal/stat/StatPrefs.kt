/*
 * Persists pending stats in private SharedPreferences as a set of JSON strings, along with a
 * running count, the time stats were last sent and a device id that is created once. putStat and
 * putStats each write the set and the count in a single edit, and clearStats resets both. Every
 * property reads preferences afresh, so no stat data is held in memory.
 */
package com.sendbird.android.internal.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.sendbird.android.GsonHolder
import com.sendbird.android.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonObject

import java.util.UUID

internal class StatPrefs(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)

    internal fun clearAll() {
        Logger.d("clearAll()")
        preferences.edit().clear().apply()
    }

    internal fun clearStats() {
        Logger.d("clearStats()")
        preferences.edit {
            remove(PREFERENCE_KEY_STATS)
            putInt(PREFERENCE_KEY_STAT_COUNT, 0)
        }
    }

    internal fun getDeviceId(): String {
        // On the first call a random UUID is generated and stored, so later calls return that same
        // id until clearAll removes it.
        return preferences.getString(PREFERENCE_KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(PREFERENCE_KEY_DEVICE_ID, it).apply()
        }
    }

    internal fun putStat(stat: JsonObject) {
        Logger.d("putStat(stat: $stat)")
        // stats returns a copy, so adding to it changes nothing stored until the edit below writes
        // it back.
        val updatedStats = stats
            .apply { add(GsonHolder.gson.toJson(stat)) }

        val updatedStatCount = statCount + 1

        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, updatedStats)
            putInt(PREFERENCE_KEY_STAT_COUNT, updatedStatCount)
        }
    }

    internal fun putStats(stats: List<JsonObject>) {
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, stats.map { GsonHolder.gson.toJson(it) }.toSet())
            putInt(PREFERENCE_KEY_STAT_COUNT, statCount + stats.size)
        }
    }

    internal fun updateLastSentAt(ts: Long = System.currentTimeMillis()) {
        Logger.d("updateLastSentAt()")
        // The stored time only moves forward; an older or equal timestamp is ignored.
        if (lastSentAt < ts) {
            preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, ts).apply()
        }
    }

    internal val lastSentAt: Long
        get() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, 0)

    internal val statCount: Int
        get() = preferences.getInt(PREFERENCE_KEY_STAT_COUNT, 0)

    internal val stats: MutableSet<String>
        get() = preferences.getStringSet(PREFERENCE_KEY_STATS, LinkedHashSet())?.toMutableSet() ?: LinkedHashSet()

    companion object {
        private const val PREFERENCE = "com.sendbird.sdk.messaging.stats_preference"
        private const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"
        private const val PREFERENCE_KEY_STAT_COUNT = "PREFERENCE_KEY_STAT_COUNT"
        private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
        private const val PREFERENCE_KEY_DEVICE_ID = "PREFERENCE_KEY_DEVICE_ID"
    }
}
