/*
 * Binds a channel-feed adapter item into a card with profile header, follower count, subscribe
 * button and a horizontal schedule list. onBind stores the profile id in mProfileId, which the
 * subscribe handler registered once in init reads on each click, so clicks before any bind send
 * nothing. Each bind builds a fresh schedule adapter from lives that have not ended, VODs and a
 * trailing profile id. updateAlarmYn lets the parent push a changed alarm flag into a matching
 * schedule row without rebinding.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.holderset.decoration.TvonItemDecoration
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.adapter.TvonFeedChannelScheduleAdapter
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.TvonFeedSubscribeBtnView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class TvonFeedChannelFeedViewHolder(parent: ViewGroup, private var callback: TvonFeedAdapter.Callback?) : BaseViewHolder2<TvonFeedAdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_channel_item, parent, false)
) {

    private var mChannelFeedType: Int? = null
    private var mProfileId: String? = null

    private val profileLayout: ConstraintLayout = itemView.findViewById(R.id.tvon_feed_channel_profile_layout)
    private val profileImage: AsyncImageView = itemView.findViewById(R.id.tvon_feed_channel_profile_image)
    private val channelName: TextView = itemView.findViewById(R.id.tvon_feed_channel_name)
    private val followerCount: TextView = itemView.findViewById(R.id.tvon_feed_channel_subscribe_count)
    val subscribeBtn: TvonFeedSubscribeBtnView = itemView.findViewById(R.id.tvon_feed_channel_subscribe_button)

    private val channelScheduleRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.recycler_view)

    /**
     * Parses endDt as local Korean-locale wall time in milliseconds; a missing endDt yields 0, so
     * that live counts as ended.
     */
    private fun getEndTime(liveData:TvonFeedSchedule): Long {
        return liveData.endDt?.run {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(this)?.time
        } ?: 0
    }

    private fun isLiveEnded(liveData: TvonFeedSchedule): Boolean {
        // Ended when the end time is now or earlier; an end one minute ahead gives about 60000 and
        // the live is kept.
        return getEndTime(liveData) - System.currentTimeMillis() <= 0
    }

    init {
        subscribeBtn.setOnSubscribeClick { followState ->
            mProfileId?.let { profileId ->
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .setArea(if (followState != FollowState.N) "tvon피드_채널피드_계정구독_follow" else "tvon피드_채널피드_계정구독_unfollow")
                        .addEventDimension("profileID", profileId)
                )
                // The position is read at click time, so it reflects where the holder sits after
                // any moves.
                callback?.subscribeClick(followState, profileId, absoluteAdapterPosition)
            }
        }
    }

    /**
     * Only rows whose view holders are currently bound can be found, so schedule items scrolled
     * off screen are not updated here. Returns false when the list has no adapter.
     */
    fun updateAlarmYn(mediaNo: Int, alarmYn: String?): Boolean {
        val adapter = channelScheduleRecyclerView.adapter ?: return false
        (channelScheduleRecyclerView.adapter as? TvonFeedChannelScheduleAdapter)?.also { _adapter ->
            for (index in 0 until _adapter.itemCount) {
                val viewHolder = channelScheduleRecyclerView.findViewHolderForAdapterPosition(index) as? TvonFeedChannelScheduleAdapter.TvonFeedChannelScheduleViewHolder
                viewHolder?.liveData?.also { liveData ->
                    if (liveData.mediaSeqno == mediaNo) {
                        liveData.alarmYn = alarmYn
                        viewHolder.decorateAlarm(alarmYn)
                        // Stops at the first row with the given media number.
                        return true
                    }
                }
            }
        }
        return true
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        // Throws ClassCastException for any item that is not a ChannelFeed.
        val makeItem = item as TvonFeedAdapterItem.ChannelFeed
        mChannelFeedType = makeItem.channelType

        val profileInfo = makeItem.profileInfo
        mProfileId = profileInfo?.profileId

        // The listener is replaced on every bind, so it captures this bind's profileInfo.
        profileLayout.setOnClickListener {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .setArea("tvon피드_채널피드_프로필계정")
                    .addEventDimension("profileID", mProfileId)
            )
            profileInfo?.profileId?.also { profileId ->
                callback?.profileClick(profileId)
            }
        }
        profileImage.setUrl(profileInfo?.profileImageUrl)
        channelName.text = profileInfo?.profileName
        // Cleared first because holders are reused; without it a recycled card would keep the
        // previous channel's count when the new one has none.
        followerCount.text = ""
        // For example, a count of 12345 formats as 12,345 in the label.
        profileInfo?.statisticsInfo?.followerCount?.also { count ->
            followerCount.text = String.format(
                "구독자 %s명",
                NumberFormat.getInstance(Locale.KOREA).format(count)
            )
        }

        subscribeBtn.setInitState(FollowState.getState(profileInfo?.followYn))

        val datas = mutableListOf<Any>()
        makeItem.live?.forEach {
            if(!isLiveEnded(it)) datas.add(it)
        }
        makeItem.vod?.forEach {
            // Each VOD receives the channel profile so its row can show it.
            it.profileInfo = profileInfo
            datas.add(it)
        }
        // Trailing item carries the profile id
        datas.add(profileInfo?.profileId ?: "")

        // With no callback the adapter is null, which empties the schedule list.
        val adapter = callback?.let { TvonFeedChannelScheduleAdapter(datas.toList(), it) }
        channelScheduleRecyclerView.adapter = adapter
        (channelScheduleRecyclerView.adapter as? TvonFeedChannelScheduleAdapter)?.apply {
            notifyDataSetChanged()
        }
        // Added only once because the same holder is bound repeatedly; adding it each bind would
        // stack spacing.
        if (channelScheduleRecyclerView.itemDecorationCount == 0) {
            channelScheduleRecyclerView.addItemDecoration(TvonItemDecoration())
        }
    }
}
