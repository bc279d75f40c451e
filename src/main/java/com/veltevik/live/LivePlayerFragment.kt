/*
 * Plays a live stream inside a fragment and moves its playback to a background audio service or a
 * floating window when the user leaves. On start it builds and starts the player unless
 * LivePlayerAudioService is already running, in which case it stops that service. Repository
 * streams then feed the media URL into prepare() and the content into liveContent. The content is
 * used to size the player view through ConstraintSet, from the video dimensions and the device
 * orientation. The player listener stamps firstPreparedTime and playRotateTime on that content,
 * and PlayTimeLogger reads them on stop and on rotation to report whole-session and
 * per-orientation play seconds.
 */
package com.veltevik.live

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.baseplayer.BasePlayerFragment
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.ScreenshotEvent
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.api.LiveFloatingType
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.LivePlayerController
import com.veltevik.live.log.LivePlayerTmonLog
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.quiz.QuizController
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.Screenshot
import com.veltevik.live.utils.isServiceRunning
import com.veltevik.preferences.VideoPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.AccessibilityHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LivePlayerFragment : BasePlayerFragment() {
    /**
     * Both lazies are resolved on first access of liveRepository or playTimeLogger, not when the
     * fragment is built.
     */
    private val repositoryLazy = lazy { LiveRepository }
    private val playTimeLoggerLazy = lazy { PlayTimeLogger() }

    /**
     * Assigned only in newInstance and never restored from arguments, so a fragment built any
     * other way keeps it null and the metadata timestamps in playerListener are dropped.
     */
    private var quizController: QuizController? = null
    private val liveRepository: LiveRepository by repositoryLazy
    private val playTimeLogger: PlayTimeLogger by playTimeLoggerLazy

    /**
     * Null until getLiveContent succeeds, and replaced whenever the repository reports an update;
     * most methods here return early while it is null. It also carries the timing fields that
     * PlayTimeLogger reads.
     */
    private var liveContent: LiveContent? = null
    private var apiParams: MediaApiParam? = null
    /**
     * Built in onCreate and reused by onStart to stop the service and by onStop to start it, so
     * those calls rely on onCreate having run first.
     */
    private lateinit var serviceIntent: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same key is written by newInstance and put on the service intent. startPlayer and
        // showFloatingPlayerInternal dereference apiParams with !!, so the fragment must be given
        // non-null params.
        apiParams = arguments?.getParcelable("extra_api_param")
        serviceIntent = Intent(context, LivePlayerAudioService::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // LiveAlertManager is a shared instance, so destroying this fragment disposes it for every
        // other user too.
        LiveAlertManager.getInstance().dispose()
    }

    override fun onStart() {
        super.onStart()

        // A fresh player with a loading indicator is started when there is no host or the audio
        // service is not running. When the service is running, as on a return from background
        // audio, the service is stopped and no new player is built here.
        if (activity == null || context == null || !context!!
                .isServiceRunning(LivePlayerAudioService::class.java)
        ) {
            initPlayer()
            startPlayer(true)
        } else {
            activity?.stopService(serviceIntent)
        }
        // Paired with unregisterErrorHandler in onStop, so the handler is registered once per
        // visible period.
        registerErrorHandler()
    }

    override fun onStop() {
        super.onStop()
        unregisterErrorHandler()

        // The orientation at stop picks which bucket gets the time elapsed since playRotateTime;
        // each call returns early if that stamp is zero or less than a second old.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playTimeLogger.sendLandscapePlayTime(liveContent)
        } else {
            playTimeLogger.sendVerticalPlayTime(liveContent)
        }

        // Set by showFloatingPlayerInternal: the player now belongs to the floating window, so it
        // is not released, and the rotate stamp restarts the per-orientation segment from now.
        if (isPendingFloatingPlayer) {
            liveContent?.playRotateTime = System.currentTimeMillis()

        } else {
            // Keep the audio running in a service while the app is in the background
            if (liveContent != null
                && TmonApp.getApp().getAppStatus() === TmonApp.AppStatus.BACKGROUND
                && ExoPlayerAudioManager.getInstance(context).isSoundOn && VideoPreference.getBackgroundAudioSetting()
            ) {
                // The service gets the player id, the API params under the same key as the
                // fragment arguments, and the title, owner and thumbnail. If any of the four
                // conditions fails, the player is released instead.
                serviceIntent.putExtra(EXTRA_PLAYER_ID, exoPlayerId)
                serviceIntent.putExtra("extra_api_param", apiParams)
                serviceIntent.putExtra(
                    EXTRA_LIVE_TITLE,
                    liveContent!!.liveTitle
                )
                serviceIntent.putExtra(
                    EXTRA_OWNER_NAME,
                    liveContent!!.ownerNickname
                )
                serviceIntent.putExtra(
                    EXTRA_LIVE_THUMBNAIL,
                    liveContent!!.imageUrl
                )
                activity!!.startService(serviceIntent)
            } else {
                releasePlayer()
            }

            // Zeroing the rotate stamp makes later orientation sends return early until the
            // listener sees STATE_READY again. finishPlayTracking then sends the session total and
            // zeroes firstPreparedTime so the next ready state starts a new session.
            liveContent?.playRotateTime = 0L
            finishPlayTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingProgress.setIsOuterDraw(false)
    }

    override fun startPlayer(showLoading: Boolean) {
        super.startPlayer(showLoading)

        // Three subscriptions share disposables. The first prepares whenever the URL changes. The
        // second loads the content once, stores it, sizes the view, decides the background player
        // and prepares its URL. The third only swaps liveContent on updates, without resizing or
        // preparing again.
        disposables.addAll(
            liveRepository.getLiveContentWhenUrlChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { url -> prepare(url) },
                    Throwable::printStackTrace
                )
            ,
            liveRepository.getLiveContent(apiParams!!.mediaNo.toInt(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { data -> liveContent = data }
                .doOnSuccess { setPlayerViewSize(it) }
                .doOnSuccess { data ->
                    val playerVideoRatio = data.videoWidth.toFloat() / data.videoHeight
                    // Example: on a 1080x1920 screen the ratio is 0.5625. A 1280x720 video (1.78)
                    // enables the background player in portrait, while a 720x1280 video (0.5625)
                    // is not greater and so leaves it disabled.
                    val screenRatio = DisplayUtil.getDisPlayWidthPixel(
                        context
                    )
                        .toFloat() / DisplayUtil.getDisplayHeightPixel(context)

                    setBackgroundPlayerEnable(!isDeviceLandscapeMode() && playerVideoRatio > screenRatio)
                }
                .map { it.liveInfo?.liveMediaUrl }
                .subscribe(
                    { url -> prepare(url) },
                    Throwable::printStackTrace
                ),
            liveRepository.getLiveContentWhenUpdated()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { content -> liveContent = content },
                    Throwable::printStackTrace
                )
        )
        // With TalkBack on, the player is unmuted so the stream is heard without the user finding
        // the sound control.
        if (AccessibilityHelper.isTalkBackServiceEnabled(context)) {
            ExoPlayerAudioManager.getInstance(context).unmute()
        }
    }

    /**
     * Overlays the current video frame, or black when none is available, on playerScreenshotView
     * before capturing. The capture is posted so it runs after the visibility change has been
     * handled on the view's message queue.
     */
    override fun takeScreenshot(isLongPress: Boolean) {
        if (liveContent == null) return

        if (livePlayerView.bitmap == null) {
            playerScreenshotView.setBackgroundColor(Color.BLACK)
        } else {
            playerScreenshotView.setImageBitmap(livePlayerView.bitmap)
        }
        playerScreenshotView.visibility = View.VISIBLE

        playerScreenshotView.post {
            val screenshotLayoutBm: Bitmap
            val screenshotVideoBm: Bitmap
            try {
                screenshotLayoutBm =
                    Screenshot.getInstance().takeScreenShotOfRootView(livePlayerView)
                screenshotVideoBm =
                    Screenshot.getInstance().takeScreenShotOfTextureView(livePlayerView, true)
            } catch (e: Exception) {
                // On a failed capture no event is emitted; the finally block still hides the
                // overlay either way.
                return@post
            } finally {
                playerScreenshotView.visibility = View.GONE
            }
            // Subscribers receive the video bitmap, the whole-layout bitmap and whether a long
            // press triggered the capture.
            screenshotSubject.onNext(
                ScreenshotEvent(
                    screenshotVideoBm,
                    screenshotLayoutBm,
                    isLongPress
                )
            )
        }
    }

    override fun showFloatingPlayerInternal(
        startDelay: Long,
        isSwipeCloseEnable: Boolean,
        noticeMessage: NoticeMessage?
    ) {
        // Without a player there is nothing to hand over. Setting the pending flag keeps onStop
        // from releasing the player, and removing the listener stops its state callbacks from
        // driving this fragment's loading view and timestamps.
        if (exoPlayer == null) return

        isPendingFloatingPlayer = true
        exoPlayer?.removeListener(playerListener)

        // Everything below uses the application context rather than the fragment's, for the
        // controller and the floating manager.
        TmonApp.getApp().applicationContext?.let { appContext ->
            val controller = LivePlayerController(
                appContext,
                apiParams!!,
                noticeMessage,
                ClickTrackingLogger()
            )

            // Attaches a newly built floating player with the shared controller and whatever
            // alarms the alert manager supplies. The three setters all follow isSwipeCloseEnable,
            // and the lambda returns true to its caller.
            val newPlayerAction = { alarms: LiveAlarms? ->
                FloatingPlayerManager.getInstance(appContext).apply {
                    attachPlayerFromNew(
                        startDelay,
                        false,
                        true,
                        controller,
                        null,
                        alarms
                    )
                    setSwipeCloseEnable(isSwipeCloseEnable)
                    setTooltipEnable(isSwipeCloseEnable)
                    setClickable(isSwipeCloseEnable)
                }

                true
            }

            // Same as newPlayerAction, except it passes exoPlayerId so the manager attaches the
            // player this fragment is already running.
            val runningPlayerAction = { alarms: LiveAlarms? ->
                FloatingPlayerManager.getInstance(appContext).apply {
                    attachPlayerFromRunning(
                        exoPlayerId,
                        startDelay,
                        true,
                        controller,
                        alarms
                    )
                    setSwipeCloseEnable(isSwipeCloseEnable)
                    setTooltipEnable(isSwipeCloseEnable)
                    setClickable(isSwipeCloseEnable)
                }

                true
            }

            // Hand the running player over when it is playing, otherwise start a new one
            val func =
                if (liveContent != null && exoPlayer?.playWhenReady == true) runningPlayerAction
                else {
                    // The fragment's player is released before a new one is built, so only the
                    // floating window's player stays alive.
                    releasePlayer()
                    newPlayerAction
                }

            // isOnlyShowFlag is true only for the duration of this showIfNeed call and is reset
            // straight after, so other callers see it false.
            LiveAlertManager.getInstance().run {
                isOnlyShowFlag = true
                showIfNeed(appContext, null, this@LivePlayerFragment, func)
                isOnlyShowFlag = false
            }

            // Auto-forward play is switched off on the shared manager each time the floating
            // player is shown from here.
            FloatingPlayerManager.getInstance(appContext).setAutoForwardPlay(false)
        }
    }

    /**
     * Works on a clone of the current root constraints and applies them in one step, which also
     * makes the player view visible. It runs once per content load from startPlayer.
     */
    private fun setPlayerViewSize(content: LiveContent) {
        val set = ConstraintSet()
        set.clone(rootView)

        setPlayerAspectRatio(set, content.videoWidth, content.videoHeight)
        applyPlayerConstraints(set, content, !isDeviceLandscapeMode())
        set.setVisibility(R.id.live_player_view, View.VISIBLE)

        set.applyTo(rootView)
    }

    private fun setPlayerAspectRatio(constraintSet: ConstraintSet, width: Int, height: Int) {
        // Produces strings such as "1280:720". Both views get the same ratio so the screenshot
        // overlay lines up with the player.
        constraintSet.setDimensionRatio(R.id.live_player_view, String.format("%d:%d", width, height))
        constraintSet.setDimensionRatio(R.id.player_screenshot_view, String.format("%d:%d", width, height))
    }

    private
    /**
     * Both views always receive identical constraints. The bottom link is cleared first so each
     * branch decides whether to pin to the parent bottom. isNeedBlurBackground is only ever set to
     * true here.
     */
    fun applyPlayerConstraints(constraintSet: ConstraintSet, liveContent: LiveContent, isPortrait: Boolean) {
        constraintSet.clear(R.id.live_player_view, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.player_screenshot_view, ConstraintSet.BOTTOM)

        if (liveContent.isVerticalVideo) {
            val deviceWidth = DisplayUtil.getDisPlayWidthPixel(context)
            // Available height excludes the status bar, so the overflow test below compares
            // against the usable area.
            val deviceHeight = DisplayUtil.getDisplayHeightPixel(context) -
                    DisplayUtil.getStatusBarHeight(context)
            // True when the full-width video leaves less than 40dp of free height
            val isHeightOverflow =
                deviceHeight - (deviceWidth.toFloat() * liveContent.videoHeight / liveContent.videoWidth).toInt() < DIPManager.dp2px(
                    40f
                )
            // Example: 1080 px wide, 2274 px usable. A 720x1280 video scales to 1920 px, leaving
            // 354 px, which is above 40dp on common densities, so there is no overflow. A
            // 1080x2340 video scales to 2340 px, leaving a negative gap, so it overflows.
            if (isPortrait) {
                if (isHeightOverflow) {
                    // When overflowing, the axis the video is wider on fills its constraint and
                    // the other wraps. With the 1080x2340 example the ratio is 0.46, below the
                    // device's 0.475, so the height fills and the width wraps.
                    val videoRatio = liveContent.videoWidth.toFloat() / liveContent.videoHeight
                    val deviceRatio = deviceWidth.toFloat() / deviceHeight

                    constraintSet.constrainWidth(
                        R.id.live_player_view,
                        if (videoRatio >= deviceRatio) ConstraintSet.MATCH_CONSTRAINT else ConstraintSet.WRAP_CONTENT
                    )
                    constraintSet.constrainWidth(
                        R.id.player_screenshot_view,
                        if (videoRatio >= deviceRatio) ConstraintSet.MATCH_CONSTRAINT else ConstraintSet.WRAP_CONTENT
                    )
                    constraintSet.constrainHeight(
                        R.id.live_player_view,
                        if (videoRatio >= deviceRatio) ConstraintSet.WRAP_CONTENT else ConstraintSet.MATCH_CONSTRAINT
                    )
                    constraintSet.constrainHeight(
                        R.id.player_screenshot_view,
                        if (videoRatio >= deviceRatio) ConstraintSet.WRAP_CONTENT else ConstraintSet.MATCH_CONSTRAINT
                    )
                } else {
                    constraintSet.constrainWidth(
                        R.id.live_player_view,
                        ConstraintSet.MATCH_CONSTRAINT
                    )
                    constraintSet.constrainWidth(
                        R.id.player_screenshot_view,
                        ConstraintSet.MATCH_CONSTRAINT
                    )
                    constraintSet.constrainHeight(
                        R.id.live_player_view,
                        ConstraintSet.MATCH_CONSTRAINT
                    )
                    constraintSet.constrainHeight(
                        R.id.player_screenshot_view,
                        ConstraintSet.MATCH_CONSTRAINT
                    )
                    // Only a portrait vertical video that fits with room to spare asks for the
                    // blurred background.
                    isNeedBlurBackground = true
                }
            } else {
                // In landscape a vertical video fills both dimensions.
                constraintSet.constrainWidth(R.id.live_player_view, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainWidth(R.id.player_screenshot_view, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.live_player_view, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(R.id.player_screenshot_view, ConstraintSet.MATCH_CONSTRAINT)
            }
            // Every vertical video is pinned to the parent bottom with no top margin, whichever
            // branch above was taken.
            constraintSet.connect(
                R.id.live_player_view,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                R.id.player_screenshot_view,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.setMargin(R.id.live_player_view, ConstraintSet.TOP, 0)
            constraintSet.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, 0)
        } else {
            // Horizontal video always fills the width. In portrait it sits 56dp below the top and
            // is left unpinned at the bottom, since that link was cleared above; in landscape it
            // is pinned to the bottom with no top margin.
            constraintSet.constrainWidth(R.id.live_player_view, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.constrainWidth(R.id.player_screenshot_view, ConstraintSet.MATCH_CONSTRAINT)
            if (isPortrait) {
                constraintSet.setMargin(
                    R.id.live_player_view,
                    ConstraintSet.TOP,
                    DIPManager.dp2px(requireContext(), 56f)
                )
                constraintSet.setMargin(
                    R.id.player_screenshot_view,
                    ConstraintSet.TOP,
                    DIPManager.dp2px(
                        requireContext(), 56f
                    )
                )
            } else {
                constraintSet.connect(
                    R.id.live_player_view,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    R.id.player_screenshot_view,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.setMargin(R.id.live_player_view, ConstraintSet.TOP, 0)
                constraintSet.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, 0)
            }
            // Every horizontal video, in either orientation, asks for the blurred background.
            isNeedBlurBackground = true
        }
    }

    /**
     * Returns early without content, while hidden, when no blur was requested or when the item is
     * not valid. Otherwise, one second after the call, it grabs a frame at half the video size and
     * blurs it: 1920x1080 gives 960x540.
     */
    override fun maybeBlurBackground() {
        if (liveContent == null || !isVisible || !isNeedBlurBackground || !liveContent!!.isValidItem()) return

        // The size is read before the timer, so a later swap of liveContent does not change the
        // bitmap requested.
        val videoWidth = liveContent!!.videoWidth
        val videoHeight = liveContent!!.videoHeight
        disposables.add(
            Single.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { blurBackground(livePlayerView.getBitmap(videoWidth / 2, videoHeight / 2)) },
                    Throwable::printStackTrace
                )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The time sent is for the orientation just left: turning to portrait closes a landscape
        // segment, and the reverse. UNDEFINED is handled like portrait.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_UNDEFINED, Configuration.ORIENTATION_PORTRAIT -> {
                playTimeLogger.sendLandscapePlayTime(liveContent)
                liveContent?.run {
                    // Same wider-than-screen test as in startPlayer, minus the landscape check,
                    // since this branch is portrait.
                    setBackgroundPlayerEnable(videoWidth.toFloat() / videoHeight > DisplayUtil.getDisPlayWidthPixel(
                        context
                    )
                        .toFloat() / DisplayUtil.getDisplayHeightPixel(context))
                    val set = ConstraintSet()
                    set.clone(rootView)

                    applyPlayerConstraints(set, this, true)
                    set.applyTo(rootView)
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                playTimeLogger.sendVerticalPlayTime(liveContent)
                // Landscape always disables the background player.
                setBackgroundPlayerEnable(false)

                liveContent?.run {
                    val set = ConstraintSet()
                    set.clone(rootView)

                    applyPlayerConstraints(set, this, false)
                    set.applyTo(rootView)
                }

            }
        }

        // After the segment is logged, the clock restarts from now for the new orientation.
        liveContent?.playRotateTime = System.currentTimeMillis()
    }

    /**
     * Sends the whole-session seconds, then zeroes the start so the next STATE_READY begins a new
     * session.
     */
    private fun finishPlayTracking() {
        playTimeLogger.sendAllPlayTime(liveContent)
        liveContent?.firstPreparedTime = 0L
    }

    override fun getPlayerListener(): Player.Listener {
        return playerListener
    }

    private val playerListener: Player.Listener = object : Player.Listener {

        override fun onMetadata(metadata: Metadata) {
            // Only ID3 text frames are read. JSON parsing runs on the computation scheduler, and a
            // bad payload or missing key ends in printStackTrace without touching the quiz.
            for (i in 0 until metadata.length()) {
                metadata[i].let { entry ->
                    if (entry is TextInformationFrame) {
                        // ID3 text frames carry a JSON payload with the server timestamp for the quiz
                        disposables.add(
                            Single.just(entry.value)
                                .observeOn(Schedulers.computation())
                                .map { JSONObject(it).getLong("server-timestamp") }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { timestamp -> quizController?.updateTimestamp(timestamp) },
                                    Throwable::printStackTrace
                                )
                        )
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            // Only a ready, playing player with content counts. firstPreparedTime is stamped once
            // per session, while playRotateTime restarts at every ready state, after buffering as
            // well.
            if (state == Player.STATE_READY && exoPlayer != null
                && exoPlayer?.playWhenReady == true && liveContent != null
            ) {
                val curTime = System.currentTimeMillis()

                if (liveContent!!.firstPreparedTime == 0L) {
                    liveContent!!.firstPreparedTime = curTime
                }
                liveContent!!.playRotateTime = curTime
            }

            // The loading view is shown for buffering and hidden for every other state, idle and
            // ended included.
            if (state == Player.STATE_BUFFERING) {
                loadingProgress.show()
            } else {
                loadingProgress.hide()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The class name and the message are joined on two lines. The error is logged and
            // reported here with no recovery step.
            val message = """
                    Player Error : ${error.javaClass}
                    ${error.message}
                    """.trimIndent()

            Log.w(message)
            TmonCrashlytics.logException(error)
        }
    }

    private fun registerErrorHandler() {
        // The predicate reports whether content has loaded at the moment the handler evaluates it,
        // not at registration.
        playerErrorHandler.register(activity, exoPlayer, { liveContent != null })
    }

    private fun unregisterErrorHandler() {
        playerErrorHandler.unregister(activity, exoPlayer)
    }

    /**
     * Holds no state: each method reads a timestamp from the content and returns on null content,
     * a zero stamp or under 1000 ms. Otherwise it sends whole seconds, truncated, so 65,400 ms is
     * sent as 65. The two orientation methods differ only in the label they send.
     */
    class PlayTimeLogger {
        fun sendAllPlayTime(content: LiveContent?) {
            content?.let {
                // Zero means playback never reached a ready, playing state in this session.
                if (it.firstPreparedTime == 0L) return

                val timeDiff = System.currentTimeMillis() - it.firstPreparedTime

                if (timeDiff < 1000L) return
                LivePlayerTmonLog.sendPlayTime(content, "전체", (timeDiff / 1000).toInt())
            }
        }

        fun sendLandscapePlayTime(content: LiveContent?) {
            content?.let {
                // A zero rotate stamp means no segment is open, for example right after onStop
                // reset it.
                if (it.playRotateTime == 0L) return

                val timeDiff = System.currentTimeMillis() - it.playRotateTime

                if (timeDiff < 1000L) return
                LivePlayerTmonLog.sendPlayTime(content, "가로", (timeDiff / 1000).toInt())
            }
        }

        fun sendVerticalPlayTime(content: LiveContent?) {
            content?.let {
                // Same check as the landscape variant; a stamp reset to zero in onStop blocks this
                // send until playback is ready again.
                if (it.playRotateTime == 0L) return

                val timeDiff = System.currentTimeMillis() - it.playRotateTime

                if (timeDiff < 1000L) return
                LivePlayerTmonLog.sendPlayTime(content, "세로", (timeDiff / 1000).toInt())
            }
        }
    }

    /**
     * Always runs the base click logging first. The extra event is tracked only when the data is
     * non-null and the alert manager holds a latest alarm. The popup type is chosen by whether
     * that alarm is MULTIPLE, and the order is adId plus one, so adId 0 is sent as 1.
     */
    private class ClickTrackingLogger : LivePlayerController.TaLogger() {
        override fun clickPlayer(data: IMediaData?, param: MediaApiParam?, adId: Int) {
            super.clickPlayer(data, param, adId)
            if (data == null) return

            val latestLiveAlarm =
                LiveAlertManager.getInstance().getLatestLiveAlarms() ?: return

            val popupType =
                if (latestLiveAlarm?.liveFloatingType == LiveFloatingType.MULTIPLE) "멀티플로팅"
                else "플로팅플레이어"

            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("liveplayer")
                    .addEventDimension("mediaNo", data.mediaNo.toString())
                    .addEventDimension("popupType", popupType)
                    .setArea("라이브알림팝업_$popupType")
                    .setOrd(adId + 1)
            )
        }
    }

    companion object {
        /**
         * These keys are shared between the fragment arguments and the service intent written in
         * onStop.
         */
        const val EXTRA_PLAYER_ID = "extra_player_id"
        const val EXTRA_UPDATE_CONTENT = "extra_update_content"
        const val EXTRA_LIVE_TITLE = "extra_live_title"
        const val EXTRA_OWNER_NAME = "extra_owner_name"
        const val EXTRA_LIVE_THUMBNAIL = "extra_live_thumbnail"

        val TAG: String = LivePlayerFragment::class.java.simpleName

        /**
         * Arguments carry the params and the update flag, but the quiz controller is set directly
         * on the instance and is not kept in the Bundle.
         */
        fun newInstance(
            isUpdateContent: Boolean,
            apiParams: MediaApiParam?,
            quizController: QuizController?
        ): LivePlayerFragment {
            return LivePlayerFragment().apply {
                val args = Bundle()
                args.putParcelable("extra_api_param", apiParams)
                args.putBoolean(EXTRA_UPDATE_CONTENT, isUpdateContent)
                arguments = args
                this.quizController = quizController
            }
        }
    }
}
