/*
 * Hosts a pooled ExoPlayer that draws into a TextureView, with a background image, a dim layer, a
 * loading indicator and floating-player hooks, leaving playback details to subclasses. Views are
 * bound in onViewCreated. initPlayer then takes a player from ExoPlayerPool and attaches the
 * texture view, prepare loads a URL, and startPlayer begins playback. Taps on the player or
 * background views go out through playerClickSubject, and screenshot events go out as a Flowable.
 * Background blurring runs on the computation scheduler, and its subscription sits in disposables,
 * which onStop clears.
 */
package com.veltevik.live.baseplayer

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.veltevik.R
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.live.LivePlayerFragment
import com.veltevik.live.data.model.ScreenshotEvent
import com.veltevik.live.data.model.sendbird.NoticeMessage
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.WindowHelper
import com.veltevik.live.utils.ExoPlayerErrorHandler
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.widget.exoplayer.ExoLoadingProgress
import com.veltevik.util.BitmapUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class BasePlayerFragment : TmonFragment() {

    lateinit var rootView: ConstraintLayout
    @JvmField
    protected var exoPlayer: ExoPlayer? = null
    @JvmField
    var exoPlayerId = 0
    lateinit var backgroundPlayerView: ImageView
    lateinit var livePlayerView: TextureView
    lateinit var backgroundDimView: View
    lateinit var playerScreenshotView: ImageView
    lateinit var loadingProgress: ExoLoadingProgress
    lateinit var playerErrorHandler: ExoPlayerErrorHandler

    @JvmField
    protected val disposables = CompositeDisposable()

    val playerClickSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    protected val screenshotSubject: Subject<ScreenshotEvent> = PublishSubject.create()

    /**
     * With LATEST backpressure, a slow subscriber receives only the most recent pending screenshot
     * event.
     */
    val screenshot: Flowable<ScreenshotEvent> = screenshotSubject.toFlowable(BackpressureStrategy.LATEST)

    @JvmField
    protected var isNeedBlurBackground = false
    @JvmField
    protected var isPendingFloatingPlayer = false

    abstract fun showFloatingPlayerInternal(startDelay: Long, closeable: Boolean, noticeMessage: NoticeMessage?)

    abstract fun takeScreenshot(bySystem: Boolean)

    open val playerVideoListener: Player.Listener = object : Player.Listener {

        override fun onRenderedFirstFrame() {
            // The first-frame callback can arrive after the fragment is detached, so blurring runs
            // only while it is added and has an activity.
            if (isAdded && activity != null) {
                maybeBlurBackground()
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    abstract fun getPlayerListener(): Player.Listener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initPlayerView()
    }

    @CallSuper
    open fun prepare(playerUrl: String?) {
        // Without a context nothing is prepared and any current playback keeps its state.
        if (context == null) {
            return
        }
        exoPlayer?.run {
            // Stopping and clearing first drops the previous media before the new source is set.
            stop()
            clearMediaItems()
            // Removing before adding keeps each listener registered once across repeated prepare
            // calls, as long as getPlayerListener returns the same instance each time.
            removeListener(getPlayerListener())
            addListener(getPlayerListener())
            removeListener(playerVideoListener)
            addListener(playerVideoListener)
            setMediaSource(ExoPlayerUtil.getMediaSource(playerUrl))
            prepare()
        }
    }

    @JvmOverloads
    open fun startPlayer(showProgress: Boolean = true) {
        // Starting playback cancels any pending floating-player request.
        isPendingFloatingPlayer = false
        // With playWhenReady set, playback starts as soon as the prepared source is ready.
        exoPlayer?.playWhenReady = true
        if (showProgress) {
            loadingProgress.show()
        }
    }

    fun stopPlayer() {
        exoPlayer?.stop()
    }

    fun releasePlayer() {
        // Returns the player to the pool without nulling exoPlayer, so later calls still reach the
        // released instance.
        exoPlayer?.let{ ExoPlayerPool.getInstance().releasePlayer(context, it) }
    }

    fun isDeviceLandscapeMode(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    abstract fun maybeBlurBackground()

    fun onClickPlayer(): Observable<Any> {
        return playerClickSubject.hide()
    }

    fun blurBackground(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        // BitmapUtils.blur gets the values 25 and 0.5f as given, off the main thread. The result
        // is shown on the main thread with a 300 ms fade to full opacity.
        Single.fromCallable { BitmapUtils.blur(bitmap, 25, 0.5f) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bmp: Bitmap? ->
                backgroundPlayerView.animate().alpha(1f).setDuration(300L).start()
                backgroundPlayerView.setImageBitmap(bmp)
            }) { throwable: Throwable? -> Log.w(LivePlayerFragment.TAG, "blurBackground: ", throwable) }.let { disposables.add(it) }
    }

    fun setBackgroundPlayerEnable(enable: Boolean) {
        // Enabled shows the background with a translucent dim layer over it, while disabled hides
        // it behind an opaque black dim.
        if (enable) {
            backgroundPlayerView.visibility = View.VISIBLE
            backgroundDimView.setBackgroundColor(Color.parseColor("#CC000000"))
        } else {
            backgroundPlayerView.visibility = View.INVISIBLE
            backgroundDimView.setBackgroundColor(Color.BLACK)
        }
    }

    open fun initPlayer() {
        // livePlayerView must already be bound by bindViews, or the lateinit access throws.
        exoPlayerId = ExoPlayerPool.getInstance().instantiatePlayer(context)
        val player = ExoPlayerPool.getInstance().getPlayer(exoPlayerId)
        player.setVideoTextureView(livePlayerView)
        exoPlayer = player
    }

    open fun initPlayerView() {
        // Both the video surface and the background emit the same click event.
        livePlayerView.setOnClickListener { playerClickSubject.onNext(Any()) }
        backgroundPlayerView.setOnClickListener { playerClickSubject.onNext(Any()) }
    }

    fun showFloatingPlayer(showToast: Boolean, closeable: Boolean, noticeMessage: NoticeMessage?, caller: FloatingPlayerManager.OpenInfo.Caller?): Boolean {
        // Returns false when the fragment has no context or no overlay permission.
        val context = context ?: return false
        return if (WindowHelper.hasPermission(context)) {
            // With permission, the subclass shows the floating player with no delay, and the
            // caller is recorded in a fresh OpenInfo on the manager.
            showFloatingPlayerInternal(0, closeable, noticeMessage)
            val openInfo = FloatingPlayerManager.OpenInfo()
            openInfo.caller = caller
            FloatingPlayerManager.getInstance(this.context!!).openInfo = openInfo
            true
        } else {
            // A toast is shown only when asked, so silent checks can still fail quietly.
            if (showToast) {
                showPermissionToast()
            }
            false
        }
    }

    fun showPermissionToast() {
        Toast.makeText(context,
                       R.string.permission_floating_player,
                       Toast.LENGTH_SHORT).show()
    }

    fun maybeHideFloatingPlayer() {
        val manager = context?.let { FloatingPlayerManager.getInstance(it) }
        // The manager detaches only a player that is currently attached.
        if (manager?.isAttached == true) {
            manager.detachPlayer(false)
        }
    }

    fun bindViews(container: View) {
        // Every lateinit view is looked up from the fragment_live_player layout, and this must run
        // before any of them is used.
        rootView = container.findViewById(R.id.live_player_root)
        backgroundPlayerView = container.findViewById(R.id.background_player_view)
        backgroundDimView = container.findViewById(R.id.background_player_dim)
        livePlayerView = container.findViewById(R.id.live_player_view)
        playerScreenshotView = container.findViewById(R.id.player_screenshot_view)
        loadingProgress = container.findViewById(R.id.live_loading_progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is created in onCreate, so it exists before any view or player work.
        playerErrorHandler = ExoPlayerErrorHandler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_player, container, false)
    }

    companion object
}
