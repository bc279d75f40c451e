/*
 * Binds one live-broadcast schedule entry to a list row and forwards its taps to a Callback.
 * onBind reads a LiveScheduleInfo, directly or wrapped in a LiveScheduleItem.LiveScheduleInfoItem,
 * and stores it in info. It then sets the play button, date and time labels, alarm, section
 * header, title colour, profile and accessibility text from that entry. Click handlers are
 * attached once, at construction, and read adapterPosition or info when the tap happens, so they
 * follow whatever was bound last. The last row gets bottom padding from getBottomPadding, which
 * measures the row against the parent's size.
 */
package com.veltevik.live.viewholders

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.live.LiveScheduleItem
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.ResizeView
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.live.widget.LiveScheduleAlarmView
import com.veltevik.live.widget.LiveScheduleSubscribeButtonView
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AsyncImageView

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

open class LiveScheduleViewHolder(parent: ViewGroup, layoutId: Int = R.layout.live_schedule_tab_holder_item) :
        BaseViewHolder2<MediaCommonItem>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)), View.OnClickListener, ResizeView {
    private val scheduleView: ConstraintLayout by lazy {
        itemView.findViewById(R.id.live_schedule_item)
    }
    val headerDateView: TextView by lazy {
        itemView.findViewById(R.id.header_date_view)
    }
    val alarmView: LiveScheduleAlarmView by lazy {
        itemView.findViewById(R.id.alarm_view)
    }
    val thumnailImageView: AsyncImageView by lazy {
        itemView.findViewById(R.id.live_schedule_thumnail_image)
    }
    val playBtn: ImageView by lazy {
        itemView.findViewById(R.id.play_btn)
    }
    private val liveStateView: TextView by lazy {
        itemView.findViewById(R.id.live_state_view)
    }
    val titleView: TextView by lazy {
        itemView.findViewById(R.id.title_view)
    }
    private val descView: TextView by lazy {
        itemView.findViewById(R.id.desc_view)
    }
    private val profileRippleView: ProfileRippleView by lazy {
        itemView.findViewById(R.id.profile_ripple_view)
    }
    private val profileName: TextView by lazy {
        itemView.findViewById(R.id.profile_name)
    }
    val subscribeBtn: LiveScheduleSubscribeButtonView by lazy {
        itemView.findViewById(R.id.subscribe_btn)
    }

    /**
     * Unlike the lazy views above, date and time are looked up as soon as the holder is
     * constructed.
     */
    private val date: TextView = itemView.findViewById(R.id.date)
    private val time: TextView = itemView.findViewById(R.id.time)

    val screenWidth: Int by lazy {
        DisplayUtil.getDisPlayWidthPixel(itemView.context)
    }
    /**
     * Last bound entry. It stays null until onBind accepts an item, so profile taps before that do
     * nothing.
     */
    private var info: LiveScheduleInfo? = null
    open var callback: Callback? = null
    private val parent: ViewGroup = parent
    init {
        // Touching subscribeBtn here resolves its lazy lookup during construction. The position is
        // read at tap time, so a recycled holder reports its current row.
        subscribeBtn.setOnSubscribeClick { state ->
            callback?.subscribeClick(state, adapterPosition)
        }
        addClickListener()
    }

    private fun addClickListener()
    {
        scheduleView.setOnClickListener(this)
        alarmView.onAlarmClick = {
            callback?.alarmClick(adapterPosition)
        }

        playBtn.setOnClickListener {
            callback?.playBtnClick(adapterPosition)
        }

        profileName.setOnClickListener {
            if (info != null) {
                callback?.profileClick(info!!)
            }
        }

        profileRippleView.setOnClickListener {
            if (info != null) {
                callback?.profileClick(info!!)
            }
        }
    }
    /**
     * Measures the view at exactly the parent's width with unlimited height, giving the height it
     * would need laid out in that list.
     */
    private fun getViewMeasuredHeight(view: View):Int
    {
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredHeight
    }
    /**
     * Builds spoken descriptions: the header reads the full start date and weekday, and the title
     * reads hour, minute, title and a broadcast state. The state is matched ignoring case: "end"
     * gives the ended text, "live" gives the live text, and anything else, including null, gives
     * the ready text.
     */
    private fun setContentDescription() {
        val startMillis = info?.startMillis ?: 0L

        headerDateView.contentDescription = DateUtil.getDateString(startMillis, "YYYY년 M월 d일 ") + DateUtil.getDayOfWeek(startMillis)

        val state = when {
            "end".equals(info?.livePlanLabel, true) ->
                context.getString(R.string.access_live_schedule_state_end)
            "live".equals(info?.livePlanLabel, true) ->
                context.getString(R.string.access_live_schedule_state_live)
            else -> {
                context.getString(R.string.access_live_schedule_state_ready)
            }
        }
        val minute = DateUtil.getDateString(startMillis, "m")
        // A zero minute is left out of the spoken time, so 15:00 reads only the hour while 15:05
        // adds "5분".
        val minuteString = if (minute.toInt() > 0) "${minute}분" else ""

        titleView.contentDescription = DateUtil.getDateString(startMillis, "aa h시 ") +
                "$minuteString${info?.planTitle}$state"
    }


    /**
     * Height left in the parent below this row, never negative. Example: parent 1600 px, row 400
     * px, header 60 px gives 1600 - 460 = 1140 px of padding.
     */
    override fun getBottomPadding():Int{
        var itemHeight = getViewMeasuredHeight(scheduleView)
        if (info?.isSectionHeader == true) {
            itemHeight += getViewMeasuredHeight(headerDateView)
        }
        return Math.max(parent.height - itemHeight, 0)
    }

    override fun onClick(view: View) {
        callback?.itemClick(adapterPosition)
    }

    /**
     * Updates the alarm only if this holder currently shows the given media number, and returns
     * whether it did. Both the stored entry and the alarm view's state are refreshed.
     */
    fun updateAlarmYn(mediaNo: Int, alarmYn: String?): Boolean {
        if (info?.mediaSeqno == mediaNo) {
            info?.alarmYn = alarmYn
            alarmView.init(LiveAlarmState.getState(alarmYn), UserPreference.isLogined())
            return true
        }

        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(item: MediaCommonItem) {
        // Any other item type leaves info and every view exactly as they were before this call.
        val data: LiveScheduleInfo? = when (item) {
            is LiveScheduleInfo -> {
                item
            }

            is LiveScheduleItem.LiveScheduleInfoItem -> {
                item.liveScheduleInfo
            }

            else -> {
                null
            }
        }

        if (data == null) {
            return
        }

        info = data

        if (data.isOnAirLive) {           // 현재 방송중 일때
            playBtn.visibility = View.VISIBLE
            date.visibility = View.GONE
            time.visibility = View.GONE

        } else {                                              // 방송 X
            playBtn.visibility = View.GONE
            date.visibility = View.VISIBLE
            time.visibility = View.VISIBLE
        }

        // Cleared first so a recycled row shows no old date when startDt is null or cannot be
        // parsed.
        date.text = ""
        time.text = ""
        if (data.startDt != null) {
            val startTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val startTime = startTimeFormat.parse(data.startDt!!)

            if (startTime != null) {
                val timeInMillis = startTime.time
                val endTime = LocalDateTime.now()
                val startTime = LocalDateTime(timeInMillis)
                val endDate = LocalDate(endTime)
                val startDate = LocalDate(startTime)
                // Measured from now to the start, so the value is positive for a future broadcast.
                // Both ends are read in UTC, so the gap is just the clock difference.
                val duration = Duration(endTime.toDateTime(DateTimeZone.UTC), startTime.toDateTime(DateTimeZone.UTC))

                // Checked in order, so the first match wins. Example: now 10:00 and start 10:40
                // gives 40 minutes, so the row shows "soon". Start 09:50 gives a negative gap and
                // falls through to "today". Start tomorrow at 09:00 gives "tomorrow", and any
                // later day gets the formatted date.
                when {
                    // 1시간 미만
                    duration.isShorterThan(Duration(DateUtils.HOUR_IN_MILLIS)) && duration.isLongerThan(Duration.ZERO) -> {
                        date.text = itemView.resources.getString(R.string.recommend_live_soon)
                    }

                    // 오늘과 같은 날짜
                    endDate == startDate -> {
                        date.text = itemView.resources.getString(R.string.recommend_live_today)
                    }

                    // 내일
                    endDate.plusDays(1) == startDate -> {
                        date.text = itemView.resources.getString(R.string.recommend_live_tomorrow)
                    }

                    // 그 외 날짜
                    else -> {
                        date.text = DateUtil.getDateString(timeInMillis, itemView.resources.getString(R.string.recommend_live_date))
                    }
                }

                // The start time is always shown beside whichever date label was chosen, although
                // both labels are hidden while on air.
                time.text = DateUtil.getDateString(timeInMillis, itemView.resources.getString(R.string.recommend_live_time))
            }
        }

        subscribeBtn.setInitState(FollowState.getState(data.profileInfo?.followYn))
        // A schedule entry is a LiveScheduleInfo (never a TvonFeedSchedule): its image is the thumbnail.
        thumnailImageView.setUrl(data.resourceInfo?.fileUrl)
        thumnailImageView.setOnClickListener {
            callback?.itemClick(adapterPosition)
        }

        // Only the first entry of a date group shows the header. getBottomPadding counts its
        // height only in that case.
        if (data.isSectionHeader) {
            headerDateView.visibility = View.VISIBLE
            headerDateView.text = DateUtil.getDateString(data.startMillis, "YYYY.M.d") + " " + DateUtil.getDayOfWeek(data.startMillis)
        } else {
            headerDateView.visibility = View.GONE
        }

        // This check is case-sensitive, unlike the accessibility text, so only the exact label
        // "LIVE" shows the live badge.
        if (data.livePlanLabel.equals("LIVE")) {
            liveStateView.visibility = View.VISIBLE
        } else {
            liveStateView.visibility = View.GONE
        }

        if (data.isFinished) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.translucent_black_bg))
        } else {
            titleView.setTextColor(Color.BLACK)
        }

        // The alarm is offered only for broadcasts that have neither finished nor started airing.
        if (data.isFinished || data.isOnAirLive) {
            alarmView.visibility = View.GONE
        } else {
            alarmView.visibility = View.VISIBLE
            alarmView.init(LiveAlarmState.getState(data.alarmYn), UserPreference.isLogined())
        }

        titleView.text = data.planTitle
        descView.text = data.planDesc

        if (data.isOnAirLive) {
            profileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
        } else {
            profileRippleView.hideRippleEffect()
        }

        // A null or empty profile image URL falls back to the placeholder drawable.
        if (data.profileInfo?.profileImageUrl != null && !data.profileInfo?.profileImageUrl.equals("")) {
            profileRippleView.setProfileImage(data.profileInfo?.profileImageUrl)
        } else {
            profileRippleView.setProfileImage(R.drawable.loading_img_v43)
        }
        profileName.text = data.profileInfo?.profileName

        // The padding is reset on other rows because holders are reused, and a former last row
        // would otherwise keep its extra space.
        if (data.isLastItem) {
            itemView.setPadding(0,0,0,getBottomPadding())
        }else{
            itemView.setPadding(0,0,0,0)
        }

        // Runs last because it reads the entry just stored in info.
        setContentDescription()
    }

    /**
     * Receives this row's user actions. Most methods take the adapter position at the moment of
     * the tap. dealClick is declared to throw Mover.MoverException.
     */
    interface Callback {

        fun subscribeClick(state: FollowState, position: Int)

        fun itemClick(position: Int)

        @Throws(Mover.MoverException::class)
        fun dealClick(info: LiveScheduleInfo, deal: DealSummary, position: Int)

        fun profileClick(item: LiveScheduleInfo)

        fun alarmClick(position: Int)

        fun playBtnClick(position: Int)

        fun dealListOpen(info: LiveScheduleInfo, deal: DealSummary)

        fun dealListClose(info: LiveScheduleInfo)

        fun dealPageSelected(info: LiveScheduleInfo, deal: DealSummary)
    }
}
