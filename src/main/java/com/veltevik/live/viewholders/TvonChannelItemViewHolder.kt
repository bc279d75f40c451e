/*
 * Shows one channel row in the feed's channel list: profile image, name, and either a follower
 * count or a subscribe button. onBind saves the profile id and the follow flag in fields. The
 * click listeners set once in init read those fields at click time, so they always act on the most
 * recently bound channel. Every click first sends an analytics event with a 1-based position, then
 * calls the adapter callback if a profile id is present.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.entities.FollowState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.TvonFeedSubscribeBtnView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AsyncImageView

import java.text.NumberFormat
import java.util.Locale

class TvonChannelItemViewHolder(parent: ViewGroup, callback: TvonFeedAdapter.Callback?)
    : BaseViewHolder2<TvonFeedAdapterItem>(
        LayoutInflater.from(parent.context).inflate(R.layout.tvon_channel_holder_item,parent,false)) {

    private val profileImage: AsyncImageView = itemView.findViewById(R.id.profile_image)
    private val profileName: TextView = itemView.findViewById(R.id.profile_name)
    private val followCount: TextView = itemView.findViewById(R.id.follower_num)
    val subscribeBtn: TvonFeedSubscribeBtnView = itemView.findViewById(R.id.subscribe_btn)

    /**
     * Null when the bound item is not ChannelInfo. Clicks then still log an event but skip the
     * callback.
     */
    private var mProfileId: String? = null
    private var mIsMyFollowChannel = false

    init {
        subscribeBtn.setOnSubscribeClick {
            // Any state other than FollowState.N is logged with the follow area, and N with the
            // unfollow area.
            TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .setArea(if(it != FollowState.N) "tvon피드_채널리스트_전체채널_계정구독_follow" else "tvon피드_채널리스트_전체채널_계정구독_unfollow")
                        .setOrd(absoluteAdapterPosition+1)
                        .addEventDimension("profileID", mProfileId)
                )
            mProfileId?.run {
                // The callback receives the new state, the profile id and the 0-based adapter
                // position.
                callback?.subscribeClick(it, this, absoluteAdapterPosition)
            }
        }

        // The name and the image send the same event and open the same profile.
        profileName.setOnClickListener {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .setArea(
                        if (mIsMyFollowChannel) "tvon피드_채널리스트_나의구독_프로필계정"
                        else "tvon피드_채널리스트_전체채널_프로필계정"
                    )
                    .setOrd(absoluteAdapterPosition+1)
                    .addEventDimension("profileID", mProfileId)
            )
            mProfileId?.run {
                callback?.profileClick(this)
            }
        }

        profileImage.setOnClickListener {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .setArea(
                        if (mIsMyFollowChannel) "tvon피드_채널리스트_나의구독_프로필계정"
                        else "tvon피드_채널리스트_전체채널_프로필계정"
                    )
                    .setOrd(absoluteAdapterPosition+1)
                    .addEventDimension("profileID", mProfileId)
            )
            mProfileId?.run {
                callback?.profileClick(this)
            }
        }
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        // A non-ChannelInfo item turns every field below into null, so the row is cleared and the
        // button shows the state for a null followYn.
        val item = (item as? TvonFeedAdapterItem.ChannelInfo)
        mProfileId = item?.profileId
        mIsMyFollowChannel = item?.isMyFollowChannel ?: false
        profileImage.setUrl(item?.profileImageUrl)
        profileName.text = item?.profileName

        val count = item?.followerCount
        // Only followed channels with a known count show the count, and they hide the subscribe
        // button.
        if (item?.isMyFollowChannel == true && count != null) {
            followCount.visibility = View.VISIBLE
            // Korean-locale grouping turns 12345 into "12,345".
            followCount.text = String.format("구독자 %s명", NumberFormat.getInstance(Locale.KOREA).format(count))
            subscribeBtn.visibility = View.GONE
        } else {
            followCount.visibility = View.GONE
            subscribeBtn.visibility = View.VISIBLE
            subscribeBtn.setInitState(FollowState.getState(item?.followYn))
        }
    }
}
