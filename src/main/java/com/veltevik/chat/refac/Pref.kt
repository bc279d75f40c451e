package com.veltevik.chat.refac

import android.content.Context
import com.veltevik.TmonApp
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

/** A value kept in the chat store under key (default until one is saved), read and written as a property. */
fun <T> prefValue(key: String, default: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private val pref by lazy { Pref(TmonApp.getApp()) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = pref.load(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = pref.save(key, value)
}
