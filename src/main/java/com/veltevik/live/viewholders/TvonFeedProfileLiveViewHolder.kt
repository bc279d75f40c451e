/*
 * Shows a feed row with the user's profile summary and a horizontal list of schedule entries that
 * have not yet ended. onBind keeps only entries whose end time is still ahead and that have a
 * vertical thumbnail, then shows either the logged-in or the logged-out panel. It also sets the
 * click handlers for channels and login, and gives the inner RecyclerView a new schedule adapter.
 * onAttached and onDetached pass attach and detach on to each inner schedule holder that is laid
 * out. updateAlarmYn and updateFollowCount change what is shown without a full rebind.
 */
package com.veltevik.live.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.home.recommend.holderset.decoration.TvonItemDecoration
import com.veltevik.live.TvonChannelActivity
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.adapter.TvonFeedScheduleAdapter
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.utils.toShortScaleNumberString
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The layout is inflated against parent with attachToRoot false, because RecyclerView attaches the
 * item view itself. The callback may be null, and that changes how the inner adapter is built in
 * onBind.
 */
class TvonFeedProfileLiveViewHolder(parent: ViewGroup, callback: TvonFeedAdapter.Callback?) : BaseViewHolder2<TvonFeedAdapterItem>(LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_profile_live_item, parent, false)) {

    private val tvonFeedProfileLoginArea: ConstraintLayout = itemView.findViewById(R.id.tvon_feed_profile_login)
    private val tvonFeedProfileImage: AsyncImageView = itemView.findViewById(R.id.tvon_feed_profile_img)
    private val tvonFeedProfileName: TextView = itemView.findViewById(R.id.tvon_feed_profile_name)
    private val tvonFeedProfileSubscribeChannelTitile: TextView = itemView.findViewById(R.id.tvon_feed_profile_subscribe_title)
    private val tvonFeedProfileSubscribeChannelNum: TextView = itemView.findViewById(R.id.tvon_feed_profile_subscribe_num)
    private val tvonFeedProfileTotalChannelTitle: TextView = itemView.findViewById(R.id.tvon_feed_profile_total_channel_title)
    private val tvonFeedProfileTotalChannelNum: TextView = itemView.findViewById(R.id.tvon_feed_profile_total_channel_num)
    private val tvonFeedProfileLogoutArea: ConstraintLayout = itemView.findViewById(R.id.tvon_feed_profile_logout)
    private val tvonFeedProfileSubscribeChannelTitleLogout: TextView = itemView.findViewById(R.id.tvon_feed_profile_subscribe_title_num_logout)
    private val tvonFeedProfileSubscribeChannelNumLogout: TextView = itemView.findViewById(R.id.tvon_feed_profile_subscribe_num_logout)
    private val tvonFeedProfileTotalChannelTitleLogout: TextView = itemView.findViewById(R.id.tvon_feed_profile_total_channel_title_num_logout)
    private val tvonFeedProfileTotalChannelNumLogout: TextView = itemView.findViewById(R.id.tvon_feed_profile_total_channel_num_logout)
    private val tvonFeedLoginBtn: Button = itemView.findViewById(R.id.tvon_feed_login_btn)
    private val tvonFeedScheduleArea: ConstraintLayout = itemView.findViewById(R.id.tvon_feed_live_area)
    private val tvonFeedProfileMoreBtn: LinearLayout = itemView.findViewById(R.id.more)
    val scheduleRecyclerView: TouchHandleRecyclerView
    private val mCallback: TvonFeedAdapter.Callback? = callback
    /**
     * These three values are the codes passed to tvonTaTracking. With MY_FOLLOW_CHANNEL 0 and
     * TOTAL_CHANNEL 1, any other value, LOGIN_BUTTON 2 included, is tracked under the login area
     * string.
     */
    private val TOTAL_CHANNEL = 1
    private val LOGIN_BUTTON = 2
    private var MY_FOLLOW_CHANNEL = 0

    /**
     * This is assigned only in onBind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTvonScheduleInfoList: List<TvonFeedSchedule>

    /**
     * Parses endDt with the fixed pattern in the device's default time zone and returns epoch
     * milliseconds. A null endDt, or a null parse result, gives 0, which isLiveEnded then treats
     * as already ended. A string that does not match the pattern makes parse throw ParseException,
     * and nothing here catches it.
     */
    private fun getEndTime(liveData: TvonFeedSchedule): Long {
        val endTime: Long
        val endTimeString = liveData.endDt
        endTime = if (endTimeString != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val date = sdf.parse(endTimeString)
            date?.time ?: 0
        } else {
            0
        }
        return endTime
    }

    override fun onAttached() {
        super.onAttached()
        playVideo()
    }

    override fun onDetached() {
        super.onDetached()
        releasePlayer()
    }

    /**
     * Only children currently laid out are visited, not every adapter position. The hard cast
     * throws ClassCastException if any child holder is of another type.
     */
    fun playVideo() {
        for (child in scheduleRecyclerView.children) {
            val holder = scheduleRecyclerView.getChildViewHolder(child) as TvonFeedScheduleAdapter.TvonFeedLiveScheduleViewHolder
            holder.onAttached()
        }
    }

    fun releasePlayer() {
        for (child in scheduleRecyclerView.children) {
            val holder = scheduleRecyclerView.getChildViewHolder(child) as TvonFeedScheduleAdapter.TvonFeedLiveScheduleViewHolder
            holder.onDetached()
        }
    }

    /**
     * Property initializers and init blocks run in textual order. The findViewById calls above and
     * this assignment therefore all complete before any method can use the views.
     */
    init {
        scheduleRecyclerView = itemView.findViewById(R.id.recycler_view)
    }

    /**
     * The chosen area string is sent as a click event with event type "page".
     */
    fun tvonTaTracking(type: Int) {
        var area = "tvon피드_나의프로필_로그인"
        if (type == MY_FOLLOW_CHANNEL) {
            area = "tvon피드_나의프로필_나의구독"
        } else if (type == TOTAL_CHANNEL) {
            area = "tvon피드_나의프로필_전체채널"
        }
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("page")
                .setArea(area))
    }

    /**
     * Returns false only when no adapter is set. It returns true otherwise, including when the
     * adapter is of another type or no matching entry is found.
     */
    fun updateAlarmYn(mediaNo: Int, alarmYn: String?): Boolean {
        val adapter = scheduleRecyclerView.adapter ?: return false

        val scheduleAdapter = adapter as? TvonFeedScheduleAdapter ?: return true

        for (i in 0 until scheduleAdapter.itemCount) {
            // Positions with no bound holder are skipped, so only items on screen get the new
            // value and alarm decoration. The loop stops at the first entry whose mediaSeqno
            // matches.
            val scheduleHolder = scheduleRecyclerView.findViewHolderForAdapterPosition(i) as? TvonFeedScheduleAdapter.TvonFeedLiveScheduleViewHolder ?: continue
            val liveData: TvonFeedSchedule? = scheduleHolder.liveData
            if (liveData != null && liveData.mediaSeqno == mediaNo) {
                liveData.alarmYn = alarmYn
                scheduleHolder.decorateAlarm(alarmYn)
                break
            }
        }
        return true
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        // The hard cast means binding any other item subtype here throws ClassCastException.
        val tvonFeedAdapterItem = item as TvonFeedAdapterItem.TvonFeedMyProfileData

        val scheduleList = mutableListOf<TvonFeedSchedule>()

        // A null list leaves scheduleList empty, which later hides the schedule area. For example,
        // an entry with a null endDt or no vertical thumbnail is dropped.
        tvonFeedAdapterItem.tvonScheduleInfoList?.forEach {
            if(!isLiveEnded(it) && it.verticalThumbImageUrl != null) {
                scheduleList.add(it)
            }
        }

        mTvonScheduleInfoList = scheduleList

        if (UserPreference.isLogined()) {
            tvonFeedProfileLoginArea.visibility = View.VISIBLE
            tvonFeedProfileLogoutArea.visibility = View.GONE

            tvonFeedProfileImage.clipToOutline = true
            tvonFeedProfileImage.setUrl(tvonFeedAdapterItem.tmonyIconImage)

            // The nickname is used when it is neither null nor empty; otherwise USER_NAME is used.
            // The same suffix is appended in both cases.
            tvonFeedProfileName.text = if (Tmon.USER_NICKNAME != null && (!Tmon.USER_NICKNAME.equals(""))) Tmon.USER_NICKNAME + "님" else Tmon.USER_NAME + "님"
            // A null follow count is shown as "0".
            tvonFeedProfileSubscribeChannelNum.text = (tvonFeedAdapterItem.myFollowCount ?: 0).toString()
            tvonFeedProfileTotalChannelNum.text = tvonFeedAdapterItem.totalChannelCount.toString()

        } else {
            tvonFeedProfileLoginArea.visibility = View.GONE
            tvonFeedProfileLogoutArea.visibility = View.VISIBLE

            // Logged-out users always see "0" subscribed channels. The total channel count still
            // comes from the item.
            tvonFeedProfileSubscribeChannelNumLogout.text = "0"
            tvonFeedProfileTotalChannelNumLogout.text = tvonFeedAdapterItem.totalChannelCount.toString()
            // Tracks the click under the login area, opens LoginActivity, and then calls initState
            // on the AutoLoginManager instance.
            tvonFeedLoginBtn.setOnClickListener {
                tvonTaTracking(LOGIN_BUTTON)
                context.startActivity(
                        Intent(context,
                                LoginActivity::class.java))
                AutoLoginManager.getInstance().initState()
            }
        }


        // Each title and number view opens TvonChannelActivity with the "area" extra "total" or
        // "follow". Listeners are set again on every bind and replace the ones from a previous
        // item. They are set on both panels whichever panel is visible.
        tvonFeedProfileTotalChannelTitle.setOnClickListener {
            tvonTaTracking(TOTAL_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "total")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileTotalChannelNum.setOnClickListener {
            tvonTaTracking(TOTAL_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "total")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileSubscribeChannelTitile.setOnClickListener {
            tvonTaTracking(MY_FOLLOW_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "follow")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileSubscribeChannelNum.setOnClickListener {
            tvonTaTracking(MY_FOLLOW_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "follow")
            context.startActivity(
                    intent)
        }

        // The logged-out panel repeats the same follow and total destinations. Tracking and
        // navigation are the same for both login states.
        tvonFeedProfileSubscribeChannelTitleLogout.setOnClickListener {
            tvonTaTracking(MY_FOLLOW_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "follow")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileSubscribeChannelNumLogout.setOnClickListener {
            tvonTaTracking(MY_FOLLOW_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "follow")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileTotalChannelTitleLogout.setOnClickListener {
            tvonTaTracking(TOTAL_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "total")
            context.startActivity(
                    intent)
        }

        tvonFeedProfileTotalChannelNumLogout.setOnClickListener {
            tvonTaTracking(TOTAL_CHANNEL)
            val intent = Intent(context,
                    TvonChannelActivity::class.java)
            intent.putExtra("area", "total")
            context.startActivity(
                    intent)
        }

        // Visibility follows the filtered list. The area is hidden when no entry is left to show.
        if (mTvonScheduleInfoList.isEmpty()) {
            tvonFeedScheduleArea.visibility = View.GONE

        } else {
            tvonFeedScheduleArea.visibility = View.VISIBLE

            // The more button gets its listener only when the list is non-empty. A recycled holder
            // can keep an older listener while the area is hidden.
            tvonFeedProfileMoreBtn.setOnClickListener {
                TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("liveschedule")
                        .setArea("tvon피드_편성표_더보기"))
                Mover.Builder(itemView.context).setLaunchType(LaunchType.LIVE_SCHEDULE).build().move()
            }
        }

        if (scheduleRecyclerView.adapter == null) {
            // The adapter is built from the bound list only when a callback exists. Without a
            // callback it stays null, so this branch runs again on every bind.
            scheduleRecyclerView.adapter = if(mCallback != null) TvonFeedScheduleAdapter(mTvonScheduleInfoList, mCallback) else null
        } else {
            // When a callback exists, a new adapter over the freshly filtered list replaces the
            // old one on every bind. Without a callback, the existing adapter stays and keeps
            // showing its earlier list.
            mCallback?.let { scheduleRecyclerView.adapter = TvonFeedScheduleAdapter(mTvonScheduleInfoList, it) }
        }
        // Recycled holders keep their decorations, so the count check stops a second
        // TvonItemDecoration from being stacked on each bind.
        if (scheduleRecyclerView.itemDecorationCount == 0) {
            scheduleRecyclerView.addItemDecoration(TvonItemDecoration())
        }
    }

    /**
     * An entry counts as ended when its end time is at or before now. For example, an end time
     * 1000 ms before now gives -1000 <= 0, so it has ended. An end time equal to now gives 0,
     * which also counts as ended.
     */
    private fun isLiveEnded(liveData: TvonFeedSchedule) : Boolean {
        val endTime = getEndTime(liveData)
        return endTime - System.currentTimeMillis() <= 0
    }

    fun updateFollowCount(followerCount: Int) {
        // Only the logged-in subscribed-count view is updated, with formatting from
        // toShortScaleNumberString given 10000f. The bound item's myFollowCount is not changed, so
        // the next onBind shows the item's value again.
        tvonFeedProfileSubscribeChannelNum.text = followerCount.toShortScaleNumberString(10000f)
    }
}
