package com.veltevik.util.imagefilter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veltevik.R
import com.veltevik.common.data.TimeInfo
import com.veltevik.util.IFilterDeal
import com.veltevik.util.adult.AdultDealHelper
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.AsyncImageView
import java.util.Locale

/**
 * Covers a deal's image with at most one filter: the adult block, restocking, sold out, the time
 * left in its sales slot, or "not on sale yet"; and shows the PC-only mark. The filters are the
 * views of deallist_image_filter_layout inside the deal's view.
 */
class ImageFilterHelper {

    val adultFilter = object : AbsImageFilter(R.id.adult_filter) {
        override fun isFiltered(deal: IFilterDeal) = AdultDealHelper.shouldShowBlockLabel(deal)
    }

    val soldOutFilter = object : AbsImageFilter(R.id.soldout_filter) {
        override fun isFiltered(deal: IFilterDeal) = deal.isSoldOut && !deal.isRestocking
    }

    val restockFilter = RestockFilter()

    val restTimeFilter = RestTimeFilter()

    val sellingStateFilter = object : AbsImageFilter(R.id.selling_filter) {
        override fun isFiltered(deal: IFilterDeal): Boolean =
            deal.isTimeSchedule && currentSlot(deal) == null && nextSlot(deal) != null
    }

    private val filters = listOf(adultFilter, restockFilter, soldOutFilter, restTimeFilter, sellingStateFilter)

    private var smallLayout = false
    private var mediumLayout = false
    private var excludeAdultFilterFunction: ((ImageFilterHelper, IFilterDeal, AsyncImageView?, ImageView?) -> Unit)? = null

    /** A restocking deal; its checker for the PC-only mark of a deal that is not restocking may be removed. */
    class RestockFilter : AbsImageFilter(R.id.restock_filter) {
        var pcOnlyWithOutRestockingChecker: FilterChecker? = FilterChecker { it.isPcOnly && !it.isRestocking }

        override fun isFiltered(deal: IFilterDeal) = deal.isRestocking
    }

    /** The time left in a deal's current sales slot, shown when the slot ends within the set hours. */
    class RestTimeFilter : AbsImageFilter(R.id.deal_timer) {
        var hours = DEFAULT_REST_HOURS

        override fun isFiltered(deal: IFilterDeal): Boolean {
            val slot = currentSlot(deal) ?: return false
            return deal.isTimeSchedule && slot.endTime - DealTimeChecker.getCurrentMillis() <= hours * HOUR_MILLIS
        }
    }

    fun initImageFilter(root: View?) {
        root ?: return
        filters.forEach { it.init(root) }
    }

    fun setSmallLayout(small: Boolean) {
        smallLayout = small
    }

    fun setMediumLayout(medium: Boolean) {
        mediumLayout = medium
    }

    /** The time-left filter shows from this many hours before its slot ends. */
    fun setRestTimeFilter(hours: Int) {
        restTimeFilter.hours = hours
    }

    /** Replaces every filter but the adult block: the function decorates the image itself. */
    fun setExcludeAdultFilterFunction(function: ((ImageFilterHelper, IFilterDeal, AsyncImageView?, ImageView?) -> Unit)?) {
        excludeAdultFilterFunction = function
    }

    fun setImageFilterGone() {
        filters.forEach { it.setViewVisibility(View.GONE) }
    }

    fun isShowingFilter(): Boolean = filters.any { it.isShowing() }

    @JvmOverloads
    fun decorateOverlayImage(deal: IFilterDeal?, imageView: AsyncImageView?, imageUrl: String? = deal?.image, pcOnlyView: ImageView? = null) {
        setImageFilterGone()
        pcOnlyView?.visibility = View.GONE
        if (deal == null) {
            imageView?.setUrl(imageUrl)
            return
        }
        // An adult deal shows no image, only its block.
        if (adultFilter.shouldShowFilter(deal)) {
            imageView?.setUrl(null)
            adultFilter.setViewVisibility(View.VISIBLE)
            return
        }
        excludeAdultFilterFunction?.let {
            it(this, deal, imageView, pcOnlyView)
            return
        }
        imageView?.setUrl(imageUrl)
        when {
            restockFilter.shouldShowFilter(deal) -> restockFilter.setViewVisibility(View.VISIBLE)
            soldOutFilter.shouldShowFilter(deal) -> soldOutFilter.setViewVisibility(View.VISIBLE)
            restTimeFilter.shouldShowFilter(deal) -> showRestTime(deal)
            sellingStateFilter.shouldShowFilter(deal) -> showSellingState(deal)
        }
        if (restockFilter.pcOnlyWithOutRestockingChecker?.check(deal) == true) {
            pcOnlyView?.visibility = View.VISIBLE
        }
    }

    /** The adult block alone: an adult deal shows the block and no image; any other deal is left as it is. */
    fun decorateAdultFilter(deal: IFilterDeal?, imageView: AsyncImageView?) {
        adultFilter.setViewVisibility(View.GONE)
        if (deal != null && adultFilter.shouldShowFilter(deal)) {
            imageView?.setUrl(null)
            adultFilter.setViewVisibility(View.VISIBLE)
        }
    }

    /** The backdrop banner's deals: the same filters, with no PC-only mark. */
    fun decorateBackdropOverlayImage(deal: IFilterDeal?, imageView: AsyncImageView?, imageUrl: String?) {
        decorateOverlayImage(deal, imageView, imageUrl, null)
    }

    private fun showRestTime(deal: IFilterDeal) {
        val slot = currentSlot(deal) ?: return
        val left = ((slot.endTime - DealTimeChecker.getCurrentMillis()) / 1000).coerceAtLeast(0)
        restTimeFilter.filterView?.findViewById<TextView>(R.id.timer_rest_time)?.let {
            it.text = String.format(Locale.KOREA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
            applyTextSize(it)
        }
        restTimeFilter.setViewVisibility(View.VISIBLE)
    }

    private fun showSellingState(deal: IFilterDeal) {
        val slot = nextSlot(deal) ?: return
        sellingStateFilter.filterView?.findViewById<TextView>(R.id.tv_selling)?.let {
            val start = java.util.Calendar.getInstance().apply { timeInMillis = slot.startTime }
            it.text = String.format(Locale.KOREA, "%02d:%02d 오픈", start.get(java.util.Calendar.HOUR_OF_DAY), start.get(java.util.Calendar.MINUTE))
            applyTextSize(it)
        }
        sellingStateFilter.setViewVisibility(View.VISIBLE)
    }

    private fun applyTextSize(text: TextView) {
        val size = when {
            smallLayout -> SMALL_TEXT_SP
            mediumLayout -> MEDIUM_TEXT_SP
            else -> TEXT_SP
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    companion object {
        private const val DEFAULT_REST_HOURS = 24
        private const val HOUR_MILLIS = 60 * 60 * 1000L
        private const val SMALL_TEXT_SP = 11f
        private const val MEDIUM_TEXT_SP = 13f
        private const val TEXT_SP = 15f

        private fun currentSlot(deal: IFilterDeal): TimeInfo? {
            val now = DealTimeChecker.getCurrentMillis()
            return deal.timeScheduleInfoList?.firstOrNull { it.contains(now) }
        }

        private fun nextSlot(deal: IFilterDeal): TimeInfo? {
            val now = DealTimeChecker.getCurrentMillis()
            return deal.timeScheduleInfoList?.filter { it.startTime > now }?.minByOrNull { it.startTime }
        }
    }
}
