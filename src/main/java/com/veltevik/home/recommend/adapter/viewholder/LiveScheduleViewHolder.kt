/*
 * Binds one recommended live-broadcast card in a RecyclerView and, for live items, plays its
 * stream inline. setData parses the item's JSON view info into liveData and fills the thumbnail,
 * start-time labels, view count, badge colours, alarm toggle and click handlers. onAttached and
 * onDetached then drive playback. On phones, a LIVE item gets a muted, looping player from
 * ExoPlayerPool and a per-second check that switches the card to a blurred "ended" state. On
 * tablets, or for other labels, the card stays a thumbnail and holds the disposables used by alarm
 * requests. setData must run before any other public method, because everything else reads the
 * lateinit liveData.
 */
package com.veltevik.home.recommend.adapter.viewholder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.RecommendTvonData
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.holderset.RecommendTvonContainerHolder
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.data.LiveScheduleRepository
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.utils.ExoPlayerErrorHandler
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.widget.exoplayer.ExoPlayerView
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.Mover
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.UserPreference
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.BitmapUtils
import com.veltevik.view.AsyncImageView

import io.reactivex.disposables.CompositeDisposable

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * A holder may be rebound many times, so per-item state (blur flag, playback position, liveData)
 * is reset in setData, while the player and polling job live from onAttached to onDetached.
 */
class LiveScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Keeps showEnded from blurring an already blurred bitmap again; cleared on each bind.
     */
    private var imageBlurred = false

    private val thumbnailImage: AsyncImageView = itemView.findViewById(R.id.imageview)
    private val overlay: View = itemView.findViewById(R.id.overlay)
    private val descText: TextView = itemView.findViewById(R.id.desc)
    private val dateText: TextView = itemView.findViewById(R.id.date)
    private val timeText: TextView = itemView.findViewById(R.id.time)
    private val liveBadge: TextView = itemView.findViewById(R.id.live_badge)
    private val viewCountText: TextView = itemView.findViewById(R.id.view_count)
    private val viewCountContainer: ConstraintLayout = itemView.findViewById(R.id.view_count_container)
    private val alarmButton: ImageView = itemView.findViewById(R.id.alarm)
    /**
     * Replaced by setData and again after each successful alarm update; reading it before the
     * first setData throws UninitializedPropertyAccessException.
     */
    lateinit var liveData: RecommendTvonData

    private val videoContainer: ConstraintLayout = itemView.findViewById(R.id.video_container)
    private val liveEndText: TextView = itemView.findViewById(R.id.live_end_layout)
    private val exoPlayerView: ExoPlayerView = itemView.findViewById(R.id.exoplayer_view)
    private val repository = LiveScheduleRepository()
    /**
     * Created only by the non-LIVE or tablet branch of onAttached and disposed in onDetached, so
     * alarm requests are subscribed only while that branch is attached.
     */
    private var disposables: CompositeDisposable? = null
    private var player: ExoPlayer? = null

    /**
     * -1 marks that no pooled player is held; createPlayer sets the pool id and releasePlayer
     * resets it.
     */
    private var playerInstanceId: Int = -1
    /**
     * releasePlayer only releases when this is true; it starts true and createPlayer sets it true
     * again.
     */
    private var playerPrepared = true
    /**
     * Blocks further taps from sending another alarm request until the current one succeeds or
     * fails.
     */
    private var alarmRequesting: Boolean = false
    /**
     * Saved by releasePlayer and passed to seekTo when playVideo creates a new player; setData
     * sets it back to 0.
     */
    private var playbackPosition = 0L

    private val errorHandler = ExoPlayerErrorHandler()
    private val jobRepeater = JobRepeater()
    /**
     * Kept so a new login prompt first dismisses any one still showing.
     */
    private var loginDialog: AlertDialog? = null

    /**
     * highlightStartColor and highlightEndColor must be colour strings accepted by
     * Color.parseColor; it throws IllegalArgumentException on an unknown format.
     */
    fun setData(
        data: RecommendTabItemContainerBaseData,
        highlightStartColor: String?,
        highlightEndColor: String?,
        onRequestAlarm: RecommendTvonContainerHolder.OnRequestAlarm
    ) {
        liveData = Tmon.getJsonMapper()
            .treeToValue<RecommendTvonData>(data.viewInfo, RecommendTvonData::class.java)
        imageBlurred = false
        playbackPosition = 0L

        thumbnailImage.setUrl(liveData.verticalThumbImageUrl)
        descText.text = liveData.planTitle

        dateText.text = ""
        timeText.text = ""
        // Both labels are cleared first so a recycled holder shows nothing when startDt is
        // missing.
        val startDt = liveData.startDt
        if (startDt != null) {
            // The pattern is parsed in the device's default time zone; a string that does not
            // match makes parse throw ParseException.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val startDate = sdf.parse(startDt)
            startDate?.let {
                val startTimeMillis = startDate.time
                val now = LocalDateTime.now()
                val liveStart = LocalDateTime(startTimeMillis)
                val today = LocalDate(now)
                val liveStartDate = LocalDate(liveStart)
                // Both ends are converted with the same zone, so the duration is the plain gap
                // from now to the start.
                val duration = Duration(now.toDateTime(DateTimeZone.UTC), liveStart.toDateTime(DateTimeZone.UTC))
                // "Soon" wins over "today" only for a start strictly between now and one hour
                // ahead. Example: a start 30 minutes away gives a positive 30-minute duration, so
                // the soon label is shown. A start exactly 60 minutes away, or one already in the
                // past, falls through to the today and tomorrow date checks.
                if (duration.isShorterThan(Duration(60 * 60 * 1000L)) && duration.isLongerThan(Duration.ZERO)) {
                    dateText.text = itemView.resources.getString(R.string.recommend_live_soon)
                } else if (today == liveStartDate) {
                    dateText.text = itemView.resources.getString(R.string.recommend_live_today)
                } else if (today.plusDays(1) == liveStartDate) {
                    dateText.text = itemView.resources.getString(R.string.recommend_live_tomorrow)
                } else {
                    dateText.text =
                        DateUtil.getDateString(
                            startTimeMillis,
                            itemView.resources.getString(R.string.recommend_live_date)
                        )
                }

                timeText.text =
                    DateUtil.getDateString(startTimeMillis, itemView.resources.getString(R.string.recommend_live_time))
            }
        }

        // Same two-colour diagonal gradient as the unchecked alarm button, but with a 12dp corner
        // radius.
        val background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                Color.parseColor(highlightStartColor),
                Color.parseColor(highlightEndColor)
            )
        )
        background.cornerRadius = DIPManager.dp2px(itemView.context, 12f).toFloat()
        liveBadge.background = background

        val viewCount = liveData.viewCount
        if (viewCount != null) {
            // Groups digits by the Korean locale, for example 12345 becomes "12,345".
            viewCountText.text = NumberFormat.getInstance(Locale.KOREA).format(viewCount)
        }

        updateAlarmIcon(liveData.alarmYn, highlightStartColor, highlightEndColor)

        // Logged-out users get the login prompt instead. Logged-in users toggle the alarm and
        // report the click even when a request is already in flight.
        alarmButton.setOnClickListener {
            if (UserPreference.isLogined()) {
                if (!alarmRequesting) {
                    onRequestAlarm.onRequest()
                    alarmRequesting = true
                    // Only "Y" flips to "N"; "N", null or any other value asks for "Y".
                    val alarmYn = if (liveData.alarmYn == "Y") "N" else "Y"

                    disposables?.add(
                        repository.updateAlarmState(liveData.livePlanSeqno, alarmYn)
                            .subscribe({ updatedAlarmYn ->
                                data.updateViewInfo("alarmYn", updatedAlarmYn)
                                // The server's answer is written into the shared view info and
                                // re-parsed, so liveData and the data object agree on alarmYn.
                                liveData = Tmon.getJsonMapper()
                                    .treeToValue<RecommendTvonData>(data.viewInfo, RecommendTvonData::class.java)
                                updateAlarmIcon(updatedAlarmYn, highlightStartColor, highlightEndColor)
                                alarmRequesting = false
                                onRequestAlarm.onReceived()
                            }, {
                                // On failure the icon and liveData keep their old state; only the
                                // busy flag and the caller's callback are reset.
                                it.printStackTrace()
                                alarmRequesting = false
                                onRequestAlarm.onReceived()
                            })
                    )
                }
                // This runs before the response arrives, so trackAlarmClick reports the state that
                // existed before the toggle.
                trackAlarmClick()
            } else {
                showLoginDialog()
            }
        }

        // Uses the holder's current liveData, which may have been refreshed by an alarm update
        // since binding.
        itemView.setOnClickListener {
            openLanding(data)
            trackLiveClick(liveData, data)
        }
    }

    /**
     * Sets the player view's ratio from the stream size, for example 1080 by 1920 becomes
     * "1080:1920". If either size is missing, the layout's existing ratio is kept.
     */
    private fun applyVideoAspectRatio() {
        val width = liveData.liveInfo?.width ?: null
        val height = liveData.liveInfo?.height ?: null
        if (width != null && height != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(videoContainer)
            val aspectRatio = String.format("%d:%d", width, height)
            constraintSet.setDimensionRatio(R.id.exoplayer_view, aspectRatio)
            constraintSet.applyTo(videoContainer)
        }
    }

    /**
     * Dismisses a prompt that is still showing so only one is ever on screen. The login button
     * opens LoginActivity from the item's context.
     */
    private fun showLoginDialog() {
        if (loginDialog != null && loginDialog!!.isShowing) {
            loginDialog!!.dismiss()
        }

        loginDialog = AlertDialog.Builder(itemView.context)
            .setMessage("알림 신청을 위해서는 로그인이 필요합니다.")
            .setPositiveButton(R.string.btn_login) { dialog, which ->
                loginDialog?.dismiss()
                itemView.context.startActivity(Intent(itemView.context, LoginActivity::class.java))
            }.setNegativeButton(R.string.button_cancel) { dialog, which ->
                loginDialog?.dismiss()
            }.setOnCancelListener {
                loginDialog?.dismiss()
            }.show()
    }

    /**
     * Ended broadcasts ignore taps. Otherwise the landing screen is opened, then the inline video
     * is paused, and for LIVE items the pooled player is returned as well.
     */
    private fun openLanding(data: RecommendTabItemContainerBaseData) {
        try {
            if (isEnded()) {
                return
            }

            val context = itemView.context
            TvonLandingUtil.move(context, data)
            player?.playWhenReady = false
            if ("LIVE".equals(liveData.livePlanLabel, ignoreCase = true)) {
                releasePlayer()
            }
        } catch (e: Mover.MoverException) {
            // A MoverException from the landing move is printed and swallowed, which also skips
            // the pause and release.
            e.printStackTrace()
        }
    }

    /**
     * Still state: artwork, overlay and start labels, with player, view count, end text and alarm
     * hidden.
     */
    private fun showThumbnail() {
        thumbnailImage.visibility = View.VISIBLE
        overlay.visibility = View.VISIBLE
        alarmButton.visibility = View.GONE
        dateText.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        exoPlayerView.visibility = View.GONE
        viewCountContainer.visibility = View.GONE
        liveEndText.visibility = View.GONE
    }

    /**
     * Playing state: only the player view and view count stay visible.
     */
    private fun showPlaying() {
        thumbnailImage.visibility = View.GONE
        overlay.visibility = View.GONE
        alarmButton.visibility = View.GONE
        dateText.visibility = View.GONE
        timeText.visibility = View.GONE
        exoPlayerView.visibility = View.VISIBLE
        viewCountContainer.visibility = View.VISIBLE
        liveEndText.visibility = View.GONE
    }

    /**
     * Stops the player and the per-second check first so nothing restarts playback. It then blurs
     * the currently loaded bitmap, once, with radius 30. If the image is not yet a BitmapDrawable,
     * no blur is applied and the flag stays false, so a later call can try again.
     */
    private fun showEnded() {
        pausePlayer()
        releasePlayer()
        jobRepeater.stop()

        if (!imageBlurred) {
            val bitmapDrawable = thumbnailImage.drawable as? BitmapDrawable
            if (bitmapDrawable != null) {
                thumbnailImage.setImageDrawable(
                    BitmapDrawable(
                        itemView.resources,
                        BitmapUtils.blur(bitmapDrawable.bitmap, 30, 1.0f)
                    )
                )
                imageBlurred = true
            }
        }
        // Reuses the thumbnail state and then hides everything except the artwork and the end
        // text.
        showThumbnail()
        overlay.visibility = View.GONE
        alarmButton.visibility = View.GONE
        dateText.visibility = View.GONE
        timeText.visibility = View.GONE
        liveEndText.visibility = View.VISIBLE
    }

    /**
     * Returns early without a live stream or while already playing. When the network state
     * requires the autoplay prompt, it shows the thumbnail plus the view count instead of playing.
     * Otherwise it builds a player on first use and merely resumes an existing one.
     */
    fun playVideo() {
        if (!isLiveStream() || isPlaying()) {
            return
        }

        if (NetStateManager.isNeededToShowAutoplayDialog(itemView.context)) {
            showThumbnail()
            viewCountContainer.visibility = View.VISIBLE
            return
        }

        applyVideoAspectRatio()

        showPlaying()
        if (player == null) {
            try {
                createPlayer()
                // Restores the position saved by releasePlayer, or 0 on a freshly bound item.
                player!!.seekTo(playbackPosition)

                // Only LIVE items receive a media source; for other labels the player is created
                // but never prepared.
                if ("LIVE".equals(liveData.livePlanLabel, ignoreCase = true)) {
                    player!!.prepare(ExoPlayerUtil.getMediaSource(liveData.liveInfo?.liveMediaUrl))
                }

                player!!.playWhenReady = true
            } catch (e: IllegalStateException) {
                showThumbnail()
            }
        } else {
            resumePlayer()
        }
    }

    /**
     * On phones a LIVE item either shows the ended state at once or starts playback and a
     * repeating end check. Tablets and other labels only show the thumbnail and get a fresh
     * disposable container for alarm requests.
     */
    fun onAttached() {
        val isNotDarkTablet = liveData.livePlanLabel == "LIVE" && !TabletUtils.isTablet(itemView.context)
        if (isNotDarkTablet) {
            if (isEnded()) {
                showEnded()
            } else {
                playVideo()
                // The job runs checkEnded until showEnded or onDetached stops it.
                jobRepeater.start(0L, 1, TimeUnit.SECONDS) {
                    checkEnded()
                }
            }
        } else {
            showThumbnail()
            disposables = CompositeDisposable()
        }
    }

    private fun checkEnded() {
        if (isEnded()) {
            showEnded()
        }
    }

    /**
     * Mirrors onAttached's branch choice, so each resource is released by the same branch that
     * created it.
     */
    fun onDetached() {
        val isNotDarkTablet = liveData.livePlanLabel == "LIVE" && !TabletUtils.isTablet(itemView.context)
        if (isNotDarkTablet) {
            pausePlayer()
            releasePlayer()
            jobRepeater.stop()
        } else {
            disposables?.dispose()
            disposables = null
        }
    }

    /**
     * Each player comes from the shared pool, is muted, loops the current item and opts out of the
     * pool's global audio policy. The error handler is registered only after the player field is
     * set.
     */
    private fun createPlayer() {
        val options = ExoPlayerPool.PlayerOptions()
        options.globalAudioPolicy = false
        playerInstanceId = ExoPlayerPool.getInstance().instantiatePlayer(itemView.context, options)
        player = ExoPlayerPool.getInstance().getPlayer(playerInstanceId)
        player!!.volume = 0f
        player!!.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayerView.setPlayer(player)
        playerPrepared = true
        registerErrorHandler()
    }

    /**
     * The error handler is unregistered first, while the player reference is still available. The
     * position is then saved for the next playVideo and the player is stopped and returned to the
     * pool.
     */
    fun releasePlayer() {
        unregisterErrorHandler()
        if (player != null && playerPrepared) {
            playbackPosition = player!!.currentPosition
            player!!.stop()
            ExoPlayerPool.getInstance().releasePlayer(itemView.context, player)
            player = null
            playerInstanceId = -1
            exoPlayerView.removePlayer()
        }
    }


    private fun registerErrorHandler() {
        errorHandler.register(itemView.context, player)
    }

    private fun unregisterErrorHandler() {
        errorHandler.unregister(itemView.context, player)
    }

    fun resumePlayer() {
        player?.playWhenReady = true
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    /**
     * Reports the requested play state rather than actual playback, and false when no player
     * exists.
     */
    fun isPlaying(): Boolean {
        return player?.playWhenReady ?: false
    }

    /**
     * Both branches give the same result, so any label counts as a stream whenever liveInfo is
     * present.
     */
    private fun isLiveStream(): Boolean {
        return if ("LIVE".equals(liveData.livePlanLabel, ignoreCase = true)) {
            liveData.liveInfo != null
        } else {
            liveData.liveInfo != null
        }
    }

    /**
     * Returns 0 when endDt is missing, which makes isEnded treat the item as already ended.
     */
    private fun getEndTimeMillis(): Long {
        val endDt = liveData.endDt
        if (endDt != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val endDate = sdf.parse(endDt)
            if (endDate != null) {
                return endDate.getTime()
            }
        }
        return 0
    }

    /**
     * Example: an end 5000 ms after now gives 5000, so not ended. An end equal to now, an end in
     * the past or a missing endDt all count as ended.
     */
    private fun isEnded(): Boolean {
        return getEndTimeMillis() - System.currentTimeMillis() <= 0
    }

    /**
     * ord is one-based, so position 0 is reported as 1, and a missing position stays null. The
     * event type, area and dimensions depend on the landing type. TMON_PLAY_VOD and any unlisted
     * type send the click with no event type or area.
     */
    private fun trackLiveClick(liveData: RecommendTvonData, data: RecommendTabItemContainerBaseData?) {
        val eventObject = TmonAnalystEventObject()
            .setEvent("click")
            .setOrd(if (data?.position != null) (data.position!! + 1) else null)

        if (data?.landingType == LandingType.TVON_LIVE.type) {
            eventObject.setEventType("liveplayer")
            eventObject.setArea("메인_TVON_방송중")
            eventObject.addEventDimension("mediaNo", "${liveData.mediaSeqno}")
        } else if (data?.landingType == LandingType.DEAL.type) {
            eventObject.setEventType("deal")
            eventObject.setArea("메인_TVON_방송예정")
            eventObject.addEventDimension("main_deal_srl", liveData.dealNo?.toString())
        } else if (data?.landingType == LandingType.LIVE_SCHEDULE.type) {
            eventObject.setEventType("liveschedule")
            eventObject.setArea("메인_TVON_방송예정")
            eventObject.addEventDimension("main_deal_srl", liveData.dealNo?.toString())
        } else if (data?.landingType == LandingType.LIVE_DETAIL.type) {
            eventObject.setEventType("livedetail")
            eventObject.setArea("메인_TVON_라이브상세")
            eventObject.addEventDimension("mediaNo", "${liveData.mediaSeqno}")
            eventObject.addEventDimension("scheduleNo", "${liveData.livePlanSeqno}")
        } else if (data?.landingType == LandingType.TMON_PLAY_VOD.type) {
            // VOD landing is tracked without event type or area
        }

        TmonAnalystHelper.tracking(eventObject)
    }

    /**
     * State and status are read from liveData before any toggle response arrives. The deal id
     * comes from DealUrlChecker applied to dealStr.
     */
    private fun trackAlarmClick() {
        val state = if (liveData.alarmYn == "Y") "끄기" else "켜기"
        val checker = DealUrlChecker.newInstance(liveData.dealStr)
        val dealId = checker.getDealId(checker.isValid())
        val eventObject = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("liveschedule")
            .setArea("메인_TVON_알림$state")
            .addEventDimension("status", if (liveData.alarmYn == "Y") "on" else "off")
            .addEventDimension("main_deal_srl", dealId)

        TmonAnalystHelper.tracking(eventObject)
    }

    /**
     * "Y" shows the fixed alarm background with a checked bell. Any other value, including null,
     * draws the highlight gradient with a 14dp radius and a plain bell.
     */
    private fun updateAlarmIcon(alarmYn: String?, highlightStartColor: String?, highlightEndColor: String?) {
        if (alarmYn == "Y") {
            alarmButton.background = ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.recommend_tvon_alarm,
                null
            )
            alarmButton.setImageResource(R.drawable.bell_check)
        } else {
            val background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    Color.parseColor(highlightStartColor),
                    Color.parseColor(highlightEndColor)
                )
            )
            background.cornerRadius = DIPManager.dp2px(itemView.context, 14f).toFloat()
            alarmButton.background = background
            alarmButton.setImageResource(R.drawable.bell)
        }
    }

    companion object
}
