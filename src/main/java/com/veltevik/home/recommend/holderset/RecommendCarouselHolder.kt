/*
 * Renders one home recommendation block as a titled horizontal carousel of deals, with an optional
 * hashtag chip, header image, "more" link and ad-info tag. The outer holder parses the container's
 * view info, configures these header views, then hands the container to a nested CarouselAdapter.
 * The adapter binds each child to an inner ViewHolder, which draws the deal and handles item
 * clicks. Impression logging is attached once per holder when the adapter is first created, while
 * click events and CPC logs are sent from the click handlers. An ItemDecoration adds the
 * horizontal spacing between and around cards.
 */
package com.veltevik.home.recommend.holderset

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.api.recommend.data.type.ViewType
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.RecommendCarouselHolderBinding
import com.veltevik.databinding.RecommendCarouselItemBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.util.impression.JobLog
import com.veltevik.util.impression.UserImpressionLogger
import com.veltevik.view.recyclerview.ImpressionLogAdapter

class RecommendCarouselHolder(val binding: RecommendCarouselHolderBinding) : ItemViewHolder(binding) {
    /**
     * Impression job for this holder's carousel; it stays null until the first bind and is then
     * reused, so logging is set up once per holder.
     */
    private var jobLog: JobLog? = null

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = RecommendCarouselHolderBinding.inflate(inflater, parent, false)
            return RecommendCarouselHolder(binding)
        }
    }

    companion object {
        /**
         * Picks the analytics dimension name from the landing type: page-style landings give
         * "page_id", store landings give "store_id", and every other type, including unrecognised
         * ones, gives "plan_id".
         */
        fun eventDimensionKey(data: RecommendTabBaseData): String {
            return when (LandingType.create(data.landingType)) {
                LandingType.PAGE, LandingType.BEST_FOCUSING, LandingType.NEW_ARRIVAL_FOCUSING -> "page_id"
                LandingType.AT_STORE, LandingType.AT_STORE_FOCUSING -> "store_id"
                else -> "plan_id"
            }
        }

        fun eventType(data: RecommendTabBaseData): String {
            return HomeLandingUtil.getEventTypeFrom(LandingType.create(data.getLandingType()))
        }

        /**
         * Parses the container's view info again on each call and returns its contents area, which
         * may be null.
         */
        fun contentsAreaOf(data: RecommendTabItemContainerBaseData): String? {
            return Tmon.getJsonMapper().treeToValue(data.viewInfo, ViewInfo::class.java).contentsArea
        }
    }

    override fun setData(item: Item<*>) {
        // Binding stops early, leaving the views as they were, when the item is not a container or
        // has no children list.
        val data = item.data as? RecommendTabItemContainerBaseData ?: return
        data.itemContainerChildren ?: return
        val viewInfo = Tmon.getJsonMapper().treeToValue(data.viewInfo, ViewInfo::class.java)
        // A missing or empty title clears the title and hides the hashtag.
        viewInfo.title?.takeIf { it.isNotEmpty() }?.let {
            // Splits a two-line title whose second line starts with '#': "Summer picks\n#beach"
            // gives title "Summer picks" and hashtag "#beach"; a title with no such line falls to
            // the else branch and is shown whole.
            val regex = Regex("""(.*)\n(#.*)""")
            val matchResult = regex.find(it)
            if (matchResult != null) {
                val (title, hashtag) = matchResult.destructured
                binding.title.text = title
                binding.titleHashtag.text = hashtag

                // The hashtag chip gets a left-to-right gradient; Color.parseColor throws if
                // either highlight color is not a parseable color string.
                val shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(Color.parseColor(viewInfo.highlightStartColor), Color.parseColor(viewInfo.highlightEndColor)))
                shape.cornerRadius = DIPManager.dp2px(itemView.context, 2f).toFloat()
                binding.titleHashtag.background = shape
                binding.titleHashtag.visibility = View.VISIBLE
            } else {
                binding.title.text = viewInfo.title
                binding.titleHashtag.visibility = View.GONE
            }
        } ?: run {
            binding.title.text = ""
            binding.titleHashtag.text = ""
            binding.titleHashtag.visibility = View.GONE
        }

        // Only the image-title view type shows the header image, and tapping it follows the
        // container's landing target.
        if (data.viewType == ViewType.RT_ITEM_CONTAINER_WITH_IMG_TITLE.type) {
            binding.mainImage.setUrl(viewInfo.imageUrl)
            binding.mainImageContainer.visibility = View.VISIBLE
            binding.mainImage.setOnClickListener { v -> handleMainImageClick(data, v) }
        } else {
            binding.mainImageContainer.visibility = View.GONE
        }

        // A null useMore counts as false and hides the link.
        if (viewInfo.useMore == true) {
            binding.more.visibility = View.VISIBLE
            binding.more.setOnClickListener { v -> handleMoreClick(data, v) }
        } else {
            binding.more.visibility = View.GONE
        }

        // This block runs after the "more" block, so for these two contents areas the "more" link
        // is hidden even when useMore is true.
        if (viewInfo.contentsArea == "PERSONALIZED_RECOMMEND_DEAL" || viewInfo.contentsArea == "AI_PICK_DEAL") {
            binding.admonTag.visibility = View.VISIBLE
            binding.admonTag.setFeatureType(getFirstChildFeatures(data))
            binding.admonTag.setTwoColumnHolder(false)
            binding.more.visibility = View.GONE
            binding.admonTag.setOnClickListener { v -> handleAdmonTagClick(v) }
        } else {
            binding.admonTag.visibility = View.GONE
        }

        // A holder that is bound for the first time creates the adapter and decoration once, so
        // decorations do not stack when the holder is recycled.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = CarouselAdapter()
            binding.recyclerView.addItemDecoration(ItemDecoration())

            //initialize impression
            trackImpression()

            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data)
        } else {
            (binding.recyclerView.adapter as? CarouselAdapter)?.setContainerData(data)

            //resetting list position
            binding.recyclerView.scrollToPosition(0)
        }

        AccessibilityHelper.update(this, data)
    }

    /**
     * Returns the feature flags of the first child's deal, which drive the ad tag, or null when
     * there are no children.
     */
    fun getFirstChildFeatures(data: RecommendTabItemContainerBaseData) =
        if (data.itemContainerChildren.isNullOrEmpty()) {
            null
        } else {
            Tmon.getJsonMapper().treeToValue(data.itemContainerChildren!![0].viewInfo, DealItem::class.java).features
        }

    /**
     * Handles the header image tap and follows the same path as the "more" link: navigate by
     * landing type, then send the container click event.
     */
    private fun handleMainImageClick(data: RecommendTabItemContainerBaseData, v: View) {
        val context = itemView.context
        HomeLandingUtil.moveByLandingType(context, data, null)
        trackClick(data)
    }

    private fun handleMoreClick(data: RecommendTabItemContainerBaseData, v: View) {
        val context = itemView.context
        HomeLandingUtil.moveByLandingType(context, data, null)
        trackClick(data)
    }

    private fun handleAdmonTagClick(v: View) {
        binding.admonTag.showPopupWindow()
        binding.admonTag.initClick()
    }

    /**
     * The null check keeps a rebind from starting a second impression job; the job ties
     * impressions on the carousel's RecyclerView to the "homeToday" page.
     */
    fun trackImpression() {
        if (jobLog == null) {
            jobLog = UserImpressionLogger.log()
            jobLog?.pageChangedTo("homeToday")
                ?.withAutoDelegateBindView("homeToday", binding.recyclerView)
                ?.now()
        }
    }

    /**
     * Container-level click event: the event type and dimension key come from the landing type,
     * the dimension value is the container target, and the ordinal is the container's list index.
     */
    fun trackClick(data: RecommendTabItemContainerBaseData) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
            .setEventType(eventType(data))
            .addEventDimension(eventDimensionKey(data), data.target)
            .setArea(contentsAreaOf(data))
            .setOrd(data.listIndex))
    }

    /**
     * Holds the container and its child list; the child list is null when the container is null or
     * has no children, and the count is then 0.
     */
    class CarouselAdapter : ImpressionLogAdapter<ViewHolder?>() {
        var container: RecommendTabItemContainerBaseData? = null
        var items: List<RecommendTabItemContainerBaseData>? = null

        /**
         * Each call replaces the data and redraws every card, since notifyDataSetChanged gives no
         * per-item diff.
         */
        fun setContainerData(container: RecommendTabItemContainerBaseData?) {
            this.container = container
            items = container?.itemContainerChildren
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RecommendCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = items?.get(position)
            data?.let {
                val dealItem = Tmon.getJsonMapper().treeToValue(data.viewInfo, DealItem::class.java)
                this.container?.apply {
                    // Writes a 1-based position into the child, so the third card gets listIndex
                    // 3; trackItemClick later reports it as carousel_ord.
                    data.listIndex = position + 1
                    holder.setData(data, this)
                }
            }

            // Called for every position, even when the child or container is null, so the
            // impression adapter sees each bound card.
            onViewBound(holder, data, container, position)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }

    /**
     * One deal card; the image filter overlay is set up once in init and reused on each bind.
     */
    class ViewHolder(val itemBinding: RecommendCarouselItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private val filterView: View = itemView.findViewById(R.id.deallist_img_filter)
        private val imageFilter = ImageFilterHelper()
        private val dealItemView = RecommendDecorateDealItemView()

        init {
            imageFilter.initImageFilter(filterView)
        }

        fun setData(data: RecommendTabItemContainerBaseData, container: RecommendTabItemContainerBaseData) {
            val dealItem = Tmon.getJsonMapper().treeToValue(data.viewInfo, DealItem::class.java)
            val threeColumnUrl = dealItemView.getImageUrl(dealItem, DealItemBaseHolder.DealImageType.THREE_COLUMN)
            imageFilter.decorateOverlayImage(dealItem, itemBinding.imageview, threeColumnUrl)

            itemBinding.title.text = dealItem.dealTitle

            bindSticker(dealItem)
            bindPrice(dealItem)

            itemView.setOnClickListener { view -> handleItemClick(data, container, dealItem, view) }

            // The sent flag lives on the child data object, so a deal's CPC impression goes out
            // once per data object however often the card is rebound.
            if (!data.isSendCpcImpression()) {
                CpcLogManager.sendCpcLogImpression(dealItem)
                data.setSendCpcImpression(true)
            }
        }

        /**
         * Any failure while loading the sticker URL hides the sticker instead of leaving it
         * half-shown.
         */
        fun bindSticker(dealItem: DealItem) {
            itemBinding.sticker.run {
                try {
                    if (!TextUtils.isEmpty(dealItem.upperStickerImageUrl)) {
                        setUrl(dealItem.upperStickerImageUrl, false)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    visibility = View.GONE
                }
            }
        }

        fun bindPrice(dealItem: DealItem) {
            if (TextUtils.isEmpty(dealItem.priceDisplay)) {
            }

            // Shrinks only the last character of the price text to 87.5%: for "12,900X" (length 7)
            // the span covers index 6 to 7.
            dealItem.priceDisplay.takeUnless { TextUtils.isEmpty(it) }?.let {
                itemBinding.price.text = dealItem.priceDisplay

                val spannable = itemBinding.price.text as Spannable
                spannable.setSpan(RelativeSizeSpan(0.875f), it.length - 1, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // A "~" is appended when price info exists and is not marked highest price; when
                // price info is null, no suffix is added.
                dealItem.priceInfo?.takeUnless { it.isHighestPrice }?.let {
                    itemBinding.price.append("~")
                }
            }

            // Visibility is decided on its own line, so an empty price both skips the text update
            // above and hides the view.
            itemBinding.price.visibility = if (TextUtils.isEmpty(dealItem.priceDisplay)) View.GONE else View.VISIBLE
        }

        /**
         * Item click event: the event type comes from the child, while the area, ordinal and
         * landing dimension come from the parent container; the carousel title is read from the
         * container's view info.
         */
        fun trackItemClick(data: RecommendTabItemContainerBaseData, container: RecommendTabItemContainerBaseData) {
            val mainDealNo = data.viewInfo?.get("mainDealNo").toString()
            val viewInfo = Tmon.getJsonMapper().treeToValue(container.viewInfo, ViewInfo::class.java)
            TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click")
                .setEventType(eventType(data))
                .setArea(contentsAreaOf(container))
                .setOrd(container.listIndex)
                .addEventDimension(eventDimensionKey(container), container.target)
                .addEventDimension("main_deal_srl", mainDealNo)
                    .addEventDimension("view_type", "카루셀뷰")
                    .addEventDimension("carousel_title", viewInfo.title)
                    .addEventDimension("carousel_ord", data.listIndex.toString()))
        }

        /**
         * Because navigation, tracking and the CPC click log run in order inside one try, an
         * exception in an earlier step skips the later ones and is only printed.
         */
        private fun handleItemClick(data: RecommendTabItemContainerBaseData, container: RecommendTabItemContainerBaseData, dealItem: DealItem, v: View) {
            try {
                val context = itemView.context
                HomeLandingUtil.moveByLandingType(context, data)
                trackItemClick(data, container)
                CpcLogManager.sendCpcLogClick(dealItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every card gets 6dp on each side, the first card's left and the last card's right are
     * widened to 15dp, and a lone card gets 15dp on both sides.
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val currentPosition = parent.getChildAdapterPosition(view)

            outRect.left = DIPManager.dp2px(view.context, 6f)
            outRect.right = DIPManager.dp2px(view.context, 6f)

            if (currentPosition == 0) {
                outRect.left = DIPManager.dp2px(view.context, 15f)
            }

            // The elvis binds before ==, so with no adapter the check compares the position with
            // 0.
            if (currentPosition == parent.adapter?.let { it.itemCount - 1 } ?: 0) {
                outRect.right = DIPManager.dp2px(view.context, 15f)
            }
        }
    }
}
