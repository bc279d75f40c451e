package com.veltevik.live.utils

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The sound state that the app's video players share: one mute switch for every player registered
 * for the audio policy, and the device's music volume.
 */
class ExoPlayerAudioManager private constructor(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val policyPlayers = mutableSetOf<Int>()
    private val volumeSubject = BehaviorSubject.createDefault(getCurrentVolume())

    var isMute: Boolean = true
        private set(value) {
            field = value
            muteSubject.onNext(value)
        }
    private val muteSubject = BehaviorSubject.createDefault(true)

    val isSoundOn: Boolean
        get() = !isMute && getCurrentVolume() > 0

    fun registerPlayerForAudioPolicy(playerId: Int) {
        policyPlayers.add(playerId)
        applyVolume(playerId)
    }

    fun unregisterPlayerForAudioPolicy(playerId: Int) {
        policyPlayers.remove(playerId)
    }

    fun mute() {
        isMute = true
        policyPlayers.forEach { applyVolume(it) }
    }

    /** Sound on for every registered player; fromUser raises a silent device volume to 1. */
    @JvmOverloads
    fun unmute(fromUser: Boolean = false) {
        isMute = false
        if (fromUser && getCurrentVolume() == 0) setCurrentVolume(1)
        policyPlayers.forEach { applyVolume(it) }
    }

    /** Sets every registered player's volume back to the shared mute state. */
    fun restoreVolumeAll() {
        policyPlayers.forEach { applyVolume(it) }
    }

    fun getCurrentVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    fun setCurrentVolume(volume: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        volumeSubject.onNext(getCurrentVolume())
    }

    fun getCurrentVolumeAsync(): Observable<Int> = volumeSubject.hide()

    /** The mute state now and on each change. */
    fun isMuteAsync(): Observable<Boolean> = muteSubject.hide()

    /** Volume keys step the music volume; raising it turns the players' sound on. */
    fun processVolumeKeyEvent(keyCode: Int): Boolean {
        val up = keyCode == KeyEvent.KEYCODE_VOLUME_UP
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI
        )
        if (up) unmute()
        volumeSubject.onNext(getCurrentVolume())
        return true
    }

    private fun applyVolume(playerId: Int) {
        ExoPlayerPool.getInstance().getPlayer(playerId)?.volume = if (isMute) 0f else 1f
    }

    companion object {
        @Volatile
        private var instance: ExoPlayerAudioManager? = null

        @JvmStatic
        fun getInstance(context: Context?): ExoPlayerAudioManager =
            instance ?: synchronized(this) {
                instance ?: ExoPlayerAudioManager(context!!.applicationContext).also { instance = it }
            }
    }
}
