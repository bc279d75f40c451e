/*
 * Turns TvonFeedAdapterItem values into typed list rows and builds the matching view holder for
 * each row type. addList sends every incoming item through toBaseItem, which picks an integer view
 * type from the item's subclass and wraps the item and type with the base class's map. The base
 * adapter later passes that integer to onCreateViewHolder, which chooses the holder class. Most
 * holders get the callback field when they are constructed, so the callback has to be set before
 * the first rows are created.
 */
package com.veltevik.live.adapter

import android.view.ViewGroup
import com.veltevik.live.data.model.api.TvonFeedSchedule
import com.veltevik.live.entities.FollowState
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.viewholders.TvonFeedChannelFeedViewHolder
import com.veltevik.live.viewholders.TvonFeedNewChannelViewHolder
import com.veltevik.live.viewholders.TvonFeedNoticeViewHolder
import com.veltevik.live.viewholders.TvonFeedProfileLiveViewHolder
import com.veltevik.live.viewholders.TvonFeedRecommendItemViewHolder
import com.veltevik.live.viewholders.TvonFeedRecommendVideoViewHolder
import com.veltevik.live.viewholders.TvonFeedReviewTvonViewHolder
import com.veltevik.live.widget.recyclerview2.BaseItem2
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

class TvonFeedAdapter : BaseRecyclerViewAdapter2<TvonFeedAdapterItem>() {

    /**
     * toBaseItem returns the view-type numbers 0 to 6 and onCreateViewHolder switches on them, so
     * a new row type needs a constant here and a branch in both places; the CHANNEL_TYPE values
     * are negative and never equal a view type.
     */
    companion object {

        /**
         * 내 프로필
         */
        const val VIEW_TYPE_TVON_FEED_MYPROFILE: Int = 0

        /**
         * 공지 문구
         */
        const val VIEW_TYPE_TVON_FEED_NOTICE: Int = 1

        /**
         * 새롭게 오픈한 채널
         */
        const val VIEW_TYPE_TVON_FEED_NEW_CHANNEL: Int = 2

        /**
         * 영상 추천 (VOD)
         */
        const val VIEW_TYPE_TVON_FEED_RECOMMEND_VOD: Int = 3

        /**
         * 상품 추천 / 키워드
         */
        const val VIEW_TYPE_TVON_FEED_RECOMMEND_ITEM: Int = 4

        /**
         * 리뷰 tvon 상품
         */
        const val VIEW_TYPE_TVON_FEED_REVIEW_TVON: Int = 5

        /**
         * 채널 피드
         */
        const val VIEW_TYPE_TVON_FEED_CHANNEL_FEED: Int = 6

        /*----채널 타입에 따른 분류----*/
        /**
         * 구독중인 채널
         */
        const val CHANNEL_TYPE_FOLLOW: Int = -1

        /**
         * 일반적인 채널
         */
        const val CHANNEL_TYPE_NORMAL: Int = -2

        /**
         * 맨 처음에 노출되는 채널
         */
        const val CHANNEL_TYPE_FIXED: Int  = -3
    }

    fun addList(list: List<TvonFeedAdapterItem>) {
        // Items are converted in list order, and an empty list passes an empty list to
        // addItemList.
        addItemList(list.map { toBaseItem(it) })
    }

    fun toBaseItem(item: TvonFeedAdapterItem): BaseItem2<TvonFeedAdapterItem> {
        // The subclass alone decides the row type: a TvonFeedNoticeData item yields 1 and later
        // gets a TvonFeedNoticeViewHolder, and any subclass not matched here becomes a review row.
        val viewType = when (item) {
            is TvonFeedAdapterItem.TvonFeedMyProfileData            -> VIEW_TYPE_TVON_FEED_MYPROFILE
            is TvonFeedAdapterItem.TvonFeedNoticeData               -> VIEW_TYPE_TVON_FEED_NOTICE
            is TvonFeedAdapterItem.TvonFeedNewChannelData           -> VIEW_TYPE_TVON_FEED_NEW_CHANNEL
            is TvonFeedAdapterItem.ChannelFeed -> VIEW_TYPE_TVON_FEED_CHANNEL_FEED
            is TvonFeedAdapterItem.TvonFeedRecommendVodData         -> VIEW_TYPE_TVON_FEED_RECOMMEND_VOD
            is TvonFeedAdapterItem.TvonFeedRecommendItemData        -> VIEW_TYPE_TVON_FEED_RECOMMEND_ITEM
            else -> {
                VIEW_TYPE_TVON_FEED_REVIEW_TVON
            }
        }

        return map(item, viewType)
    }

    /**
     * Passed to the holders built in onCreateViewHolder and to TvonFeedKeywordAdapter, which calls
     * updateVodRecyclerView when a keyword is tapped.
     */
    interface Callback {
        /**
         * 구독하기 클릭 이벤트 처리
         */
        fun subscribeClick(state: FollowState, profileId : String, position : Int)

        /**
         * 내 프로필 클릭 이벤트 처리
         */
        fun profileClick(profileId : String)

        /**
         * 내 구독 채널로 이동
         */
        fun goMyFollowChannel()

        /**
         * 아이템 클릭 이벤트 처리
         */
        fun itemClick(info: TvonFeedSchedule)

        /**
         * VOD 추천 리스트 업데이트
         */
        fun updateVodRecyclerView(keyword: String)

        /**
         * 알림 설정 클릭 이벤트 처리
         */
        fun alarmClick(mediaNo: Long, alarmState: LiveAlarmState)
    }

    /**
     * Read only when a holder is created, so holders built while this is null get null, and
     * assigning it later does not reach holders that already exist.
     */
    var callback: Callback? = null

    /**
     * Reverses the mapping in toBaseItem; the notice holder is the only one built without the
     * callback, and an unknown view type falls back to a review holder, as the else branch of
     * toBaseItem does.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<TvonFeedAdapterItem> {
        return when (viewType){
            VIEW_TYPE_TVON_FEED_MYPROFILE         -> TvonFeedProfileLiveViewHolder(parent, callback)
            VIEW_TYPE_TVON_FEED_NOTICE            -> TvonFeedNoticeViewHolder(parent)
            VIEW_TYPE_TVON_FEED_NEW_CHANNEL       -> TvonFeedNewChannelViewHolder(parent, callback)
            VIEW_TYPE_TVON_FEED_RECOMMEND_VOD     -> TvonFeedRecommendVideoViewHolder(parent, callback)
            VIEW_TYPE_TVON_FEED_RECOMMEND_ITEM    -> TvonFeedRecommendItemViewHolder(parent, callback)
            VIEW_TYPE_TVON_FEED_REVIEW_TVON       -> TvonFeedReviewTvonViewHolder(parent, callback)
            VIEW_TYPE_TVON_FEED_CHANNEL_FEED      -> TvonFeedChannelFeedViewHolder(parent, callback)
            else    -> TvonFeedReviewTvonViewHolder(parent, callback)
        }
    }
}
