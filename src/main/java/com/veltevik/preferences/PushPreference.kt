package com.veltevik.preferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltevik.push.data.PushData
import com.veltevik.push.type.PushTypeHelper
import com.veltevik.type.PushMessage
import com.veltevik.preferences.Preferences.getBoolean
import com.veltevik.preferences.Preferences.getString
import com.veltevik.preferences.Preferences.putBoolean
import com.veltevik.preferences.Preferences.putString

/**
 * The push token and the push settings: the master switch and one switch a push item
 * ("delivery", "benefit", "dailyDeal", "manner", "sound", ...).
 */
object PushPreference {
    private const val PUSH_KEY = "push_key"
    private const val PUSH_KEY_UPDATED = "push_key_updated"
    private const val ITEM_PREFIX = "push_item_"
    private const val UNREAD_PUSH_COUNT = "unread_push_count"

    /** Items that are off until the user turns them on. */
    private val OFF_BY_DEFAULT = setOf("manner")

    @JvmStatic
    fun getPushKey(): String? = getString(PUSH_KEY)

    /** How many pushes came since the user last opened one: the app icon's badge. */
    @JvmStatic
    fun getUnreadPushCount(): Int = Preferences.getInt(UNREAD_PUSH_COUNT, 0)

    @JvmStatic
    fun setUnreadPushCount(count: Int) = Preferences.putInt(UNREAD_PUSH_COUNT, count)

    @JvmStatic
    @JvmOverloads
    fun setPushKey(key: String?, updated: Boolean = false) {
        Preferences.edit().putString(PUSH_KEY, key).putBoolean(PUSH_KEY_UPDATED, updated).apply()
    }

    @JvmStatic
    fun unsetPushKey() {
        Preferences.edit().remove(PUSH_KEY).remove(PUSH_KEY_UPDATED).apply()
    }

    /** Marks whether the stored key has been sent to the server. */
    @JvmStatic
    fun updatePushKey(updated: Boolean) = putBoolean(PUSH_KEY_UPDATED, updated)

    @JvmStatic
    fun isPushEnabled(): Boolean = getBoolean("push_enabled", true)

    @JvmStatic
    fun setPushEnabled(enabled: Boolean) = putBoolean("push_enabled", enabled)

    /**
     * Whether a push of this type is shown: the master switch is on, and so is every setting item
     * that holds the type in PushTypeHelper's map. A type no item holds is shown.
     */
    @JvmStatic
    fun isPushEnable(pushType: String?): Boolean =
        isPushEnabled() && PushTypeHelper.mPushConfigMap.filterValues { pushType in it }.keys.all { isPushItemEnabled(it) }

    @JvmStatic
    fun isPushItemEnabled(item: String?): Boolean = getBoolean(ITEM_PREFIX + item, item !in OFF_BY_DEFAULT)

    @JvmStatic
    fun updatePushItem(item: String, enabled: Boolean) = putBoolean(ITEM_PREFIX + item, enabled)

    /**
     * Stores each item of the map; with enablePush the master switch is turned on too.
     */
    @JvmStatic
    @JvmOverloads
    fun setPushItemEnable(items: Map<String, Boolean>, enablePush: Boolean = false) {
        val editor = Preferences.edit()
        for ((key, value) in items) {
            editor.putBoolean(ITEM_PREFIX + key, value)
        }
        if (enablePush) {
            editor.putBoolean("push_enabled", true)
        }
        editor.apply()
    }

    @JvmStatic
    fun applyPushItem(items: Map<String, Boolean>) = setPushItemEnable(items, false)

    /**
     * Turns the commercial items (daily deal, benefit, wish close, live) on or off, and manner push.
     */
    @JvmStatic
    fun switchCommercialPushType(commercial: Boolean, manner: Boolean) {
        setPushItemEnable(
            mapOf("dailyDeal" to commercial, "benefit" to commercial, "wishClose" to commercial, "mobileLive" to commercial, "manner" to manner),
            false
        )
    }

    @JvmStatic
    fun isPushConfigAvailable(): Boolean = getBoolean("push_config_available", false)

    @JvmStatic
    fun setPushConfigAvailable(available: Boolean) = putBoolean("push_config_available", available)

    @JvmStatic
    fun setPushAgreePopupType(type: Int) = Preferences.putInt("push_agree_popup_type", type)

    /** The push consent that main's start-up shows: 1 on the first run, 2 after an update, 0 none. */
    @JvmStatic
    fun getPushAgreePopupType(): Int = Preferences.getInt("push_agree_popup_type", 0)

    @JvmStatic
    fun setPushPromotionPopupTime() = Preferences.putLong("push_promotion_popup_time", System.currentTimeMillis())

    @JvmStatic
    fun getLastMyTmonBadgeState(): Boolean = getBoolean("last_mytmon_badge_state", false)

    /**
     * The pushes received lately, as the duplicate check keeps them; an empty list when none is
     * stored.
     */
    @JvmStatic
    fun getPushReceivedDatas(): ArrayList<PushData>? =
        getString("push_received_datas")?.let { Gson().fromJson<ArrayList<PushData>>(it, object : TypeToken<ArrayList<PushData>>() {}.type) }
            ?: ArrayList()

    @JvmStatic
    fun setPushReceivedDatas(datas: ArrayList<PushData>?) = putString("push_received_datas", datas?.let { Gson().toJson(it) })

    /** The push message the user opened last. */
    @JvmStatic
    fun setRecentlySeenPushMessage(message: PushMessage?) = Preferences.putJson("recently_seen_push_message", message)
}
