/*
 * Plays a single shorts video in the floating player. Its state lives in the shared
 * ShortsPlayerRepository's current replay content, not in the controller. Attaching a view fetches
 * VOD content by the param's media number, and loadNewVideo wraps that same fetch in a Single.
 * onPlayStart stamps start times, and PlayTimeLogger turns them into whole-second play-time logs
 * on detach, swipe dismiss, or return to the full player. A like-state subscription keeps the
 * current content's like flag in sync until clearDisposables runs, which detach, dismiss,
 * back-to-full and click all call.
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
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.log.ShortsPlayerTmonLog
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.shorts.ShortsPlayerActivity
import com.veltevik.live.shorts.repository.ShortsPlayerRepository
import com.veltevik.live.shorts.repository.ShortsVodException
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerUtil

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 숏츠 플로팅 플레이어 컨트롤러
 */
class ShortsPlayerController(
    context: Context,
    private val mediaApiParam: MediaApiParam,
    private val lastPlayWhenReady: Boolean,
) : FloatingPlayerController, LifecycleObserver {
    override var previousApiParams: MediaApiParam? = null
    override var exoPlayerId: Int = 0
    override val type: Int = 2
    private val repository = ShortsPlayerRepository
    /**
     * Set through setBackground and read in onDetachPlayer to decide focus and whether to drop the
     * audio policy registration.
     */
    private var background = false
    override var nextVideo: FloatingVideo? = null
    /**
     * Holds only the like-state subscription added in init.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first report, so no logger exists until play time is sent.
     */
    private val playTimeLogger: Lazy<PlayTimeLogger> = lazy { PlayTimeLogger() }
    /**
     * Only the application context is stored, and it is used for the audio manager and string
     * lookup.
     */
    private val context: Context = context.applicationContext

    init {
        previousApiParams = mediaApiParam

        // Results arrive on the main thread, and the like flag changes only when the event's vodNo
        // matches the current content. An error is printed and ends the subscription.
        val likeObs = ReplayLikeManager.likeObservable
        disposables.add(
            likeObs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item ->
                        repository.currentReplayVodContent?.let {
                            if (it.vodNo == item.vodNo) {
                                it.likeYn = item.likeState.value
                            }
                        }
                    },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * Does nothing when the repository has no current content.
     */
    override fun saveCurrentPlayPosition(position: Long) {
        repository.currentReplayVodContent?.currentVideoPositionMs = position
    }

    override val currentVideo: FloatingVideo?
        get() = repository.currentReplayVodContent

    override fun getFloatingViewType(isRestore: Boolean, liveAlarms: LiveAlarms?): LiveFloatingType {
        return LiveFloatingType.SINGLE
    }

    /**
     * There is never a following item, since this controller always shows a single video.
     */
    override val nextPosition: Int = -1

    override val currentFloatingType: LiveFloatingType = LiveFloatingType.SINGLE

    override val hasVideo: Boolean
        get() = currentVideo != null

    /**
     * firstPreparedTime is kept from the first start until reportAllPlayTime zeroes it, while
     * playRotateTime moves on each start. For example, starts at 10000 and 25000 leave first=10000
     * and rotate=25000.
     */
    override fun onPlayStart() {
        repository.currentReplayVodContent?.run {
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
     * The floating segment is always reported, but the whole-session total is sent only when not
     * going back to the player. Reporting runs before the fields are zeroed.
     */
    override fun onDetachPlayer(backToPlayer: Boolean) {
        repository.currentReplayVodContent?.let {
            // 플레이시간 카운트
            reportFloatingPlayTime(it)
            if (!backToPlayer) {
                reportAllPlayTime(it)
            }
        }
        // Playing stays focused only in the foreground, and nothing changes when no video is
        // current.
        currentVideo?.isPlayOnFocus = !isBackground()

        if (isBackground()) {
            ExoPlayerAudioManager.getInstance(context)
                .unregisterPlayerForAudioPolicy(exoPlayerId)
        }

        clearDisposables()
    }

    /**
     * Stale repository content is cleared first so the fetched content replaces it.
     */
    override fun onAttachPlayerFromNew(floatingPlayerView: View, onContentReceive: (FloatingVideo) -> Unit) {
        repository.clearCurrentVodContent()
        attachPlayerView(floatingPlayerView) { onContentReceive(it) }
    }

    override fun onAttachPlayerFromRunning(floatingPlayerView: View, player: ExoPlayer) {
        attachPlayerView(floatingPlayerView)

        currentVideo?.let {
            // Autoplay needs both the saved focus flag and the caller's last play state.
            player.playWhenReady = (it.isPlayOnFocus && lastPlayWhenReady)
            // Media is reloaded only once playback has ended, using the stored URL and seeking
            // back to the saved position.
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
     * Content is cleared right away, but the fetch itself starts only when the Single is
     * subscribed.
     */
    override fun loadNewVideo(params: MediaApiParam): Single<out FloatingVideo> {
        repository.clearCurrentVodContent()
        return Single.create<VodContent> { attachPreparedMediaData(params, it) }
    }

    /**
     * Always false, so this controller never moves to the background by itself.
     */
    override fun goBackground(): Boolean {
        return false
    }

    /**
     * Dismissal ends the session, so both the floating and the whole-session times are reported.
     */
    override fun onSwipeDismiss() {
        repository.currentReplayVodContent?.run {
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
        repository.currentReplayVodContent?.let {
            // Auto-start is suppressed unless both flags are true, so a paused player gives true.
            // The floating time is reported before focus is forced back on.
            it.shouldNotAutoStart = !(lastPlayWhenReady && it.isPlayOnFocus)
            reportFloatingPlayTime(it)
            it.isPlayOnFocus = true
        }
        clearDisposables()
        startFullPlayerActivity()
    }

    /**
     * Same hand-off as onBackToFullPlayer; mediaData and index are not used.
     */
    override fun onClick(mediaData: IMediaData?, index: Int) {
        repository.currentReplayVodContent?.let {
            it.shouldNotAutoStart = !(lastPlayWhenReady && it.isPlayOnFocus)
            reportFloatingPlayTime(it)
            it.isPlayOnFocus = true
        }
        clearDisposables()
        startFullPlayerActivity()
    }

    private fun reportAllPlayTime(vodContent: VodContent) {
        playTimeLogger.value.sendAllPlayTime(vodContent)
        // Zeroing stops a later report from counting the same span again, and the logger skips a
        // zero start.
        vodContent.firstPreparedTime = 0L
    }

    private fun reportFloatingPlayTime(vodContent: VodContent) {
        playTimeLogger.value.sendFloatingPlayTime(vodContent)
        vodContent.playRotateTime = 0L
    }

    /**
     * 숏츠 플레이어 시작 (from Floating)
     */
    private fun startFullPlayerActivity() {
        // The list entry at shortsVodPosition is cast to VodContent and given the floating
        // player's position, or 0 when no content is current.
        val vodContent = mediaApiParam.shortsVodList.get(mediaApiParam.shortsVodPosition) as VodContent

        vodContent.apply {
            keepVideoPlayPosition = true
            currentVideoPositionMs = repository.currentReplayVodContent?.currentVideoPositionMs ?: 0L
        }

        ShortsPlayerActivity.startFromFloatingPlayer(TmonApp.getCurrentActivity(), mediaApiParam)
    }

    private fun attachPreparedMediaData(
        mediaApiParam: MediaApiParam,
        emitter: SingleEmitter<VodContent>,
    ) {
        // A non-null response is emitted. A null one fails with ShortsVodException(2), and
        // tryOnError leaves an already-disposed emitter alone.
        repository.getVodContent(
            vodNo = mediaApiParam.mediaNo!!.toInt(),
            listener = object : OnResponseListener<VodContent> {
                override fun onResponse(response: VodContent?) {
                    response?.let { emitter.onSuccess(it) }
                        ?: emitter.tryOnError(ShortsVodException(2))
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let { emitter.tryOnError(it) }
                }
            }
        )
    }

    private fun attachPlayerView(
        floatingPlayerView: View,
        onContentReceive: ((VodContent) -> Unit)? = null,
    ) {
        // Without a media number the method returns before hiding any overlay views.
        val mediaNo = mediaApiParam.mediaNo ?: return
        // The timer background, timer and label are hidden for the shorts floating view.
        floatingPlayerView.findViewById<View>(R.id.floating_timer_bg).visibility = View.GONE
        floatingPlayerView.findViewById<TextView>(R.id.floating_timer_view).visibility = View.GONE
        floatingPlayerView.findViewById<TextView>(R.id.floating_label_view).visibility = View.GONE
        // The callback runs only for a non-null response, and failures are only printed.
        repository.getVodContent(
            vodNo = mediaNo,
            listener = object : OnResponseListener<VodContent> {
                override fun onResponse(response: VodContent?) {
                    response?.let { onContentReceive?.invoke(it) }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let(VolleyError::printStackTrace)
                }
            }
        )
        // The description is set right after the request is issued, without waiting for its
        // response.
        floatingPlayerView.contentDescription =
            context.getString(R.string.access_floating_live_player)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Elapsed milliseconds become whole seconds, and spans under 1000 ms are dropped. For example,
     * 4700 ms logs 4 and 900 ms logs nothing.
     */
    class PlayTimeLogger {
        fun sendAllPlayTime(vodContent: VodContent) {
            if (vodContent.firstPreparedTime != 0L) {
                val endPlayDate = System.currentTimeMillis()
                val calendar: Long = endPlayDate - vodContent.firstPreparedTime
                if (calendar >= 1000) {
                    ShortsPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "전체",
                        (calendar / 1000).toInt()
                    )
                }
            }
        }

        /**
         * Measures from playRotateTime, the last start, and logs under the floating label with the
         * same one-second threshold.
         */
        fun sendFloatingPlayTime(vodContent: VodContent) {
            if (vodContent.playRotateTime != 0L) {
                val endPlayDate = System.currentTimeMillis()
                val calendar: Long = endPlayDate - vodContent.playRotateTime

                if (calendar >= 1000) {
                    ShortsPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "플로팅",
                        (calendar / 1000).toInt()
                    )
                }
            }
        }
    }
}
