/*
 * Shows a horizontal strip of replay videos inside one feed row, where each video has a preview
 * image, its profile and up to three deals. The outer holder takes a VodDealContent, hands its
 * list to an inner adapter, and that adapter creates one VodItemViewHolder per video. Each video
 * card sends analytics events and forwards profile and video clicks to the optional Callback. If a
 * video has fewer than three deals of its own, recommended deals make up the difference.
 */
package com.veltevik.live.replay.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.holderset.decoration.TvonItemDecoration
import com.veltevik.live.adapter.TvonFeedDealAdapter
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.data.ReplayItem
import com.veltevik.live.replay.data.ReplayVodContent
import com.veltevik.live.replay.data.VodDealContent
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.bindView

/**
 * The strip's RecyclerView is set up once in init. After that, each bind only swaps the data list
 * and redraws.
 */
class TvonReplayVodDealViewHolder(parent: ViewGroup, private val callback: Callback?) : BaseViewHolder2<ReplayItem>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.tvon_replay_vod_deal_view_holder,
        parent,
        false
    )) {

    private val recyclerViewLazy = bindView<TouchHandleRecyclerView>(R.id.recycler_view)

    val recyclerView: TouchHandleRecyclerView
        get() = recyclerViewLazy.value

    /**
     * The adapter is created lazily on first access. The first access happens in init, when the
     * adapter is attached to the RecyclerView.
     */
    private val adapterLazy = lazy { HolderAdapter() }
    val holderAdapter: HolderAdapter
        get() = adapterLazy.value
    /**
     * True when the most recently bound content holds exactly one video. It is written only by
     * onBind.
     */
    var singleDeal = false
        private set

    init {

        // The strip scrolls horizontally, without item animations or nested scrolling. It also
        // cannot take focus.
        recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = null
        recyclerView.adapter = holderAdapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
    }

    override fun onBind(item: ReplayItem) {
        // Items that are not a VodDealContent are ignored. The views then keep whatever was bound
        // before.
        val content = item as? VodDealContent ?: return
        singleDeal = content.list.size == 1
        holderAdapter.setDataList(content.list)
        // The whole inner list is rebound on every bind, with no per-item diffing.
        holderAdapter.notifyDataSetChanged()

        // The holder is reused for many items, so the decoration is added only once. Adding it on
        // every bind would stack another set of offsets each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(TvonItemDecoration())
        }
    }

    /**
     * The callback may be null. In that case clicks are still tracked but go no further.
     */
    interface Callback {
        fun onDealClick(deal: DealSummary)
        fun onLikeClick(likeState: LikeState, content: ReplayVodContent?, contentPosition: Int)
        fun onVodClick(item: ReplayItem)
        fun profileClick(profileId: String)
    }

    /**
     * This is an inner class, so the cards it creates can reach the outer holder's callback. Its
     * data comes from setDataList in the outer onBind.
     */
    inner class HolderAdapter : BaseRecyclerViewAdapter2<ReplayVodContent>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ReplayVodContent> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_review_vod_holder_item, parent, false)
            return VodItemViewHolder(view)
        }
    }

    /**
     * Child views are looked up once, when the card is created, and reused on every bind.
     */
    inner class VodItemViewHolder(itemView: View) : BaseViewHolder2<ReplayVodContent>(itemView) {
        private val videoContainer: ConstraintLayout = itemView.findViewById(R.id.video_container)
        private val rowView: AspectRatioFrameLayout = itemView.findViewById(R.id.row_view)
        private val rowImage: AsyncImageView = itemView.findViewById(R.id.row_imageview)
        private val columnView: AspectRatioFrameLayout = itemView.findViewById(R.id.column_view)
        private val columnImage: AsyncImageView = itemView.findViewById(R.id.column_imageview)
        private val timerText: TextView = itemView.findViewById(R.id.timer_text)
        private val playButton: ImageView = itemView.findViewById(R.id.play_btn)
        private val profileArea: ConstraintLayout = itemView.findViewById(R.id.vod_profile_area)
        private val profileImage: AsyncImageView = itemView.findViewById(R.id.profile_image)
        private val profileName: TextView = itemView.findViewById(R.id.profile_name)
        private val vodTitle: TextView = itemView.findViewById(R.id.vod_title)
        private val dealRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.deal_recyclerview)
        private val recommendTitle: TextView = itemView.findViewById(R.id.recommend_deal_list_title)
        private val recommendRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.recommend_deal_recyclerview)

        override fun onBind(data: ReplayVodContent) {
            val profileInfo = data.profileInfo

            // The column view is used only when both sizes differ from -1 and the image is wider
            // than it is tall. For example, 1920 wide by 1080 high goes to the column view. A size
            // of -1, or a square or tall image, goes to the row view.
            if (data.height != -1 && data.width != -1 && data.height < data.width) {
                columnView.visibility = View.VISIBLE
                rowView.visibility = View.GONE
                columnImage.setUrl(data.vodImg)
            } else {
                columnView.visibility = View.GONE
                rowView.visibility = View.VISIBLE
                rowImage.setUrl(data.vodImg)
            }
            timerText.text = TimeFormatUtil.ms2strFlexible((data.playbackTime))
            profileImage.setUrl(data.profileInfo?.profileImageUrl)
            profileName.text = data.profileInfo?.profileName
            vodTitle.text = data.vodTitle

            // The click handlers are set again on each bind, so they capture the current data. The
            // ord value is read at click time from absoluteAdapterPosition plus one, which gives a
            // 1-based position.
            profileArea.setOnClickListener {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("profile")
                        .setArea("tvon피드_보고또보는TVON페이지_프로필계정")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", data.vodNo.toString())
                        .addEventDimension("vodTitle", data.vodTitle)
                        .addEventDimension("profileID", profileInfo?.profileId)
                )
                // The profile callback fires only when a profile id exists. The analytics event is
                // sent either way.
                data.profileInfo?.profileId?.let {callback?.profileClick(it)}
            }
            // The video area and the play button send the same event and both call onVodClick.
            videoContainer.setOnClickListener {
                TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
                    .setEventType("vodplayer")
                    .setArea("tvon피드_보고또보는TVON페이지_VOD")
                    .setOrd(absoluteAdapterPosition + 1)
                    .addEventDimension("vodNo", data.vodNo.toString())
                    .addEventDimension("vodTitle", data.vodTitle)
                    .addEventDimension("profileID", profileInfo?.profileId))

                callback?.onVodClick(data)
            }
            playButton.setOnClickListener {
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("vodplayer")
                    .setArea("tvon피드_보고또보는TVON페이지_VOD")
                    .setOrd(absoluteAdapterPosition + 1)
                    .addEventDimension("vodNo", data.vodNo.toString())
                    .addEventDimension("vodTitle", data.vodTitle)
                    .addEventDimension("profileID", profileInfo?.profileId))
                callback?.onVodClick(data)
            }

            // With no deals of its own, the card hides the deal list and shows recommended deals
            // instead.
            if (data.dealList.isNullOrEmpty()) {
                dealRecyclerView.visibility = View.GONE
                recommendTitle.visibility = View.VISIBLE
                recommendRecyclerView.visibility = View.VISIBLE
                // 추천딜은 3개까지만 사용한다.
                val recommendDealList = (if (data.recommendDealList != null && data.recommendDealList!!.size >= 3) {
                    // With three or more recommendations, only indices 0 to 2 are copied. For
                    // example, five recommendations become the first three.
                    val out = ArrayList<DealSummary>(3)
                    for (i in 0..2) {
                        out.add(data.recommendDealList!![i])
                    }
                    out
                } else {
                    // A shorter list, or null, is used as it is. Null or empty is then handled by
                    // the check below.
                    data.recommendDealList
                })

                if (!recommendDealList.isNullOrEmpty()) {
                    // Every bind sets an adapter built from the list of the content being bound.
                    recommendRecyclerView.adapter = TvonFeedDealAdapter(recommendDealList, data.vodNo.toString(), data.vodTitle.orEmpty())
                } else { // 추천딜 정보가 없는 경우 해당 추천 정보를 제거 한다.
                    // When hidden, the old adapter is not replaced and simply stays on the gone
                    // view.
                    recommendTitle.visibility = View.GONE
                    recommendRecyclerView.visibility = View.GONE
                }
            } else { // deal list가 있는 경우 3개가 아니면 3개를 맞춰준다.
                // This branch is reached only with at least one deal. Three or more deals fill the
                // card by themselves, so the recommendation section is hidden.
                if (data.dealList.isNullOrEmpty() || data.dealList!!.size >= 3) {
                    dealRecyclerView.visibility = View.VISIBLE
                    recommendTitle.visibility = View.GONE
                    recommendRecyclerView.visibility = View.GONE

                    val dealList = arrayListOf<DealSummary>()
                    // Only the first three deals are copied. For example, four deals show indices
                    // 0, 1 and 2.
                    for (i in 0..2) {
                        dealList.add(data.dealList!![i])
                    }

                    dealRecyclerView.adapter = TvonFeedDealAdapter(dealList, data.vodNo.toString(), data.vodTitle.orEmpty())
                } else {
                    // With one or two deals, both the deal list and the recommendation section are
                    // shown.
                    dealRecyclerView.visibility = View.VISIBLE
                    recommendTitle.visibility = View.VISIBLE
                    recommendRecyclerView.visibility = View.VISIBLE

                    // 딜을 제외한 나머지는 recommend 에서 채운다.
                    val diff = 3 - data.dealList!!.size

                    // The diff is 3 minus the deal count. For example, one deal gives a diff of 2,
                    // so the first two recommendations are taken. If there are fewer
                    // recommendations than the diff, the whole list is used, and that list may be
                    // null.
                    val newRecommendDealList = (if (data.recommendDealList != null && data.recommendDealList!!.size >= diff) {
                        val out = ArrayList<DealSummary>(diff)
                        for (i in 0..diff-1) {
                            out.add(data.recommendDealList!![i])
                        }
                        out
                    } else {
                        data.recommendDealList
                    })

                    // 채웠을 때도 추천딜 정보가 없는 경우
                    if (!newRecommendDealList.isNullOrEmpty()) {
                        recommendRecyclerView.adapter = TvonFeedDealAdapter(newRecommendDealList, data.vodNo.toString(), data.vodTitle.orEmpty())
                    } else {
                        recommendTitle.visibility = View.GONE
                        recommendRecyclerView.visibility = View.GONE
                    }

                    // In this branch the full deal list is passed on, and it holds fewer than
                    // three entries.
                    dealRecyclerView.adapter = TvonFeedDealAdapter(data.dealList!!, data.vodNo.toString(), data.vodTitle.orEmpty())
                }
            }
        }
    }
}
