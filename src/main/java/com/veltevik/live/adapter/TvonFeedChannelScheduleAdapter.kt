/*
 * Renders a mixed list as one row of cards with three kinds of item: a TvonFeedSchedule becomes an
 * upcoming live card with a relative date label, a time and an alarm bell; a VodContent becomes a
 * video thumbnail with an optional first deal; anything else becomes a "more" tile.
 * onBindViewHolder hands the whole list, the position and the callback to the holder's setData.
 * setData picks a branch by runtime type, sets the visibility of the shared containers and wires
 * click listeners. Those listeners log an analytics event and then either call the callback or
 * navigate directly. The holder keeps the last bound item in its fields so that later clicks can
 * read it.
 */
package com.veltevik.live.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import io.reactivex.exceptions.Exceptions
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDateTime

/**
 * data and callback are both mutable; getItemCount and every bind read the current data reference,
 * so assigning a new list affects later binds.
 */
class TvonFeedChannelScheduleAdapter(var data: List<Any>, var callback: TvonFeedAdapter.Callback) : RecyclerView.Adapter<TvonFeedChannelScheduleAdapter.TvonFeedChannelScheduleViewHolder>() {
    /**
     * Only liveContainer uses this holder as its click listener; the other views get lambda
     * listeners in setData.
     */
    class TvonFeedChannelScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val imageContainer = itemView.findViewById<CardView>(R.id.imageview_container)
        private val liveContainer = itemView.findViewById<ConstraintLayout>(R.id.live_container)
        private val imageView = itemView.findViewById<AsyncImageView>(R.id.imageview)
        private val alarmBg = itemView.findViewById<LinearLayout>(R.id.alarm_bg)
        private val alarmImage = itemView.findViewById<ImageView>(R.id.alarm_image)
        private val dateText = itemView.findViewById<TextView>(R.id.date)
        private val timeText = itemView.findViewById<TextView>(R.id.time)
        private val descText = itemView.findViewById<TextView>(R.id.desc)

        private val videoContainer = itemView.findViewById<ConstraintLayout>(R.id.video_container)
        private val rowView = itemView.findViewById<AspectRatioFrameLayout>(R.id.row_view)
        private val rowImageView = itemView.findViewById<AsyncImageView>(R.id.row_imageview)
        private val columnView = itemView.findViewById<AspectRatioFrameLayout>(R.id.column_view)
        private val columnImageView = itemView.findViewById<AsyncImageView>(R.id.column_imageview)
        private val timerText = itemView.findViewById<TextView>(R.id.timer_text)
        private val playButton = itemView.findViewById<ImageView>(R.id.play_btn)
        private val videoDesc = itemView.findViewById<TextView>(R.id.video_desc)
        /**
         * Assigned only in the VodContent branch, and read only by listeners attached in that
         * branch.
         */
        private lateinit var vodData: VodContent

        private val contentDealArea = itemView.findViewById<ConstraintLayout>(R.id.content_deal_area)
        private val dealImage = itemView.findViewById<AsyncImageView>(R.id.deal_image)
        private val dealDescription = itemView.findViewById<TextView>(R.id.deal_description)
        private val dealInfoTitle = itemView.findViewById<TextView>(R.id.deal_info_title)
        private val dealPrice = itemView.findViewById<TextView>(R.id.deal_price)
        private val dealOriginPrice = itemView.findViewById<TextView>(R.id.deal_origin_price)
        /**
         * Each holder creates its own decor manager, so the text-rate settings applied in setData
         * stay local to that holder's views.
         */
        private val dealDecorManager = LiveDealDecorManager()

        private val moreArea = itemView.findViewById<ConstraintLayout>(R.id.more_area)
        /**
         * Replaced on every bind. liveData is not cleared when the holder is rebound to a VOD or
         * "more" item, but onClick is reached only through liveContainer, which those branches
         * hide or leave inside a hidden container.
         */
        private var clickCallback: TvonFeedAdapter.Callback? = null
        var liveData: TvonFeedSchedule? = null
        private var liveSelected = false

        /**
         * Only the exact string "Y" shows the checked bell; null or any other value shows the
         * plain bell on the orange background.
         */
        fun decorateAlarm(alarmYn: String?) {
            if (alarmYn == "Y") {
                alarmBg.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.recommend_tvon_alarm, null)
                alarmImage.setImageResource(R.drawable.bell_check)
            } else {
                alarmBg.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.oval_gradient_orange, null)
                alarmImage.setImageResource(R.drawable.bell)
            }
        }

        /**
         * Every branch sets the visibility of the views it uses, because one layout serves all
         * three item kinds and holders are recycled between them.
         */
        fun setData(dataList: List<Any>, position: Int, callback: TvonFeedAdapter.Callback) {
            val data = dataList[position]
            clickCallback = callback
            if (data is TvonFeedSchedule) {
                imageContainer.visibility = VISIBLE
                moreArea.visibility = GONE
                liveContainer.visibility = VISIBLE
                videoContainer.visibility = GONE

                liveData = data
                liveSelected = false
                imageView.setUrl(data.verticalThumbImageUrl)
                descText.text = data.planTitle

                // Routes to onClick, which reads liveData as assigned just above.
                liveContainer.setOnClickListener(this)

                // Cleared first so a recycled holder shows no stale date when startDt is null.
                // SimpleDateFormat.parse throws ParseException on text it cannot read, and nothing
                // here catches it.
                dateText.text = ""
                timeText.text = ""
                if (data.startDt != null) {
                    // The pattern is read in the device's default time zone, and the Joda
                    // LocalDateTime below uses the default zone as well.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
                    val date = sdf.parse(data.startDt)

                    if (date != null) {
                        val milliseconds = date.time
                        val now = LocalDateTime.now()
                        val scheduleTime = LocalDateTime(milliseconds)

                        val today = now.toLocalDate()
                        val tomorrow = today.plusDays(1)
                        val day = scheduleTime.toLocalDate()

                        // Both sides are converted with the same UTC zone, so the duration is the
                        // plain wall-clock gap. It is positive when the start lies in the future.
                        val minusHour = Duration(now.toDateTime(DateTimeZone.UTC), scheduleTime.toDateTime(DateTimeZone.UTC))

                        // Starts within the next hour
                        if (minusHour.isShorterThan(Duration(1000L * 60 * 60)) && minusHour.isLongerThan(Duration.ZERO)) {
                            dateText.text = itemView.resources.getString(R.string.recommend_live_soon)
                        } else if (today == day) {
                            dateText.text = itemView.resources.getString(R.string.recommend_live_today)
                        } else if (tomorrow == day) {
                            dateText.text = itemView.resources.getString(R.string.recommend_live_tomorrow)
                        } else {
                            // Covers days after tomorrow and days before today, using the format
                            // string from resources.
                            dateText.text = DateUtil.getDateString(milliseconds, itemView.resources.getString(R.string.recommend_live_date))
                        }

                        // The time is set whenever parsing succeeded, whichever date label was
                        // chosen.
                        timeText.text = DateUtil.getDateString(milliseconds, itemView.resources.getString(R.string.recommend_live_time))
                    }
                }

                // Logged-out users always see the unchecked bell, whatever alarmYn says.
                if (UserPreference.isLogined()) {
                    decorateAlarm(data.alarmYn)
                } else {
                    decorateAlarm("N")
                }

                // The listener captures this bind's data, so it sends the alarm state as bound.
                // The callback receives the state from before the toggle.
                alarmBg.setOnClickListener {
                    trackAlarmToggle()
                    callback.alarmClick(data.mediaSeqno.toLong(), LiveAlarmState.getState(data.alarmYn))
                }

            } else if (data is VodContent) {
                imageContainer.visibility = VISIBLE
                moreArea.visibility = GONE
                liveContainer.visibility = GONE
                videoContainer.visibility = VISIBLE

                vodData = data
                // With no file URL, the card gets the divider background and the row view, and
                // setUrl is passed null.
                if (vodData.resourceInfo?.fileUrl == null) {
                    videoContainer.background = ContextCompat.getDrawable(itemView.context, R.color.divider)
                    columnView.visibility = View.GONE
                    rowView.visibility = View.VISIBLE
                    rowImageView.setUrl(vodData.resourceInfo?.fileUrl)
                } else {
                    videoContainer.background = ContextCompat.getDrawable(itemView.context, R.color.black)

                    // A missing dimension becomes -1. For example, 1920 wide by 1080 high
                    // satisfies height < width and uses the column view. 1080 by 1920, or any -1
                    // value, falls to the row view.
                    val height = vodData.resourceInfo?.height ?: -1
                    val width = vodData.resourceInfo?.width ?: -1
                    if (height != -1 && width != -1 && height < width) {
                        columnView.visibility = View.VISIBLE
                        rowView.visibility = View.GONE
                        columnImageView.setUrl(vodData.resourceInfo?.fileUrl)
                    } else {
                        columnView.visibility = View.GONE
                        rowView.visibility = View.VISIBLE
                        rowImageView.setUrl(vodData.resourceInfo?.fileUrl)
                    }
                }

                // The list handed to the player holds only the VodContent items of this bind's
                // dataList, in order, and the index is vodData's position in that filtered list.
                // For example, [schedule, A, B, "id"] with vodData B gives [A, B] and index 1.
                // indexOf returns the first match by equals.
                videoContainer.setOnClickListener {
                    // setOrd is 1-based. absoluteAdapterPosition is NO_POSITION (-1) while the
                    // holder is detached, which would log 0.
                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("vodplayer")
                            .setArea("tvon피드_채널피드_VOD")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo",vodData.vodNo.toString())
                            .addEventDimension("vodTitle", vodData.vodTitle)
                            .addEventDimension("profileID", vodData.profileInfo?.profileId)
                    )
                    TvonLandingUtil.moveToShortsPlayer(itemView.context, ArrayList<VodContent>().also {
                        for (item in dataList) {
                            if (item is VodContent)
                                it.add(item)
                        }
                    }, ArrayList<VodContent>().also {
                        for (item in dataList) {
                            if (item is VodContent)
                                it.add(item)
                        }
                    }.indexOf(vodData))
                }

                videoContainer.let {
                    // Same event and navigation as the container click, so a tap on either view
                    // behaves identically.
                    playButton.setOnClickListener {
                        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("vodplayer")
                                .setArea("tvon피드_채널피드_VOD")
                                .setOrd(absoluteAdapterPosition + 1)
                                .addEventDimension("vodNo", vodData.vodNo.toString())
                                .addEventDimension("vodTitle", vodData.vodTitle)
                                .addEventDimension("profileID", vodData.profileInfo?.profileId))
                        TvonLandingUtil.moveToShortsPlayer(itemView.context, ArrayList<VodContent>().also {
                            for (item in dataList) {
                                if (item is VodContent)
                                    it.add(item)
                            }
                        }, ArrayList<VodContent>().also {
                            for (item in dataList) {
                                if (item is VodContent)
                                    it.add(item)
                            }
                        }.indexOf(vodData))
                    }
                }

                videoDesc.text = vodData.vodTitle
                // playbackTime goes to TimeFormatUtil.ms2strFlexible for the timer label.
                timerText.text = TimeFormatUtil.ms2strFlexible(vodData.playbackTime)

                // A null or empty list hides the deal area; otherwise only the first deal is shown
                // and clickable.
                if (vodData.dealList == null || vodData.dealList?.size == 0) {
                    contentDealArea.visibility = GONE
                } else {
                    contentDealArea.visibility = VISIBLE
                    val dealInfo = vodData.dealList?.get(0)
                    contentDealArea.setOnClickListener {
                        // The first element itself may be null, so the click does nothing in that
                        // case while the area stays visible.
                        if (dealInfo != null) {
                            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                                    .setEvent("click")
                                    .setEventType("deal")
                                    .setArea("tvon피드_채널피드_VOD_DEAL")
                                    .setOrd(absoluteAdapterPosition + 1)
                                    .addEventDimension("vodNo", vodData.vodNo.toString())
                                    .addEventDimension("vodTitle", vodData.vodTitle)
                                    .addEventDimension("main_deal_srl", dealInfo.dealNo.toString()))
                            openDeal(dealInfo)
                        }
                    }

                    dealImage.setUrl(dealInfo?.imageUrl)
                    dealDescription.text = dealInfo?.dealTitle
                    dealDecorManager.initDcInfoTitleSize(dealInfoTitle)
                    dealDecorManager.setPriceModifierTextRate(.8f, .75f)
                    dealDecorManager.decoratePriceInfo(dealInfo, dealInfoTitle, dealPrice, dealOriginPrice)
                    // These two views are hidden after decoratePriceInfo runs, so whatever
                    // visibility it gave them is overridden.
                    dealInfoTitle.visibility = GONE
                    dealOriginPrice.visibility = GONE
                }
            } else {
                // Only imageContainer is hidden here; the live and video containers keep their
                // last visibility but sit inside it.
                imageContainer.visibility = GONE
                moreArea.visibility = VISIBLE
                // A String item is used as the profile id; any other type passes an empty string
                // to the event and to profileClick.
                val profileId = if (data is String) data else ""
                moreArea.setOnClickListener {
                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("deal")
                            .setArea("tvon피드_채널피드_더보기")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("profileID", profileId)
                    )
                    callback.profileClick(profileId)
                }
            }
        }

        /**
         * Builds navigation to the deal screen. A MoverException from build is rethrown unchecked
         * through RxJava's Exceptions.propagate, so it escapes the click listener.
         * FLAG_ACTIVITY_CLEAR_TOP is added before move.
         */
        private fun openDeal(dealSummary: DealSummary?) {
            val builder = Mover.Builder(itemView.context)
                    .setDailyDeal(dealSummary)
                    .setRefMessage("livecast")
                    .setDealArea("dealbanner")
                    .setDealPan("")
            val mover: Mover = try {
                builder.build()
            } catch (e: Mover.MoverException) {
                throw Exceptions.propagate(e)
            }
            mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mover.move()
        }

        /**
         * The click is tracked even when liveData is null, but the callback runs only when a
         * schedule is bound.
         */
        override fun onClick(v: View?) {
            trackItemClick()
            liveData?.let {
                clickCallback?.itemClick(it)
            }
        }

        private fun trackItemClick() {
            // Only landingType "DEAL" logs a deal event with dealNo; any other value, including
            // null, logs a live-detail event. A null liveData turns these dimensions into the text
            // "null".
            if (liveData?.landingType == "DEAL") {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("deal")
                        .setArea("tvon피드_채널피드_방송예정딜")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("main_deal_srl", liveData?.dealNo.toString()))
            } else {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("livedetail")
                        .setArea("tvon피드_채널피드_라이브상세")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("mediaNo", "${liveData?.mediaSeqno}")
                        .addEventDimension("scheduleNo", "${liveData?.livePlanSeqno}"))
            }
        }

        private fun trackAlarmToggle() {
            // The label describes the action: a bell currently at "Y" logs "alarmoff", and any
            // other value logs "alarmon".
            val alarmState = if (liveData?.alarmYn == "Y") "alarmoff" else "alarmon"
            TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("tvon피드_채널피드_$alarmState")
                    .setOrd(absoluteAdapterPosition + 1)
                    .addEventDimension("mediaNo", "${liveData?.mediaSeqno}")
                    .addEventDimension("scheduleNo", "${liveData?.livePlanSeqno}"))
        }
    }

    override fun onBindViewHolder(holder: TvonFeedChannelScheduleViewHolder, position: Int) {
        // The holder receives the full list rather than one item, because VOD clicks build the
        // player list from every VodContent in it.
        holder.setData(data, position, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvonFeedChannelScheduleViewHolder {
        // One layout is inflated for every position, since getItemViewType is not overridden.
        return TvonFeedChannelScheduleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_channel_schedule_holder_item, parent, false))
    }

    /**
     * Counts every entry of the current list, whatever its type.
     */
    override fun getItemCount(): Int = data.size

}
