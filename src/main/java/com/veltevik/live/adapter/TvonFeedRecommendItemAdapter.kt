/*
 * Binds a list of VOD items into RecyclerView rows, each showing a thumbnail in one of two frames,
 * a play time, a title and, when present, the first linked deal. onCreateViewHolder inflates one
 * row layout, and onBindViewHolder hands the whole list plus the position to the holder's setData,
 * which fills the views and installs the click listeners. A tap on the video area or the play
 * button sends a tracking event and opens the shorts player with the full list and that position.
 * A tap on the deal area sends a deal event and launches a Mover for that deal.
 */
package com.veltevik.live.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.movement.Mover
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView

import io.reactivex.exceptions.Exceptions

/**
 * vodList is a public var read at every bind and count. Reassigning it does not notify the adapter
 * by itself.
 */
class TvonFeedRecommendItemAdapter(var vodList: List<VodContent>) : RecyclerView.Adapter<TvonFeedRecommendItemAdapter.TvonFeedRecommendVodViewHolder>() {

    /**
     * All child views are looked up once when the holder is created and reused for every item this
     * holder is later bound to.
     */
    class TvonFeedRecommendVodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val videoContainer: ConstraintLayout =
            itemView.findViewById(R.id.video_container)
        private val rowView: AspectRatioFrameLayout = itemView.findViewById(R.id.row_view)
        private val rowImageView: AsyncImageView = itemView.findViewById(R.id.row_imageview)
        private val columnView: AspectRatioFrameLayout = itemView.findViewById(R.id.column_view)
        private val columnImageView: AsyncImageView =
            itemView.findViewById(R.id.column_imageview)
        private val timerText: TextView = itemView.findViewById(R.id.timer_text)
        private val playButton: ImageView = itemView.findViewById(R.id.play_btn)
        private val videoDesc: TextView = itemView.findViewById(R.id.video_desc)
        private val contentDealArea: ConstraintLayout =
            itemView.findViewById(R.id.content_deal_area)
        private val dealImage: AsyncImageView = itemView.findViewById(R.id.deal_image)
        private val dealDescription: TextView = itemView.findViewById(R.id.deal_description)
        private val dealInfoTitle: TextView = itemView.findViewById(R.id.deal_info_title)
        private val dealPrice: TextView = itemView.findViewById(R.id.deal_price)
        private val dealOriginPrice: TextView = itemView.findViewById(R.id.deal_origin_price)
        /**
         * Each holder has its own decor manager, and its settings are applied again on every bind
         * that has a deal.
         */
        private val dealDecorManager = LiveDealDecorManager()

        /**
         * position must be a valid index into vodList. Calling setOnClickListener replaces the
         * previous listener, so a recycled holder never keeps handlers from an earlier item.
         */
        fun setData(vodList: List<VodContent>, position: Int) {
            val vodData: VodContent = vodList[position]

            // Set Video Desc
            videoDesc.text = vodData.vodTitle

            // Set Play Time
            timerText.text = TimeFormatUtil.ms2strFlexible(vodData.playbackTime)

            // Set Image
            // To determine row or column, use resource height, width
            val height = vodData.resourceInfo?.height ?: -1
            // A missing resourceInfo or dimension becomes -1, which sends the item to the row
            // branch.
            val width = vodData.resourceInfo?.width ?: -1
            // For example, 1280 wide by 720 high goes to the column frame. 720 by 1280, or a
            // square, goes to the row frame.
            if (height != -1 && width != -1 && height < width) {
                // Set for Column
                columnView.visibility = View.VISIBLE
                // Exactly one frame is left visible on every bind, which clears whatever state a
                // recycled holder carried.
                rowView.visibility = View.GONE

                // This branch is reached only when both dimensions were read, so resourceInfo is
                // non-null here.
                columnImageView.setUrl(vodData.resourceInfo?.fileUrl)
            } else {
                // Set for row
                columnView.visibility = View.GONE
                rowView.visibility = View.VISIBLE

                // If resourceInfo is absent, setUrl receives null here.
                rowImageView.setUrl(vodData.resourceInfo?.fileUrl)
            }

            // Set Listener
            videoContainer.setOnClickListener {
                // TA Track
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .setArea("tvon피드_이슈키워드_VOD")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", vodData.vodNo.toString())
                        .addEventDimension("vodTitle", vodData.vodTitle)
                        .addEventDimension("profileID", vodData.profileInfo?.profileId)
                )

                // Focus to content shorts
                TvonLandingUtil.moveToShortsPlayer(
                    itemView.context,
                    vodList,
                    position,
                )
            }

            // This repeats the container's handler with the same area and landing. ord is the
            // 1-based adapter position read at click time, while the landing uses the position
            // captured at bind time.
            playButton.setOnClickListener {
                // TA Track
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .setArea("tvon피드_이슈키워드_VOD")
                        .setOrd(absoluteAdapterPosition + 1)
                        .addEventDimension("vodNo", vodData.vodNo.toString())
                        .addEventDimension("vodTitle", vodData.vodTitle)
                        .addEventDimension("profileID", vodData.profileInfo?.profileId)
                )

                // Focus to content shorts
                TvonLandingUtil.moveToShortsPlayer(
                    itemView.context,
                    vodList,
                    position,
                )
            }


            // Show top 1 deal
            if (vodData.dealList.isNullOrEmpty().not()) {
                // Set data for top 1 deal
                contentDealArea.visibility = View.VISIBLE

                // The list is known to be non-empty here. The safe call is needed only because the
                // property is nullable.
                val dealItem: DealSummary? = vodData.dealList?.get(0)

                dealImage.setUrl(dealItem?.imageUrl)
                dealDescription.text = dealItem?.dealTitle

                // Set Decoration
                dealDecorManager.initDcInfoTitleSize(dealInfoTitle)

                // Title sizing and the two text rates are set on the manager before
                // decoratePriceInfo runs.
                dealDecorManager.setPriceModifierTextRate(
                    0.8f,
                    0.75f,
                )

                // This fills all three price views. The title and the origin price are hidden
                // right after, so only dealPrice stays visible.
                dealDecorManager.decoratePriceInfo(
                    dealItem,
                    dealInfoTitle,
                    dealPrice,
                    dealOriginPrice,
                )

                // Don't viz dcinfo , originprice
                // deal info title
                dealInfoTitle.visibility = View.GONE

                // deal origin price
                dealOriginPrice.visibility = View.GONE

                // Set Listener to open Deal mover
                contentDealArea.setOnClickListener {
                    // TA
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("deal")
                            .setArea("tvon피드_이슈키워드_VOD_DEAL")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo", vodData.vodNo.toString())
                            .addEventDimension("vodTitle", vodData.vodTitle)
                            .addEventDimension("main_deal_srl", dealItem?.dealNo?.toString())
                    )

                    // The tracking event is sent even when the first deal is null. Only a non-null
                    // deal opens the Mover.
                    if (dealItem != null) {
                        openDealMover(dealItem)
                    }
                }
            } else {
                // A null or empty dealList hides the area. The listener from an earlier bind stays
                // attached, but a GONE view gets no clicks.
                contentDealArea.visibility = View.GONE
            }
        }

        /**
         * The Mover is built with the deal and fixed referral and area strings. A MoverException
         * from build is rethrown unchecked through RxJava's Exceptions.propagate.
         */
        private fun openDealMover(dealItem: DealSummary) {
            val builder = Mover.Builder(itemView.context)
                .setDailyDeal(dealItem)
                .setRefMessage("livecast")
                .setDealArea("dealbanner")
                .setDealPan("")

            val mover = try {
                builder.build()
            } catch (e: Mover.MoverException) {
                throw Exceptions.propagate(e)
            }

            // CLEAR_TOP is added before move(), so an existing instance of the target activity in
            // the task has the activities above it cleared.
            mover.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mover.move()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TvonFeedRecommendVodViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tvon_feed_recommend_item_vod_holder_item, parent, false)
        return TvonFeedRecommendVodViewHolder(view)
    }

    override fun onBindViewHolder(holder: TvonFeedRecommendVodViewHolder, position: Int) {
        // The whole list is passed so the click handlers can give it to the shorts player.
        holder.setData(this.vodList, position)
    }

    /**
     * The count always reflects the current vodList.
     */
    override fun getItemCount(): Int = this.vodList.size
}
