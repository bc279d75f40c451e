/*
 * Binds one recommendation card in a list: a cover image sized from the content's own dimensions,
 * a header title, a panel for the first deal, and a footer that links to the collection. setData
 * checks the incoming item, restores or collapses the card, stores the contents data, resizes the
 * image, and then either decorates the deal panel through LiveDealDecorManager or hides its
 * fields. The click handlers and onAttached read the stored tvonContentsData. Clicks on the header
 * and on the deal panel open the first deal through Mover, the footer opens the collection, and
 * each path logs the click through TvonTaLog.
 */
package com.veltevik.home.recommend.holderset

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.tvon.data.model.MediaDealSummary
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData
import com.veltevik.home.tvon.log.TvonTaLog
import com.veltevik.home.tvon.util.LiveDealDecorManager
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.movement.Mover
import androidx.core.math.MathUtils
import com.veltevik.view.AsyncImageView

class TvonDealTypeholder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * Evaluated on first use and then reused as the target width for every resizeView call.
     */
    private val displayWidth: Int by lazy { DisplayUtil.getDisPlayWidthPixel(itemView.context) }
    private val rootView: LinearLayout by lazy { itemView.findViewById(R.id.root_view) }
    private val headerContainer: ConstraintLayout by lazy { itemView.findViewById(R.id.header_container) }
    val titleView: TextView by lazy { itemView.findViewById(R.id.title) }

    // for deal data
    private val dealConstraint: ConstraintLayout by lazy { itemView.findViewById(R.id.tvon_deal_constraint) }
    private val contentsImage: AsyncImageView by lazy { itemView.findViewById(R.id.contents_image) }
    private val firstLabel: TextView by lazy { itemView.findViewById(R.id.tvon_deal_first_label) }
    private val secondLabel: TextView by lazy { itemView.findViewById(R.id.tvon_deal_second_label) }
    private val thirdLabel: TextView by lazy { itemView.findViewById(R.id.tvon_deal_third_label) }
    private val description: TextView by lazy { itemView.findViewById(R.id.tvon_deal_description) }
    private val title: TextView by lazy { itemView.findViewById(R.id.tvon_deal_title) }
    private val priceName: TextView by lazy { itemView.findViewById(R.id.tvon_deal_price_name) }
    private val price: TextView by lazy { itemView.findViewById(R.id.tvon_deal_price) }
    private val originPrice: TextView by lazy { itemView.findViewById(R.id.tvon_deal_origin_price) }
    private val buyCount: TextView by lazy { itemView.findViewById(R.id.tvon_deal_buy_count) }
    // for contents data
    private val footerContainer: ConstraintLayout by lazy { itemView.findViewById(R.id.footer_container) }
    val descView: TextView by lazy { itemView.findViewById(R.id.desc) }

    /**
     * Assigned only by setData when the item carries contentsData, so onAttached checks
     * isInitialized before reading it.
     */
    private lateinit var tvonContentsData: TvonContentsData
    private val liveDealDecorManager = LiveDealDecorManager()
    /**
     * Holds the root view's height from before the first collapse, so a later bind can restore it;
     * null means the card has never been hidden.
     */
    private var rootViewHeight: Int? = null

    /**
     * Recomputed on every access, so it always reflects the current tvonContentsData; null when
     * there are no deals.
     */
    private val firstDeal: MediaDealSummary?
        get() = if (hasDeals()) tvonContentsData.mediaInfo.deals[0] else null

    override fun onAttached() {
        super.onAttached()

        if (this::tvonContentsData.isInitialized) {
            // The flag is cleared on the first attach after binding and stays false for later
            // attaches.
            if (tvonContentsData.isFirstExposure) {
                tvonContentsData.isFirstExposure = false
            }
        }
    }

    private fun hasDeals(): Boolean {
        // Counts as having deals only when the list is present and holds at least one entry.
        return tvonContentsData.mediaInfo?.deals != null && tvonContentsData.mediaInfo.deals.isNotEmpty()
    }

    private fun hideRootView() {
        // The height is captured only once, so hiding the card twice does not overwrite the saved
        // height with 0.
        if (rootViewHeight == null) {
            rootViewHeight = rootView.layoutParams.height
        }
        rootView.layoutParams.height = 0
    }

    fun resizeView(width: Int, height: Int) {
        val itemWidth: Int
        val itemHeight: Int
        // If either dimension is 0, the 756 by 383 fallback ratio is used instead.
        if (width != 0 && height != 0) {
            itemWidth = width
            itemHeight = height
        } else {
            itemWidth = 756
            itemHeight = 383
        }
        //decide Height by it's width from original data
        val convertedHeight = itemHeight * displayWidth / itemWidth
        // The product is taken before the integer division to keep precision; for example, 383 *
        // 1080 / 756 gives 547.
        val marginHeight = displayWidth * 1 / 2
        val reHeight = if (convertedHeight == 0) marginHeight else convertedHeight
        // The height is kept between half the display width and the full display width; on a 1080
        // display, 547 stays 547, while a 1000 by 200 source gives 216, which is raised to 540.
        val imageHeight = MathUtils.clamp(reHeight, marginHeight, displayWidth)

        // contents view 크기 고정 (type에 무관하게)
        contentsImage.layoutParams.height = imageHeight

        // deal view 크기 고정 (deal type에서만 표시)
        val constraintSet = ConstraintSet()
        // Copies the panel's current constraints and moves only the guideline to imageHeight, so
        // the deal panel's layout follows the image height.
        constraintSet.clone(dealConstraint)
        constraintSet.setGuidelineBegin(R.id.tvon_deal_guideline, imageHeight)
        constraintSet.applyTo(dealConstraint)
    }

    private fun moveToDeal() {
        // Without a deal, the click does nothing and logs nothing.
        firstDeal ?: return

        Mover.Builder(itemView.context).apply {
            setDailyDeal(firstDeal)
            setRefMessage("tmon_home")
            setDealArea("tvon")
            setDealPan("today_recommend")
            // listIndex is the 1-based position set in setData.
            setLinkOrder(tvonContentsData.listIndex)
            build().apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                move()
            }
        }
        // true marks a deal click; moveToTvonCollection passes false.
        TvonTaLog.clickTvonDealTypeHolder(tvonContentsData, true)
    }

    private fun moveToTvonCollection() {
        try {
            // The log call comes after the move, so a MoverException skips logging and is only
            // printed.
            TvonLandingUtil.move(itemView.context, tvonContentsData)
            TvonTaLog.clickTvonDealTypeHolder(tvonContentsData, false)
        } catch (exception: Mover.MoverException) {
            exception.printStackTrace()
        }
    }

    private fun updateContentDescriptions() {
        descView.contentDescription = itemView.context.getString(R.string.access_move_to_tvon_collection, tvonContentsData.desc)
        headerContainer.contentDescription = itemView.context.getString(R.string.access_move_to_deal, tvonContentsData.desc)

        // The deal texts are joined without separators and read from the views, so this must run
        // after bindDeal has filled them.
        val dealDescription = StringBuilder().apply {
            append(title.text)
            append(price.text)
            append(firstLabel.text)
            append(secondLabel.text)
            append(thirdLabel.text)
        }.toString()

        dealConstraint.contentDescription = itemView.context.getString(R.string.access_move_to_deal, dealDescription)
    }

    override fun setData(item: Item<*>) {
        val data = item.data as? RecommendTabBaseData

        // A null item, an item of another data type, or a missing contentsData all collapse the
        // card instead of binding it.
        if (data?.contentsData == null) {
            hideRootView()
            return
        }

        // Restores the height saved by hideRootView; requestLayout is needed because the layout
        // params were changed in place.
        rootViewHeight?.let {
            rootView.layoutParams.height = it
            rootView.requestLayout()
        }
        tvonContentsData = data.contentsData
        // The index is stored as 1-based, so list position 0 becomes 1.
        tvonContentsData.listIndex = data.listIndex + 1

        with(tvonContentsData) {
            // Inside with, width, height and coverUrl refer to tvonContentsData.
            resizeView(width, height)
            // common header, footer
            titleView.text = tvonContentsData.desc
            // Without a cover the image is cleared, so a recycled card does not keep an earlier cover.
            if (coverUrl.isNullOrEmpty().not()) {
                contentsImage.setUrl(tvonContentsData.coverUrl, true, true, CenterCrop())
            } else {
                contentsImage.setUrl(null)
            }

            descView.text = itemView.context.getString(R.string.tvon_moveto_other_collection)

            // Only the first deal is shown; without deals, every deal text view is set to GONE.
            if (hasDeals()) {
                bindDeal(firstDeal)
            } else {
                description.visibility = View.GONE
                title.visibility = View.GONE
                price.visibility = View.GONE
                priceName.visibility = View.GONE
                originPrice.visibility = View.GONE
                buyCount.visibility = View.GONE
                firstLabel.visibility = View.GONE
                secondLabel.visibility = View.GONE
                thirdLabel.visibility = View.GONE
            }

            updateContentDescriptions()
        }
    }

    private fun bindDeal(dealItem: MediaDealSummary?) {
        liveDealDecorManager.apply {
            // The rates 0.8 and 0.75 are passed to the decor manager before any decorate call, so
            // they apply to the price text set below.
            setPriceModifierTextRate(0.8f, 0.75f)
            decorateDealTitle(dealItem, title)
            // The null arguments leave those decoration slots unused for this card.
            decorateTitleDesc(dealItem, null, null, description)
            decoratePriceInfo(dealItem, priceName, price, originPrice)
            decorateBuyCount(dealItem, buyCount)
            decorateLabels(dealItem, firstLabel, secondLabel, thirdLabel, null)
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // The view is inflated with attachToRoot false so the list can attach it itself.
            val view = inflater.inflate(R.layout.item_tvon_deal_type, parent, false)
            return TvonDealTypeholder(view)
        }
    }

    /**
     * Runs once per holder rather than per bind, so the listeners and the strike-through on the
     * original price persist across recycling.
     */
    init {
        liveDealDecorManager.setItemView(itemView)
        liveDealDecorManager.initDcInfoTitleSize(priceName)
        liveDealDecorManager.setDcInfoTitleAdjustPercentTextSizeRate(0.8f)
        originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        headerContainer.setOnClickListener { moveToDeal() }
        dealConstraint.setOnClickListener { moveToDeal() }
        footerContainer.setOnClickListener { moveToTvonCollection() }
    }
}
