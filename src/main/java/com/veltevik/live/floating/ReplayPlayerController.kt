/*
 * Shows the replay player's current VOD in the floating player and reports how long it played
 * there. All per-video state lives on the ReplayVodContent that ReplayPlayerRepository holds, so
 * every callback reads it from the repository rather than keeping its own copy. onPlayStart stamps
 * start times, and each way out of floating mode (detach, swipe dismiss, back to full player,
 * click) sends play time through PlayTimeLogger, resets the stamps and clears the like
 * subscription. The floating type is always SINGLE, with no next position.
 */
package com.veltevik.live.floating

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveFloatingType
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.log.ReplayPlayerTmonLog
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.replay.ReplayException
import com.veltevik.live.replay.ReplayPlayerActivity
import com.veltevik.live.replay.ReplayPlayerRepository
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerUtil

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 리플레이 플로팅 플레이어 컨트롤러: the replay player's VOD in the floating player, in the shape of
 * ShortsPlayerController (the replay player keeps ReplayVodContent in ReplayPlayerRepository).
 */
class ReplayPlayerController(
    context: Context,
    private val mediaApiParam: MediaApiParam,
    private val lastPlayWhenReady: Boolean,
) : FloatingPlayerController, LifecycleObserver {
    override var previousApiParams: MediaApiParam? = null
    override var exoPlayerId: Int = 0
    override val type: Int = 0
    private val repository = ReplayPlayerRepository
    private var background = false
    override var nextVideo: FloatingVideo? = null
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so the logger is only built the first time a play time is reported.
     */
    private val playTimeLogger: Lazy<PlayTimeLogger> = lazy { PlayTimeLogger() }
    /**
     * Only the application context is kept, so the controller holds no activity.
     */
    private val context: Context = context.applicationContext

    init {
        previousApiParams = mediaApiParam

        val likeObs = ReplayLikeManager.likeObservable
        disposables.add(
            likeObs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item ->
                        repository.getCurrentReplayVodContent()?.let {
                            // Only like changes for the VOD now in the repository are copied onto
                            // it; item.vodNo is a Long, so the content's number is widened to
                            // compare.
                            if (it.vodNo.toLong() == item.vodNo) {
                                it.likeYn = item.likeState.value
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )
    }

    override fun saveCurrentPlayPosition(position: Long) {
        repository.getCurrentReplayVodContent()?.currentVideoPositionMs = position
    }

    override val currentVideo: FloatingVideo?
        get() = repository.getCurrentReplayVodContent()

    override fun getFloatingViewType(isRestore: Boolean, liveAlarms: LiveAlarms?): LiveFloatingType {
        return LiveFloatingType.SINGLE
    }

    override val nextPosition: Int = -1

    override val currentFloatingType: LiveFloatingType = LiveFloatingType.SINGLE

    override val hasVideo: Boolean
        get() = currentVideo != null

    /**
     * firstPreparedTime is stamped once until reportAllPlayTime resets it to 0, while
     * playRotateTime is stamped on every start. Starts at 10000 and 25000 leave firstPreparedTime
     * at 10000 and playRotateTime at 25000.
     */
    override fun onPlayStart() {
        repository.getCurrentReplayVodContent()?.run {
            val now = System.currentTimeMillis()
            if (firstPreparedTime == 0L) {
                firstPreparedTime = now
            }
            playRotateTime = now
        }
    }

    override fun onPlayStop() {}
    override fun onPlayNextVideo(newPosition: Int) {}
    override fun onPlayComplete() {}

    /**
     * With backToPlayer true only the floating part is reported, and the total keeps running
     * because firstPreparedTime is left alone.
     */
    override fun onDetachPlayer(backToPlayer: Boolean) {
        repository.getCurrentReplayVodContent()?.let {
            // 플레이시간 카운트
            reportFloatingPlayTime(it)
            if (!backToPlayer) {
                reportAllPlayTime(it)
            }
        }
        // A detach while in the background marks the video as not playing on focus, and that later
        // blocks auto-play in onAttachPlayerFromRunning and onBackToFullPlayer.
        currentVideo?.isPlayOnFocus = !isBackground()

        // In the background the player id leaves the shared audio policy, so later mute or unmute
        // calls no longer change its volume.
        if (isBackground()) {
            ExoPlayerAudioManager.getInstance(context)
                .unregisterPlayerForAudioPolicy(exoPlayerId)
        }

        clearDisposables()
    }

    /**
     * The repository's content is cleared first, so currentVideo is null until the fetch in
     * attachPlayerView hands new content to onContentReceive.
     */
    override fun onAttachPlayerFromNew(floatingPlayerView: View, onContentReceive: (FloatingVideo) -> Unit) {
        repository.clearCurrentVodContent()
        attachPlayerView(floatingPlayerView) { onContentReceive(it) }
    }

    override fun onAttachPlayerFromRunning(floatingPlayerView: View, player: ExoPlayer) {
        attachPlayerView(floatingPlayerView)

        currentVideo?.let {
            // The player plays only if the content wants play on focus and the player was playing
            // when this controller was built.
            player.playWhenReady = (it.isPlayOnFocus && lastPlayWhenReady)
            // A player that has not ended keeps its media. An ended one gets the URL again, is
            // prepared and is sought to the saved position.
            if (player.playbackState != Player.STATE_ENDED) {
                return@let
            }

            player.setMediaSource(ExoPlayerUtil.getMediaSource(it.videoUrl))
            player.prepare()
            player.seekTo(it.currentPosition)
        }
    }

    override fun onAttachPlayerRecently(floatingPlayerView: View) {
        attachPlayerView(floatingPlayerView)
    }

    override fun onChangedViewPosition(position: Int) {}
    override fun onRestorePlayer() {}
    override fun onRestoreNothing() {}

    /**
     * The repository is cleared at once, while the content only arrives when the returned Single
     * is subscribed and the fetch answers; params.mediaNo must not be null.
     */
    override fun loadNewVideo(params: MediaApiParam): Single<out FloatingVideo> {
        repository.clearCurrentVodContent()
        return Single.create<ReplayVodContent> { attachPreparedMediaData(params, it) }
    }

    override fun goBackground(): Boolean {
        return false
    }

    /**
     * A swipe ends the session, so both the floating and the total play time are sent.
     */
    override fun onSwipeDismiss() {
        repository.getCurrentReplayVodContent()?.run {
            reportFloatingPlayTime(this)
            reportAllPlayTime(this)
        }
        clearDisposables()
    }

    override fun isBackground(): Boolean {
        return background
    }

    override fun setBackground(background: Boolean) {
        this.background = background
    }

    override fun onBackToFullPlayer() {
        repository.getCurrentReplayVodContent()?.let {
            // Auto-start is turned off unless both flags hold. For example, lastPlayWhenReady true
            // with isPlayOnFocus false gives shouldNotAutoStart true. isPlayOnFocus is then set
            // back to true for the full player.
            it.shouldNotAutoStart = !(lastPlayWhenReady && it.isPlayOnFocus)
            reportFloatingPlayTime(it)
            it.isPlayOnFocus = true
        }
        clearDisposables()
        startFullPlayerActivity()
    }

    /**
     * The same path as onBackToFullPlayer; mediaData and index are not used.
     */
    override fun onClick(mediaData: IMediaData?, index: Int) {
        repository.getCurrentReplayVodContent()?.let {
            it.shouldNotAutoStart = !(lastPlayWhenReady && it.isPlayOnFocus)
            reportFloatingPlayTime(it)
            it.isPlayOnFocus = true
        }
        clearDisposables()
        startFullPlayerActivity()
    }

    private fun reportAllPlayTime(vodContent: ReplayVodContent) {
        playTimeLogger.value.sendAllPlayTime(vodContent)
        // Zero tells onPlayStart to stamp a new total start and tells sendAllPlayTime to send
        // nothing.
        vodContent.firstPreparedTime = 0L
    }

    private fun reportFloatingPlayTime(vodContent: ReplayVodContent) {
        playTimeLogger.value.sendFloatingPlayTime(vodContent)
        vodContent.playRotateTime = 0L
    }

    /**
     * 리플레이 플레이어 시작 (from Floating)
     */
    private fun startFullPlayerActivity() {
        // Opens the VOD from the constructor's mediaApiParam, not from previousApiParams.
        ReplayPlayerActivity.startFromFloatingPlayer(TmonApp.getCurrentActivity(), mediaApiParam)
    }

    private fun attachPreparedMediaData(
        mediaApiParam: MediaApiParam,
        emitter: SingleEmitter<ReplayVodContent>,
    ) {
        repository.getVodContent(
            vodNo = mediaApiParam.mediaNo!!,
            listener = object : OnResponseListener<ReplayVodContent> {
                override fun onResponse(response: ReplayVodContent?) {
                    // A null response becomes ReplayException(ReplayException.EMPTY_RESPONSE); tryOnError does nothing if
                    // the subscriber is already disposed.
                    response?.let { emitter.onSuccess(it) }
                        ?: emitter.tryOnError(ReplayException(ReplayException.EMPTY_RESPONSE))
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let { emitter.tryOnError(it) }
                }
            }
        )
    }

    private fun attachPlayerView(
        floatingPlayerView: View,
        onContentReceive: ((ReplayVodContent) -> Unit)? = null,
    ) {
        // Without a media number nothing happens: the timer and label views stay as they are and
        // no fetch is made.
        val mediaNo = mediaApiParam.mediaNo ?: return
        floatingPlayerView.findViewById<View>(R.id.floating_timer_bg).visibility = View.GONE
        floatingPlayerView.findViewById<TextView>(R.id.floating_timer_view).visibility = View.GONE
        floatingPlayerView.findViewById<TextView>(R.id.floating_label_view).visibility = View.GONE
        repository.getVodContent(
            vodNo = mediaNo,
            listener = object : OnResponseListener<ReplayVodContent> {
                override fun onResponse(response: ReplayVodContent?) {
                    // The fetched content is only passed on when a callback was given; the running
                    // and recent attach paths pass none.
                    response?.let { onContentReceive?.invoke(it) }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let(VolleyError::printStackTrace)
                }
            }
        )
        // Set right after the request, without waiting for its answer.
        floatingPlayerView.contentDescription =
            context.getString(R.string.access_floating_live_player)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Times are whole seconds, rounded down, and spans under one second are not sent.
     * firstPreparedTime 10000 and a current time of 12500 give 2500 ms, so 2 seconds are logged. A
     * stamp of 0 means no start was recorded, and nothing is sent.
     */
    class PlayTimeLogger {
        fun sendAllPlayTime(vodContent: ReplayVodContent) {
            if (vodContent.firstPreparedTime != 0L) {
                val endPlayDate = System.currentTimeMillis()
                val calendar: Long = endPlayDate - vodContent.firstPreparedTime
                if (calendar >= 1000) {
                    ReplayPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "전체",
                        (calendar / 1000).toInt()
                    )
                }
            }
        }

        fun sendFloatingPlayTime(vodContent: ReplayVodContent) {
            // Measures from the last onPlayStart, so each floating stretch is logged on its own
            // with its own label.
            if (vodContent.playRotateTime != 0L) {
                val endPlayDate = System.currentTimeMillis()
                val calendar: Long = endPlayDate - vodContent.playRotateTime

                if (calendar >= 1000) {
                    ReplayPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "플로팅",
                        (calendar / 1000).toInt()
                    )
                }
            }
        }
    }
}
