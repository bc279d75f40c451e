/*
 * Binds one live-broadcast card in a time-store list. setData fills the title bar, the deal text
 * and the video height from a TimeStoreViewInfo and picks the live or ended look. For an on-air
 * broadcast it also starts a shared timer that updates the countdown and switches the card to the
 * ended state once the end time passes. Playback uses a muted, looping ExoPlayer borrowed from
 * ExoPlayerPool: onAttached or playVideo takes it, and releasePlayer hands it back. onDetached
 * tears it down together with the timer and any open autoplay dialog. Focus and scroll callbacks
 * only attach, show or hide the player view and its controller, and every click ends in
 * moveToLanding, which navigates and then lets go of the player.
 */
package com.veltevik.home.timestore.holder.contents

import android.graphics.Rect
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.glide.BlurTransform
import com.veltevik.glide.GlideApp
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.common.TvonVideoInterface
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.TimeStoreViewInfo
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerErrorHandler
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.widget.exoplayer.ExoPlayerView
import com.veltevik.live.widget.exoplayer.PlaybackControlView
import com.veltevik.movement.Mover
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.VideoPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.view.CharacterWrapTextView

import io.reactivex.disposables.Disposable

import com.veltevik.home.tvon.util.LiveDealDecorManager

/**
 * Implements TvonVideoInterface so a caller can query the visible video rect and height and set
 * playWhenReady. It also implements PlaybackControlView.ActionListener so taps on the controller
 * reach onAction.
 */
class TimeStoreTvonLiveHolder(itemView: View) :
    ItemViewHolder(itemView),
    TvonVideoInterface,
    PlaybackControlView.ActionListener {

    companion object

    class Creator : HolderCreator {
        /**
         * Inflates time_store_tvon_live_view without attaching it to the parent, leaving
         * attachment to the caller.
         */
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_tvon_live_view, parent, false)
            return TimeStoreTvonLiveHolder(view)
        }
    }

    /**
     * Read once at construction; updateAspectRatio subtracts a 16dp margin on each side from it to
     * get the usable content width.
     */
    private val screenWidth = DisplayUtil.getDisPlayWidthPixel(itemView.context)
    private val rootView: ConstraintLayout by lazy { itemView.findViewById(R.id.root_view) }
    private val titleContainer: TimeStoreContentsTitleView by lazy { itemView.findViewById(R.id.content_title_container) }
    private val desc: TextView by lazy { itemView.findViewById(R.id.desc) }
    private val footerContainer: ConstraintLayout by lazy { itemView.findViewById(R.id.footer_container) }

    private val exoPlayerView: ExoPlayerView by lazy { itemView.findViewById(R.id.exo_view) }
    private val dealDesc: TextView by lazy { itemView.findViewById(R.id.deal_description) }
    private val dealPrice: TextView by lazy { itemView.findViewById(R.id.deal_price) }
    private val liveLabel: TextView by lazy { itemView.findViewById(R.id.live_label) }
    private val dealInfoContainer: View by lazy { itemView.findViewById(R.id.deal_info_container) }
    private val liveEndLayout: View by lazy { itemView.findViewById(R.id.live_end_layout) }
    private val bottomShadow: View by lazy { itemView.findViewById(R.id.bottom_shadow) }

    private val dealDecorManager: LiveDealDecorManager = LiveDealDecorManager()
    private val errorHandler = ExoPlayerErrorHandler()

    /**
     * Subscription to TimerManager ticks; subscribeTimer replaces it, and releasePlayer and
     * onDetached dispose it.
     */
    var timerDisposable: Disposable? = null
    var player: ExoPlayer? = null
    /**
     * Saved by releasePlayer and used by the next preparePlayer to seek; setData resets it to 0
     * for each new item.
     */
    var playbackPosition: Long = 0L
    var viewInfo: TimeStoreViewInfo? = null

    var attached = false
    /**
     * True while less than ten minutes remain; setData estimates it first and onTimerTick
     * recomputes it on every tick.
     */
    var endSoon = false

    private var dealListEmpty = false
    private var endDate: String? = null

    private var autoplayDialog: AlertDialog? = null

    private var playerFailed = false
    /**
     * Pool handle of the current player, -1 while none is held.
     */
    private var playerId: Int = -1
    /**
     * When false, releasePlayer skips returning the player to the pool; moveToLanding clears it
     * for broadcasts not on air, and onFocusIn sets it again.
     */
    private var releasable = true

    init {
        // Deal decoration is bound to this item view once and reused for every setData.
        dealDecorManager.setItemView(itemView)
        dealDecorManager.setDcInfoTitleAdjustPercentTextSizeRate(0.8f)
        // All three click targets lead to moveToLanding; only the footer passes isFooterClicked.
        itemView.setOnClickListener(::onItemClicked)
        exoPlayerView.setOnClickListener(::onPlayerClicked)
        footerContainer.setOnClickListener(::onFooterClicked)
    }

    // [START] UI 관련
    private fun showLiveState() {
        // Undoes everything showEndState hides, so a recycled holder that last showed an ended
        // broadcast looks live again.
        liveEndLayout.visibility = View.GONE
        bottomShadow.visibility = View.VISIBLE
        liveLabel.visibility = View.VISIBLE
        dealInfoContainer.visibility = View.VISIBLE
        desc.text = itemView.context.getString(R.string.time_store_tvon_moveto_live)
    }

    private fun collapseRoot() {
        // Used when setData receives anything other than Parameters, so the card takes no vertical
        // space.
        rootView.layoutParams.height = 0
    }

    /**
     * Sizes the video container from the stream's aspect ratio at the content width, clamped
     * between a 16:9 height and a square. Example: on a 1080px screen where 16dp is 48px, the
     * width is 984. A 1280x720 stream gives 720*984/1280 = 553, equal to the 16:9 floor, while a
     * 720x1280 portrait stream gives 1749, which is clamped to 984.
     */
    private fun updateAspectRatio(width: Int, height: Int) {
        // A zero width or height becomes 1280 by 1280, a square, which also keeps the division
        // below from dividing by zero.
        val widthToUse = if (width == 0 || height == 0) 1280 else width
        val ratioHeight = if (width == 0 || height == 0) 1280 else height
        val screenContentRemain = (screenWidth - DIPManager.dp2px(itemView.context, 16f) * 2).toInt()
        val calculatedHeight = (ratioHeight * screenContentRemain / widthToUse)
        val defaultHeight = screenContentRemain * 9 / 16
        // Integer division can give 0 for an extremely wide stream; the 16:9 default covers that
        // case before clamping.
        val heightToUse = if (calculatedHeight == 0) defaultHeight else calculatedHeight

        val constraint = ConstraintSet()
        // Cloning the current constraints first keeps every other constraint in rootView intact
        // while only contents_container's height changes.
        constraint.clone(rootView)
        constraint.constrainHeight(R.id.contents_container, MathUtils.clamp(heightToUse, defaultHeight, screenContentRemain))

        constraint.applyTo(rootView)
    }

    private fun updateDealInfo(firstDeal: DealItem?) {
        // With no deal, the live title from captionInfo fills the description and the price line
        // is hidden.
        if (firstDeal == null) {
            val title = viewInfo?.captionInfo?.liveTitle
            (dealDesc as? CharacterWrapTextView)?.findLastStringType(title)
            dealDesc.text = title
            dealPrice.visibility = View.GONE
            return
        }

        // Sets the price text size rates before decoration so decoratePriceInfo renders with them.
        dealDecorManager.setPriceModifierTextRate(0.8f, 0.75f)

        dealDecorManager.decorateDealTitle(
            firstDeal,
            dealDesc
        )

        dealDecorManager.decoratePriceInfo(
            firstDeal,
            null,
            dealPrice,
            null
        )
    }

    private fun loadThumbnail(thumbUrl: String?, isBlur: Boolean = false) {
        // A null or empty URL leaves whatever thumbnail is already shown.
        if (thumbUrl.isNullOrEmpty()) return

        val request = GlideApp.with(itemView.context).load(thumbUrl)
        // Blurred mode is used for broadcasts that are ended or not playing; thumbnail(0.1f) and
        // sizeMultiplier(0.1f) ask for a tenth-size image before the blur.
        if (isBlur) {
            request
                .thumbnail(0.1f)
                .sizeMultiplier(0.1f)
                .transform(BlurTransform(), CenterCrop())
        } else request
                .centerCrop()

        request.into(exoPlayerView.thumbnailView)
    }

    private fun showEndState() {
        // The end overlay sits over the thumbnail while the live label, shadow and deal info are
        // hidden. The footer text points to the schedule when the deal list is empty, and to the
        // deal otherwise.
        liveEndLayout.visibility = View.VISIBLE
        exoPlayerView.thumbnailView.visibility = View.VISIBLE

        dealInfoContainer.visibility = View.GONE
        bottomShadow.visibility = View.GONE
        liveLabel.visibility = View.GONE

        desc.text = itemView.context.getString(
            if (dealListEmpty) R.string.time_store_tvon_moveto_schedule
            else R.string.time_store_tvon_move_to_deal)
    }
    // [END] UI 관련

    // [START] 플레이어 조작
    private fun subscribeTimer() {
        // A missing endMillis becomes 0, so the first tick already finds the end passed and runs
        // the end branch.
        val endTimeMillis = viewInfo?.liveTimeInfo?.endMillis ?: 0L
        // Disposing the old subscription first keeps a single timer per holder when setData runs
        // again on a recycled holder.
        timerDisposable?.takeIf { !it.isDisposed }?.dispose()
        timerDisposable = TimerManager.getTimestamp()
            .subscribe({ tick -> onTimerTick(endTimeMillis, tick) }, ::onTimerError)
    }

    /**
     * Runs on every tick from TimerManager; a negative end time turns all per-tick updates off.
     */
    private fun onTimerTick(endTimeMillis: Long, tick: Long) {
        if (endTimeMillis > -1) {
            val leftMils = endTimeMillis - tick
            titleContainer.titleController?.setTimeTv(tick)

            // Range 1 until 600000 ms: endSoon is true from 1 ms up to just under ten minutes
            // left, and false at 0 or below.
            val rangeToEnd = 1 until (10 * 60 * 1000)
            endSoon = (leftMils) in rangeToEnd
            if (endSoon) {
                liveLabel.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_round_3)
            } else {
                liveLabel.background = ContextCompat.getDrawable(itemView.context,
                    R.drawable.bg_std_main_orange_round_3)
            }

            if (leftMils >= 0) {
                // While ending soon, the title toggles only on ticks that are exact multiples of
                // 3000.
                if (endSoon && tick % 3000 == 0L) {
                    titleContainer.titleController?.toggle()
                }
            } else {
                // 종료
                viewInfo?.landingType = viewInfo?.setTvonLandingType(viewInfo)
                viewInfo?.landingInfo?.target = viewInfo?.setTvonLandingInfo(viewInfo, viewInfo?.landingInfo)

                // releasePlayer below also disposes timerDisposable, so this branch runs at most
                // once per subscription.
                titleContainer.titleController?.setEndView()
                showEndState()
                // 플레이어 종료
                releasePlayer()
                // 썸네일 갱신
                viewInfo?.resourceInfo?.thumbSelect?.fileUrl?.let {
                    // The blurred selection thumbnail replaces the live frame after the player is
                    // gone.
                    loadThumbnail(it, true) }
            }
        }
    }

    private fun onTimerError(error: Throwable) {
        // Errors end the tick stream; the card only logs them and keeps its last state.
        error.printStackTrace()
    }

    /**
     * Borrows a pooled player and prepares the live stream only while the broadcast is on air and
     * endDate has not passed; otherwise only a blurred thumbnail loads. With no liveMediaUrl,
     * neither media nor thumbnail loads, but the pooled player is still held.
     */
    private fun preparePlayer() {
        try {
            val options = ExoPlayerPool.PlayerOptions().apply { globalAudioPolicy = false }
            playerId = ExoPlayerPool.getInstance().instantiatePlayer(itemView.context, options)
            player = ExoPlayerPool.getInstance().getPlayer(playerId)

            // REPEAT_MODE_ONE loops the stream and volume 0 keeps the card silent.
            player?.repeatMode = Player.REPEAT_MODE_ONE
            player?.volume = 0f
            player?.addListener(playerListener)
            exoPlayerView.player = player
            registerErrorHandler()

            val playerUrl = viewInfo?.resourceInfo?.streaming?.liveMediaUrl
            // The thumbnail falls back from thumbLive to the live plan's resource file.
            val thumbUrl = viewInfo?.resourceInfo?.thumbLive?.fileUrl ?: viewInfo?.livePlanInfo?.resourceInfo?.fileUrl

            if (playerUrl != null) {
                if (viewInfo?.liveStatus == LiveStatus.ONAIR.type && !TimeStoreTimeUtils.isEnd(endDate)) {
                    // The seek comes before prepare so a re-attached card resumes at the position
                    // saved by releasePlayer.
                    player?.seekTo(playbackPosition)
                    val mediaSource = ExoPlayerUtil.getMediaSource(playerUrl)
                    player?.prepare(mediaSource)
                    liveLabel.visibility = View.VISIBLE
                    loadThumbnail(thumbUrl, false)
                } else {
                    loadThumbnail(thumbUrl, true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure during setup hands back whatever was already borrowed from the pool.
            releasePlayer()
        }
    }

    private fun registerErrorHandler() {
        errorHandler.register(itemView.context, player)
    }

    private fun unregisterErrorHandler() {
        errorHandler.unregister(itemView.context, player)
    }

    private fun resumePlayer() {
        player?.playWhenReady = true
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    fun releasePlayer() {
        // The pool return happens only when a player is held and releasable is true; the error
        // handler is unregistered and the timer disposed in every case.
        unregisterErrorHandler()

        if (player != null && releasable) {
            // The position is saved before stop() and the pool release so the next preparePlayer
            // can seek to it.
            playbackPosition = player?.currentPosition ?: 0L
            player?.stop()
            ExoPlayerPool.getInstance().releasePlayer(itemView.context, player)

            player?.removeListener(playerListener)
            player = null
            playerId = -1

            exoPlayerView.removePlayer()
        }

        timerDisposable?.dispose()
    }

    private fun needsAutoplayDialog(): Boolean {
        return NetStateManager.isNeededToShowAutoplayDialog(itemView.context)
    }

    private fun hasLivePlan(): Boolean {
        return when {
            // For an on-air status (matched ignoring case), a live plan must exist; any other
            // non-null viewInfo counts as having one, and a null viewInfo gives false. Example:
            // ONAIR with a null livePlanInfo gives false, so onAttached and playVideo skip the
            // player.
            LiveStatus.ONAIR.type.equals(viewInfo?.liveStatus, true) -> viewInfo?.livePlanInfo != null
            viewInfo != null -> true
            else -> false
        }
    }

    private fun showAutoplayDialog() {
        // Keeps a single visible dialog at a time.
        if (autoplayDialog?.isShowing == true) return
        val context = itemView.context ?: return

        // Back and outside taps cannot cancel it, so the user must press a button. Both buttons
        // dismiss it and the dismiss listener resumes playback, so the video starts either way;
        // only confirm stores the autoplay setting.
        autoplayDialog = AlertDialog.Builder(context)
            .setView(LayoutInflater.from(context).inflate(R.layout.dialog_autoplay_request, null))
            .setPositiveButton(R.string.button_confirm, ::onAutoplayConfirm)
            .setNegativeButton(R.string.button_cancel, ::onAutoplayCancel)
            .setOnDismissListener(::onAutoplayDismiss)
            .setCancelable(false)
            .create()

        autoplayDialog?.show()
    }

    private fun dismissAutoplayDialog() {
        if (autoplayDialog?.isShowing == true) {
            // cancel() also fires the dismiss listener, onAutoplayDismiss.
            autoplayDialog?.cancel()
        }
    }
    // [END] 플레이어 조작

    // [START] 이벤트
    private fun onItemClicked(view: View) {
        moveToLanding()
    }

    private fun onPlayerClicked(view: View) {
        moveToLanding()
    }

    private fun onFooterClicked(view: View) {
        moveToLanding(isFooterClicked = true)
    }

    private fun onAutoplayConfirm(dialog: DialogInterface, which: Int) {
        VideoPreference.setVideoAutoplaySetting(1)
        VideoPreference.setCommerceVideoDataAlertShowed(true)
        autoplayDialog?.dismiss()
    }

    private fun onAutoplayCancel(dialog: DialogInterface, which: Int) {
        autoplayDialog?.dismiss()
    }

    private fun onAutoplayDismiss(dialog: DialogInterface) {
        exoPlayerView.hideController()
        resumePlayer()
    }

    // [END] 이벤트

    override fun setData(item: Item<*>) {
        // Non-Parameters data, null included, collapses the card to zero height instead of
        // binding.
        val parameters = item.data as? Parameters
        parameters?.let { param ->
            viewInfo = param.itemData.viewInfo
            playbackPosition = 0L
            // dealListEmpty later chooses the footer text in showEndState.
            dealListEmpty = ListUtils.isEmpty(viewInfo?.dealList)

            endDate = param.itemData.viewInfo?.liveTimeInfo?.endDt
            endSoon = TimeStoreTimeUtils.isEndSoon(TimeStoreContentsType.TVON, endDate)

            // Landing fields are computed up front so clicks navigate correctly before the first
            // timer tick.
            viewInfo?.landingType = viewInfo?.setTvonLandingType(viewInfo)
            viewInfo?.landingInfo?.target = viewInfo?.setTvonLandingInfo(viewInfo, viewInfo?.landingInfo)

            // The title controller gets the end date, alarm listener, adapter position and endSoon
            // before updateView renders them.
            titleContainer.apply {
                setData(param.itemData)
                titleController?.endDate = endDate
                titleController?.alarmClickListener = param.alarmClickListener
                titleController?.adapterPos = adapterPosition
                titleController?.isEndSoon = endSoon
            }.updateView()

            if (viewInfo != null) {
                // Compares with ONAIR by plain equality here, whereas hasLivePlan ignores case.
                if (viewInfo?.liveStatus == LiveStatus.ONAIR.type && !TimeStoreTimeUtils.isEnd(endDate)) {
                    showLiveState()
                    subscribeTimer()
                } else {
                    showEndState()
                }
            }

            // A missing stream size becomes 0, which updateAspectRatio turns into a square.
            updateAspectRatio(viewInfo?.resourceInfo?.streaming?.width ?: 0,
                viewInfo?.resourceInfo?.streaming?.height ?: 0)

            val firstDeal = viewInfo?.dealList?.firstOrNull()
            updateDealInfo(firstDeal)

            TimeStoreTimeUtils.strToLocalTime(param.itemData.viewTime).toDateTimeToday().millis
            .let { millis ->
                val timeString = TimeStoreTimeUtils.millisToStr(millis, "HH시 mm분")
                // Accessibility text joins the view time formatted as HH시 mm분, the live title, the
                // first deal's title and its price with 원, and ends with 버튼. For example, a price
                // of 9900 contributes 9900원.
                itemView.contentDescription =
                    timeString +
                    (viewInfo?.captionInfo?.liveTitle ?: "") +
                    (firstDeal?.dealTitle ?: "") +
                    (firstDeal?.priceInfo?.price?.let { "${it}원" } ?: "") + " 버튼"
            }

            footerContainer.contentDescription = "${desc.text}버튼"
        } ?: run {
            collapseRoot()
        }
    }

    override fun getVideoVisibleRect(rect: Rect): Boolean {
        return exoPlayerView.getGlobalVisibleRect(rect)
    }

    /**
     * Navigates by landing type, then stops playback. For an on-air broadcast, the player goes
     * back to the pool. Otherwise only references are dropped and releasable is cleared, so later
     * releasePlayer calls return nothing until onFocusIn. A MoverException from navigation is only
     * logged, and the player stays as it was.
     */
    fun moveToLanding(isFooterClicked: Boolean = false) {
        viewInfo?.run {
            try {
                if (landingType == LandingType.DEAL.type) {
                    // A DEAL landing takes its target and dealNo from the embedded deal; a missing
                    // deal gives a null target and dealNo 0.
                    landingInfo?.target = landingInfo?.deal?.dealNo?.toString()
                    landingInfo?.dealNo = landingInfo?.deal?.dealNo ?: 0L
                }

                TimeStoreLandingUtil.moveByLandingType(itemView.context, this)
                player?.playWhenReady = false

                if (liveStatus == LiveStatus.ONAIR.type) {
                    releasePlayer()
                } else {
                    // 방송 중이 아니면 풀에 반환하지 않고 참조만 해제
                    unregisterErrorHandler()
                    player = null
                    playerId = -1
                    releasable = false

                    exoPlayerView.removePlayer()
                }
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        attached = true

        // Borrows a player only when hasLivePlan allows it and none is held, so repeated attaches
        // never borrow twice.
        if (!hasLivePlan()) return

        if (player == null) {
            preparePlayer()
        }
    }

    override fun onDetached() {
        super.onDetached()
        attached = false

        // Tears down in order: dialog, timer, then pause and pool release.
        dismissAutoplayDialog()
        timerDisposable?.dispose()

        pausePlayer()
        releasePlayer()
    }

    override fun onFocusIn() {
        // Rebinds the view to the current player. When consent is needed, the controller is shown
        // so the user's tap reaches onAction. Setting releasable again re-enables the pool return.
        exoPlayerView.player = player
        if (needsAutoplayDialog()) {
            exoPlayerView.useController = true
            exoPlayerView.showController()
        } else {
            exoPlayerView.useController = false
        }
        exoPlayerView.setControllerActionListener(this)

        releasable = true
    }

    override fun onFocusReentrant() {
        // Force-hides and disables the controller so it cannot reappear while focus stays on this
        // card.
        exoPlayerView.forceHideController()
        exoPlayerView.useController = false
    }

    override fun onFocusOut() {
        // Only detaches the view; the player keeps its state and its pool slot until
        // releasePlayer.
        exoPlayerView.removePlayer()
    }

    override fun onScrollOut() {
        // Same controller shutdown as onFocusReentrant, applied when the card scrolls out.
        exoPlayerView.forceHideController()
        exoPlayerView.useController = false
    }

    override fun onViewRecycled() { titleContainer.onRecycled() }

    override fun onAction(action: Int): Boolean {
        // Only action 0 is handled: it asks for consent, or hides the controller and resumes. It
        // returns true unless playback has ended; other actions return false.
        if (action == 0) {
            if (needsAutoplayDialog()) {
                showAutoplayDialog()
            } else {
                exoPlayerView.hideController()
                resumePlayer()
            }
            return !(player?.playbackState == Player.STATE_ENDED)
        }

        return false
    }

    private fun isPlayWhenReady(): Boolean {
        return player?.playWhenReady ?: false
    }

    override fun setPlayWhenReady(isReady: Boolean) {
        player?.playWhenReady = isReady
    }

    fun getVideoView(): ExoPlayerView {
        return exoPlayerView
    }

    override fun getVideoViewHeight(): Int {
        return exoPlayerView.getHeight()
    }

    fun playVideo() {
        // Does nothing when already set to play. When consent is needed, it keeps the player
        // paused and shows the controller; otherwise it borrows a player if none is held and
        // starts playback.
        if (viewInfo == null || !hasLivePlan()) return

        if (!isPlayWhenReady()) {
            if (needsAutoplayDialog()) {
                pausePlayer()
                exoPlayerView.showController()
            } else {
                if (player == null) preparePlayer()
                resumePlayer()
                exoPlayerView.hideController()
            }
        }
    }

    /**
     * Section-position queries are delegated to the wrapped sectionPositionData.
     */
    data class Parameters(val itemData: TimeStoreItemData,
                          val alarmClickListener: IAlarmClickListener,
                          val sectionPositionData: ISectionPositionData):
        ISectionPositionData by sectionPositionData

    // [START] Player Listener
    private val playerListener = object : Player.Listener {
        // BUFFERING clears playerFailed. ENDED shows the thumbnail again, pauses, rewinds to the
        // default position and shows the controller so a tap can restart through onAction.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    playerFailed = false
                }
                Player.STATE_ENDED -> {
                    exoPlayerView.thumbnailView.visibility = View.VISIBLE
                    pausePlayer()
                    player?.seekToDefaultPosition()
                    exoPlayerView.showController()
                }
            }
        }

        override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
            // Only records the failure; the next BUFFERING state clears it.
            playerFailed = true
        }
    }
    // [END] Player Listener
}
