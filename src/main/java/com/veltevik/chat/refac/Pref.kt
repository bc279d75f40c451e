package com.veltevik.chat.refac

import android.content.Context

/**
 * 상담톡의 설정 저장소. 값의 형은 기본값의 형을 따른다.
 * Another store is named by name (the developer menu reads the "splash" store through it).
 */
class Pref(context: Context, name: String = "tmon_chat_pref") {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> load(key: String, default: T): T = when (default) {
        is Int -> prefs.getInt(key, default) as T
        is Long -> prefs.getLong(key, default) as T
        is Boolean -> prefs.getBoolean(key, default) as T
        is Float -> prefs.getFloat(key, default) as T
        else -> (prefs.getString(key, default as String?) ?: default) as T
    }

    fun save(key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
