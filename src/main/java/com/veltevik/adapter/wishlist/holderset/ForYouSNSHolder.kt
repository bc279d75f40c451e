/*
 * Binds one recommendation card that shows an SNS account header, then either a swipeable image
 * slider or a video player taken from ExoPlayerPool, and below it either a deal row with a wish
 * toggle or a plan "more" button. setData only stores the fields from Parameter and binds the
 * header and the deal or plan area; the media is built in onAttached and torn down in onDetached,
 * where the player goes back to the pool and the page listener and wish observers are removed.
 * Clicks, player controller actions and page changes come back through the listener interfaces the
 * holder implements, and user actions send analytics events built by makeTAObject with an area
 * label from resolveArea. Wish taps create a WishRepository on first use, and its LiveData writes
 * the new state into dibsInfo and the toggle view.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.veltevik.R
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.wishlist.decoration.ForYouWishLottieClickHandler
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.cart.wish.WishInfo
import com.veltevik.cart.wish.WishRepository
import com.veltevik.glide.GlideApp
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.widget.exoplayer.ExoPlayerView
import com.veltevik.live.widget.exoplayer.PlaybackControlView
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.preferences.VideoPreference
import com.veltevik.util.DIPManager
import com.veltevik.util.ListUtils
import com.veltevik.view.AsyncImageView
import com.veltevik.view.ForYouCommonDibsToggleView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.isWishChecked
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouContentsInfo
import com.veltevik.wishlist.data.ForYouPlanBanner
import com.veltevik.wishlist.data.ForYouSNSAccountInfo
import com.veltevik.wishlist.data.ForYouSNScontentInformationList
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType
import com.veltevik.wishlist.fragment.WishListForYouFragment

/**
 * The holder is its own page, click and controller listener, so every setOnClickListener(this),
 * addOnPageChangeListener(this) and setControllerActionListener(this) below routes back into
 * onClick, onPageSelected and onAction of this instance.
 */
class ForYouSNSHolder(itemView: View) : ItemViewHolder(itemView), ViewPager.OnPageChangeListener, View.OnClickListener, PlaybackControlView.ActionListener,
    IFForYouTA {
    /**
     * Filled from Parameter in setData; lifecycleOwner is dereferenced with !! when the wish
     * repository is created and when observers are removed, so setData must have run before a wish
     * tap or a detach.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var contentsInfo: ForYouContentsInfo? = null
    private var accountInfo: ForYouSNSAccountInfo? = null
    private var contentInformationList: ArrayList<ForYouSNScontentInformationList>? = null
    private var landingType: String? = null
    private var dealItem: ForYouContentItem? = null
    private var planBanner: ForYouPlanBanner? = null
    /**
     * Created on the first wish tap and set back to null in onDetached, so a re-attached holder
     * registers a fresh observer.
     */
    private var wishRepository: WishRepository? = null
    private var accountListener: IFWishListAccountListener? = null

    /**
     * True only between onAttached and onDetached; initPlayer checks it so an outside call cannot
     * build a player for a detached holder.
     */
    private var isAttached = false
    /**
     * Set by setupContent: the content type "IMAGE" selects the slider, and any other value, null
     * included, selects the video player.
     */
    private var isImageContent = false
    /**
     * Page count used by addDotIndicators; with fewer than 2 pages no dots are drawn.
     */
    private var itemCount = 0
    /**
     * Id returned by the pool for the current player, and -1 while no player is held.
     */
    private var playerId = -1
    /**
     * Width from DisplayUtil minus 30dp in pixels, used for both width and height so the media
     * area is square; if that width is 1080 px and 30dp converts to 90 px, the area becomes 990 by
     * 990 px.
     */
    private val displayWidth: Int = DisplayUtil.getDisPlayWidthPixel(itemView) - DIPManager.dp2px(30f)

    /**
     * These three views are looked up on first use; the views below them are looked up when the
     * holder is constructed.
     */
    val imageSlider: ViewPager by lazy { itemView.findViewById(R.id.image_slider_container) }
    val exoPlayerView: ExoPlayerView by lazy { itemView.findViewById(R.id.exo_view) }
    val indexContainer: LinearLayout by lazy { itemView.findViewById(R.id.index_container) }
    val dealContainer = itemView.findViewById<RelativeLayout>(R.id.deal_container)
    val infoHeaderContainer = itemView.findViewById<RelativeLayout>(R.id.info_header_container)
    val planMoreContainer = itemView.findViewById<RelativeLayout>(R.id.plan_more_container)
    val headerTitle = itemView.findViewById<TextView>(R.id.header_title)
    val snsDesc = itemView.findViewById<TextView>(R.id.sns_desc)
    val headerIconImage = itemView.findViewById<AsyncImageView>(R.id.header_icon_image)
    val headerSnsTypeImage = itemView.findViewById<AsyncImageView>(R.id.header_sns_type_image)

    /**
     * Held only while video content is attached; releasePlayer returns it to the pool and sets it
     * back to null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set true by playerEventListener on source-type playback errors and cleared when the player
     * enters buffering.
     */
    private var hasPlayerError = false

    // DEAL
    val thumbnailImage: AsyncImageView by lazy {
        dealContainer.findViewById(R.id.image)
    }
    val titleView: TextView by lazy {
        dealContainer.findViewById(R.id.title)
    }
    val dcInfoTitleView: TextView by lazy {
        dealContainer.findViewById(R.id.dc_info_title)
    }
    val dcPriceView: TextView by lazy {
        dealContainer.findViewById(R.id.dc_price)
    }
    val orgPriceView: TextView by lazy {
        dealContainer.findViewById(R.id.org_price)
    }
    val priceDibsToggle: ForYouCommonDibsToggleView by lazy {
        dealContainer.findViewById(R.id.price_dibs)
    }
    val priceDibsContainer: RelativeLayout by lazy {
        dealContainer.findViewById(R.id.price_dibs_container)
    }

    // PLAN
    val moreButtonText: TextView by lazy {
        planMoreContainer.findViewById(R.id.more_button_text)
    }

    /**
     * One decorator per holder; bindDealLayout calls setItemView on it before each decoration
     * pass.
     */
    val mDecorateDealItemView: DecorateDealItemView by lazy { DecorateDealItemView() }

    /**
     * Added to the player in initVideoPlayer and removed in releasePlayer, so it only receives
     * events from the player this holder currently owns.
     */
    private val playerEventListener: Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Only errors of the source type set the flag; every other error type leaves it
            // unchanged.
            if ((error as? ExoPlaybackException)?.type == ExoPlaybackException.TYPE_SOURCE) {
                hasPlayerError = true
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    hasPlayerError = false
                }
                // When a video ends, the thumbnail is shown again and playWhenReady is cleared
                // before the seek, so rewinding to the default position does not restart playback;
                // the controller is then shown so the user can replay.
                Player.STATE_ENDED -> {
                    exoPlayerView.thumbnailView.visibility = View.VISIBLE
                    pauseVideo()
                    exoPlayer?.seekToDefaultPosition()
                    exoPlayerView.showController()
                }
                Player.STATE_READY -> {
                    // Nothing
                }
                else -> {
                }
            }
        }
    }

    /**
     * Keeps the last autoplay dialog, so showAutoplayDialog can skip when one is already showing
     * and onDetached can cancel it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Items whose data is not a Parameter are ignored and the holder keeps its previous bindings.
     * Media is not touched here; that waits for onAttached, which reads the fields stored below.
     */
    override fun setData(item: Item<*>) {
        if (item.data !is Parameter) {
            return
        }

        val parameter = item.data as Parameter
        contentsInfo = parameter.item
        lifecycleOwner = parameter.lifecycleOwner
        accountListener = parameter.accountListener
        landingType = contentsInfo?.snsContents?.landingType
        dealItem = contentsInfo?.contents
        contentInformationList = contentsInfo?.snsContents?.contentInformationList
        accountInfo = contentsInfo?.snsContents?.snsAccountInfo
        planBanner = contentsInfo?.planBanner

        // When dealItem or its contents are null, the safe-call chain yields null and toString()
        // sends the string "null" as the deal number; the same pattern is used by every deal event
        // below.
        sendImpressionTA(ForYouViewType.SNS.name, dealItem?.contents?.mainDealNo.toString())
        bindSnsHeader()
        applyContentType()
    }

    /**
     * For video content setupContent already calls initVideoPlayer; the check below runs it again
     * only when no player was obtained, for example when the content list was empty or the first
     * attempt threw and released the player.
     */
    override fun onAttached() {
        super.onAttached()
        setupContent()
        isAttached = true
        if (!isImageContent && exoPlayer == null) {
            initVideoPlayer()
        }
    }

    /**
     * cancel() fires the dialog's dismiss listener, which sets the shared dialog flag and may
     * resume playback, before releasePlayer stops and returns the player; the page listener is
     * removed so repeated attaches do not stack listeners.
     */
    override fun onDetached() {
        super.onDetached()
        isAttached = false
        dismissAutoplayDialog()
        releasePlayer()
        imageSlider.removeOnPageChangeListener(this)
        // Removes all observers registered for lifecycleOwner, then drops the repository so the
        // next wish tap creates and observes a new one.
        wishRepository?.wishInfoLiveData?.removeObservers(lifecycleOwner!!)
        wishRepository = null
    }

    override fun onClick(view: View?) {
        view?.let { safeView ->
            when (safeView.id) {
                R.id.deal_container -> {
                    openDeal()
                }
                R.id.plan_more_container -> {
                    openPlanning()
                }
                R.id.info_header_container -> {
                    openWebPage()
                }
                // A logged-out user gets a login event and a hand-off to accountListener carrying
                // the current wish state and deal number, and the wish is not toggled; a logged-in
                // user gets a wish event, built before toggleWish runs, then the toggle.
                R.id.price_dibs_container -> {
                    if (!UserPreference.isLogined()) {
                        sendEventTA(ForYouTAConst.eventType.LOGIN, dealItem?.contents?.mainDealNo.toString())
                        // With no dibsInfo the account listener is not called, but the return
                        // below still skips the toggle.
                        dealItem?.dibsInfo?.run {
                            accountListener?.setLoginWithDibs(
                                true,
                                alreadyDibsItem ?: false,
                                dealItem?.contents?.mainDealNo.toString(),
                                WishRepository.DibsType.DEAL
                            )
                        }
                        return
                    }

                    sendEventTA(ForYouTAConst.eventType.WISH, dealItem?.contents?.mainDealNo.toString())
                    toggleWish()
                }
            }
        }
    }

    /**
     * Only action code 0 (play) is handled; the result is true unless the player is in
     * STATE_ENDED, and with no player it is also true because null differs from STATE_ENDED; any
     * other code returns false.
     */
    override fun onAction(action: Int): Boolean {
        return when (action) {
            0 -> {
                // While the autoplay dialog is still required, playback is left to the dialog's
                // dismiss listener; otherwise the controller is hidden and playback resumes at
                // once.
                if (shouldShowAutoplayDialog()) {
                    showAutoplayDialog()
                } else {
                    exoPlayerView.hideController()
                    resumeVideo()
                }
                sendEventTA(ForYouTAConst.eventType.BUTTON, "play")
                exoPlayer?.playbackState != Player.STATE_ENDED
            }
            else -> {
                false
            }
        }
    }

    /**
     * Updates the dots and sends a swipe event; makeTAObject turns the 0-based page index into a
     * 1-based order.
     */
    override fun onPageSelected(position: Int) {
        refreshIndicator(position)
        sendEventTA(ForYouTAConst.eventType.IMAGE, position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun sendPageTA() {
    }

    /**
     * Event types that makeTAObject does not handle return null and are not tracked.
     */
    override fun sendEventTA(eventType: String, param: Any?) {
        makeTAObject(eventType, param)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * Only ForYouViewType.SNS yields an impression object; other types send nothing.
     */
    fun sendImpressionTA(type: String, param: Any?) {
        makeImpressionObject(type, param)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * The area is the prefix plus the label from resolveArea. The param must match the event type:
     * an Int for IMAGE and a String for WEB_PAGE, LOGIN, WISH, DEAL and PLAN, since each branch
     * casts it directly.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        val area = makePrefix() + resolveArea(eventType, param)
        return when (eventType) {
            ForYouTAConst.eventType.IMAGE -> {
                // Page index 0 is reported as order 1, index 2 as order 3.
                val newPosition = (param as Int) + 1
                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.SWIPE
                eventObject.ord = newPosition
                eventObject.eventType = eventType
                eventObject.area = area
                eventObject
            }
            ForYouTAConst.eventType.WEB_PAGE -> {
                val url = param as String

                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.CLICK
                eventObject.eventType = eventType
                eventObject.addEventDimension(ForYouTAConst.dimsKey.URL, url)
                eventObject.area = area
                eventObject
            }
            ForYouTAConst.eventType.LOGIN,ForYouTAConst.eventType.WISH, ForYouTAConst.eventType.DEAL -> {
                val mainDealNo = param as String

                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.CLICK
                eventObject.eventType = eventType
                eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, mainDealNo)
                // Only LOGIN and WISH carry a wish status: "off" when isWishChecked() returns
                // true, otherwise "on", which also covers a null result.
                if (arrayOf(ForYouTAConst.eventType.LOGIN, ForYouTAConst.eventType.WISH).contains(eventType)) {
                    eventObject.addEventDimension(ForYouTAConst.dimsKey.WISH_STATUS, if (isWishChecked() == true) "off" else "on")
                }
                eventObject.area = area
                eventObject
            }
            ForYouTAConst.eventType.PLAN -> {
                val planningId = param as String

                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.CLICK
                eventObject.eventType = eventType
                eventObject.addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, planningId)
                eventObject.area = area
                eventObject
            }
            // BUTTON events carry no param dimension; the param only selects the area label in
            // resolveArea.
            ForYouTAConst.eventType.BUTTON -> {
                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.CLICK
                eventObject.eventType = eventType
                eventObject.area = area
                eventObject
            }
            else -> {
                null
            }
        }
    }

    /**
     * The order falls back to 0 when the deal has no list index, and the plan id dimension is
     * added only when the banner has one; the event type is fixed to "foryou".
     */
    fun makeImpressionObject(type: String, param: Any?): TmonAnalystEventObject? {
        when (type) {
            ForYouViewType.SNS.name -> {
                val area = makePrefix() + "SNS추천딜_노출"
                val mainDealNo = param?.toString() ?: ""

                val eventObject = TmonAnalystEventObject()
                eventObject.event = TmonAnalystEventName.SHOW
                eventObject.ord = dealItem?.contents?.list_index ?: 0
                eventObject.addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, mainDealNo)
                planBanner?.forYouPlanContents?.planningId?.let {
                    eventObject.addEventDimension(ForYouTAConst.dimsKey.PLAN_ID, it)
                }
                eventObject.eventType = "foryou"
                eventObject.area = area
                return eventObject
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Chooses slider or player on each attach from the current contentType, so a reused holder
     * switches media kind when rebound to different content.
     */
    private fun setupContent() {
        isImageContent = "IMAGE" == contentsInfo?.snsContents?.contentType
        if (isImageContent) {
            initImageSlider()
        } else {
            initVideoPlayer()
        }
    }

    /**
     * Sizes the player square and hides the slider and dots before the empty-list check, so an
     * empty or null list still shows an empty video area but acquires no player. Only the first
     * entry of the list supplies the thumbnail and video URLs.
     */
    private fun initVideoPlayer() {
        exoPlayerView.layoutParams.width = displayWidth
        exoPlayerView.layoutParams.height = displayWidth
        exoPlayerView.visibility = View.VISIBLE

        setIndexVisible(false)
        imageSlider.visibility = View.GONE

        if (contentInformationList == null || contentInformationList?.size == 0) {
            return
        }

        try {
            val exoPlayerPool = ExoPlayerPool.getInstance()
            // The player is requested with the global audio policy and high audio priority; the id
            // returned is then used to fetch the player instance.
            val playerOptions = ExoPlayerPool.PlayerOptions()
            playerOptions.globalAudioPolicy = true
            playerOptions.audioPriority = ExoPlayerPool.AudioPriority.HIGH
            playerId = exoPlayerPool.instantiatePlayer(itemView.context, playerOptions)
            exoPlayer = ExoPlayerPool.getInstance().getPlayer(playerId)

            val thumbUrl = contentInformationList?.get(0)?.thumbUrl
            val videoUrl = contentInformationList?.get(0)?.url

            thumbUrl?.let {
                loadThumbnail(it)
            }
            // Without a video URL the player is held but never prepared or attached to the view,
            // and no controller listener is set.
            videoUrl?.let {
                exoPlayer?.run {
                    repeatMode = Player.REPEAT_MODE_OFF
                    addListener(playerEventListener)
                    prepare(ExoPlayerUtil.getMediaSource(videoUrl))
                }
                exoPlayerView.player = exoPlayer
                exoPlayerView.showMuteButton()
                exoPlayerView.setMuteEventListener(object : ExoPlayerView.MuteEventListener {
                    override fun onClickMute(isSoundOn: Boolean): Boolean {
                        // The mute button sends a BUTTON event with a null param, which
                        // resolveArea maps to the volume label because it is not "play".
                        sendEventTA(ForYouTAConst.eventType.BUTTON, null)
                        return false
                    }
                })
                exoPlayerView.useController = true
                exoPlayerView.setControllerActionListener(this)
            }

            // When the autoplay dialog is still required, the video starts paused with the
            // controller visible; resumeVideo makes the same check again before starting playback.
            if (VideoPreference.isNeededToShowAutoplayDialog(itemView.context)) {
                pauseVideo()
                exoPlayerView.showController()
            } else {
                resumeVideo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            releasePlayer()
        }
    }

    fun pauseVideo() {
        if (exoPlayer != null) {
            exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Does nothing while the autoplay dialog is still required, so play only starts after the
     * preference allows it or the dialog has been dismissed once.
     */
    fun resumeVideo() {
        if (!shouldShowAutoplayDialog()) {
            exoPlayer?.playWhenReady = true
            exoPlayerView.hideController()
        }
    }

    /**
     * Entry point for rebuilding the player from outside, for example after releasePlayer; it acts
     * only for attached video content.
     */
    fun initPlayer() {
        if (isAttached && !isImageContent) {
            initVideoPlayer()
        }
    }

    /**
     * Reflects only the requested play state (playWhenReady), not whether frames are rendering;
     * with no player it returns false.
     */
    fun isPlaying(): Boolean {
        exoPlayer?.let {
            return exoPlayer?.playWhenReady == true
        }
        return false
    }

    /**
     * Stops the player, returns it to the pool, detaches the listener and view, and resets the id
     * to -1; with no player it does nothing.
     */
    fun releasePlayer() {
        exoPlayer?.let {
            it.stop()
            val exoPlayerPool = ExoPlayerPool.getInstance()
            exoPlayerPool.releasePlayer(itemView.context, exoPlayer)
            exoPlayer?.removeListener(playerEventListener)
            exoPlayer = null
            playerId = -1
            exoPlayerView.removePlayer()
        }
    }

    /**
     * For multi-business deals the deal number is also passed as the launch id. A navigation
     * failure is only printed, and the deal event is still sent.
     */
    private fun openDeal() {
        try {
            val content = dealItem?.contents
            Mover.Builder(itemView.context)
                .setDailyDeal(content).apply {
                    if (LaunchSubType.MULTIBIZ.type == content?.type) {
                        setLaunchId(content?.mainDealNo.toString())
                    }
                }.build()
                .move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendEventTA(ForYouTAConst.eventType.DEAL, dealItem?.contents?.mainDealNo.toString())
    }

    /**
     * The plan id can be null here; a failing move is printed and the plan event is still sent.
     */
    private fun openPlanning() {
        val mover = Mover.Builder(itemView.context)
            .setLaunchType(LaunchType.PLAN_INTEGRATION)
            .setLaunchId(planBanner?.forYouPlanContents?.planningId)
            .build()
        try {
            mover.move()
        } catch (npe: Exception) {
            npe.printStackTrace()
        }
        sendEventTA(ForYouTAConst.eventType.PLAN, planBanner?.forYouPlanContents?.planningId)
    }

    /**
     * Does nothing when the account has no main page URL; otherwise it opens the URL in a web view
     * titled with the SNS account name, with the history layout flag set, and sends the URL as an
     * event dimension.
     */
    private fun openWebPage() {
        accountInfo?.mainPageUrl?.let {
            val bundle = HashMap<String, Any?>()
            bundle["com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"] = true
            val builder = Mover.Builder(itemView.context)
            builder.setLaunchType(LaunchType.WEB_VIEW)
                .setLaunchId(it).setParams(bundle)
                .setLaunchTitle(accountInfo?.snsAccount)
            try {
                builder.build()
                    .move()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sendEventTA(ForYouTAConst.eventType.WEB_PAGE, it)
        }
    }

    /**
     * The dialog is needed only while VideoPreference asks for it and the static flag on
     * WishListForYouFragment is still false; the flag is shared by every holder and is set true by
     * this class's dialog dismiss listener.
     */
    private fun shouldShowAutoplayDialog(): Boolean {
        return VideoPreference.isNeededToShowAutoplayDialog(itemView.context) &&
                !WishListForYouFragment.mSNSDialogActivated
    }

    private fun setIndexVisible(show: Boolean) {
        if (show) {
            indexContainer.visibility = View.VISIBLE
        } else if (!show) {
            indexContainer.visibility = View.GONE
        }
    }

    /**
     * Builds one 6dp dot per page, each followed by a 6dp gap except the last, with the selected
     * one dark; for 3 pages and position 0 this gives a dark dot then two light dots.
     */
    private fun addDotIndicators(selectedPosition: Int) {
        if (itemCount < 2)
            return

        val indicatorSize = DIPManager.dp2px(6f)
        var params: LinearLayout.LayoutParams

        for (i in 0 until itemCount) {
            val indicator = View(itemView.context)

            params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            params.setMargins(0, 0, if (i == (itemCount - 1)) 0 else indicatorSize, 0)
            indicator.layoutParams = params

            if (selectedPosition == i) {
                indicator.background = ContextCompat.getDrawable(itemView.context, R.drawable.for_you_sns_dot_dark)
            } else {
                indicator.background = ContextCompat.getDrawable(itemView.context, R.drawable.for_you_sns_dot_light)
            }

            indexContainer.addView(indicator)
        }
        indexContainer.invalidate()
    }

    /**
     * Recolours the existing dots without rebuilding them; with fewer than 2 dots nothing changes.
     */
    private fun updateDotSelection(selectedPosition: Int) {
        if (indexContainer.childCount < 2)
            return

        var indicator: View

        for (i in 0 until indexContainer.childCount) {
            indicator = indexContainer.getChildAt(i)
            if (selectedPosition == i) {
                indicator.background = ContextCompat.getDrawable(itemView.context, R.drawable.for_you_sns_dot_dark)
            } else {
                indicator.background = ContextCompat.getDrawable(itemView.context, R.drawable.for_you_sns_dot_light)
            }
        }
        indexContainer.invalidate()
    }

    /**
     * A second tap while the dialog is showing does nothing. Both buttons dismiss, and the dismiss
     * listener sets the shared flag, which makes shouldShowAutoplayDialog false, so resumeVideo
     * starts playback whichever button was pressed; only confirm also stores autoplay setting 1.
     */
    private fun showAutoplayDialog() {
        alertDialog?.run {
            if (isShowing) {
                return
            }
        }

        itemView?.context?.let { context ->
            val dialogBuilder = AlertDialog.Builder(context)
            val dialogView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_autoplay_request_foryou, null)

            dialogBuilder.setView(dialogView)
            dialogBuilder.setPositiveButton(R.string.button_confirm) { dialog, which ->
                VideoPreference.setVideoAutoplaySetting(1)
                alertDialog?.dismiss()
            }

            dialogBuilder.setNegativeButton(R.string.button_cancel) { dialog, which ->
                alertDialog?.dismiss()
            }

            dialogBuilder.setOnDismissListener {
                WishListForYouFragment.mSNSDialogActivated = true
                exoPlayerView.hideController()
                resumeVideo()
            }

            // Not cancelable, so the dialog closes only through its buttons or through cancel() in
            // dismissAutoplayDialog.
            dialogBuilder.setCancelable(false)

            alertDialog = dialogBuilder.create()
            alertDialog?.show()
        }
    }

    private fun dismissAutoplayDialog() {
        alertDialog?.run {
            if (isShowing) {
                cancel()
            }
        }
    }

    /**
     * One page per list entry: each page inflates the image layout, loads the entry's URL
     * center-cropped and stores the entry as the image view's tag.
     */
    private inner class SNSImageAdapter constructor(list: ArrayList<ForYouSNScontentInformationList>?) : AbsSlidePagerAdapter<ForYouSNScontentInformationList>(list) {

        override fun instantiateView(inflater: LayoutInflater?, container: ViewGroup?, position: Int): View {
            val view: View = inflater!!.inflate(R.layout.item_photo_review_detail_img, container, false)
            if (!ListUtils.isEmpty(items)) {
                val imageView = view.findViewById<AsyncImageView>(R.id.image_thumb)
                imageView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP)
                imageView.setUrl(items[position]?.url)
                imageView.tag = items[position]
            }
            return view
        }
    }

    /**
     * Sizes the slider square, shows the dots and hides the player. Old dots are removed first
     * because a reused holder may still hold dots from earlier content, so refreshIndicator(0)
     * then builds a fresh set.
     */
    private fun initImageSlider() {
        imageSlider.layoutParams.width = displayWidth
        imageSlider.layoutParams.height = displayWidth
        imageSlider.visibility = View.VISIBLE

        setIndexVisible(true)
        exoPlayerView.visibility = View.GONE

        clearIndexViews()

        contentInformationList?.let {
            itemCount = it.size

            val adapter = SNSImageAdapter(it)
            imageSlider.adapter = adapter
            // The listener is added on every attach and removed in onDetached, so only one
            // registration is active at a time.
            imageSlider.addOnPageChangeListener(this)

            adapter.notifyDataSetChanged()

            refreshIndicator(0)
        }
    }

    private fun clearIndexViews() {
        indexContainer.removeAllViews()
    }

    /**
     * An empty container means the dots have not been built since the last clear, so they are
     * created; otherwise only the selection is recoloured.
     */
    private fun refreshIndicator(position: Int) {
        if (indexContainer.childCount == 0) {
            addDotIndicators(position)
        } else {
            updateDotSelection(position)
        }
    }

    /**
     * Each event type maps to a fixed area label; BUTTON uses one label for "play" and another for
     * anything else, null included, and unknown types give an empty label.
     */
    private fun resolveArea(type: String?, param: Any?): String {
        return when (type) {
            ForYouTAConst.eventType.IMAGE -> {
                "SNS추천이미지_플릭"
            }
            ForYouTAConst.eventType.WEB_PAGE -> {
                "SNS추천연결계정"
            }
            ForYouTAConst.eventType.DEAL -> {
                "SNS추천딜"
            }

            ForYouTAConst.eventType.WISH -> {
                "SNS추천딜_하트"
            }
            ForYouTAConst.eventType.BUTTON -> {
                if (param == "play") {
                    "SNS추천동영상컨텐츠"
                } else {
                    "SNS추천동영상볼륨"
                }
            }
            ForYouTAConst.eventType.PLAN -> {
                "SNS추천기획전더보기"
            }
            else -> ""
        }
    }

    /**
     * Only "PLAN" and "DEAL" bind a bottom area; any other value leaves both containers as the
     * layout or an earlier binding left them.
     */
    private fun applyContentType() {
        when (landingType) {
            // 이미지or동영상 기획전
            "PLAN" -> {
                bindPlanLayout()
            }
            // 이미지 or 동영상 단일딜
            "DEAL" -> {
                bindDealLayout()
            }
        }
    }

    /**
     * Title and images are set only when present, so a reused holder can keep earlier values for
     * them, while the description is always assigned, null included.
     */
    private fun bindSnsHeader() {
        accountInfo?.realAccount?.let { headerTitle.text = it }
        snsDesc.text = contentsInfo?.snsContents?.contentDescription
        accountInfo?.snsAccountImage?.let { headerIconImage.setUrl(it) }
        accountInfo?.snsBrandIcon?.let { headerSnsTypeImage.setUrl(it) }
        infoHeaderContainer.setOnClickListener(this)
    }

    /**
     * Shows the deal row and hides the plan button. The original price is drawn struck through,
     * and the toggle starts from the cached dibsInfo state.
     */
    private fun bindDealLayout() {
        dealContainer.visibility = View.VISIBLE
        planMoreContainer.visibility = View.GONE

        mDecorateDealItemView.setItemView(itemView)
        dealItem?.contents?.let { deal ->
            mDecorateDealItemView.decorateOverlayImageForThreeColumn(
                deal,
                deal,
                thumbnailImage,
                null,
                null,
                null,
                null,
                null
            )
            mDecorateDealItemView.decorateDealTitle(deal, titleView)
            mDecorateDealItemView.initDcInfoTitleSize(dcInfoTitleView)
            mDecorateDealItemView.setDcInfoTitleAdjustPercentTextSizeRate(0.7f)
            mDecorateDealItemView.decoratePriceInfo(deal, dcInfoTitleView, dcPriceView, orgPriceView)
            orgPriceView.paintFlags = orgPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        dealContainer.setOnClickListener(this)
        priceDibsContainer.setOnClickListener(this)
        priceDibsToggle.setInitToggleView(dealItem?.dibsInfo?.alreadyDibsItem)
        // Taps on the toggle's animation view go to ForYouWishLottieClickHandler with the
        // lifecycle owner, separate from the container click handled in onClick.
        priceDibsToggle.mWishToggleView.setLottieCustomClickListener {
            ForYouWishLottieClickHandler.handle(lifecycleOwner)
        }
    }

    /**
     * Shows the plan button and hides the deal row; the button text is set only when the plan has
     * a name.
     */
    private fun bindPlanLayout() {
        dealContainer.visibility = View.GONE
        planMoreContainer.visibility = View.VISIBLE

        planBanner?.forYouPlanContents?.planningName?.let {
            val plainText = buildPlanMoreText(it)
            moreButtonText.text = plainText
        }

        planMoreContainer.setOnClickListener(this)
    }

    /**
     * An empty title returns only the resource text. A title of up to 18 characters is kept whole
     * with a space added. A longer title is cut to its first 18 characters and then back to the
     * last space within them, so "Summer sale best picks for you" becomes "Summer sale best "
     * before the resource text; if those 18 characters hold no space, the title is dropped
     * entirely.
     */
    private fun buildPlanMoreText(title: String): String {
        var parseFixedTitle =
            if (title.isEmpty()) {
                return itemView.resources.getString(R.string.wishlist_plan_more)
            } else {
                if (title.length > FOR_YOU_PLAN_TEXT_SIZE) {
                    val parseText = title.substring(0, FOR_YOU_PLAN_TEXT_SIZE)
                    var index = -1
                    for (i in parseText.length - 1 downTo 0) {
                        val c = parseText[i]
                        if (c == ' ') {
                            index = i
                            break
                        }
                    }
                    val isFind = if (index == -1) {
                        false
                    } else true
                    if (isFind) {
                        parseText.substring(0, index) + " "
                    } else {
                        ""
                    }
                } else {
                    "$title "
                }
            }
        return parseFixedTitle + itemView.resources.getString(R.string.wishlist_plan_more)
    }

    /**
     * Loads the first video entry's thumbnail center-cropped into the player view's thumbnail,
     * which stays visible until playback covers it and is shown again when a video ends.
     */
    private fun loadThumbnail(url: String) {
        GlideApp.with(itemView.context)
            .load(url)
            .centerCrop()
            .into(exoPlayerView.thumbnailView)
    }

    /**
     * The direction of the request comes from the cached alreadyDibsItem, which only changes when
     * the repository reports a successful result; with no dibsInfo nothing is sent.
     */
    private fun toggleWish() {
        if (wishRepository == null) {
            createWishRepository()
        }
        dealItem?.dibsInfo?.let {
            val mainDealNo = dealItem?.contents?.mainDealNo.toString()
            if (it.alreadyDibsItem == true) {
                wishRepository?.unsetWish(mainDealNo)
            } else {
                wishRepository?.setWish(mainDealNo)
            }
        }
    }

    /**
     * Writes the server-confirmed wish state into the cached dibsInfo so the next toggle sends the
     * opposite request.
     */
    private fun updateDibs(alreadyDibsItem: Boolean, count: Int, formatCount: String) {
        dealItem?.dibsInfo?.alreadyDibsItem = alreadyDibsItem
        dealItem?.dibsInfo?.count = count
        dealItem?.dibsInfo?.formatCount = formatCount
    }

    /**
     * The observer is bound to lifecycleOwner, so it stops with that lifecycle or when onDetached
     * removes it. Results that are not true are ignored, and the toggle keeps its previous state.
     */
    private fun createWishRepository() {
        wishRepository = WishRepository(WishRepository.DibsType.DEAL)
        wishRepository?.wishInfoLiveData?.observe(lifecycleOwner!!, Observer<WishInfo> { wishInfo ->
            if (wishInfo?.result == true) {
                if (wishInfo.alreadyDibsItem) {
                    updateDibs(true, wishInfo.count, wishInfo.formatCount)
                } else if (!wishInfo.alreadyDibsItem) {
                    updateDibs(false, wishInfo.count, wishInfo.formatCount)
                }
                priceDibsToggle.setToggleCheck(dealItem?.dibsInfo?.alreadyDibsItem)
            }
        })
    }

    /**
     * Inflates the SNS card layout without attaching it to the parent, leaving that to the list.
     */
    class Creator : HolderCreator {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup?): ItemViewHolder {
            return ForYouSNSHolder(layoutInflater.inflate(R.layout.wish_list_for_you_sns_layout, parent, false))
        }
    }

    /**
     * The only data type setData accepts; anything else leaves the holder unbound.
     */
    data class Parameter(
        val lifecycleOwner: LifecycleOwner,
        val accountListener: IFWishListAccountListener,
        val item: ForYouContentsInfo
    )

    companion object {
        /**
         * Maximum number of plan-name characters kept before the "more" text is appended.
         */
        private const val FOR_YOU_PLAN_TEXT_SIZE = 18
    }
}
