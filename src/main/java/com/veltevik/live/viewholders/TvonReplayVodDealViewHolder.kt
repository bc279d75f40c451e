/*
 * Shows a horizontally scrolling strip of replay VOD cards inside one row of an outer list. The
 * outer onBind accepts only ReplayItem.VodDealContent and hands its list to the inner
 * HolderAdapter, which creates one VodItemViewHolder per VodContent. Each card picks a landscape
 * or portrait thumbnail frame and fills in the profile and title. Clicks log an analytics event
 * first, then either report the profile id through Callback or open the replay player. Each card
 * shows at most three deals: pinned deals come first, and recommended deals fill any remaining
 * slots.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.holderset.decoration.TvonItemDecoration
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.adapter.TvonFeedDealAdapter
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.bindView

/**
 * The callback is nullable. When it is null, profile clicks are still tracked but go no further.
 */
class TvonReplayVodDealViewHolder(
    parent: ViewGroup,
    private val callback: Callback?,
) : BaseViewHolder2<MediaCommonItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.tvon_replay_vod_deal_view_holder, parent, false)
) {
    val recyclerView: TouchHandleRecyclerView by bindView(R.id.recycler_view)
    /**
     * Lazy, so the single adapter for this holder is created when init first assigns it to the
     * strip, and it is reused on every later bind.
     */
    private val holderAdapter: HolderAdapter by lazy { HolderAdapter() }
    /**
     * Recomputed on every bind; it is true only when the bound content holds exactly one VOD card.
     */
    private var isOneItem = false

    /**
     * Removing the item animator means notifyDataSetChanged redraws cards without change
     * animations. Turning off nested scrolling keeps the horizontal strip from taking part in its
     * parent's nested-scroll handling.
     */
    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            adapter = holderAdapter
            isNestedScrollingEnabled = false
        }
        recyclerView.isFocusable = false
    }

    override fun onBind(item: MediaCommonItem) {
        // Any other MediaCommonItem type returns early, leaving whatever the recycled holder
        // showed before.
        val content = item as? ReplayItem.VodDealContent ?: return

        isOneItem = (content.list.count() == 1)
        holderAdapter.setDataList(content.list)
        // A full refresh, because the whole list is replaced on each bind.
        holderAdapter.notifyDataSetChanged()

        // This holder is recycled and rebound many times, so the check keeps a single decoration
        // in place. Without it, each rebind would add another TvonItemDecoration and the spacing
        // would keep growing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(TvonItemDecoration())
        }
    }

    interface Callback {
        fun profileClick(profileId: String)
        fun onLikeClick(
            likeState: LikeState,
            content: ReplayItem.VodContent?,
            contentPosition: Int,
        )

        fun onDealClick(deal: DealSummary)

    }

    /**
     * Has a single view type, so viewType is ignored and every row is a VodItemViewHolder.
     */
    inner class HolderAdapter : BaseRecyclerViewAdapter2<ReplayItem.VodContent>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder2<ReplayItem.VodContent> {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.tvon_feed_review_vod_holder_item, parent, false)

            return VodItemViewHolder(view)
        }

    }

    /**
     * An inner class, so its click handlers can reach the outer holder's callback.
     */
    inner class VodItemViewHolder(itemView: View) :
        BaseViewHolder2<ReplayItem.VodContent>(itemView) {
        private val vodContainer: ConstraintLayout = itemView.findViewById(R.id.video_container)
        private val rowView: AspectRatioFrameLayout = itemView.findViewById(R.id.row_view)
        private val thumnailImageRow: AsyncImageView = itemView.findViewById(R.id.row_imageview)
        private val colView: AspectRatioFrameLayout = itemView.findViewById(R.id.column_view)
        private val thumbnailImageColumn: AsyncImageView =
            itemView.findViewById(R.id.column_imageview)
        private val timerTextView: TextView = itemView.findViewById(R.id.timer_text)
        private val playBtn: ImageView = itemView.findViewById(R.id.play_btn)
        private val profileArea: ConstraintLayout = itemView.findViewById(R.id.vod_profile_area)
        private val profileImage: AsyncImageView = itemView.findViewById(R.id.profile_image)
        private val profileName: TextView = itemView.findViewById(R.id.profile_name)
        private val vodTitle: TextView = itemView.findViewById(R.id.vod_title)
        private val dealRecyclerView: TouchHandleRecyclerView =
            itemView.findViewById(R.id.deal_recyclerview)
        private val recommendDealsTitle: TextView =
            itemView.findViewById(R.id.recommend_deal_list_title)
        private val recommendDealRecyclerView: TouchHandleRecyclerView =
            itemView.findViewById(R.id.recommend_deal_recyclerview)

        /**
         * A value of -1 marks an unknown dimension, and that case falls to the portrait frame. For
         * example, 1920 wide by 1080 high uses the column frame, while 1080 by 1920, or any -1,
         * uses the row frame.
         */
        override fun onBind(item: ReplayItem.VodContent) {
            val profileInfo = item.profileInfo
            val vodHeight = item.vodHeight
            val vodWidth = item.vodWidth
            if ((vodHeight != -1 && vodWidth != -1) && (vodHeight < vodWidth)) {
                // col view
                colView.visibility = View.VISIBLE
                rowView.visibility = View.GONE
                thumbnailImageColumn.setUrl(item.vodImg)
            } else {
                // row view
                colView.visibility = View.GONE
                rowView.visibility = View.VISIBLE
                thumnailImageRow.setUrl(item.vodImg)
            }

            // profileInfo may be null, and then the profile image and name are bound with null.
            timerTextView.text = item.playbackTime
            profileImage.setUrl(item.profileInfo?.profileImageUrl)
            profileName.text = item.profileInfo?.profileName
            vodTitle.text = item.vodTitle

            // 프로필 클릭
            profileArea.setOnClickListener {
                // Ord is the 1-based position, so the first card reports 1. It is read when the
                // click happens, so it reflects the card's current adapter position.
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("profile")
                        .setArea("tvon피드_보고또보는TVON페이지_프로필계정")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", item.vodNo.toString())
                        .addEventDimension("vodTitle", item.vodTitle)
                        .addEventDimension("profileID", profileInfo?.profileId)
                )
                // The callback runs only when a profileId exists and a callback was supplied.
                item.profileInfo?.profileId?.let { callback?.profileClick(profileId = it) }
            }

            // VOD 컨테이너 클릭
            vodContainer.setOnClickListener {
                // Logs the same event as the play button below, and both open the replay player
                // for the same vodNo.
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .setArea("tvon피드_보고또보는TVON페이지_VOD")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", item.vodNo.toString())
                        .addEventDimension("vodTitle", item.vodTitle)
                        .addEventDimension("profileID", profileInfo?.profileId)
                )
                val vodNo = item.vodNo
                TvonLandingUtil.moveToReplayPlayer(itemView.context, vodNo)
            }

            // VOD 플레이 버튼 클릭
            playBtn.setOnClickListener {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .setArea("tvon피드_보고또보는TVON페이지_VOD")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", item.vodNo.toString())
                        .addEventDimension("vodTitle", item.vodTitle)
                        .addEventDimension("profileID", profileInfo?.profileId)
                )
                val vodNo = item.vodNo
                TvonLandingUtil.moveToReplayPlayer(itemView.context, vodNo)
            }

            // 1) 딜 리스트가 비어있을 경우 추천 딜 노출
            if (item.dealList == null || item.dealList.isEmpty()) {
                // No pinned deals, so only the recommendation section can be shown.
                dealRecyclerView.visibility = View.GONE

                recommendDealsTitle.visibility = View.VISIBLE
                recommendDealRecyclerView.visibility = View.VISIBLE
                // Caps recommendations at three. Five recommendations keep indices 0 to 2, two are
                // used as they are, and null stays null.
                val aiRecommendList = if (item.recommendDealList != null && item.recommendDealList.size >= 3) {
                    val firstRecommends = mutableListOf<DealSummary>()
                    for (i in 0 until 3) {
                        firstRecommends.add(item.recommendDealList.get(i))
                    }
                    firstRecommends
                } else {
                    item.recommendDealList
                }

                // When there is nothing to recommend, the title and list are hidden together,
                // leaving the card with no deal section.
                if (aiRecommendList != null && !aiRecommendList.isEmpty()) {
                    // Every bind attaches a new adapter holding this item's deals.
                    recommendDealRecyclerView.adapter = TvonFeedDealAdapter(aiRecommendList, item.vodNo.toString(), item.vodTitle)
                } else {
                    recommendDealsTitle.visibility = View.GONE
                    recommendDealRecyclerView.visibility = View.GONE
                }

            // 2) 딜 리스트의 크기가 3개 미만일 경우 추천 딜을 함께 노출
            } else if (item.dealList.size < 3) {
                // One or two pinned deals are shown alongside recommendations, which fill the card
                // up to three deals in total.
                dealRecyclerView.visibility = View.VISIBLE
                recommendDealsTitle.visibility = View.VISIBLE
                recommendDealRecyclerView.visibility = View.VISIBLE

                val pinDealList = item.dealList
                val aiRecommend: MutableList<DealSummary>?
                val sizeValue = pinDealList.size
                if (item.recommendDealList != null) {
                    // For example, one pinned deal needs two recommendations. With four available,
                    // the first two are copied. With only one available, the else branch copies
                    // that single recommendation.
                    if (item.recommendDealList.size >= (3 - sizeValue)) {
                        val requiredSize = 3 - sizeValue
                        aiRecommend = mutableListOf()
                        for (i in 0 until requiredSize) {
                            aiRecommend.add(item.recommendDealList.get(i))
                        }
                    } else {
                        aiRecommend = item.recommendDealList.toMutableList()
                    }
                } else {
                    aiRecommend = null // recommendDealList is null in this branch
                }

                // Empty or missing recommendations hide the section, while the pinned list below
                // is still bound.
                if (aiRecommend != null && !aiRecommend.isEmpty()) {
                    recommendDealRecyclerView.adapter =
                        TvonFeedDealAdapter(aiRecommend, item.vodNo.toString(), item.vodTitle)
                } else {
                    recommendDealsTitle.visibility = View.GONE
                    recommendDealRecyclerView.visibility = View.GONE
                }


                dealRecyclerView.adapter =
                    TvonFeedDealAdapter(pinDealList, item.vodNo.toString(), item.vodTitle)

            // 3) 그 외의 경우 딜 리스트만 노출
            } else {
                // Three or more pinned deals: only the first three are shown and recommendations
                // are hidden. Five pinned deals keep indices 0 to 2.
                dealRecyclerView.visibility = View.VISIBLE

                recommendDealsTitle.visibility = View.GONE
                recommendDealRecyclerView.visibility = View.GONE

                var pinDealList = mutableListOf<DealSummary>()
                for (i in 0 until 3) {
                    pinDealList.add(item.dealList.get(i))
                }
                dealRecyclerView.adapter = TvonFeedDealAdapter(pinDealList, item.vodNo.toString(), item.vodTitle)
            }
        }

    }
}
