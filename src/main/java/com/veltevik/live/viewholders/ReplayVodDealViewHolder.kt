/*
 * A feed row that shows a horizontal strip of replay videos, each card carrying a vertical list of
 * the deals tied to that video. The outer onBind accepts only a ReplayItem.VodDealContent, records
 * whether the strip holds exactly one video, and hands the list to HolderAdapter. Each
 * VodItemViewHolder reads that shared isOneItem flag to size itself, then fills its own
 * DealAdapter with the video's deals followed by its recommended deals, each paired with the
 * owning video in VodDealData. Taps on the image, the like button and a deal open the player,
 * update ReplayLikeManager or call Callback, and send analytics with a 1-based position.
 */
package com.veltevik.live.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.glide.GlideApp
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.FeedImageInfo
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.utils.getTextViewWidth
import com.veltevik.live.widget.LikeButtonView
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.bindView

/**
 * Every use of callback goes through ?., so a null callback drops the deal and like notifications
 * while navigation, like-state updates and tracking still run.
 */
class ReplayVodDealViewHolder(parent: ViewGroup, private val callback: Callback?):
    BaseViewHolder2<MediaCommonItem>(LayoutInflater.from(parent.context).inflate(R.layout.replay_vod_deal_holder, parent, false)) {

    interface Callback {
        fun onDealClick(dealSummary: DealSummary)
        /**
         * vodPosition is the card's adapterPosition inside the horizontal strip, not the position
         * of this row in the outer list.
         */
        fun onLikeClick(likeState: LikeState, vodContent: ReplayItem.VodContent?, vodPosition: Int)
    }

    val recyclerView: TouchHandleRecyclerView by bindView<TouchHandleRecyclerView>(R.id.recycler_view)
    private val holderAdapter: HolderAdapter by lazy {
        HolderAdapter()
    }

    /**
     * The inner holders read this flag directly, so it must be set in onBind before
     * notifyDataSetChanged makes them rebind and call setViewSize.
     */
    private var isOneItem = false

    /**
     * DealViewHolder ignores clicks on entries whose vodContent is null, so every entry built here
     * carries the card's current video.
     */
    data class VodDealData(
        val dealSummary: DealSummary,
        val vodContent: ReplayItem.VodContent?
    )

    init {
        recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        /**
         * With no item animator, the full notifyDataSetChanged in onBind redraws the strip without
         * change animations.
         */
        recyclerView.itemAnimator = null
        recyclerView.adapter = holderAdapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
    }

    override fun onBind(item: MediaCommonItem) {
        // Any other MediaCommonItem type returns early and leaves the strip showing what it was
        // last bound to; a null list makes isOneItem false.
        val data = item as? ReplayItem.VodDealContent ?: return
        isOneItem = data.list?.size == 1
        holderAdapter.setDataList(data.list)
        holderAdapter.notifyDataSetChanged()
    }

    inner class HolderAdapter: BaseRecyclerViewAdapter2<ReplayItem.VodContent>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder2<ReplayItem.VodContent> {
            return VodItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.replay_vod_deal_item_holder, parent, false))
        }
    }

    inner class VodItemViewHolder(itemView: View) : BaseViewHolder2<ReplayItem.VodContent>(itemView) {
        private val container: ConstraintLayout by bindView(R.id.content_container)
        private val contentImg: AsyncImageView by bindView(R.id.content_image)
        private val contentTitle: TextView by bindView(R.id.content_title)
        private val playTime: TextView by bindView(R.id.play_time)
        val likeBtn: LikeButtonView by bindView(R.id.vod_like)

        private val contentRecyclerView: RecyclerView by bindView(R.id.recycler_view)

        /**
         * Set on each bind so that the listeners registered once in init always act on the video
         * now shown, even after the holder is recycled.
         */
        private var vodContent: ReplayItem.VodContent? = null

        private val dealAdapter: DealAdapter by lazy {
            DealAdapter()
        }

        init {
            contentImg.setOnClickListener {
                // Opens the player for this video and logs the click; setOrd adds 1 to the
                // position, so the first card reports 1.
                vodContent?.let { nonNullVodContent ->
                    TvonLandingUtil.moveToReplayPlayer(itemView.context, nonNullVodContent.vodNo)
                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .addEventDimension("vodNo", nonNullVodContent.vodNo.toString())
                        .addEventDimension("vodTitle", nonNullVodContent.vodTitle)
                        .setArea("vod_\uc601\uc0c1\uc0c1\ud488_vod\ucf58\ud150\uce20")
                        .setOrd(adapterPosition + 1))
                }
            }

            contentRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            contentRecyclerView.itemAnimator = null
            contentRecyclerView.adapter = dealAdapter
            contentRecyclerView.isNestedScrollingEnabled = false
            contentRecyclerView.isFocusable = false

            // Does nothing before the first bind; otherwise the like manager is updated before the
            // callback runs, and only a new LIKE state is tracked, never an unlike.
            likeBtn.setOnSubscribeClick { likeState: LikeState ->
                // 좋아요 처리
                if (vodContent == null) {
                    return@setOnSubscribeClick
                }
                vodContent?.let {
                    ReplayLikeManager.updateLikeContentInfo(it.vodNo.toLong(), likeState)
                    callback?.onLikeClick(likeState, vodContent, adapterPosition)
                    // 좋아요 시 analytics 트래킹
                    if (likeState == LikeState.LIKE) {
                        TmonAnalystHelper.tracking(
                            TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("button")
                                .addEventDimension(
                                    "vodNo",
                                    it.vodNo.toString()
                                )
                                .addEventDimension(
                                    "vodTitle",
                                    it.vodTitle
                                )
                                .setArea("vod_\uc601\uc0c1\uc0c1\ud488_\uc88b\uc544\uc694")
                                .setOrd(adapterPosition + 1)
                        )
                    }
                }
            }

            contentImg.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        /**
         * Clones the current constraints so that only the image ratio changes. A lone video takes
         * the full width at 328:184, and several videos use 286dp cards at 286:160, so an image
         * spanning the card would be 160dp tall.
         */
        private fun setViewSize() {
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            if (isOneItem) {
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                val ratio = String.format("%d:%d", 328, 184)
                constraintSet.setDimensionRatio(R.id.content_image, ratio)
            } else {
                itemView.layoutParams.width = DIPManager.dp2px(286.0f)
                val ratio = String.format("%d:%d", 286, 160)
                constraintSet.setDimensionRatio(R.id.content_image, ratio)
            }
            constraintSet.applyTo(container)
        }

        override fun onBind(item: ReplayItem.VodContent) {
            item?.let {
                vodContent = it

                setViewSize()

                // Cards with recommended deals get no bottom padding; cards without them keep 16dp
                // of space below the last deal.
                val includeRecommendDeal = !it.recommendDealList.isNullOrEmpty()
                val bottomMargin = if(includeRecommendDeal) 0f else 16.0f
                container.setPadding(
                    0,
                    0,
                    0,
                    DIPManager.dp2px(bottomMargin)
                )
                contentImg.setDefaultImage(R.drawable.home_tvon_thumbnail_dummy_v_55)
                contentImg.setUrl(it.vodImg)
                contentTitle.text = it.vodTitle

                playTime.text = it.playbackTime
                it.playbackTime.getTextViewWidth(playTime, DIPManager.dp2px(12.0f))

                // For a logged-out user a stored LIKE is reset to UNLIKE on the item itself, so
                // later binds of the same item also show it unliked.
                val likeState = if (it.likeState == LikeState.LIKE && !UserPreference.isLogined()) {
                    LikeState.UNLIKE.also { state -> it.likeState = state }
                } else it.likeState
                likeBtn.setLikeView(likeState)

                // The adapter is cleared first because holders are recycled; the video's own deals
                // are added before the recommended ones, which keeps recommendations at the end.
                dealAdapter.removeAll()
                it.dealList?.let { dealList ->
                    if (dealList.isNotEmpty()) {
                        dealAdapter.addDataList(dealList.map { deal -> VodDealData(deal, vodContent) })
                    }
                }

                if(includeRecommendDeal) {
                    // filterNotNull copies the list but not its elements, so these flags change
                    // the shared DealSummary objects that the second filterNotNull then wraps. For
                    // [null, A, B], A is marked first and recommended and B recommended, and
                    // DealViewHolder shows the related-product header above A only.
                    it.recommendDealList?.apply {
                        filterNotNull().apply {
                            for (i in this.indices) {
                                if (i == 0) {
                                    this[i].isFirstRecommendDeal = true
                                }
                                this[i].isRecommendDeal = true
                            }
                        }
                        dealAdapter.addDataList(filterNotNull().map { deal -> VodDealData(deal, vodContent) })
                    }
                }

                dealAdapter.notifyDataSetChanged()
            }
        }
    }

    inner class DealAdapter: BaseRecyclerViewAdapter2<VodDealData>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder2<VodDealData> {
            return DealViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.replay_deal_view, parent, false))
        }
    }

    inner class DealViewHolder(itemView: View): BaseViewHolder2<VodDealData>(itemView) {
        private val relatedProduct: TextView by bindView(R.id.related_product)
        private val dealImage: ImageView by bindView(R.id.image)
        private val dealTitle: TextView by bindView(R.id.title)
        private val price: TextView by bindView(R.id.price)
        private val originPrice: TextView by bindView(R.id.origin_price)
        private val discountLabel: TextView by bindView(R.id.discount_label)

        /**
         * One decorator per holder, reused on every bind of this holder.
         */
        private val decorator = LiveDealDecorManager()

        init {
            // Strike-through is set once here because paint flags persist when the view is
            // rebound.
            originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            itemView.setOnClickListener {
                // Nothing happens until a bound entry with an owning video exists; the callback
                // runs before the tracking event is sent.
                val item = item ?: return@setOnClickListener
                if (item.vodContent == null) return@setOnClickListener
                val dealSummary = item.dealSummary
                callback?.onDealClick(dealSummary)
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("vodNo", item.vodContent?.vodNo.toString())
                    .addEventDimension("vodTitle", item.vodContent?.vodTitle)
                    .addEventDimension("main_deal_srl", dealSummary.mainDealNo.toString())
                    .setArea("vod_\uc601\uc0c1\uc0c1\ud488_\ub51c\ubc30\ub108")
                    .setOrd(adapterPosition + 1)
                )
            }
        }

        override fun onBind(item: VodDealData) {
            val dealSummary = item.dealSummary
            val imgInfo: FeedImageInfo? = dealSummary.imageInfo
            // Uses the image info's mobile3ColImageUrl and falls back to the deal's imageUrl when
            // the info or that field is null.
            val url = imgInfo?.mobile3ColImageUrl ?: dealSummary.imageUrl
            GlideApp.with(itemView)
                .load(url)
                .placeholder(R.drawable.loading_img_v43)
                .transforms(CenterCrop(), RoundedCorners(DIPManager.dp2px(4.0f)))
                .thumbnail(0.1f)
                .into(dealImage)

            // Both branches set the background because recycled views would otherwise keep the
            // previous deal's border; recommended deals have none, while the video's own deals get
            // the orange bordered frame.
            if (dealSummary.isRecommendDeal) {
                dealImage.setBackgroundResource(0)
            } else {
                dealImage.setBackgroundResource(R.drawable.rectangle_orange_border2_radius4)
            }

            dealTitle.text = dealSummary.dealTitle

            // The label size and price text rates are applied again before each decoratePriceInfo,
            // so every bind starts from the same settings.
            decorator.initDcInfoTitleSize(discountLabel)
            decorator.setPriceModifierTextRate(0.8f, 0.75f)
            decorator.decoratePriceInfo(dealSummary, discountLabel, price, originPrice)

            // Both visibility states are set explicitly for the same recycling reason, so only the
            // first recommended deal shows the header.
            if (dealSummary.isFirstRecommendDeal) {
                relatedProduct.visibility = View.VISIBLE
            } else {
                relatedProduct.visibility = View.GONE
            }
        }
    }
}
