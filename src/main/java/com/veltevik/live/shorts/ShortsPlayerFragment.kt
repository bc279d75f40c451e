/*
 * Plays one short VOD inside a fragment. The player is borrowed from a shared pool by id, and the
 * video view is laid out with a ConstraintSet built from the VOD's width and height. onViewCreated
 * reads the VodContent argument and asks the activity-shared ViewModel for details when no deals
 * came with it. It then builds the player and the deal pager and feeds the VOD into an Rx
 * combineLatest, which prepares playback once an auto-start value also arrives. The ViewModel
 * carries control events both ways: the player listener publishes Play, Stop and MoveTime, and
 * seek-bar events come back through observePlayerControlEvents. The mutable VodContent holds the
 * saved position, the play-time stamps and the fetch flag, which the lifecycle callbacks and the
 * listener all read.
 */
package com.veltevik.live.shorts

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.video.VideoSize
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.databinding.FragmentShortsPlayerBinding
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.PlayControlEventSender
import com.veltevik.live.data.model.PlayerControlEvent
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.floating.FloatingPlayerManager
import com.veltevik.live.floating.ShortsPlayerController
import com.veltevik.live.floating.WindowHelper
import com.veltevik.live.log.ShortsPlayerTmonLog
import com.veltevik.live.shorts.repository.ShortsPlayerRepository
import com.veltevik.live.shorts.viewmodel.ShortsPlayerViewModel
import com.veltevik.live.utils.DealBannerSizeUtils
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerAudioManager
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.utils.OneOffEventObserver
import com.veltevik.live.widget.DealPagerAdapter
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.BitmapUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Implements Observer<Resource<*>> so the fragment itself can be registered on
 * viewModel.vodContents in onViewCreated; responses arrive in onChanged.
 */
class ShortsPlayerFragment : TmonFragment(), Observer<Resource<*>> {
    private var binding: FragmentShortsPlayerBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this runs before onCreateView has inflated the
     * binding. Delayed callbacks below call it, so they check fragment availability first.
     */
    internal fun getBinding(): FragmentShortsPlayerBinding = checkNotNull(binding)

    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared by everything in the
     * same activity. That is why onChanged filters responses by vodNo.
     */
    internal lateinit var viewModel: ShortsPlayerViewModel

    /**
     * Both disposables are kept apart from the composite and disposed in onDestroyView, not
     * cleared in onPause.
     */
    private var profileRippleDisposable: Disposable? = null
    private var autoStartDisposable: Disposable? = null

    /**
     * Deserialized from the fragment arguments and then mutated in place. It stores the saved
     * position, the play-time stamps, fetchApi and shouldNotAutoStart, which the lifecycle methods
     * and the listener read.
     */
    private lateinit var vodContent: VodContent
    private var player: ExoPlayer? = null
    /**
     * Key returned by ExoPlayerPool.instantiatePlayer. It is used to look the player up, to
     * register it for audio policy and to hand it to the floating manager.
     */
    private var playerId = 0
    private var dealAdapter: DealPagerAdapter? = null
    private var tappingListener: ShortsTappingListener? = null
    /**
     * Set to true by immersiveSetter for vertical videos that fit in portrait and for every
     * horizontal video. maybeBlurBackground does nothing while it is false.
     */
    private var shouldBlurBackground = false

    private val disposables = CompositeDisposable()
    /**
     * autoStartSubject and vodContentSubject are combined in setupObservers. combineLatest emits
     * nothing until each subject has emitted at least once after subscription, and PublishSubject
     * does not replay earlier values.
     */
    private val autoStartSubject = PublishSubject.create<Boolean>()
    private val vodContentSubject = PublishSubject.create<VodContent>()
    /**
     * Each value holds the clicked deal, whether the purchase action was used, and the page
     * position. Callers receive it through onClickDeal.
     */
    private val dealClickSubject = PublishSubject.create<Triple<DealSummary, Boolean, Int>>()

    private val profileClickSubject = PublishSubject.create<VodContent>()

    /**
     * Width the deal pager shrinks to: the measured root width, minus the Size32 profile ripple
     * width, plus 8dp. For example, 1080px - 96px + 24px (8dp at density 3) = 1008px. It is
     * evaluated at call time because the view must already be measured.
     */
    private val getDealPagerTargetWidth: () -> Int = {
        val profileRippleWidth = resources.getDimensionPixelSize(ProfileRippleView.ProfileType.Size32.rippleSize)
        requireView().measuredWidth - profileRippleWidth + DIPManager.dp2px(requireContext(), 8f)
    }

    /**
     * Gives the player view and the screenshot view the same "w:h" ratio so they overlap exactly.
     * For example, 9 and 16 become "9:16".
     */
    private val dimensionRatioSetter: (ConstraintSet, Int, Int) -> Unit = { constraintSet, w, h ->
        val ratio = String.format("%d:%d", w, h)
        constraintSet.setDimensionRatio(R.id.player_view, ratio)
        constraintSet.setDimensionRatio(R.id.player_screenshot_view, String.format("%d:%d", w, h))
    }

    /**
     * In ConstraintSet, a size of 0 means match-constraint, so with a dimension ratio set the 0
     * side is derived from the other side. Bottom constraints are cleared first, and each branch
     * below re-adds only the ones it needs.
     */
    private val immersiveSetter: (ConstraintSet, VodContent, Boolean) -> Unit = { set, vod, isPortraitScreen ->
        set.clear(R.id.player_view, ConstraintSet.BOTTOM)
        set.clear(R.id.player_screenshot_view, ConstraintSet.BOTTOM)

        if (vod.isVerticalVideo) {
            val width = DisplayUtil.getDisPlayWidthPixel(context)
            val height = DisplayUtil.getDisplayHeightPixel(context) - DisplayUtil.getStatusBarHeight(context)

            // Height the video would take when scaled to full screen width. For example, a
            // 720x1280 video on a 1080px-wide screen gives 1280*1080/720 = 1920.
            val expectedFullHeight = (vod.height.toFloat() * width / vod.width).toInt()
            // tooShort means less than 40dp of vertical space would remain. With a usable height
            // of 2200px, 2200 - 1920 = 280px, which is more than 120px (40dp at density 3), so the
            // video is not too short.
            val tooShort = (height - expectedFullHeight) < DIPManager.dp2px(requireContext(), 40f)

            if (isPortraitScreen) {
                if (tooShort) {
                    val vRatio = vod.width.toFloat() / vod.height.toFloat()
                    val screenRatio = width.toFloat() / height

                    // A video that is relatively wider than the screen fills the width and takes
                    // its height from the ratio; otherwise it fills the height and takes its
                    // width. Either way the whole frame stays on screen. For example, 0.5625
                    // (9:16) against 1080/2200 ≈ 0.49 fills the width.
                    set.constrainWidth(R.id.player_view, if (vRatio >= screenRatio) 0 else ConstraintSet.WRAP_CONTENT)
                    set.constrainWidth(R.id.player_screenshot_view, if (vRatio >= screenRatio) 0 else ConstraintSet.WRAP_CONTENT)
                    set.constrainHeight(R.id.player_view, if (vRatio >= screenRatio) ConstraintSet.WRAP_CONTENT else 0)
                    set.constrainHeight(R.id.player_screenshot_view, if (vRatio >= screenRatio) ConstraintSet.WRAP_CONTENT else 0)
                } else {
                    // There is room to spare, so both sides are match-constraint and the ratio
                    // settles the final size. The spare space is covered by the blurred
                    // background.
                    set.constrainWidth(R.id.player_view, 0)
                    set.constrainWidth(R.id.player_screenshot_view, 0)
                    set.constrainHeight(R.id.player_view, 0)
                    set.constrainHeight(R.id.player_screenshot_view, 0)
                    shouldBlurBackground = true
                }
            } else {
                set.constrainWidth(R.id.player_view, 0)
                set.constrainWidth(R.id.player_screenshot_view, 0)
                set.constrainHeight(R.id.player_view, 0)
                set.constrainHeight(R.id.player_screenshot_view, 0)
            }

            // Vertical videos in every case are pinned to the parent bottom with no top margin.
            set.connect(R.id.player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(R.id.player_screenshot_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            set.setMargin(R.id.player_view, ConstraintSet.TOP, 0)
            set.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, 0)
        } else {
            set.constrainWidth(R.id.player_view, 0)
            set.constrainWidth(R.id.player_screenshot_view, 0)

            if (isPortraitScreen) {
                // A horizontal video in portrait keeps its bottom unconstrained and sits 56dp
                // below the top, with its height derived from the full width.
                set.setMargin(R.id.player_view, ConstraintSet.TOP, DIPManager.dp2px(requireContext(), 56f))
                set.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, DIPManager.dp2px(requireContext(), 56f))
            } else {
                set.connect(R.id.player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(R.id.player_screenshot_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                set.setMargin(R.id.player_view, ConstraintSet.TOP, 0)
                set.setMargin(R.id.player_screenshot_view, ConstraintSet.TOP, 0)
            }
            // Every horizontal video leaves empty space around it, so the background is always
            // blurred for one.
            shouldBlurBackground = true
        }
    }

    /**
     * When enabled, the blurred background view shows through a partly transparent black dim. When
     * disabled, the view becomes INVISIBLE, keeping its layout space, and the dim is fully opaque
     * black.
     */
    fun setBackgroundPlayerEnable(enable: Boolean) {
        if (enable) {
            getBinding().backgroundPlayerView.visibility = View.VISIBLE
            getBinding().backgroundPlayerDim.setBackgroundColor(Color.parseColor("#CC000000"))
        } else {
            getBinding().backgroundPlayerView.visibility = View.INVISIBLE
            getBinding().backgroundPlayerDim.setBackgroundColor(Color.parseColor("#FF000000"))
        }
    }

    /**
     * Stores this VOD in the repository's static field. A detail request is made only when
     * fetchApi is false, meaning no deals came with the arguments, and the response comes back
     * through onChanged.
     */
    private fun fetchVodContentIfNeeded() {
        ShortsPlayerRepository.currentReplayVodContent = vodContent
        if (!vodContent.fetchApi) {
            viewModel.requestVodContent(vodContent)
        }
    }

    private fun setupDealViewPager() {
        // Fading edges on both sides soften the neighbouring deal pages shown beside the current
        // one.
        getBinding().dealViewPager.apply {
            pageMargin = DealBannerSizeUtils.PAGE_MARGIN
            isHorizontalFadingEdgeEnabled = true
            setFadingEdgeLength(DIPManager.dp2px(context, 8f))
            enableLeftFadingEdgeStrength()
            enableRightFadingEdgeStrength()
        }
    }

    private fun setupObservers() {
        // combineLatest pairs the latest values of the two subjects. Each new auto-start value
        // therefore re-prepares the most recent VOD from its videoUrl and then pauses it or starts
        // it.
        autoStartDisposable = Observable.combineLatest(
            autoStartSubject,
            vodContentSubject,
            BiFunction<Boolean, VodContent, Pair<Boolean, VodContent>> { autoStart, vod ->
                Pair(autoStart, vod)
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (autoStart, vod) ->
                prepare(vod.videoUrl)
                // shouldNotAutoStart is checked before autoStart, and onViewCreated sets it to
                // true, so this VOD is paused here instead of started.
                if (vod.shouldNotAutoStart) {
                    player?.playWhenReady = false
                } else if (autoStart) {
                    startPlayer()
                }
            }, { error: Throwable ->
                error.printStackTrace()
            })

        // Auto-start events that arrive while this fragment is below RESUMED are dropped rather
        // than queued.
        viewModel.vodAutoStart.observe(viewLifecycleOwner, OneOffEventObserver { autoStart: Boolean ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                autoStartSubject.onNext(autoStart)
            }
        })
    }

    /**
     * Keeps the saved position in step with the player so that onResume and prepare seek back to
     * the same point.
     */
    private fun moveToTime(time: Long) {
        player?.seekTo(time)
        vodContent.currentVideoPositionMs = time
    }

    /**
     * After sending the total play time, firstPreparedTime is reset to 0. The next
     * READY-while-playing starts a new span, and a second call sends nothing because
     * sendAllPlayTime skips a zero stamp.
     */
    private fun sendPlayTime() {
        logSender.value.sendAllPlayTime(vodContent)
        vodContent.firstPreparedTime = 0
    }

    /**
     * Does nothing until details are available (fetchApi). With an empty deal list, the pager is
     * hidden and only the profile ripple appears after 1500ms. Otherwise the pager is filled and
     * then collapsed.
     */
    private fun updateDealList() {
        if (!vodContent.fetchApi) {
            return
        }
        if (vodContent.dealList.isNullOrEmpty()) {
            getBinding().dealViewPager.visibility = View.INVISIBLE
            getBinding().dealViewPager.postDelayed({
                if (isFragmentAvailable()) {
                    playProfileRipple(getBinding().profileRippleView)
                }
            }, 1500)
            return
        } else {
            getBinding().dealViewPager.isVisible = true
        }

        val pageWidth = DealBannerSizeUtils.getPageWidthWhenMultipleItem(
            context, DealBannerSizeUtils.DEFAULT_WIDTH, 0.67f
        )

        dealAdapter = DealPagerAdapter().apply {
            pageWidthWhenMultipleItem = pageWidth
            setDeals(vodContent.dealList)
            usePurchaseAction()
            // A click is forwarded to dealClickSubject only for the page currently centred, but
            // the analytics event is sent for every click. setOrd is 1-based, so position 0 is
            // sent as 1.
            setOnItemClickListener { summary, position, toBuy ->
                if (getBinding().dealViewPager.currentItem == position) {
                    dealClickSubject.onNext(Triple(summary, toBuy, position))
                }
                val areaName = StringBuilder("vod플레이어_영상_딜배너")
                if (toBuy) {
                    areaName.append("_구매")
                }
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click").setEventType("deal")
                        .addEventDimension("vodNo", vodContent.vodNo.toString())
                        .addEventDimension("vodTitle", vodContent.vodTitle)
                        .addEventDimension("main_deal_srl", summary.mainDealNo.toString())
                        .setArea(areaName.toString())
                        .setOrd(position + 1)
                )
            }
        }
        getBinding().dealViewPager.adapter = dealAdapter

        // interval(1500, 100) with take(2) produces tick 0 at about 1500ms, which collapses the
        // pager, and tick 1 at about 1600ms, which shows the ripple. The filter comes after take,
        // so a tick dropped while the fragment is unavailable is skipped, not retried.
        profileRippleDisposable = Observable.interval(1500L, 100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .take(2)
            .filter { isFragmentAvailable() }
            .subscribe({ index ->
                if (index == 0L) {
                    animateDealPagerCollapse()
                } else {
                    playProfileRipple(getBinding().profileRippleView)
                }
            }, { error ->
                error.printStackTrace()
            })
    }

    /**
     * The blur runs on the computation scheduler with radius 25 and scale 0.5, and the result is
     * shown on the main thread with a 300ms alpha fade. The subscription sits in disposables, so
     * onPause and onDestroyView cancel a blur that has not finished.
     */
    fun blurBackground(bitmap: Bitmap?) {
        if (bitmap != null) {
            disposables.add(
                Single.fromCallable { BitmapUtils.blur(bitmap, 25, 0.5f) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ processedBitmap ->
                        getBinding().backgroundPlayerView.animate().alpha(1f).setDuration(300).start()
                        getBinding().backgroundPlayerView.setImageBitmap(processedBitmap)
                    }, { error ->
                        error.printStackTrace()
                    })
            )
        }
    }

    /**
     * Writes directly into the shared VodContent, so later ratio, background and bitmap-size
     * calculations all see 9x16. The fallback applies only when both sides are 0.
     */
    private fun ensureVodSize(vodContent: VodContent) {
        // VOD 데이터로 사이즈가 계산 되지 않으면 세로(9:16)로 고정
        if (vodContent.width == 0 && vodContent.height == 0) {
            vodContent.width = 9
            vodContent.height = 16
        }
    }

    /**
     * Cloning the current constraints of playerRoot keeps every view these setters do not touch.
     * The ratio is applied before the immersive sizing, and applyTo commits everything in one
     * step.
     */
    private fun updateLayoutForVod(vodContent: VodContent) {
        val set = ConstraintSet()
        set.clone(getBinding().playerRoot)
        dimensionRatioSetter(set, vodContent.width, vodContent.height)
        immersiveSetter(set, vodContent, !isDeviceLandscapeMode)
        set.setVisibility(R.id.player_view, View.VISIBLE)
        set.applyTo(getBinding().playerRoot)
    }

    /**
     * Removes this fragment's listener before handing off, so later state changes no longer
     * publish events from here. The current position is saved first. The pooled player id and its
     * current playWhenReady are passed to the floating controller.
     */
    private fun handOffToFloatingPlayer(apiParams: MediaApiParam) {
        if (player == null) {
            return
        }
        val context = context ?: return
        val floatingMgr = FloatingPlayerManager.getInstance(context)
        player?.let {
            it.removeListener(playerListener)
            vodContent.currentVideoPositionMs = it.currentPosition
            floatingMgr.attachPlayerFromRunning(
                playerId, 0L, true,
                ShortsPlayerController(context, apiParams, player?.playWhenReady ?: false)
            )
            floatingMgr.setAutoForwardPlay(false)
        }
        floatingMgr.apply {
            setSwipeCloseEnable(true)
            setTooltipEnable(true)
            setClickable(true)
        }
    }

    /**
     * Creates a pooled player with globalAudioPolicy turned off. It is muted, loaded from vodUrl,
     * and prepared paused. The tapping listener is only built here; onResume registers it and
     * onPause removes it.
     */
    fun initPlayer() {
        ExoPlayerPool.getInstance().let {
            val options = ExoPlayerPool.PlayerOptions().apply {
                globalAudioPolicy = false
            }
            playerId = it.instantiatePlayer(context, options)
        }
        player = ExoPlayerPool.getInstance().getPlayer(playerId).apply {
            setVideoTextureView(getBinding().playerView)
            volume = 0f
            setMediaSource(ExoPlayerUtil.getMediaSource(vodContent.vodUrl))
            playWhenReady = false
            prepare()
        }

        tappingListener = BackgroundTappingListener(this@ShortsPlayerFragment, getBinding().backgroundPlayerDim)

    }

    /**
     * Setting the tag to true marks the ripple as shown. The view then grows from scale 0 and
     * alpha 0 to full size over 100ms.
     */
    private fun playProfileRipple(profileView: ProfileRippleView) {
        bindProfileInfo(profileView)
        profileView.tag = true
        profileView.alpha = 0f
        profileView.scaleX = 0f
        profileView.scaleY = 0f
        profileView.visibility = View.VISIBLE
        profileView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100)
            .withEndAction { profileView.visibility = View.VISIBLE }
            .start()
    }

    /**
     * The live ripple plays only when onAir is true; a null profileInfo or false hides it.
     */
    private fun bindProfileInfo(profileRippleView: ProfileRippleView) {
        profileRippleView.setProfileImage(vodContent.profileInfo?.profileImageUrl)
        if (vodContent.profileInfo?.onAir == true) {
            profileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
        } else {
            profileRippleView.hideRippleEffect()
        }
    }

    /**
     * Fragment.isVisible needs the fragment added, not hidden, and its view attached and visible.
     * One second after the first frame, a frame is grabbed at half the VOD width and height
     * (720x1280 gives 360x640) and blurred.
     */
    fun maybeBlurBackground() {
        if (isVisible && shouldBlurBackground) {
            disposables.add(
                Single.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val bitmap = getBinding().playerView.getBitmap(vodContent.width / 2, vodContent.height / 2)
                        blurBackground(bitmap)
                    }, { error ->
                        error.printStackTrace()
                    })
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentShortsPlayerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * clear() rather than dispose(): the composite is reused if the view is created again. The player
     * is not released in floating mode because the floating manager now drives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        profileRippleDisposable?.dispose()
        autoStartDisposable?.dispose()

        if (!isFloatingMode) {
            releasePlayer()
        }

        // Also removed in onPause. Removing it here as well covers a view destroyed without a
        // matching onPause removal.
        tappingListener?.let { ShortsTappingManager.removeTappingListener(it) }
    }

    /**
     * In floating mode, the floating manager owns the position and the playback state, so neither
     * is touched. Otherwise a playing player is paused and the total play time is sent. The
     * listener is removed in both cases so background state changes publish no events.
     */
    override fun onPause() {
        super.onPause()

        tappingListener?.let { ShortsTappingManager.removeTappingListener(it) }

        player?.run {
            if (!isFloatingMode) {
                vodContent.currentVideoPositionMs = currentPosition
            }
            if (!isFloatingMode && playWhenReady) {
                playWhenReady = false
                sendPlayTime()
            }
            removeListener(playerListener)
        }
        disposables.clear()
    }

    /**
     * Reattaches the listener, registers for audio policy and seeks back to the saved position.
     * Playback resumes here only when details are already fetched; otherwise onChanged starts it
     * when they arrive. Inside run, prepare() resolves to the player's own no-argument prepare,
     * which retries after an error.
     */
    override fun onResume() {
        super.onResume()

        tappingListener?.let { ShortsTappingManager.addTappingListener(it) }

        player?.run {
            addListener(playerListener)
            ExoPlayerAudioManager.getInstance(context)?.registerPlayerForAudioPolicy(playerId)
            moveToTime(vodContent.currentVideoPositionMs)

            if (!playWhenReady) {
                if (vodContent.fetchApi) {
                    updateDealList()
                    playWhenReady = true
                }
            }
            if (playerError != null) {
                prepare()
            }
        }
    }

    /**
     * Sends the time spent in the current orientation since playRotateTime and then resets the
     * stamp, so the same span is not reported twice.
     */
    override fun onStop() {
        super.onStop()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logSender.value.sendLandscapePlayTime(vodContent)
        } else {
            logSender.value.sendVerticalPlayTime(vodContent)
        }
        vodContent.playRotateTime = 0L
    }

    /**
     * The order matters. The vodContents observer is registered before fetchVodContentIfNeeded so
     * its response is received, and ensureVodSize runs before any layout or ratio calculation. The
     * subjects are fed and subscribed last, after the player exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(ShortsPlayerViewModel::class.java)
        vodContent = requireArguments().getSerializable("extra_vod_content") as VodContent
        // Deals that come with the arguments count as already fetched, so no detail request is
        // made.
        if (!vodContent.dealList.isNullOrEmpty()) {
            vodContent.fetchApi = true
        }

        viewModel.vodContents.observe(viewLifecycleOwner, this)

        fetchVodContentIfNeeded()
        initPlayer()
        setupDealViewPager()
        bindProfileClick()
        observeImmersiveMode()

        updateDealList()
        getBinding().profileRippleView.setProfileImage(vodContent.profileInfo?.profileImageUrl)

        vodContent.shouldNotAutoStart = true
        ensureVodSize(vodContent)
        updateLayoutForVod(vodContent)

        // Enabled only in portrait, when the video is relatively wider than the screen. For
        // example, 9:16 on 1080x2340 gives 0.5625 > 0.46, so it is enabled; on 1080x1920 the
        // values are equal, so it is disabled.
        setBackgroundPlayerEnable(vodContent.width.toFloat() / vodContent.height.toFloat() >
                DisplayUtil.getDisPlayWidthPixel(context).toFloat() / DisplayUtil.getDisplayHeightPixel(context).toFloat() &&
                !isDeviceLandscapeMode)

        vodContentSubject.onNext(vodContent)

        observePlayerControlEvents()
        setupObservers()
    }

    companion object {
        /**
         * Must match the key read with getSerializable in onViewCreated.
         */
        const val EXTRA_VOD_CONTENT = "extra_vod_content"

        fun newInstance(vod: VodContent) = ShortsPlayerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_VOD_CONTENT, vod)
            }
        }
    }

    /**
     * Stops the player, clears it and loads the given url. The listener is removed before it is
     * added so it ends up attached once. The saved position is restored only when it lies strictly
     * between 0 and playbackTime: 12000 of 30000 seeks and publishes a stopping MoveTime, while 0
     * or 30000 does neither.
     */
    fun prepare(url: String) {
        player?.run {
            stop()
            clearMediaItems()
            removeListener(playerListener)
            addListener(playerListener)
            removeListener(playerListener)
            addListener(playerListener)
            setMediaSource(ExoPlayerUtil.getMediaSource(url))
            prepare()
        }
        if (vodContent.currentVideoPositionMs > 0 && vodContent.currentVideoPositionMs < vodContent.playbackTime) {
            viewModel.updatePlayerControlEvent(
                PlayerControlEvent.MoveTime(PlayControlEventSender.PlayerSender(), vodContent.currentVideoPositionMs, vodContent.playbackTime, true)
            )
            moveToTime(vodContent.currentVideoPositionMs)
        }
    }

    /**
     * Page view carries the VOD number, the title and the profile id, which may be null.
     */
    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage("tshorts/vod플레이어/영상")
                .addDimension("vodNo", vodContent.vodNo.toString())
                .addDimension("vodTitle", vodContent.vodTitle)
                .addDimension("profileID", vodContent.profileInfo?.profileId)
        )
    }

    /**
     * Set only by a successful showFloatingPlayer. While it is true, onPause keeps its hands off
     * the player, and onDestroyView does not release it.
     */
    private var isFloatingMode = false

    /**
     * Floating player 를 활성화합니다.
     * Permission 이 없으면 false 가 반환 됩니다.
     */
    fun showFloatingPlayer(apiParams: MediaApiParam, showToast: Boolean, caller: FloatingPlayerManager.OpenInfo.Caller?): Boolean {
        // Without a context, the method returns false and shows no toast.
        val context = context ?: return false
        return if (WindowHelper.hasPermission(context)) {
            handOffToFloatingPlayer(apiParams)
            val openInfo = FloatingPlayerManager.OpenInfo().apply {
                this.caller = caller
            }
            FloatingPlayerManager.getInstance(requireContext()).openInfo = openInfo
            // Set only after the handoff and openInfo, so lifecycle callbacks before this point
            // still treat the player as this fragment's.
            isFloatingMode = true
            true
        } else {
            // 권한이 없으면 floating permission 안내 toast 를 노출합니다.
            if (showToast) {
                showFloatingPermissionToast()
            }
            false
        }
    }

    private fun showFloatingPermissionToast() {
        Toast.makeText(context, R.string.permission_floating_player, Toast.LENGTH_SHORT).show()
    }

    /**
     * Read from the current configuration on each access, so it follows rotation.
     */
    val isDeviceLandscapeMode: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * hide() exposes the subjects as read-only streams, so callers cannot push values into them.
     */
    fun onClickDeal(): Observable<Triple<DealSummary, Boolean, Int>> = dealClickSubject.hide()

    fun onClickProfile(): Observable<VodContent> = profileClickSubject.hide()

    private fun bindProfileClick() {
        getBinding().profileRippleView.setOnClickListener {
            profileClickSubject.onNext(vodContent)
        }
    }

    private fun observeImmersiveMode() {
        // Immersive mode hides the whole deal container, profile included; leaving it shows the
        // container again.
        viewModel.immersiveMode.observe(viewLifecycleOwner) { isImmersiveMode ->
            getBinding().dealContainer.isVisible = !isImmersiveMode
        }
    }

    private fun observePlayerControlEvents() {
        // Only events sent by the seek bar are acted on here, so events this fragment publishes
        // with a PlayerSender are not handled a second time. Events are ignored while there is no
        // player or the fragment is below RESUMED.
        viewModel.playerControlEvent.observe(viewLifecycleOwner) { event ->
            player ?: return@observe
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return@observe
            }
            if (event.eventSender is PlayControlEventSender.SeekBarSender) {
                val seekBarSender = event.eventSender as PlayControlEventSender.SeekBarSender
                if (event is PlayerControlEvent.Play) {
                    logSender.value.sendPlayerPlay(vodContent, player?.currentPosition)
                    // A play press after the video has ended rewinds to 0 first. playRotateTime is
                    // stamped only when it is 0, so an ongoing span keeps its start.
                    if (seekBarSender.fromPlayButton && player?.playbackState == Player.STATE_ENDED) {
                        moveToTime(0)
                    }
                    ExoPlayerAudioManager.getInstance(context)?.registerPlayerForAudioPolicy(playerId)
                    startPlayer(showProgress = false)
                    if (vodContent.playRotateTime == 0L) {
                        vodContent.playRotateTime = System.currentTimeMillis()
                    }
                } else if (event is PlayerControlEvent.Stop) {
                    // Pausing ends the orientation span: the span is reported and the stamp is
                    // reset to 0.
                    logSender.value.sendPlayerPause(vodContent, player?.currentPosition)
                    player?.playWhenReady = false
                    if (isDeviceLandscapeMode) {
                        logSender.value.sendLandscapePlayTime(vodContent)
                    } else {
                        logSender.value.sendVerticalPlayTime(vodContent)
                    }
                    vodContent.playRotateTime = 0L
                } else if (event is PlayerControlEvent.MoveTime) {
                    player?.seekTo(event.positionMs)
                    vodContent.currentVideoPositionMs = event.positionMs
                    // shouldStop pauses after the seek.
                    if (event.shouldStop) {
                        player?.playWhenReady = false
                    }
                } else if (event is PlayerControlEvent.DoubleTab) {
                    player ?: return@observe
                    val maxTime = vodContent.playbackTime
                    // Skips 10s and clamps the result to [0, playbackTime]. Landing exactly on the
                    // end, or pressing while ended, restarts from 0. For example, 25000 forward
                    // gives min(35000, 30000) = 30000, which is the end, so 0; 12000 forward gives
                    // 22000; 5000 back gives 0.
                    val target = if (event.isRewind) {
                        Math.max(player!!.currentPosition - 10000L, 0L)
                    } else {
                        Math.min(player!!.currentPosition + 10000L, maxTime)
                    }
                    // 끝 위치에 닿았거나 재생이 끝난 상태면 처음으로 이동
                    val result = if (maxTime != target) {
                        if (player?.playbackState == Player.STATE_ENDED) 0L else target
                    } else {
                        0L
                    }
                    viewModel.updatePlayerControlEvent(
                        PlayerControlEvent.MoveTime(PlayControlEventSender.PlayerSender(), result, maxTime, true)
                    )
                    moveToTime(result)
                } else if (event is PlayerControlEvent.MoveStart) {
                    logSender.value.sendPlayerSeeking(vodContent, event.positionMs)
                }
            }
        }
    }

    /**
     * Positions are sent as whole seconds, with the milliseconds truncated (12999 becomes 12). A
     * null position sends nothing. Play times are sent only when the stamp is non-zero and at
     * least 1000ms have passed (2500ms becomes 2).
     */
    class ShortsPlayerLogSender {
        fun sendPlayerPause(vodContent: VodContent, currentPositionMs: Long?) {
            currentPositionMs?.let {
                ShortsPlayerTmonLog.clickPausePlayer(vodContent, (it / 1000).toInt())
            }
        }

        fun sendPlayerPlay(vodContent: VodContent, currentPositionMs: Long?) {
            currentPositionMs?.let {
                ShortsPlayerTmonLog.clickPlayPlayer(vodContent, (it / 1000).toInt())
            }
        }

        fun sendPlayerSeeking(vodContent: VodContent, currentPositionMs: Long?) {
            currentPositionMs?.let {
                ShortsPlayerTmonLog.clickSeekingPlayer(vodContent, (it / 1000).toInt())
            }
        }

        fun sendAllPlayTime(vodContent: VodContent) {
            if (vodContent.firstPreparedTime != 0L) {
                val playTime = System.currentTimeMillis() - vodContent.firstPreparedTime
                if (playTime >= 1000L) {
                    ShortsPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "전체",
                        (playTime / 1000).toInt()
                    )
                }
            }
        }

        fun sendLandscapePlayTime(vodContent: VodContent) {
            if (vodContent.playRotateTime != 0L) {
                val playTime = System.currentTimeMillis() - vodContent.playRotateTime
                if (playTime >= 1000) {
                    ShortsPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "가로",
                        (playTime / 1000).toInt()
                    )
                }
            }
        }

        fun sendVerticalPlayTime(vodContent: VodContent) {
            if (vodContent.playRotateTime != 0L) {
                val playTime = System.currentTimeMillis() - vodContent.playRotateTime
                if (playTime >= 1000) {
                    ShortsPlayerTmonLog.sendPlayTime(
                        vodContent,
                        "세로",
                        (playTime / 1000).toInt()
                    )
                }
            }
        }
    }

    /**
     * Created on first use by any of the log calls.
     */
    private val logSender = lazy {
        ShortsPlayerLogSender()
    }

    /**
     * Returns the player to the pool; the player field keeps its reference.
     */
    fun releasePlayer() {
        player?.let {
            ExoPlayerPool.getInstance().releasePlayer(context, it)
        }
    }

    /**
     * The last-seen values let onPlayerStateChanged publish an event only when playWhenReady or
     * the playback state actually changes.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        private var lastPlayWhenReady = false
        private var lastPlaybackState = Player.STATE_IDLE

        override fun onRenderedFirstFrame() {
            if (isAdded && activity != null) {
                maybeBlurBackground()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // A READY state while playWhenReady is set starts the play spans. firstPreparedTime is
            // set once per span, until sendPlayTime resets it, while playRotateTime is restamped
            // every time.
            if (playbackState == Player.STATE_READY && player?.playWhenReady == true) {
                val startMillis = System.currentTimeMillis()
                if (vodContent.firstPreparedTime == 0L) {
                    vodContent.firstPreparedTime = startMillis
                }
                vodContent.playRotateTime = startMillis
            } else if (playbackState == Player.STATE_ENDED) {
                // On end, a stopping MoveTime to 0 is published, then the player seeks to 0 and
                // plays again, so the video loops.
                viewModel.updatePlayerControlEvent(
                    PlayerControlEvent.MoveTime(PlayControlEventSender.PlayerSender(), 0L, vodContent.playbackTime, true)
                )
                moveToTime(0)
                player?.playWhenReady = true
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The loading progress is shown only while buffering and hidden for every other state.
            if (playbackState == Player.STATE_BUFFERING) {
                viewModel.showLoadingProgress()
            } else {
                viewModel.hideLoadingProgress()
            }

            if (lastPlaybackState != playbackState || lastPlayWhenReady != playWhenReady) {
                // When the video has ended, the reported position is playbackTime, not the player
                // position.
                val playTime = if (playbackState == Player.STATE_ENDED) {
                    vodContent.playbackTime
                } else {
                    player?.currentPosition ?: vodContent.playbackTime
                }
                val eventSender = PlayControlEventSender.PlayerSender(playTime)
                if (playbackState == Player.STATE_READY && playWhenReady) {
                    viewModel.updatePlayerControlEvent(PlayerControlEvent.Play(eventSender))
                } else {
                    viewModel.updatePlayerControlEvent(PlayerControlEvent.Stop(eventSender))
                }
            }

            lastPlaybackState = playbackState
            lastPlayWhenReady = playWhenReady
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {}
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    }

    /**
     * Registers for audio policy before setting playWhenReady, so this player takes part in the
     * audio policy as soon as it plays. The ViewModel's loading progress is shown by default;
     * seek-bar plays pass false.
     */
    fun startPlayer(showProgress: Boolean = true) {
        ExoPlayerAudioManager.getInstance(context)?.registerPlayerForAudioPolicy(playerId)
        player?.playWhenReady = true
        if (showProgress) {
            viewModel.showLoadingProgress()
        }
    }

    /**
     * Animates from the current measured width to the target over 100ms, writing each value into
     * the layout params width.
     */
    private fun animateDealPagerCollapse() {
        val target = getDealPagerTargetWidth()
        val animator = ValueAnimator.ofInt(getBinding().dealViewPager.measuredWidth, target).apply {
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { valueAnimator ->
                getBinding().dealViewPager.updateLayoutParams {
                    width = valueAnimator.animatedValue as Int
                }
            }
            duration = 100
        }
        animator.start()
    }

    /**
     * Null and LOADING values are ignored.
     */
    override fun onChanged(value: Resource<*>?) {
        if (value == null || value.status == Status.LOADING) {
            return
        }
        if (value.status == Status.SUCCESS) {
            when (value.data) {
                is VodContent -> {
                    // The ViewModel is shared across the activity, so responses for other VODs are
                    // dropped.
                    if (value.data.vodNo != vodContent.vodNo) {
                        return
                    }
                    player?.run {
                        // Data that arrives while the fragment is not resumed only returns here;
                        // onResume later fills the deals and starts playback.
                        if (isAdded && !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            return
                        }
                        updateDealList()
                        // resume
                        if (!playWhenReady) {
                            playWhenReady = true
                        }
                        // This prepare() is the player's own, which re-prepares after a playback
                        // error.
                        if (playerError != null) {
                            prepare()
                        }
                    }
                }
            }

        } else if (value.status == Status.ERROR) {
            if (value.type == VodContent::class) {
            }
        }
    }

}
