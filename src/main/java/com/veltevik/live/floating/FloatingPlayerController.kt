package com.veltevik.live.floating

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveFloatingType
import io.reactivex.Single

/**
 * What the floating player asks of the screen it came from (live, replay or shorts): the video to
 * show, what to load next, and what to do on the user's taps and on the player's events.
 */
interface FloatingPlayerController {
    var exoPlayerId: Int
    var previousApiParams: MediaApiParam?
    val currentVideo: FloatingVideo?
    val hasVideo: Boolean
    val currentFloatingType: LiveFloatingType
    val nextVideo: FloatingVideo?
    val nextPosition: Int
    val type: Int

    fun getFloatingViewType(isRestore: Boolean, liveAlarms: LiveAlarms?): LiveFloatingType
    fun loadNewVideo(params: MediaApiParam): Single<out FloatingVideo>
    fun onClick(mediaData: IMediaData?, index: Int)
    fun onDetachPlayer(backToPlayer: Boolean)
    fun onSwipeDismiss()
    fun onPlayStart()
    fun onPlayComplete()
    fun onChangedViewPosition(position: Int)
    fun onPlayStop()
    fun onPlayNextVideo(newPosition: Int)
    fun onRestorePlayer()
    fun onRestoreNothing()
    fun onAttachPlayerFromNew(floatingPlayerView: View, onContentReceive: (FloatingVideo) -> Unit)
    fun onAttachPlayerFromRunning(floatingPlayerView: View, player: ExoPlayer)
    fun onAttachPlayerRecently(floatingPlayerView: View)
    fun onBackToFullPlayer()
    fun goBackground(): Boolean
    fun isBackground(): Boolean
    fun setBackground(value: Boolean)
    fun saveCurrentPlayPosition(currentPosition: Long)
}
