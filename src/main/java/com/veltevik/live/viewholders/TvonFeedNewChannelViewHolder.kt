/*
 * Shows one feed row as a horizontal list of newly listed channels, each with a profile image,
 * name and subscribe button. The outer holder builds a new TvonFeedChannelInfoAdapter on each bind
 * and passes it its own feed position. Each inner card then reports clicks to the shared
 * TvonFeedAdapter.Callback with that position. The callback's owner can later call
 * updateFollowState to push a follow change back into the cards. That call updates both the
 * channel models and any cards on screen.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.holderset.decoration.TvonItemDecoration
import com.veltevik.live.adapter.TvonFeedAdapter
import com.veltevik.live.data.model.api.TvonFeedChannelInfo
import com.veltevik.live.entities.FollowState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.TvonFeedSubscribeBtnView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

/**
 * [TvonFeedAdapterItem.TvonFeedNewChannelData]를 데이터로 갖고 있는 홀더 \n
 * 새로 나온 채널 목록을 가로 리스트로 보여줌
 *
 * */
class TvonFeedNewChannelViewHolder(
    parent: ViewGroup,
    private var callback: TvonFeedAdapter.Callback?
) : BaseViewHolder2<TvonFeedAdapterItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.tvon_feed_new_channel_item, parent, false)
) {
    /**
     * Horizontal list that holds the channel cards; its adapter is swapped on every onBind.
     */
    private val mChannelInfoRecyclerView: TouchHandleRecyclerView =
        itemView.findViewById(R.id.recycler_view)

    /**
     * Syncs a follow change into this row without rebinding it. The new followYn is written into
     * the channel model, so cards that scroll in later show it through setData. Cards already on
     * screen get their button redrawn directly.
     */
    fun updateFollowState(profileId: String, state: FollowState) {
        if (mChannelInfoRecyclerView.adapter != null) {
            if (mChannelInfoRecyclerView.adapter is TvonFeedChannelInfoAdapter) {
                val adapter = mChannelInfoRecyclerView.adapter as TvonFeedChannelInfoAdapter

                // Every entry whose profileId matches is updated, not only the first, so a profile
                // listed twice stays consistent.
                for (i: Int in 0 until adapter.itemCount) {
                    if ((mChannelInfoRecyclerView.adapter as? TvonFeedChannelInfoAdapter)?.getChannelInfo(
                            i
                        )?.profileId == profileId
                    ) {
                        (mChannelInfoRecyclerView.adapter as? TvonFeedChannelInfoAdapter)?.getChannelInfo(
                            i
                        )?.followYn = state.value

                        // Returns null for positions that are not laid out. Those cards are
                        // skipped here and pick up the stored followYn when they are next bound.
                        val holder =
                            mChannelInfoRecyclerView.findViewHolderForAdapterPosition(i)
                        if (holder is TvonFeedChannelInfoAdapter.TvonFeedNewChannelItemViewHolder) {
                            holder.subscribeBtn.subScribeBtn(state)
                        }
                    }
                }
            }
        }
    }

    /**
     * The item must be TvonFeedNewChannelData; any other subtype throws ClassCastException at this
     * cast.
     */
    override fun onBind(item: TvonFeedAdapterItem) {
        val newChannelInfoDataList =
            (item as TvonFeedAdapterItem.TvonFeedNewChannelData).channelInfoList

        mChannelInfoRecyclerView.apply {
            // absoluteAdapterPosition is the index of this row in the outer feed. It is fixed into
            // the new adapter, so subscribe callbacks report the row, not the card.
            adapter = TvonFeedChannelInfoAdapter(
                newChannelInfoDataList,
                callback,
                absoluteAdapterPosition
            )
            (adapter as? TvonFeedChannelInfoAdapter)?.notifyDataSetChanged()
        }

        // A recycled holder keeps its decorations. Without this check, each rebind would add
        // another TvonItemDecoration and stack the spacing.
        if (mChannelInfoRecyclerView.itemDecorationCount == 0) {
            mChannelInfoRecyclerView.addItemDecoration(TvonItemDecoration())
        }
    }

    /**
     * Adapter for the cards of a single row. channelList is read by index and never copied, so
     * follow updates written through getChannelInfo change the caller's objects.
     */
    class TvonFeedChannelInfoAdapter(
        var channelList: List<TvonFeedChannelInfo>,
        var callback: TvonFeedAdapter.Callback?,
        var tvonFeedNewChannelViewHolderPostion: Int
    ) : RecyclerView.Adapter<TvonFeedChannelInfoAdapter.TvonFeedNewChannelItemViewHolder>() {
        override fun onBindViewHolder(
            holder: TvonFeedChannelInfoAdapter.TvonFeedNewChannelItemViewHolder,
            position: Int
        ) {
            holder.setData(
                channelList[position],
                tvonFeedNewChannelViewHolderPostion
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TvonFeedNewChannelItemViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.tvon_feed_new_channel_info_holder_item, parent, false)
            return TvonFeedNewChannelItemViewHolder(v, callback)
        }

        /**
         * Valid for 0 until itemCount; any other index throws from the list.
         */
        fun getChannelInfo(position: Int): TvonFeedChannelInfo {
            return channelList[position]
        }

        override fun getItemCount(): Int {
            return channelList.size
        }

        /**
         * One channel card. Its click listeners are set once in init and read the fields that
         * setData refreshes, so a recycled card always reports the channel it currently shows.
         */
        class TvonFeedNewChannelItemViewHolder(itemView: View, callback: TvonFeedAdapter.Callback?) :
            RecyclerView.ViewHolder(itemView) {
            private val profileImage: AsyncImageView =
                itemView.findViewById(R.id.profile_image)
            private val profileName: TextView =
                itemView.findViewById(R.id.profile_name)
            val subscribeBtn: TvonFeedSubscribeBtnView =
                itemView.findViewById(R.id.subscribe_btn)
            /**
             * Both fields stay null until setData runs. A subscribe click before then sends no
             * tracking and no callback.
             */
            private var mProfileId: String? = null
            private var mTvonFeedNewChannelViewHolderPostion: Int? = null

            init {
                // Logs the click and then forwards it. The area label depends on whether
                // followState is N. ord is the 1-based card index, so the third card sends 3. The
                // callback receives the profile id and the outer row position stored by setData.
                subscribeBtn.setOnSubscribeClick { followState ->
                    mProfileId?.apply {
                        TmonAnalystHelper.tracking(
                            TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("button")
                                .setArea(
                                    if (followState == FollowState.N) "tvon\ud53c\ub4dc_\uc0c8\ub85c\ub098\uc628\ucc44\ub110_\uacc4\uc815\uad6c\ub3c5_unfollow"
                                    else "tvon\ud53c\ub4dc_\uc0c8\ub85c\ub098\uc628\ucc44\ub110_\uacc4\uc815\uad6c\ub3c5_follow"
                                )
                                .setOrd(getAbsoluteAdapterPosition() + 1)
                                .addEventDimension("profileID", this)
                        )

                        mTvonFeedNewChannelViewHolderPostion?.let { position ->
                            callback?.subscribeClick(
                                followState,
                                this,
                                position
                            )
                        }
                    }
                }

                // The tracking event is sent even when mProfileId is null. Only the callback
                // requires a bound profile id.
                profileImage.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("profile")
                            .setArea("tvon\ud53c\ub4dc_\uc0c8\ub85c\ub098\uc628\ucc44\ub110_\ud504\ub85c\ud544\uacc4\uc815")
                            .setOrd(getAbsoluteAdapterPosition() + 1)
                            .addEventDimension("profileID", mProfileId)
                    )
                    mProfileId?.apply {
                        callback?.profileClick(this)
                    }
                }

                // Same flow as the image click, but the event carries no ord.
                profileName.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("profile")
                            .setArea("tvon\ud53c\ub4dc_\uc0c8\ub85c\ub098\uc628\ucc44\ub110_\ud504\ub85c\ud544\uacc4\uc815")
                            .addEventDimension("profileID", mProfileId)
                    )
                    mProfileId?.apply {
                        callback?.profileClick(this)
                    }
                }
            }

            /**
             * Refreshes the card for reuse. The position and id are stored before the views are
             * updated, and the listeners from init read them at click time.
             */
            fun setData(
                newChannelInfoData: TvonFeedChannelInfo,
                tvonFeedNewChannelViewHolderPostion: Int
            ) {
                mTvonFeedNewChannelViewHolderPostion = tvonFeedNewChannelViewHolderPostion
                mProfileId = newChannelInfoData.profileId
                profileImage.setUrl(newChannelInfoData.profileImageUrl)
                profileName.text = newChannelInfoData.profileName
                // Sets the button from followYn through FollowState.getState. Because this is the
                // initial state, a recycled card does not keep the previous channel's state.
                subscribeBtn.setInitState(
                    FollowState.getState(newChannelInfoData.followYn)
                )

            }
        }
    }
}
