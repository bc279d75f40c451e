package com.veltevik.home.timestore.alarm

import android.app.Activity
import android.content.Context
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import org.joda.time.DateTime

/**
 * Shows the time store alert (TimeStoreAlarmDialog) once for each alarm whose hour has come,
 * unless the user turned the alerts off for today.
 */
class TimeStoreAlarmManager private constructor() {

    /** The alarms the user turned on in the time store, in the order they ring. */
    val alarmInfos = mutableListOf<TimeStoreAlarmInfo>()

    private val shownInfos = mutableSetOf<TimeStoreAlarmInfo>()

    /**
     * Shows the first due alarm not yet shown; onClosed runs when the user closes it.
     */
    fun showIfAvailable(activity: Activity?, onClosed: (() -> Unit)?) {
        if (activity == null || activity.isFinishing) return
        val prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        if (prefs.getString(KEY_DISABLED_DAY, null) == today()) return
        val info = alarmInfos.firstOrNull { it !in shownInfos && isDue(it) } ?: return
        shownInfos.add(info)

        TimeStoreAlarmDialog(activity).applyOption {
            setBrTitle(info.title)
            setDescription(info.description)
            setLandingInfo(info)
            setSoundEnabled(prefs.getBoolean(KEY_SOUND_ENABLED, true))
            setOnAlarmSoundEnabledListener { prefs.edit().putBoolean(KEY_SOUND_ENABLED, it).apply() }
            setOnCloseClickedListener { onClosed?.invoke() }
            setOnDisableAllAlarmClickListener { prefs.edit().putString(KEY_DISABLED_DAY, today()).apply() }
        }.show()
    }

    fun infoForDevConsole(): String = buildString {
        appendLine("now: ${DateTime(TimerManager.currentMillis)}")
        alarmInfos.forEach {
            appendLine("${it.viewDate} ${it.viewTime} ${it.title} due=${isDue(it)} shown=${it in shownInfos}")
        }
    }

    private fun isDue(info: TimeStoreAlarmInfo): Boolean {
        val date = info.viewDate ?: return false
        return date == today() && TimeStoreTimeUtils.isNowViewTime(DateTime(TimerManager.currentMillis), info.viewTime)
    }

    private fun today() = TimeStoreTimeUtils.millisToStr(TimerManager.currentMillis, "yyyyMMdd")

    companion object {
        private const val PREF_NAME = "time_store_alarm"
        private const val KEY_SOUND_ENABLED = "sound_enabled"
        private const val KEY_DISABLED_DAY = "disabled_day"

        @get:JvmName("lazyInstance")
        private val instance by lazy { TimeStoreAlarmManager() }

        @JvmStatic
        fun getInstance() = instance
    }
}
