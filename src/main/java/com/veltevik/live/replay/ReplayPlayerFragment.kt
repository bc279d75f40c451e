/*
 * Plays a replay video in a fragment, driving a pooled ExoPlayer from content and control events
 * that come through an activity-scoped view model. Each content emission re-lays out the player
 * views and is pushed into a subject. That subject is combined with the auto-start flag to prepare
 * playback and decide whether to start it. Seek-bar events arrive through playerControlEvent. The
 * player listener and the double-tap rewind view publish events back to the same view model tagged
 * with a PlayerSender, and the seek-bar handler here ignores those. vodContent is shared mutable
 * state (saved position, timer timestamps, auto-start flag) written across lifecycle callbacks and
 * read by PlayTimeReporter to log elapsed play time.
 */
package com.veltevik.live.replay

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.video.VideoSize
import com.veltevik.R
import com.veltevik.live.baseplayer.BasePlayerFragment
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.PlayControlEventSender
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.ScreenshotEvent
import com.veltevik.live.data.model.api.ReplayVodContent
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.ReplayPlayerController
import com.veltevik.live.log.ReplayPlayerTmonLog
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.OneOffEventObserver
import com.veltevik.live.utils.Screenshot
import com.veltevik.live.widget.RewindView
import com.veltevik.tmoncommon.util.DIPManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class ReplayPlayerFragment : BasePlayerFragment() {
    /**
     * Taken from the activity scope in onViewCreated, so other screens of the same activity share
     * it; every observer and the player listener read it, so it must be set before content or
     * control events are handled.
     */
    lateinit var playerViewModel: ReplayPlayerViewModel
    /**
     * Null until the first vodContent or vodContentUpdated emission, and most handlers do nothing
     * while it is null. The object is mutated in place for its position, timers and auto-start
     * flag.
     */
    private var vodContent: ReplayVodContent? = null
    lateinit var apiParams: MediaApiParam
    lateinit var rewindView: RewindView
    /**
     * Snapshot of playWhenReady taken in onStop. onStart uses it only when a floating player is
     * pending, then clears it so it is used once.
     */
    private var playWhenReadyOnStop: Boolean = false
    private var viewCountDisposable: Disposable? = null
    /**
     * Only ever set to true, so requestViewCount sends at most one view count per fragment
     * instance.
     */
    private var viewCountSent: Boolean = false

    private lateinit var backgroundViewTappingListener: ReplayTappingListener

    var autoStartDisposable: Disposable? = null

    /**
     * These are PublishSubjects, so combineLatest emits only after both have emitted once. After
     * that, a new value on either re-runs prepare with the latest pair. Values pushed before
     * observeAutoStart subscribes are not replayed.
     */
    private val autoStartSubject = PublishSubject.create<Boolean>()
    private val vodContentSubject = PublishSubject.create<ReplayVodContent>()

    private val playTimeReporter: PlayTimeReporter by lazy { PlayTimeReporter() }

    /**
     * Runs through post after takeScreenshot has shown the frozen frame overlay, so the root-view
     * capture includes it. The finally block hides the overlay whether capture succeeds or throws.
     * On an exception nothing is emitted.
     */
    private fun captureScreenshot(fragment: ReplayPlayerFragment, bySystem: Boolean) {
        val screenshotBitmap: Bitmap
        val screenshotViewBitmap: Bitmap
        try {
            screenshotBitmap = Screenshot.getInstance().takeScreenShotOfRootView(fragment.livePlayerView)
            screenshotViewBitmap = Screenshot.getInstance().takeScreenShotOfTextureView(fragment.livePlayerView, true)
        } catch (e: Exception) {
            return
        } finally {
            fragment.playerScreenshotView.visibility = View.GONE
        }
        fragment.screenshotSubject.onNext(ScreenshotEvent(screenshotViewBitmap, screenshotBitmap, bySystem))
    }

    private fun bindRewindView(view: View) {
        val newRewindView = view.findViewById<RewindView>(R.id.rewind_view)

        newRewindView.apply {
            visibility = View.VISIBLE
            setRewindDoubleTapListener(object : RewindView.RewindViewDoubleTapListener {
                override fun onDoubleTap(isRewind: Boolean) {
                    val player = exoPlayer ?: return
                    vodContent?.apply {
                        val playbackTime = this.playbackTime
                        // Jumps 10 s and clamps to the video: at 5_000 ms, a rewind gives
                        // max(-5_000, 0) = 0. At 95_000 ms with playbackTime 100_000, a forward
                        // jump gives min(105_000, 100_000) = 100_000.
                        val targetPositionMs = (if (isRewind) max(player.currentPosition - 10_000L, 0L)
                        else min(player.currentPosition + 10_000L, playbackTime))
                        // Landing exactly on the end, or tapping after the video ended, leaves the
                        // player paused instead of keeping playWhenReady set at the end.
                        if (playbackTime == targetPositionMs || player.playbackState == Player.STATE_ENDED)
                            player.playWhenReady = false

                        // Tagged with PlayerSender, so this fragment's own seek-bar handler skips
                        // it while other observers of the view model still see the new position.
                        playerViewModel.updatePlayerControlEvent(
                            PlayerControlEvent.MoveTime(
                                PlayControlEventSender.PlayerSender(),
                                targetPositionMs, playbackTime, true
                            )
                        )

                        seekToPosition(targetPositionMs)
                        // A double tap counts as a view right away, without the one-second delay
                        // used when content first arrives.
                        requestViewCount(false)
                    }
                }
            })
        }

        rewindView = newRewindView
        loadingProgress.setIsOuterDraw(false)
    }

    /**
     * Called on every onStart, creating a fresh pooled player. It starts muted and outside the
     * global audio policy. The policy registration happens later, in startPlayer or on a seek-bar
     * Play event.
     */
    override fun initPlayer() {
        exoPlayerId = ExoPlayerPool.getInstance().instantiatePlayer(
            context, ExoPlayerPool.PlayerOptions().apply {
                globalAudioPolicy = false
            }
        )

        exoPlayer = ExoPlayerPool.getInstance().getPlayer(exoPlayerId).apply {
            setVideoTextureView(livePlayerView)
            volume = 0f
        }
    }

    override fun initPlayerView() {
        // Registered globally with ReplayTappingManager and removed in onDestroyView. A single tap
        // is forwarded to playerClickSubject.
        backgroundViewTappingListener = object : ReplayTappingListener(backgroundDimView) {
            override fun onSingleTap() {
                playerClickSubject.onNext(Any())
            }

            private lateinit var viewRect: Rect

            // The global rect of the dim view is cached but recomputed while uninitialised or
            // empty, so a read before layout does not cache a zero-size rect. Outside immersive
            // mode an empty Rect is reported instead.
            override val viewArea: Rect get() {
                if (!::viewRect.isInitialized || viewRect.isEmpty) {
                    viewRect = backgroundDimView.getGlobalViewRect()
                }
                return if (playerViewModel.immersiveMode.value == true) viewRect else Rect()
            }
        }

        ReplayTappingManager.addTappingListener(backgroundViewTappingListener)
    }

    /**
     * Ties the subscription to the view: it is made in onViewCreated and disposed in
     * onDestroyView.
     */
    fun observeAutoStart() {
        autoStartDisposable = Observable.combineLatest(
            autoStartSubject, vodContentSubject
        ) { autoStart, content -> Pair(autoStart, content) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val autoStart = it.first
                val vodContent = it.second

                // prepare runs first because it restores any saved position. shouldNotAutoStart,
                // which onStop sets when it releases the player, keeps playback paused. Otherwise
                // the auto-start flag decides whether to start.
                prepare(vodContent.vodUrl)

                if (vodContent.shouldNotAutoStart)
                    exoPlayer?.playWhenReady = false
                else if (autoStart) startPlayer()
            }, Throwable::printStackTrace)

        // Each auto-start value from the view model is fed into the subject for the combine above,
        // observed for the view's lifetime.
        playerViewModel.vodAutoStart.observe(viewLifecycleOwner,
            OneOffEventObserver<Boolean> { autoStart ->
                autoStartSubject.onNext(autoStart)
            }
        )
    }

    /**
     * The position is stored even when there is no player, so a later prepare can seek to it.
     */
    fun seekToPosition(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
        vodContent?.currentVideoPositionMs = positionMs
    }

    /**
     * Zeroing firstPreparedTime after the report lets the next READY-while-playing state in the
     * listener start a new total-time measurement.
     */
    private fun releaseViewCountAndPlayTime() {
        // 저장된 재생시간 전송
        playTimeReporter.sendAllPlayTime(vodContent)

        // 재생시간 초기화
        vodContent?.firstPreparedTime = 0
    }

    /**
     * Any pending request is disposed first, so only the latest one can fire. When content arrives
     * a 1 s timer is used. If the user seeks within that second, the immediate request replaces
     * it. The flag is set once sendViewCount has been called, whatever that call's outcome.
     */
    fun requestViewCount(isDelay: Boolean) {
        if (viewCountSent) return
        val content = vodContent ?: return
        viewCountDisposable?.dispose()

        val disposable =
            (if (isDelay) Single.timer(1, TimeUnit.SECONDS) else Single.just(0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                playerViewModel.sendViewCount(content.vodNo)
                viewCountSent = true
            }, Throwable::printStackTrace)

        viewCountDisposable = disposable
        // Also tracked in the shared disposables container, besides the field used for cancelling
        // it here.
        disposables.add(disposable)
    }

    /**
     * Only when both sides are 0 is the content given a 9:16 size. This way the ratio string and
     * the blur bitmap size never come from 0 × 0.
     */
    private fun ensureDefaultRatio(replayVodContent: ReplayVodContent) {
        if (replayVodContent.width == 0 && replayVodContent.height == 0) {
            replayVodContent.apply {
                width = 9
                height = 16
            }
        }
    }

    /**
     * Both the player and the screenshot overlay get the same "W:H" ratio, so the frozen frame
     * lines up with the video. For example, 1080 × 1920 gives "1080:1920".
     */
    private fun applyAspectRatio(constraintSet: ConstraintSet, width: Int, height: Int) {
        val ratio = String.format("%d:%d", width, height)
        constraintSet.setDimensionRatio(R.id.live_player_view, ratio)
        val screenshotRatio = String.format("%d:%d", width, height)
        constraintSet.setDimensionRatio(R.id.player_screenshot_view, screenshotRatio)
    }

    /**
     * The set is cloned from the current layout, so the bottom constraints are cleared first. Each
     * branch then decides again whether to pin the bottom; otherwise a previous orientation's
     * bottom link would survive.
     */
    private fun applyLayoutConstraints(constraintSet: ConstraintSet, vodContent: ReplayVodContent, isScreenPortrait: Boolean) {

        constraintSet.clear(R.id.live_player_view, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.player_screenshot_view, ConstraintSet.BOTTOM)

        // For vertical video this measures how much height is left after the video is scaled to
        // full width. Example: display 1080 px wide, 2000 px available, video 720 × 1280. The
        // scaled height is 1280 × 1080 / 720 = 1920, leaving 80 px. That is below 40 dp (105 px at
        // density 2.625), so the video is constrained.
        if (vodContent.isVerticalVideo) {
            val disPlayWidthPixel = DisplayUtil.getDisPlayWidthPixel(context)
            val availableHeight =
                DisplayUtil.getDisplayHeightPixel(context) - DisplayUtil.getStatusBarHeight(context)
            val remainingHeight =
                availableHeight - (vodContent.height.toFloat() * disPlayWidthPixel.toFloat() / vodContent.width.toFloat()).toInt()
            val shouldConstrainVideo: Boolean =
                remainingHeight < DIPManager.dp2px(requireContext(), 40.toFloat())

            if (isScreenPortrait) {
                // Continuing the example: 720/1280 = 0.5625 ≥ 1080/2000 = 0.54, so the video is
                // wider than the screen. Width is then matched to constraints (0) and height wraps
                // the ratio; otherwise height is matched and width wraps.
                if (shouldConstrainVideo) {

                    // 와이드 비율 -> 너비가 먼저 정해져야 함
                    val isWiderThanScreen = vodContent.width.toFloat() / vodContent.height.toFloat() >= disPlayWidthPixel.toFloat() / availableHeight.toFloat()

                    // 폭이 더 넓은 화면 비율일때
                    constraintSet.constrainWidth(R.id.live_player_view, if (isWiderThanScreen) 0 else ConstraintSet.WRAP_CONTENT)
                    constraintSet.constrainWidth(R.id.player_screenshot_view, if (isWiderThanScreen) 0 else ConstraintSet.WRAP_CONTENT)
                    constraintSet.constrainHeight(R.id.live_player_view, if (isWiderThanScreen) ConstraintSet.WRAP_CONTENT else 0)
                    constraintSet.constrainHeight(R.id.player_screenshot_view, if (isWiderThanScreen) ConstraintSet.WRAP_CONTENT else 0)
                } else {
                    constraintSet.constrainWidth(R.id.live_player_view, 0)
                    constraintSet.constrainWidth(R.id.player_screenshot_view, 0)
                    constraintSet.constrainHeight(R.id.live_player_view, 0)
                    constraintSet.constrainHeight(R.id.player_screenshot_view, 0)
                    // Here the video is short enough to leave visible room, so the blur in
                    // maybeBlurBackground is turned on.
                    isNeedBlurBackground = true
                }
            } else {
                constraintSet.constrainWidth(R.id.live_player_view, 0)
                constraintSet.constrainWidth(R.id.player_screenshot_view, 0)
                constraintSet.constrainHeight(R.id.live_player_view, 0)
                constraintSet.constrainHeight(R.id.player_screenshot_view, 0)
            }
            // Every vertical-video case pins the bottom to the parent and removes the top margin,
            // so the video sits between the parent's top and bottom.
            constraintSet.connect(R.id.live_player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.player_screenshot_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.setMargin(R.id.live_player_view, ConstraintSet.TOP, 0)
            constraintSet.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, 0)
        } else {
            // For horizontal video, in portrait the view is offset 56 dp from the top and its
            // height follows the ratio with no bottom pin. In landscape the bottom is pinned and
            // the top margin dropped.
            constraintSet.constrainWidth(R.id.live_player_view, 0)
            constraintSet.constrainWidth(R.id.player_screenshot_view, 0)

            // 가로 영상이 세로로 보일때
            if (isScreenPortrait) {
                val manager = DIPManager
                constraintSet.setMargin(R.id.live_player_view, ConstraintSet.TOP, manager.dp2px(requireContext(), 56.0f))
                constraintSet.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, manager.dp2px(requireContext(), 56.0f))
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
            isNeedBlurBackground = true
        }
    }

    /**
     * Called on each content emission. It applies both ratio and layout to a clone of the current
     * layout, so constraints not touched here are kept. The player view is then made visible.
     */
    private fun applyConstraintSet(vodContent: ReplayVodContent) {
        val set = ConstraintSet()
        set.clone(rootView)
        applyAspectRatio(set, vodContent.width, vodContent.height)
        applyLayoutConstraints(set, vodContent, !isDeviceLandscapeMode())

        set.setVisibility(R.id.live_player_view, View.VISIBLE)
        set.applyTo(rootView)
    }

    /**
     * vodContentUpdated only swaps the reference, with no relayout or restart. vodContent runs the
     * full setup below.
     */
    fun observeVodContent() {
        disposables.addAll(playerViewModel.vodContentUpdated.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vodContent = it
            }, Throwable::printStackTrace),
            playerViewModel.vodContent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vodContent = it
                ensureDefaultRatio(it)
                applyConstraintSet(it)
                // Uses videoWidth/videoHeight, not the layout width/height. Example: a 1920 × 1080
                // video gives 1.78, a 1080 × 2160 screen gives 0.5, so in portrait the background
                // player is enabled.
                val videoRatio = it.videoWidth.toFloat() / it.videoHeight
                val screenRatio = DisplayUtil.getDisPlayWidthPixel(context)
                    .toFloat() / DisplayUtil.getDisplayHeightPixel(context)
                setBackgroundPlayerEnable(!isDeviceLandscapeMode() && videoRatio > screenRatio)
                // Pushed only after the field is set, because prepare, reached through the combine
                // in observeAutoStart, reads this.vodContent to restore the saved position.
                vodContentSubject.onNext(it)
                requestViewCount(true)
            }, Throwable::printStackTrace)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the parcelable stored by newInstance. A fragment made without those arguments
        // throws here.
        apiParams = requireArguments().get("extra_api_param") as MediaApiParam
    }

    override fun onStart() {
        super.onStart()

        // The player must exist before startPlayer and registerErrorHandler below, which both use
        // exoPlayer.
        initPlayer()

        // Playback is resumed here only when coming back with a floating player pending and the
        // player was playing at onStop.
        if (isPendingFloatingPlayer && playWhenReadyOnStop) {
            playWhenReadyOnStop = false
            startPlayer()
        }
        observeVodContent()

        registerErrorHandler()
    }

    override fun onStop() {
        super.onStop()
        // Closes the current orientation segment using the orientation in effect at stop time.
        vodContent?.apply {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playTimeReporter.sendLandscapePlayTime(this)
            } else {
                playTimeReporter.sendVerticalPlayTime(this)
            }
        }
        playWhenReadyOnStop = exoPlayer?.playWhenReady ?: false

        // With a floating player pending, playback continues elsewhere, so only the rotation timer
        // restarts. Otherwise the position is saved (only if above 0, so an earlier saved value is
        // not overwritten with 0) and auto-start is blocked. The player is released and
        // playRotateTime is zeroed so no orientation time is logged until playback is ready again.
        // Finally the total time is reported.
        if (isPendingFloatingPlayer) {
            // 플로팅 화면회전 시간 업데이트
            vodContent?.apply {
                playRotateTime = System.currentTimeMillis()
            }
        } else {
            vodContent?.apply {
                val currentPosition = exoPlayer?.currentPosition ?: 0L
                if (currentPosition > 0L) currentVideoPositionMs = currentPosition
                shouldNotAutoStart = true
            }
            releasePlayer()
            vodContent?.playRotateTime = 0

            releaseViewCountAndPlayTime()
        }

        unregisterErrorHandler()
    }

    override fun onDestroyView() {
        // The listener and the auto-start subscription are both bound to the view created in
        // onViewCreated, so they end here.
        ReplayTappingManager.removeTappingListener(backgroundViewTappingListener)
        autoStartDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rewind view is bound first. The view model must be assigned before the two observers
        // below use it.
        bindRewindView(view)

        playerViewModel = ViewModelProvider(requireActivity()).get(
            ReplayPlayerViewModel::class.java)


        observePlayerControlEvents()

        observeAutoStart()
    }

    private var playerListener: Player.Listener? = null

    /**
     * Returns the same listener object on every call, so the removeListener in
     * showFloatingPlayerInternal matches the one that was added.
     */
    override fun getPlayerListener(): Player.Listener {
        playerListener?.let { return it }
        return object : Player.Listener {
            /**
             * Last reported state pair, used below to drop repeated callbacks.
             */
            private var lastPlaybackState = Player.STATE_IDLE
            private var lastPlayWhenReady: Boolean = false

            /**
             * Timers start when the player becomes ready while set to play. firstPreparedTime is
             * set once until releaseViewCountAndPlayTime zeroes it. playRotateTime is reset on
             * every such transition.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY && exoPlayer != null && exoPlayer!!.playWhenReady) {
                    // 영상 재생 타이머 초기화
                    vodContent?.apply {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (this.firstPreparedTime == 0L) {
                            this.firstPreparedTime = currentTimeMillis
                        }

                        this.playRotateTime = currentTimeMillis
                    }
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The loading indicator is updated before the duplicate check, so it follows
                // buffering on every callback.
                if (playbackState == Player.STATE_BUFFERING) {
                    loadingProgress.show()
                } else {
                    loadingProgress.hide()
                }

                if (lastPlaybackState == playbackState && lastPlayWhenReady == playWhenReady) return

                this.lastPlaybackState = playbackState
                this.lastPlayWhenReady = playWhenReady

                // When playback ends the full length is reported, not the current position. -1
                // means no value is available.
                val positionMs = when {
                    playbackState == Player.STATE_ENDED -> vodContent?.playbackTime ?: -1L
                    else -> exoPlayer?.currentPosition ?: -1L
                }
                val sender = PlayControlEventSender.PlayerSender(positionMs)
                // Only READY with playWhenReady counts as Play. Buffering, paused, idle and ended
                // all publish Stop.
                if (playbackState == Player.STATE_READY && playWhenReady) {
                    playerViewModel.updatePlayerControlEvent(
                        PlayerControlEvent.Play(sender)
                    )
                } else {
                    playerViewModel.updatePlayerControlEvent(
                        PlayerControlEvent.Stop(sender)
                    )
                }

                vodContent?.apply {
                    // Reaching or passing the end while immersive makes the listener leave
                    // immersive mode.
                    if (positionMs >= playbackTime && playerViewModel.immersiveMode.value == true) {
                        playerViewModel.updateImmersiveMode(false)
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                // Callbacks can arrive after the fragment is detached, when the blur's view access
                // would fail.
                if (!isAdded || activity == null) {
                    return
                }
                maybeBlurBackground()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {

            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }
        }.also { playerListener = it }
    }

    /**
     * 시크바에서 보낸 재생 제어 이벤트를 처리한다.
     */
    private fun observePlayerControlEvents() {
        // Only SeekBarSender events are handled. Events this fragment publishes with PlayerSender
        // land on the same LiveData and are skipped here.
        playerViewModel.playerControlEvent.observe(viewLifecycleOwner, Observer {
            val player = exoPlayer ?: return@Observer
            val controlEvent = it.eventSender as? PlayControlEventSender.SeekBarSender ?: return@Observer

            when (it) {
                is PlayerControlEvent.Play -> {
                    // The position is logged before any restart from 0 below changes it.
                    playTimeReporter.sendPlayerPlay(vodContent, player.currentPosition)
                    // 동영상이 끝난 상태에서 재생버튼 클릭시 처음부터 재생
                    if (controlEvent.fromPlayButton && player.playbackState == Player.STATE_ENDED) seekToPosition(0)
                    ExoPlayerAudioManager.getInstance(context)?.registerPlayerForAudioPolicy(exoPlayerId)
                    // startPlayer also clears the saved position and auto-start block.
                    startPlayer(false)
                }

                is PlayerControlEvent.Stop -> {
                    playTimeReporter.sendPlayerPause(vodContent, player.currentPosition)
                    player.playWhenReady = false
                }

                is PlayerControlEvent.MoveTime -> {
                    // The seek is applied, the player is paused if the event asks for it, and a
                    // view is counted immediately.
                    seekToPosition(it.positionMs)

                    if (it.shouldStop) player.playWhenReady = false

                    requestViewCount(false)
                }

                is PlayerControlEvent.MoveStart -> {
                    // The start of a drag is only logged. The actual seek arrives later as
                    // MoveTime.
                    playTimeReporter.sendPlayerSeeking(vodContent, it.positionMs)
                }
                // Rewind double taps come from the player itself, never from the seek bar.
                is PlayerControlEvent.DoubleTab -> {}
            }
        })
    }

    private fun registerErrorHandler() {
        // The check passed in is true only once content has arrived.
        playerErrorHandler.register(
            activity,
            exoPlayer,
            { vodContent != null }
        )
    }

    private fun unregisterErrorHandler() {
        playerErrorHandler.unregister(activity, exoPlayer)
    }

    /**
     * Only after a blur-needing layout and once content exists, it waits 1 s and grabs the texture
     * at half the content size. For example, 1080 × 1920 gives a 540 × 960 bitmap.
     */
    override fun maybeBlurBackground() {
        if (isVisible && vodContent != null && isNeedBlurBackground) {
            disposables.run {
                add(Single.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        blurBackground(
                            livePlayerView.getBitmap(
                                vodContent!!.width / 2,
                                vodContent!!.height / 2
                            )
                        )
                    }, Throwable::printStackTrace))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a switch to portrait (or undefined) the landscape segment that just ended is logged,
        // and the reverse for landscape. Only layout constraints are reapplied because the ratio
        // has not changed.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_UNDEFINED, Configuration.ORIENTATION_PORTRAIT -> {
                vodContent?.apply {
                    playTimeReporter.sendLandscapePlayTime(this)
                    // In portrait the background player is on only when the video is wider than
                    // the screen. Landscape always turns it off.
                    setBackgroundPlayerEnable(
                        videoWidth.toFloat() / videoHeight
                                > DisplayUtil.getDisPlayWidthPixel(context).toFloat() / DisplayUtil.getDisplayHeightPixel(
                            context
                        )
                    )

                    val set = ConstraintSet()
                    set.clone(rootView)
                    applyLayoutConstraints(set, this, true)
                    set.applyTo(rootView)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                setBackgroundPlayerEnable(false)
                vodContent?.apply {
                    playTimeReporter.sendVerticalPlayTime(this)
                    val set = ConstraintSet()
                    set.clone(rootView)
                    applyLayoutConstraints(set, this, false)
                    set.applyTo(rootView)
                }
            }

            else -> {
            }
        }
        // A new orientation segment starts now, whichever branch ran.
        vodContent?.playRotateTime = System.currentTimeMillis()
    }

    override fun prepare(url: String?) {
        super.prepare(url)
        vodContent?.apply {
            // Resumes only when 0 < saved < playbackTime. A save of 30_000 of 100_000 seeks to 30
            // s, while a save at 100_000 starts from the beginning.
            if (currentVideoPositionMs > 0L && currentVideoPositionMs < playbackTime) {
                // Published as PlayerSender so the seek bar can show the restored position without
                // this fragment handling it again.
                playerViewModel.updatePlayerControlEvent(
                    PlayerControlEvent.MoveTime(
                        PlayControlEventSender.PlayerSender(),
                        currentVideoPositionMs, playbackTime, true
                    )
                )

                seekToPosition(currentVideoPositionMs)
            }
        }
    }

    override fun startPlayer(showProgress: Boolean) {
        ExoPlayerAudioManager.getInstance(context)?.registerPlayerForAudioPolicy(exoPlayerId)
        // Clearing the saved position means a later prepare without a new save will not jump back
        // to it.
        vodContent?.apply {
            shouldNotAutoStart = false
            currentVideoPositionMs = 0
        }
        super.startPlayer(showProgress)
    }

    override fun takeScreenshot(bySystem: Boolean) {
        if (vodContent == null) return
        // The overlay shows the current frame, or black if the texture has no bitmap. This holds
        // the picture steady while captureScreenshot runs after the next layout pass.
        if (livePlayerView.bitmap == null) {
            playerScreenshotView.setBackgroundColor(Color.BLACK)
        } else {
            playerScreenshotView.setImageBitmap(livePlayerView.bitmap)
        }
        playerScreenshotView.visibility = View.VISIBLE
        playerScreenshotView.post { captureScreenshot(this, bySystem) }
    }

    /**
     * Requires a player and a context. Setting isPendingFloatingPlayer makes onStop keep the
     * player instead of releasing it. This fragment's listener is detached so it stops reacting to
     * playback, the position is saved, and the pooled player id is handed to the floating manager.
     * The controller gets the current play state, and the hand-off happens only when content
     * exists.
     */
    override fun showFloatingPlayerInternal(startDelay: Long, closeable: Boolean, noticeMessage: NoticeMessage?) {
        exoPlayer ?: return
        val fragCtx = context ?: return
        isPendingFloatingPlayer = true
        FloatingPlayerManager.getInstance(fragCtx).let { floatingPlayerManager ->

            exoPlayer!!.apply {
                removeListener(getPlayerListener())
            }

            vodContent?.apply {
                currentVideoPositionMs = exoPlayer?.currentPosition ?: 0L
            }

            vodContent?.let {
                floatingPlayerManager.attachPlayerFromRunning(
                    exoPlayerId,
                    startDelay,
                    true,
                    ReplayPlayerController(
                        fragCtx,
                        apiParams,
                        exoPlayer?.playWhenReady ?: false
                    )
                )
            }

            floatingPlayerManager.setAutoForwardPlay(false)
            floatingPlayerManager.setSwipeCloseEnable(closeable)
            floatingPlayerManager.setTooltipEnable(closeable)
            floatingPlayerManager.setClickable(closeable)


        }
    }

    /**
     * Stateless helpers that turn elapsed milliseconds into whole seconds by truncation and pass
     * them to the log class. Elapsed values under 1 s are not sent; for example, 2_700 ms is sent
     * as 2.
     */
    class PlayTimeReporter {
        fun sendAllPlayTime(vodContent: ReplayVodContent?) {
            vodContent?.apply {
                if (firstPreparedTime != 0L) {
                    // 재생종료시 플레이 시간 업데이트
                    val elapsedMs = System.currentTimeMillis() - firstPreparedTime
                    if (elapsedMs >= 1_000)
                        ReplayPlayerTmonLog.sendPlayTime(vodContent, "전체", (elapsedMs / 1_000).toInt())
                }
            }
        }


        /**
         * playRotateTime of 0 means no orientation segment is running, so nothing is logged. The
         * landscape and vertical reports differ only in the label passed.
         */
        fun sendLandscapePlayTime(vodContent: ReplayVodContent) {
            if (vodContent.playRotateTime != 0L) {
                // 플레이 회전시간 업데이트
                val elapsedMs = System.currentTimeMillis() - vodContent.playRotateTime
                if (elapsedMs >= 1_000)
                    ReplayPlayerTmonLog.sendPlayTime(vodContent, "가로", (elapsedMs / 1_000).toInt())
            }
        }

        fun sendVerticalPlayTime(vodContent: ReplayVodContent) {
            if (vodContent.playRotateTime != 0L) {
                // 플레이 회전시간 업데이트
                val elapsedMs = System.currentTimeMillis() - vodContent.playRotateTime
                if (elapsedMs >= 1_000)
                    ReplayPlayerTmonLog.sendPlayTime(vodContent, "세로", (elapsedMs / 1_000).toInt())
            }
        }

        /**
         * The position is truncated to whole seconds, so 59_999 ms logs as 59. Nothing is sent if
         * either argument is null.
         */
        fun sendPlayerPause(vodContent: ReplayVodContent?, positionMs: Long?) {
            if (vodContent != null && positionMs != null) {
                ReplayPlayerTmonLog.clickPausePlayer(vodContent, (positionMs / 1_000).toInt())
            }
        }

        fun sendPlayerPlay(vodContent: ReplayVodContent?, positionMs: Long?) {
            if (vodContent != null && positionMs != null) {
                ReplayPlayerTmonLog.clickPlayPlayer(vodContent, (positionMs / 1_000).toInt())
            }
        }

        fun sendPlayerSeeking(vodContent: ReplayVodContent?, positionMs: Long?) {
            if (vodContent != null && positionMs != null) {
                ReplayPlayerTmonLog.clickSeekingPlayer(vodContent, (positionMs / 1_000).toInt())
            }
        }
    }

    companion object {

        /**
         * The only construction path that supplies the "extra_api_param" argument onCreate
         * requires.
         */
        fun newInstance(apiParam: MediaApiParam): ReplayPlayerFragment {

            return ReplayPlayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("extra_api_param", apiParam)
                }
            }
        }
    }
}
