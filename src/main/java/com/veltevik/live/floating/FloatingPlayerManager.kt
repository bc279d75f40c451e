/*
 * Runs one floating video window over the app and moves a pooled ExoPlayer between that window and
 * a FloatingPlayerController, which supplies the media, API parameters and lifecycle callbacks.
 * The attach paths differ in where the player comes from. attachPlayerFromNew and restorePlayer
 * load media through the controller and create a pooled player. attachPlayerFromRunning reuses an
 * existing pooled player by id. attachRecentVideo rebuilds from the controller's current video.
 * Every teardown path clears pending loads, unregisters the error handler, unbinds the view and
 * then either releases the player to ExoPlayerPool or keeps it. LiveContent items pass through a
 * BehaviorSubject to a view decorator, gated by the started flag and by whether a window is
 * attached.
 */
package com.veltevik.live.floating

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.LivePlayerAudioService
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.IMediaData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.live.data.model.api.LiveFloatingType
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.DisplayUtil.Size
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerErrorHandler
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.widget.exoplayer.ExoPlayerView
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

/**
 * Process-wide singleton built only through getInstance; it keeps the application context, so the
 * caller's Context is not retained.
 */
class FloatingPlayerManager private constructor(context: Context) {
    private var playerView: ExoPlayerView? = null
    private val appContext: Context
    private val windowHelper: WindowHelper
    private var player: ExoPlayer? = null
    /**
     * Base width for horizontal and square videos; starts as 0.38 of the display width and is
     * recomputed in onConfigurationChanged.
     */
    private var smallWidth: Int
    /**
     * Base width for vertical videos, at 0.24 of the display width; on a 1080 px wide display
     * smallWidth is 410 and this is 259.
     */
    private var largeWidth: Int
    /**
     * Padding applied on both sides, so the doubled value is added once to each window dimension
     * in calculateSize and createFloatingView.
     */
    private val paddingSum: Int
    private val paddingTop: Int
    private val paddingBottom: Int
    private var controller: FloatingPlayerController? = null
    var openInfo: OpenInfo = OpenInfo()
    /**
     * Set to true when an attach is requested while the app is in the background; the controller
     * has already been stored, so restorePlayer can use it later.
     */
    var isBackground: Boolean = false

    /** 플로팅 클릭으로 화면 전환이 가능한지 여부 */
    private var clickable = false
    private var autoForwardPlay = false // 재생 완료 시 다음 영상 자동 재생 여부
    private val disposables = CompositeDisposable()
    private val errorHandler = ExoPlayerErrorHandler()
    /**
     * A BehaviorSubject replays the latest LiveContent, so a decorator subscription made after the
     * content arrived still receives it at once.
     */
    private val viewSubject: BehaviorSubject<LiveContent> = BehaviorSubject.create()
    /**
     * Kept apart from disposables because clearDisposables only cancels video loads; these
     * decorator subscriptions end only when onDetach is called with destroy set to true.
     */
    private val decorDisposables = CompositeDisposable()
    private val defaultSize: Size
    private var floatingView: View? = null
    /**
     * Gate for decorator emissions; it is set by attachFromParams and attachPlayerFromRunning and
     * cleared on a window move or a destroying detach.
     */
    private var started = false
    var viewDecorator: FloatingViewDecorator? = null
    /**
     * Pending delayed attach from showLiveFloatingPlayerAfterMove, kept so
     * cancelFloatingPlayerAfterMove can dispose it before it fires.
     */
    private var floatingDelayDisposable: Disposable? = null

    /**
     * Last window position; new and running attaches reset it to 3, and attachRecentVideo reopens
     * the window at the stored value.
     */
    private var viewPosition = 3

    /**
     * Maps player states to controller callbacks: READY while playing starts, ENDED completes and
     * then either advances to the next video or dims the window.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        if (controller != null) {
                            controller!!.onPlayStart()
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    if (controller != null) {
                        controller!!.onPlayComplete()

                        // A next position of 0 or below never auto-advances, even with
                        // autoForwardPlay on; the window is dimmed instead.
                        val nextPosition = controller!!.nextPosition
                        if (autoForwardPlay && nextPosition > 0) {
                            val nextVideo = controller!!.nextVideo
                            if (nextVideo != null) {
                                updateVideo(nextVideo)
                            }
                            controller!!.onPlayNextVideo(nextPosition)
                        } else {
                            showDimView()
                        }
                    } else {
                        showDimView()
                    }
                }
            }

            // Runs after the when block, so an ENDED state also reports onPlayStop after
            // onPlayComplete, and so does a READY state while paused.
            if (!playWhenReady || playbackState != Player.STATE_READY) {
                if (controller != null) {
                    controller!!.onPlayStop()
                }
            }
        }
    }

    init {
        this.smallWidth = (DisplayUtil.getDisPlayWidthPixel(context) * 0.38f).toInt()
        this.largeWidth = (DisplayUtil.getDisPlayWidthPixel(context) * 0.24f).toInt()

        paddingSum = context.resources.getDimensionPixelSize(R.dimen.floating_player_padding) * 2
        paddingTop = context.resources.getDimensionPixelSize(R.dimen.floating_player_padding_top)
        paddingBottom =
            context.resources.getDimensionPixelSize(R.dimen.floating_player_padding_bottom)

        appContext = context.applicationContext

        windowHelper = WindowHelper(context)
        // Must come after the width and padding assignments because calculateSize reads them;
        // computed once from a 9:16 ratio and not updated on configuration changes.
        defaultSize = calculateSize(9, 16);
    }

    /**
     * The first lambda tells the handler whether a current video exists; the second reloads that
     * video through updateVideo. The handler is registered on whatever player is set at call time.
     */
    private fun registerErrorHandler() {
        errorHandler.register(appContext, player, {
            (controller != null && controller!!.currentVideo != null)
        }, {
            val curr = controller?.currentVideo
            if (curr != null) {
                updateVideo(curr)
            }
        })
    }

    private fun unregisterErrorHandler() {
        errorHandler.unregister(appContext, player)
    }

    /**
     * Scales the height to the video's aspect ratio from a fixed base width, then adds the padding
     * to both sides. For a 1920x1080 video classed as HORIZONTAL with smallWidth 410, the height
     * is 410 * 1080 / 1920 = 230 (truncated), plus paddingSum. Any other classification gets a
     * square of smallWidth.
     */
    private fun calculateSize(videoWidth: Int, videoHeight: Int): Size {
        val squareType = DisplayUtil.squareType(
            videoWidth,
            videoHeight
        )

        val width: Int
        val height: Int

        when (squareType) {
            DisplayUtil.SquareType.HORIZONTAL -> {
                width = smallWidth + paddingSum
                height = (smallWidth.toFloat() * videoHeight / videoWidth).toInt() + paddingSum
                return Size(width, height)
            }
            DisplayUtil.SquareType.VERTICAL -> {
                width = largeWidth + paddingSum
                height = (largeWidth.toFloat() * videoHeight / videoWidth).toInt() + paddingSum
                return Size(width, height)
            }
            else -> {
                width = smallWidth + paddingSum
                height = smallWidth + paddingSum
            }
        }

        return Size(width, height)
    }

    /**
     * The load is tracked in disposables, so clearDisposables cancels it. A result that arrives
     * after the window is gone is dropped by the isAttached check, and a failure swaps the
     * progress indicator for the retry view.
     */
    private fun loadVideo(params: MediaApiParam, exoPlayerView: ExoPlayerView?, retryView: View) {
        exoPlayerView?.showLoadingProgress()
        retryView.visibility = View.GONE
        if (controller == null) {
            return
        }

        disposables.add(controller!!.loadNewVideo(params)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ video: FloatingVideo? ->
                if (isAttached) {
                    attachVideo(video!!, exoPlayerView)
                }
            }) { throwable: Throwable? ->
                throwable!!.printStackTrace()
                showRetry(exoPlayerView, retryView)
            })
    }

    /**
     * Called on every attach. It rebinds the gesture and decorator callbacks so they act on the
     * current view and controller.
     */
    private fun bindPlayerView(playerView: ExoPlayerView?) {
        this.playerView = playerView
        windowHelper.setGestureListener(object : WindowHelper.GestureListener {
            override fun onChangedViewPosition(newPosition: Int) {
                controller?.onChangedViewPosition(newPosition)

                // The analytics event records the old position from viewPosition before the field
                // is updated below, so the assignment has to stay last.
                val mediaNo = controller?.previousApiParams?.mediaNo ?: 0
                val event = TmonAnalystEventObject()
                    .setEvent("swipe")
                    .setEventType("livepopup")
                    .addEventDimension("mediaNo", mediaNo.toString())
                    .addEventDimension("posBeforeMove", WindowHelper.GestureListener.positionToString(viewPosition))
                    .setArea("플로팅플레이어_멀티_" + WindowHelper.GestureListener.positionToString(newPosition))

                TmonAnalystHelper.tracking(event)

                viewPosition = newPosition
            }

            // Tears down in order. Pending loads and the error handler go while the player
            // reference is still set, then the view is unbound, the player is paused and returned
            // to the pool, and the controller and the latest alarms' focus item are reset.
            override fun onSwipeDismiss() {
                if (!isAttached) {
                    return
                }
                clearDisposables()
                unregisterErrorHandler()

                // The qualifier is needed because the bindPlayerView parameter named playerView
                // shadows the field inside this listener.
                this@FloatingPlayerManager.playerView?.removePlayer()
                if (player != null) {
                    player!!.playWhenReady = false
                    ExoPlayerPool.getInstance().releasePlayer(appContext, player)
                    player = null
                }

                controller?.onSwipeDismiss()
                LiveAlertManager.getInstance().latestLiveAlarms?.focusItem = null

                this@FloatingPlayerManager.playerView = null

                val mediaNo = controller?.previousApiParams?.mediaNo ?: 0
                val event = TmonAnalystEventObject()
                    .setEvent("swipe")
                    .setEventType("livepopup")
                    .addEventDimension("mediaNo", mediaNo.toString())
                    .addEventDimension("posBeforeMove", WindowHelper.GestureListener.positionToString(viewPosition))
                    .setArea("플로팅플레이어_멀티_닫기")
                TmonAnalystHelper.tracking(event)
            }

            override fun onClick() {
                handleClick()
            }
        })
        windowHelper.setDecoratorActionListener(object : WindowHelper.DecoratorActionListener {

            // Each attach adds a subscription. An emission reaches the decorator only while
            // started is set, a floating view exists and the window is attached.
            override fun onAttach() {
                decorDisposables.add(
                    viewSubject.observeOn(AndroidSchedulers.mainThread())
                        .filter { item: LiveContent? -> started }
                        .filter { item: LiveContent? -> floatingView != null }
                        .filter { item: LiveContent? -> isAttached }
                        .subscribe(Consumer { item: LiveContent? ->
                            if (floatingView != null) {
                                attachDecorator(floatingView!!, item!!)
                            }
                            viewDecorator?.attachDecor()
                        }, Consumer { obj: Throwable? -> obj!!.printStackTrace() })
                )
            }

            // Every detach hides the decor. A destroying detach also forgets the decorator and
            // ends the decorator subscriptions, so the next attach creates a fresh decorator.
            override fun onDetach(destory: Boolean) {
                viewDecorator?.detachDecor()
                if (destory) {
                    started = false
                    viewDecorator = null
                    decorDisposables.clear()
                }
            }

            // Tooltip position is updated before the decor is detached.
            override fun onFloatingViewMove() {
                viewDecorator?.updateTopTooltipPosition()
                viewDecorator?.detachDecor()
                // started becomes true again only when a player is attached, so after a move,
                // emissions are filtered out until the next attach.
                started = false
            }
        })
    }

    /**
     * With neither a player nor a media item to open, a click only gives haptic feedback. When
     * clickable, the player's position is saved before the player goes back to the pool, the
     * window is detached, and the controller receives the media and index. The multiple view
     * passes a media item, so it can open even without a player. playerView is cleared on every
     * path past the attach check.
     */
    fun handleClick(mediaNo: IMediaData? = null, index: Int = 0) {
        if (!isAttached) {
            return
        }

        if (player == null && mediaNo == null) {
            windowHelper.hapticEffect()
        } else {
            if (clickable) {
                clearDisposables()
                if (player != null) {
                    unregisterErrorHandler()
                    playerView?.removePlayer()
                    player!!.playWhenReady = false
                    controller?.saveCurrentPlayPosition(player!!.currentPosition)
                    ExoPlayerPool.getInstance().releasePlayer(appContext, player)
                }
                player = null
                // Passes true to the window helper for this detach.
                windowHelper.detachView(true)
                controller?.onClick(mediaNo, index)
            } else {
                windowHelper.hapticEffect()
            }
        }

        playerView = null
    }

    /**
     * Retry repeats the same load with the original parameters, view and retry view.
     */
    private fun onRetryClick(
        params: MediaApiParam,
        exoPlayerView: ExoPlayerView?,
        retryView: View,
    ) {
        loadVideo(params, exoPlayerView, retryView)
    }

    /**
     * For MULTIPLE the window size does not come from the video. The width is fixed at 172 dp plus
     * padding, the height comes from the measured content plus padding, and both are written into
     * the given Size object. Every window this creates becomes clickable with the tooltip and
     * swipe-to-close turned on.
     */
    private fun createFloatingView(
        params: MediaApiParam?,
        liveAlarms: LiveAlarms?,
        delay: Long,
        tooltipGuide: Boolean,
        effect: Boolean,
        size: Size,
        position: Int,
        viewType: LiveFloatingType,
    ): View {
        val view: View
        when (viewType) {
            LiveFloatingType.MULTIPLE -> {
                view = createMultipleView(liveAlarms)
                // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its
                // natural height.
                view.measure(0, 0)
                size.width = DIPManager.dp2px(appContext, 172f) + paddingSum
                size.height = view.measuredHeight + paddingSum
            }
            else -> {
                view = createSingleView(params)
            }
        }

        windowHelper.setPadding(paddingTop, paddingBottom)
        windowHelper.attachView(view, size.width, size.height, position, true, tooltipGuide, effect, delay)
        setTooltipEnable(true)
        setSwipeCloseEnable(true)
        clickable = true
        this.viewPosition = position
        return view
    }

    private fun createMultipleView(liveAlarms: LiveAlarms?): View {
        val multipleView = MultipleLiveFloatingView(appContext)
        multipleView.liveAlarms = liveAlarms
        // The index argument is ignored, so handleClick uses its default index of 0.
        multipleView.onClickListener = { focusMediaData, _ -> handleClick(focusMediaData) }
        return multipleView
    }

    private fun createSingleView(params: MediaApiParam?): View {
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied; the window helper sizes the view instead.
        val view =  LayoutInflater.from(appContext).inflate(R.layout.layout_single_floating_player, null)
        val playerView = view.findViewById<ExoPlayerView>(R.id.exoplayer_view)
        playerView.minimizeLoadingProgress()

        // Without parameters there is nothing to retry with, so the retry view gets no click
        // listener.
        if (params != null) {
            val retryView = view.findViewById<View>(R.id.floating_retry)
            retryView.setOnClickListener { onRetryClick(params, playerView, retryView) }
        }

        return view
    }

    /**
     * Switches the existing player to a new source in place, without creating a pooled player or
     * seeking. Invalid items are ignored. The window is resized to the new aspect ratio even when
     * no player is set.
     */
    fun updateVideo(video: FloatingVideo) {
        if (!video.isValidItem()) {
            return
        }

        if (player != null) {
            player!!.stop()
            player!!.clearMediaItems()
            player!!.setMediaSource(ExoPlayerUtil.getMediaSource(video.videoUrl))
            player!!.prepare()
        }

        val size =
            calculateSize(video.videoWidth, video.videoHeight)
        windowHelper.resizeView(size.width, size.height, false)
    }

    /**
     * Creates and prepares the player before sizing the window and binding the listener and view;
     * invalid items leave the window without a player.
     */
    private fun attachVideo(video: FloatingVideo, playerView: ExoPlayerView?) {
        if (!video.isValidItem()) {
            return
        }

        preparePlayer(video)

        val size =
            calculateSize(video.videoWidth, video.videoHeight)
        windowHelper.resizeView(size.width, size.height, false)

        player?.addListener(playerListener)
        playerView?.player =player
    }

    /**
     * With new set and a video present, a pooled player is created. It inherits the video's
     * play-on-focus flag as its audio policy and autoplay setting, resumes from the saved
     * position, and its id is stored on the controller. Otherwise the current player field is left
     * as it is. In either case audio is unmuted when TalkBack is on.
     */
    private fun preparePlayer(video: FloatingVideo?, new: Boolean = true) {
        if (new && video != null) {
            val playerId = ExoPlayerPool.getInstance().instantiatePlayer(
                appContext, ExoPlayerPool.PlayerOptions().apply {
                    globalAudioPolicy = video.isPlayOnFocus
                }
            )

            player = ExoPlayerPool.getInstance().getPlayer(playerId).apply {
                setMediaSource(ExoPlayerUtil.getMediaSource(video.videoUrl))
                prepare()
                seekTo(video.currentPosition)
                playWhenReady = video.isPlayOnFocus
            }

            controller?.exoPlayerId = playerId
        }

        if (AccessibilityHelper.isTalkBackServiceEnabled(appContext)) {
            ExoPlayerAudioManager.getInstance(appContext).unmute()
        }
    }

    fun showRetry(exoPlayerView: ExoPlayerView?, retryView: View) {
        exoPlayerView?.hideLoadingProgress()
        retryView.visibility = View.VISIBLE
    }

    /**
     * Fades the layout's dim_view to fully opaque; nothing happens when no window is attached or
     * the layout has no such view.
     */
    fun showDimView() {
        if (isAttached) {
            val attachedView = windowHelper.attachedView
            if (attachedView != null) {
                val dimView = attachedView.findViewById<View>(R.id.dim_view)
                dimView?.animate()?.alpha(1f)?.start()
            }
        }
    }

    fun cancelFloatingPlayerAfterMove() {
        floatingDelayDisposable?.dispose();
        floatingDelayDisposable = null;
    }

    /**
     * A given orgSize is treated only as an aspect ratio and is rescaled through calculateSize,
     * while a missing one falls back to defaultSize. Only the SINGLE type loads media, opens the
     * decorator gate, forwards LiveContent from the controller and registers the error handler.
     * The multiple view gets no player.
     */
    private fun attachFromParams(
        params: MediaApiParam,
        delay: Long,
        tooltipGuide: Boolean,
        effect: Boolean,
        orgSize: Size?,
        liveAlarms: LiveAlarms?
    ) {
        val size = orgSize?.let { calculateSize(it.width, it.height) } ?: defaultSize
        val viewType = controller?.getFloatingViewType(false, liveAlarms)
            ?: LiveFloatingType.SINGLE

        val floatingView = createFloatingView(params, liveAlarms, delay, tooltipGuide, effect, size, 3, viewType)

        val exoPlayerView = floatingView.findViewById<ExoPlayerView>(R.id.exoplayer_view)
        bindPlayerView(exoPlayerView)

        if (viewType == LiveFloatingType.SINGLE) {
            val retryView = floatingView.findViewById<View>(R.id.floating_retry)
            loadVideo(params, exoPlayerView, retryView)

            started = true

            // Only LiveContent items are forwarded to the decorator subject; other data from the
            // controller is dropped.
            controller?.onAttachPlayerFromNew(floatingView) {
                if (it is LiveContent) {
                    viewSubject.onNext(it)
                }
            }

            registerErrorHandler()
        }

        this.floatingView = floatingView
    }

    /** 플로팅용 영상 최초 실행 */
    fun showLiveFloatingPlayerAfterMove(
        isNullTargetIntent: Boolean,
        mediaNo: Int?, liveAlarms: LiveAlarms?,
        orgSize: Size?, taLogger: LivePlayerController.TaLogger?
    ) {
        // With neither a media number nor alarms there is nothing to show, so the call does
        // nothing.
        if (mediaNo == null && liveAlarms == null) {
            return
        }
        // 500 ms when there is no target intent, otherwise 1000 ms.
        val delay =  if (isNullTargetIntent) { 500L } else { 1000L }
        floatingDelayDisposable = Single.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The overlay permission is checked when the timer fires rather than when the call
                // is made; without it only a toast is shown.
                if (WindowHelper.hasPermission(appContext))
                {
                    val params = MediaApiParam.Builder().setMediaNo(mediaNo)
                        .setLiveAlarmSize(liveAlarms?.size() ?: 0).build()

                    attachPlayerFromNew(
                        0,
                        true,
                        true,
                        LivePlayerController(appContext, params, null, taLogger),
                        orgSize,
                        liveAlarms
                    )
                    // These flags are set after the attach call even when that call returns early
                    // because a window is already attached or the app is in the background.
                    autoForwardPlay = false;
                    openInfo.caller = OpenInfo.Caller.OTHER
                } else {
                    Toast.makeText(appContext, R.string.permission_floating_player, Toast.LENGTH_SHORT).show()
                }
            }, Consumer { obj: Throwable -> obj.printStackTrace() })
    }

    fun attachPlayerFromNew(
        delay: Long,
        tooltipGuide: Boolean,
        effect: Boolean,
        controller: FloatingPlayerController,
        orgSize: Size?,
        liveAlarms: LiveAlarms? = null
    ) {
        // Ignored while a window is shown. The controller is stored before the background check,
        // so a deferred attach can be resumed later through restorePlayer.
        if (isAttached) {
            return
        }

        this.controller = controller
        if (TmonApp.getApp().appStatus == TmonApp.AppStatus.BACKGROUND) {
            isBackground = true
            return
        }
        val params = controller.previousApiParams

        if (params != null) {
            attachFromParams(params, delay, tooltipGuide, effect, orgSize, liveAlarms)
        }
    }

    /**
     * Reuses the pooled player identified by playerId instead of loading media. The window size
     * comes from the controller's current video, or 0x0 when there is none. The player is stored
     * and its listener added for both view types.
     */
    fun attachPlayerFromRunning(
        playerId: Int,
        delay: Long,
        effect: Boolean,
        controller: FloatingPlayerController,
        liveAlarms: LiveAlarms? = null
    ) {
        if (isAttached) {
            return
        }

        controller.exoPlayerId = playerId

        this.controller = controller

        if (TmonApp.getApp().appStatus == TmonApp.AppStatus.BACKGROUND) {
            isBackground = true
            return
        }

        val orgSize = sizeForController(controller)
        val video = controller.currentVideo as? IMediaData
        val viewType = controller.getFloatingViewType(true, liveAlarms)

        val params = MediaApiParam.Builder()
            .setMediaNo(video?.mediaNo)
            .setLiveAlarmSize(liveAlarms?.size() ?: 0)
            .build()

        val floatingView = createFloatingView(params, liveAlarms, delay, false, effect, orgSize, 3, viewType)
        val player = ExoPlayerPool.getInstance().getPlayer(playerId)
        player.addListener(playerListener)

        val exoPlayerView = floatingView.findViewById<ExoPlayerView>(R.id.exoplayer_view)
        bindPlayerView(exoPlayerView)

        if (viewType == LiveFloatingType.SINGLE) {
            // The gate opens only for live content; that content is pushed before subscribing, and
            // the BehaviorSubject still delivers it to the new subscriber.
            started = video is LiveContent
            (video as? LiveContent)?.let { viewSubject.onNext(it) }
            decorDisposables.add(viewSubject
                .filter { item: LiveContent? -> started }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { item: LiveContent? ->
                    attachDecorator(floatingView, item!!)
                    viewDecorator?.attachDecor()
                }, Consumer { obj: Throwable? -> obj!!.printStackTrace() })
            )

            exoPlayerView?.player = player
            controller.onAttachPlayerFromRunning(floatingView, player)
        }

        this.player = player
        registerErrorHandler()

        this.floatingView = floatingView
    }

    /**
     * Rebuilds the window from the controller's current video at the last position with a 500 ms
     * delay; it needs a controller that reports a video. Unlike the other attach paths, it does
     * not open the decorator gate.
     */
    fun attachRecentVideo(liveAlarms: LiveAlarms?) {
        if (isAttached) {
            return
        }

        if (controller == null || !controller!!.hasVideo) {
            return
        }

        val video: FloatingVideo? = controller!!.currentVideo
        val viewType = controller!!.getFloatingViewType(true, liveAlarms)

        val size = if (video != null) {
            calculateSize(video.videoWidth, video.videoHeight)
        } else {
            defaultSize
        }

        val floatingView =
            createFloatingView(controller!!.previousApiParams, liveAlarms, 500, false, true, size, viewPosition, viewType)

        val exoPlayerView = floatingView.findViewById<ExoPlayerView>(R.id.exoplayer_view)
        bindPlayerView(exoPlayerView)

        var liveAudioServiceOn = false

        val activityManager =
            appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val servicesList =
            activityManager.getRunningServices(Int.MAX_VALUE)

        // Scans running services for LivePlayerAudioService by class name; a match means the
        // existing player is kept rather than a new one created.
        for (runningServiceInfo in servicesList) {
            if (LivePlayerAudioService::class.java.name == runningServiceInfo.service.className) {
                liveAudioServiceOn = true
                break
            }
        }

        // 오디오 서비스가 실행 중이면 새 플레이어를 만들지 않음
        preparePlayer(video, !liveAudioServiceOn)
        player?.addListener(playerListener)
        exoPlayerView?.player = player

        controller!!.onAttachPlayerRecently(floatingView)

        if (viewType == LiveFloatingType.SINGLE) {
            decorDisposables.add(viewSubject
                .observeOn(AndroidSchedulers.mainThread())
                .filter { item: LiveContent? -> started }
                .filter { item: LiveContent? -> isAttached }
                .subscribe(Consumer { item: LiveContent? ->
                    attachDecorator(floatingView, item!!)
                    viewDecorator?.attachDecor()
                }, Consumer { obj: Throwable? -> obj!!.printStackTrace() })
            )
        }

        registerErrorHandler()

        this.floatingView = floatingView
    }

    /**
     * The factory runs only for the first item; later calls just move the existing decorator onto
     * the new view and ignore the item.
     */
    private fun attachDecorator(floatingView: View, item: LiveContent) {
        if (viewDecorator == null) {
            viewDecorator = FloatingViewDecoratorFactory.create(floatingView, item)
        } else {
            viewDecorator?.setFloatingView(floatingView)
        }
    }

    /**
     * Picks the richest source available: the current video, then the stored API parameters with a
     * 500 ms delay, else the controller is told there is nothing to restore. The background flag
     * is cleared in every case past the early returns.
     */
    fun restorePlayer(liveAlarms: LiveAlarms? = null) {
        if (isAttached) {
            return
        }

        val controller = controller ?: return
        controller.onRestorePlayer()

        if (controller.hasVideo) {
            attachRecentVideo(liveAlarms)
        } else {
            val params = controller.previousApiParams
            if (params != null) {
                attachFromParams(params, 500, false,true, null, liveAlarms)
            } else {
                controller.onRestoreNothing()
            }
        }

        controller.setBackground(false)
    }

    /**
     * Releases the player at once, but clears the controller's background flag only 500 ms later
     * on the main thread.
     */
    fun stopServiceIfRunning() {
        if (player != null) {
            player!!.playWhenReady = false
            ExoPlayerPool.getInstance().releasePlayer(appContext, player)
            player = null
        }

        Handler(Looper.getMainLooper()).postDelayed({
            clearBackground()
        }, 500)
    }

    private fun clearBackground() {
        controller?.setBackground(false)
    }

    fun backToFullPlayer() {
        if (!isAttached) {
            return
        }

        detachView()

        controller?.onBackToFullPlayer()
    }

    /**
     * The background flag is set before detachView, because detachView asks the controller's
     * goBackground to decide whether the player is released.
     */
    fun detachPlayer(back: Boolean) {
        if (!isAttached) {
            return
        }

        controller?.setBackground(TmonApp.getApp().appStatus == TmonApp.AppStatus.BACKGROUND)
        detachView()

        controller?.onDetachPlayer(back)
    }

    /**
     * The play position is saved first. The player is released only when goBackground returns
     * false; when it returns true, or there is no controller, the player stays set. The window
     * helper gets true unless the app is in the background.
     */
    private fun detachView() {
        clearDisposables()
        unregisterErrorHandler()
        val attachedView = windowHelper.attachedView
        if (attachedView != null) {
            val exoPlayerView = attachedView.findViewById<ExoPlayerView>(R.id.exoplayer_view)
            exoPlayerView?.removePlayer()
        }

        if (player != null) {
            controller?.saveCurrentPlayPosition(player!!.currentPosition)
            if (controller?.goBackground() == false) {
                player!!.playWhenReady = false
                ExoPlayerPool.getInstance().releasePlayer(appContext, player)
                player = null
            }
        }

        windowHelper.detachView(TmonApp.getApp().appStatus != TmonApp.AppStatus.BACKGROUND)
    }

    /**
     * Uses the smaller screen side, so on a 1080x2340 display smallWidth stays 410 in both
     * orientations; the window is resized only when it is attached and the controller has a video.
     */
    fun onConfigurationChanged() {
        val min = minOf(
            DisplayUtil.getDisPlayWidthPixel(appContext),
            DisplayUtil.getDisplayHeightPixel(appContext)
        )
        smallWidth = (min * 0.38f).toInt()
        largeWidth = (min * 0.24f).toInt()

        windowHelper.onConfigurationChanged(
            DisplayUtil.getDisPlayWidthPixel(appContext),
            DisplayUtil.getDisplayHeightPixel(appContext)
        )
        if (isAttached && controller!!.hasVideo) {
            val size = sizeForController(controller!!)
            windowHelper.resizeView(size.width, size.height, true)
        }
    }

    /**
     * A controller without a current video yields a 0x0 size.
     */
    private fun sizeForController(controller: FloatingPlayerController): Size {
        val video = controller.currentVideo
        return video?.let {
            calculateSize(it.videoWidth, it.videoHeight)
        } ?: Size(0, 0)
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    fun setAutoForwardPlay(autoForwardPlay: Boolean) {
        this.autoForwardPlay = autoForwardPlay
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setSwipeCloseEnable(closeable: Boolean) {
        windowHelper.setSwipeCloseEnable(closeable)
    }

    fun setTooltipEnable(enable: Boolean) {
        windowHelper.setTooltipEnable(enable)
    }

    /**
     * Reads false when there is no player. Writing is ignored without a player, and pausing also
     * dims the window.
     */
    var playWhenReady: Boolean
        get() {
            return player != null && player!!.playWhenReady
        }
        set(value) {
            if (player != null) {
                player!!.playWhenReady = value
                if (!value) {
                    showDimView()
                }
            }
        }

    /**
     * -1 when no window is attached or no controller is set; otherwise the controller's type.
     */
    val videoType: Int
        get() {
            var type = -1
            if (isAttached && controller != null) {
                type = controller!!.type
            }
            return type
        }

    /**
     * Attached state comes only from the window helper, so it follows the window rather than the
     * player.
     */
    val isAttached: Boolean
        get() = windowHelper.hasAttachedView()

    class OpenInfo {
        var caller: Caller? = null

        enum class Caller {
            MINIMIZE, PLAYER, OTHER
        }
    }

    /**
     * Double-checked creation keyed on the class. Only the first caller's context is used, and
     * later contexts are ignored.
     */
    companion object {
        private var instance: FloatingPlayerManager? = null

        @JvmStatic
        fun getInstance(context: Context): FloatingPlayerManager {
            if (instance == null) {
                synchronized(FloatingPlayerManager::class.java) {
                    if (instance == null) {
                        instance = FloatingPlayerManager(context)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        val TAG: String = FloatingPlayerManager::class.java.simpleName
    }
}
