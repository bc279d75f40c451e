/*
 * Keeps the video player's settings and the flags of one-time notices and tutorials in the app's
 * preferences, one key per value. Most methods are plain reads and writes.
 * isNeededToShowAutoplayDialog combines the stored autoplay value with the device's active network
 * to decide whether to ask the user.
 */
package com.veltevik.preferences

import android.content.Context
import android.net.ConnectivityManager

/**
 * Video settings: autoplay (-1 unset, 0 off, 1 on), background audio, and the notices and
 * tutorials already shown.
 */
object VideoPreference {
    @JvmStatic
    fun getVideoAutoplaySetting(): Int = Preferences.getInt("video_autoplay_setting", -1)

    @JvmStatic
    fun setVideoAutoplaySetting(setting: Int) = Preferences.putInt("video_autoplay_setting", setting)

    /**
     * The autoplay question is due while autoplay is unset and the device is on a metered network.
     */
    @JvmStatic
    fun isNeededToShowAutoplayDialog(context: Context): Boolean {
        // Any stored choice, 0 or 1, ends the question for good. Only the unset value -1 goes on
        // to the network check.
        if (getVideoAutoplaySetting() != -1) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // isActiveNetworkMetered is true on typical mobile data and false on typical Wi-Fi. So a
        // user with no choice who is on Wi-Fi is not asked until a metered network becomes active.
        return manager.isActiveNetworkMetered
    }

    @JvmStatic
    fun getBackgroundAudioSetting(): Boolean = Preferences.getBoolean("background_audio_setting", false)

    @JvmStatic
    fun setBackgroundAudioSetting(enabled: Boolean) = Preferences.putBoolean("background_audio_setting", enabled)

    @JvmStatic
    fun getCommerceVideoDataAlertShowed(): Boolean = Preferences.getBoolean("commerce_video_data_alert_showed", false)

    @JvmStatic
    fun setCommerceVideoDataAlertShowed(showed: Boolean) = Preferences.putBoolean("commerce_video_data_alert_showed", showed)

    @JvmStatic
    fun isLiveScheduleAlarmTooltipShown(): Boolean = Preferences.getBoolean("live_schedule_alarm_tooltip_shown", false)

    @JvmStatic
    fun setLiveScheduleAlarmTooltipShown(shown: Boolean) = Preferences.putBoolean("live_schedule_alarm_tooltip_shown", shown)

    @JvmStatic
    fun getLiveVideoDataAlertConfirmed(): Boolean = Preferences.getBoolean("live_video_data_alert_confirmed", false)

    @JvmStatic
    fun setLiveVideoDataAlertConfirmed(confirmed: Boolean) = Preferences.putBoolean("live_video_data_alert_confirmed", confirmed)

    /**
     * The quiz progress is an opaque string here; it is stored and returned exactly as given.
     */
    @JvmStatic
    fun getLiveQuizProgress(): String? = Preferences.getString("live_quiz_progress")

    @JvmStatic
    fun setLiveQuizProgress(progress: String?) = Preferences.putString("live_quiz_progress", progress)

    @JvmStatic
    fun isShowShortsTutorial(): Boolean = Preferences.getBoolean("show_shorts_tutorial", false)

    @JvmStatic
    fun setShowShortsTutorial(shown: Boolean) = Preferences.putBoolean("show_shorts_tutorial", shown)
}
