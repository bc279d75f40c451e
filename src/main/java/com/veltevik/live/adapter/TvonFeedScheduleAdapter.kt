/*
 * Shows a horizontal list of scheduled live broadcasts, one view holder per schedule item, with a
 * start-date label, an alarm toggle and the host's profile. When a holder is attached, an item
 * labelled "LIVE" on a phone plays a muted, looping stream from the shared ExoPlayerPool and
 * checks once a second whether its end time has passed. Every other item stays in thumbnail state.
 * Detaching pauses the player, hands it back to the pool and stops the timer. Clicks send an
 * analytics event first and then go to the shared callback. setData must run before any attach or
 * click handler, because they read the lateinit liveData.
 */
package com.veltevik.live.adapter

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.utils.ExoPlayerErrorHandler
import com.veltevik.live.utils.ExoPlayerPool
import com.veltevik.live.utils.ExoPlayerUtil
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.widget.TvonFeedCounterView
import com.veltevik.live.widget.exoplayer.ExoPlayerView
import com.veltevik.network.netstate.NetStateManager
import com.veltevik.preferences.UserPreference
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.util.BitmapUtils
import com.veltevik.view.AsyncImageView

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * The adapter reads the public data list directly, so a caller that replaces data must also notify
 * the adapter itself.
 */
class TvonFeedScheduleAdapter(data: List<TvonFeedSchedule>, callback: TvonFeedAdapter.Callback) :
    RecyclerView.Adapter<TvonFeedScheduleAdapter.TvonFeedLiveScheduleViewHolder>() {

    var data: List<TvonFeedSchedule> = data
    var callback: TvonFeedAdapter.Callback = callback

    /**
     * Binding only stores the item and fills the views; playback decisions wait until the holder
     * is attached.
     */
    override fun onBindViewHolder(holder: TvonFeedLiveScheduleViewHolder, position: Int) {
        holder.setData(data[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvonFeedLiveScheduleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_profile_schedule_holder_item, parent, false)
        return TvonFeedLiveScheduleViewHolder(view)
    }

    /**
     * Forwarding attach and detach ties playback to on-screen visibility, not to binding.
     */
    override fun onViewAttachedToWindow(holder: TvonFeedLiveScheduleViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: TvonFeedLiveScheduleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    override fun getItemCount(): Int = data.size


    /**
     * Each holder owns at most one pooled player at a time, which is kept in player and
     * playerIndex.
     */
    class TvonFeedLiveScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val thumbnailImage: AsyncImageView = itemView.findViewById(R.id.imageview)
        val counterView: TvonFeedCounterView = itemView.findViewById(R.id.counter_view)
        val overlayView: View = itemView.findViewById(R.id.overlay)
        val descText: TextView = itemView.findViewById(R.id.desc)
        val dateText: TextView = itemView.findViewById(R.id.date)
        val timeText: TextView = itemView.findViewById(R.id.time)
        val alarmBackground: LinearLayout = itemView.findViewById(R.id.alarm_bg)
        val alarmImage: ImageView = itemView.findViewById(R.id.alarm_image)
        val videoContainer: ConstraintLayout = itemView.findViewById(R.id.video_container)
        val liveEndText: TextView = itemView.findViewById(R.id.live_end_layout)
        val playerView: ExoPlayerView = itemView.findViewById(R.id.exoplayer_view)
        val profileArea: LinearLayout = itemView.findViewById(R.id.profile_area)
        val profileImage: AsyncImageView = itemView.findViewById(R.id.profile_image)
        val profileName: TextView = itemView.findViewById(R.id.profile_name)

        /**
         * Created only on the non-live attach path and disposed and cleared on the matching
         * detach.
         */
        var disposables: CompositeDisposable? = null
        /**
         * -1 means no pooled player is held; releasePlayer resets it to -1.
         */
        var playerIndex = -1
        var player: ExoPlayer? = null
        /**
         * releasePlayer frees the player only while this is true; createPlayer sets it.
         */
        var playerAttached = true
        /**
         * Saved when the player is released and passed to seekTo when a new player is created, so
         * reattaching resumes near the same spot; setData resets it to 0 for a new item.
         */
        var playbackPosition: Long = 0L
        var clickCallback: TvonFeedAdapter.Callback? = null
        lateinit var liveData: TvonFeedSchedule
        val errorHandler = ExoPlayerErrorHandler()
        val jobRepeater = JobRepeater()
        /**
         * Keeps showEndedState from blurring an already blurred thumbnail again; reset per item in
         * setData.
         */
        var blurred = false

        /**
         * Parses endDt as local wall-clock time in the device's default time zone. A null endDt
         * yields 0, which isLiveEnded treats as already ended. Text that cannot be parsed throws
         * ParseException.
         */
        fun getEndTimeMillis(): Long {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val date = liveData.endDt?.let { simpleDateFormat.parse(it) }

            return date?.time ?: 0L
        }

        /**
         * The pooled player is muted and set to loop the current item. The error handler is
         * registered last because it reads this.player, which must already be set.
         */
        fun createPlayer() {
            val options = ExoPlayerPool.PlayerOptions()
            options.globalAudioPolicy = false

            playerIndex = ExoPlayerPool.getInstance().instantiatePlayer(itemView.context, options)
            val player = ExoPlayerPool.getInstance().getPlayer(playerIndex)

            player.volume = 0F
            player.repeatMode = Player.REPEAT_MODE_ONE
            playerView.setPlayer(player)

            this.player = player
            this.playerAttached = true

            registerErrorHandler()
        }

        /**
         * Only the exact string "Y" shows the checked bell; "N", null or any other value shows the
         * plain bell on the orange background.
         */
        fun decorateAlarm(alarmYn: String?) {
            if (alarmYn == "Y") {
                alarmBackground.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.recommend_tvon_alarm, null)
                alarmImage.setImageResource(R.drawable.bell_check)
            } else {
                alarmBackground.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.oval_gradient_orange, null)
                alarmImage.setImageResource(R.drawable.bell)
            }
        }

        /**
         * Both branches test the same thing, so the result is true whenever liveInfo is present,
         * whatever the label says.
         */
        fun hasLiveInfo(): Boolean = if (liveData.livePlanLabel.equals("LIVE", true)) {
            liveData.liveInfo != null
        } else {
            liveData.liveInfo != null
        }

        /**
         * For example, an end time one second in the past gives a negative difference, so the item
         * counts as ended; an end exactly equal to now also counts as ended.
         */
        fun isLiveEnded(): Boolean {
            val endTime = getEndTimeMillis()
            return endTime - System.currentTimeMillis() <= 0
        }

        fun isPlayWhenReady(): Boolean = player?.playWhenReady ?: false

        /**
         * The area suffix names the action the click will take: when alarmYn is currently "Y", the
         * event says "alarmoff".
         */
        fun trackAlarmClick() {
            val alarmYn = if (liveData.alarmYn == "Y") "alarmoff" else "alarmon"
            val event = TmonAnalystEventObject().setEvent("click").setEventType("button").setArea("tvon피드_편성표_" + alarmYn)
                    .addEventDimension("mediaNo", liveData.mediaSeqno.toString())
                    .addEventDimension("scheduleNo", liveData.livePlanSeqno.toString())

            TmonAnalystHelper.tracking(event)
        }

        /**
         * Picks one of three areas: on-air live, upcoming item landing on a deal (reports dealNo),
         * or upcoming item opening live detail.
         */
        fun trackItemClick() {
            if (liveData.isOnAirLive) {
                val event = TmonAnalystEventObject().setEvent("click").setEventType("liveplayer").setArea("tvon피드_편성표_방송중")
                        .addEventDimension("mediaNo", liveData.mediaSeqno.toString())
                        .addEventDimension("scheduleNo", liveData.livePlanSeqno.toString())
                TmonAnalystHelper.tracking(event)
            } else {
                if (liveData.landingType == "DEAL") {
                    val dealNo = liveData.dealNo.toString()
                    val event = TmonAnalystEventObject().setEvent("click").setEventType("deal").setArea("tvon피드_편성표_방송예정딜")
                            .addEventDimension("main_deal_srl", dealNo)
                    TmonAnalystHelper.tracking(event)
                } else {
                    val event = TmonAnalystEventObject().setEvent("click").setEventType("livedetail").setArea("tvon피드_편성표_라이브상세")
                            .addEventDimension("mediaNo", liveData.mediaSeqno.toString())
                            .addEventDimension("scheduleNo", liveData.livePlanSeqno.toString())
                    TmonAnalystHelper.tracking(event)
                }
            }
        }

        /**
         * The label check here is case-sensitive, while playVideo compares "LIVE" ignoring case.
         * The repeater fires immediately and then every second, so an end time that passes during
         * playback switches the holder to the ended state without a rebind.
         */
        fun onAttached() {
            val currentContext = itemView.context

            if (liveData.livePlanLabel == "LIVE" && !TabletUtils.isTablet(currentContext)) {
                if (isLiveEnded()) {
                    showEndedState()
                } else {
                    playVideo()
                    jobRepeater.start(0, 1, TimeUnit.SECONDS) {
                        if (isLiveEnded()) {
                            showEndedState()
                        }
                    }
                }
            } else {
                showThumbnailState()
                disposables = CompositeDisposable()
            }
        }

        /**
         * Uses the same condition as onAttached so that only the resources created on the matching
         * branch are released.
         */
        fun onDetached() {
            val currentContext = itemView.context

            if (liveData.livePlanLabel == "LIVE" && !TabletUtils.isTablet(currentContext)) {
                pausePlayback()
                releasePlayer()
                jobRepeater.stop()
            } else {
                disposables?.dispose()
                disposables = null
            }
        }

        /**
         * Runs only when liveInfo exists and the player is not already set to play. When the
         * network state calls for the autoplay dialog, the thumbnail stays visible with the view
         * counter. Otherwise the code reuses an existing player or takes a new one from the pool,
         * restores the saved position and prepares the stream URL only for a "LIVE" label. An
         * IllegalStateException while setting up falls back to the thumbnail.
         */
        fun playVideo() {
            if (hasLiveInfo() && !isPlayWhenReady()) {
                val currentContext = itemView.context

                if (NetStateManager.isNeededToShowAutoplayDialog(currentContext)) {
                    showThumbnailState()
                    counterView.visibility = View.VISIBLE
                } else {
                    applyAspectRatio()
                    showPlayerState()

                    if (null == player) {
                        try {
                            createPlayer()
                            player!!.seekTo(playbackPosition)

                            if (liveData.livePlanLabel.equals("LIVE", true)) {
                                player!!.prepare(ExoPlayerUtil.getMediaSource(liveData.liveInfo?.liveMediaUrl))
                            }

                            player!!.playWhenReady = true
                        } catch (e: IllegalStateException) {
                            showThumbnailState()
                        }
                    } else {
                        resumePlayback()
                    }
                }
            }
        }

        /**
         * Tracking runs first, so the event reflects the alarm state before the callback changes
         * it. The callback receives the state mapped from the current alarmYn.
         */
        fun onAlarmClick(callback: TvonFeedAdapter.Callback, view: View) {
            trackAlarmClick()
            callback.alarmClick(liveData.mediaSeqno.toLong(), LiveAlarmState.getState(liveData.alarmYn))
        }

        /**
         * The event is always sent, even when profileInfo is null. The callback fires only when a
         * profileId exists.
         */
        fun onProfileClick(callback: TvonFeedAdapter.Callback, view: View) {
            val event = TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .setArea("tvon피드_편성표_프로필계정")
                    .addEventDimension("mediaNo", liveData.mediaSeqno.toString())
                    .addEventDimension("profileID", liveData.profileInfo?.profileId)
            TmonAnalystHelper.tracking(event)

            liveData.profileInfo?.profileId?.let { callback.profileClick(it) }
        }

        /**
         * For example, width 720 and height 1280 set the player view's constraint ratio to
         * "720:1280". If either value is null, the ratio from the layout is left unchanged.
         */
        fun applyAspectRatio() {
            val videoWidth = liveData.liveInfo?.width
            val videoHeight = liveData.liveInfo?.height

            if (videoWidth != null && videoHeight != null) {
                val ratioSet = ConstraintSet()
                ratioSet.clone(videoContainer)
                ratioSet.setDimensionRatio(R.id.exoplayer_view, String.format("%d:%d", videoWidth, videoHeight))
                ratioSet.applyTo(videoContainer)
            }
        }

        fun pausePlayback() = player?.setPlayWhenReady(false)

        /**
         * The error handler is unregistered before the player field is cleared, because it needs
         * the same player instance. The position is saved before stop, and only then is the player
         * returned to the pool and the view detached from it.
         */
        fun releasePlayer() {
            unregisterErrorHandler()
            val currentContext = itemView.context
            val currentPlayer = player

            if (currentPlayer != null && playerAttached) {
                playbackPosition = currentPlayer.currentPosition
                currentPlayer.stop()
                ExoPlayerPool.getInstance().releasePlayer(currentContext, player)

                player = null
                playerIndex = -1

                playerView.removePlayer()
            }
        }

        fun resumePlayback() = player?.setPlayWhenReady(true)

        /**
         * Playback and the once-a-second check stop first. The blur (radius 30, scale 1) applies
         * only when the thumbnail already holds a BitmapDrawable. If the image has not loaded yet,
         * blurred stays false, so a later call can try again. The ended text then replaces the
         * alarm, date and time views.
         */
        fun showEndedState() {
            pausePlayback()
            releasePlayer()
            jobRepeater.stop()

            if(!blurred) {
                val drawable = thumbnailImage.drawable as? BitmapDrawable
                if (drawable != null) {
                    thumbnailImage.setImageDrawable(BitmapDrawable(itemView.resources, BitmapUtils.blur(drawable.bitmap, 30, 1F)))
                    blurred = true
                }
            }

            showThumbnailState()
            overlayView.visibility = View.GONE
            alarmBackground.visibility = View.GONE
            dateText.visibility = View.GONE
            timeText.visibility = View.GONE
            liveEndText.visibility = View.VISIBLE
        }

        /**
         * Hides every thumbnail-only view and shows the player with the viewer counter.
         */
        fun showPlayerState() {
            thumbnailImage.visibility = View.GONE
            overlayView.visibility = View.GONE
            alarmBackground.visibility = View.GONE
            dateText.visibility = View.GONE
            timeText.visibility = View.GONE
            playerView.visibility = View.VISIBLE
            counterView.visibility = View.VISIBLE
            liveEndText.visibility = View.GONE
        }

        /**
         * Reverse of showPlayerState; callers that want the counter or the ended text show them
         * again afterwards.
         */
        fun showThumbnailState() {
            thumbnailImage.visibility = View.VISIBLE
            overlayView.visibility = View.VISIBLE
            alarmBackground.visibility = View.VISIBLE
            dateText.visibility = View.VISIBLE
            timeText.visibility = View.VISIBLE
            playerView.visibility = View.GONE
            counterView.visibility = View.GONE
            liveEndText.visibility = View.GONE
        }

        /**
         * Holders are recycled, so the per-item state (blurred, playbackPosition) is reset here
         * before the new item's views are filled.
         */
        fun setData(data: TvonFeedSchedule, callback: TvonFeedAdapter.Callback) {
            clickCallback = callback
            liveData = data
            blurred = false
            playbackPosition = 0L

            thumbnailImage.setUrl(liveData.verticalThumbImageUrl)
            descText.text = liveData.planTitle
            videoContainer.setOnClickListener(this)
            profileArea.setOnClickListener { onProfileClick(callback, it) }
            profileImage.setUrl(liveData.profileInfo?.profileImageUrl)
            profileName.text = liveData.profileInfo?.profileName


            // Cleared first, so a recycled holder whose new item has no startDt shows nothing
            // instead of the previous item's date.
            dateText.text = ""
            timeText.text = ""
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val date = liveData.startDt?.let {dateFormat.parse(it) }
            val timeMillis = date?.time

            // Both local times are read as UTC only to measure the wall-clock gap between them.
            // For example, at 14:00 a start of 14:30 shows "soon", a start of 15:30 the same day
            // shows "today", any time on the next day shows "tomorrow", and later dates use the
            // date pattern. A start earlier today falls through to "today".
            timeMillis?.let {
                val now = LocalDateTime.now()
                val broadcastDateTime = LocalDateTime(timeMillis)
                val nowDate = LocalDate(now)
                val broadcastDate = LocalDate(broadcastDateTime)

                val nowJodaDateTime = now.toDateTime(DateTimeZone.UTC)
                val broadcastJodaDateTime = broadcastDateTime.toDateTime(DateTimeZone.UTC)

                val duration = Duration(nowJodaDateTime, broadcastJodaDateTime)

                if (duration.isShorterThan(Duration.standardHours(1)) && duration.isLongerThan(Duration.standardMinutes(0))) {
                    dateText.text = itemView.resources.getString(R.string.recommend_live_soon)
                } else {
                    if (nowDate == broadcastDate) {
                        dateText.text = itemView.resources.getString(R.string.recommend_live_today)
                    } else if (nowDate.plusDays(1) == broadcastDate) {
                        dateText.text = itemView.resources.getString(R.string.recommend_live_tomorrow)
                    } else {
                        dateText.text = DateUtil.getDateString(timeMillis, itemView.resources.getString(R.string.recommend_live_date))
                    }
                }

                timeText.text = DateUtil.getDateString(timeMillis, itemView.resources.getString(R.string.recommend_live_time))

            }

            // Items without a view count keep whatever the counter showed for the previous item
            // bound to this holder.
            if (liveData.viewCount != null) {
                liveData.viewCount?.let { counterView.setCounterView(it) }
            }

            // Logged-out users always see the alarm in the off state, whatever alarmYn says.
            if (UserPreference.isLogined()) {
                decorateAlarm(liveData.alarmYn)
            } else {
                decorateAlarm("N")
            }

            alarmBackground.setOnClickListener { onAlarmClick(callback, it) }
        }

        fun registerErrorHandler() = errorHandler.register(itemView.context, player)

        fun unregisterErrorHandler() = errorHandler.unregister(itemView.context, player)

        /**
         * Clicks on the video container are tracked first and then passed to the callback that the
         * last setData stored.
         */
        override fun onClick(view: View) {
            trackItemClick()
            clickCallback?.itemClick(liveData)
        }

        companion object
    }
}
