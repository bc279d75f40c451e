/*
 * Builds and edits the flat list of sub-items that a promotion page's adapter shows, each a kind
 * id paired with its holder's parameter, kept in the inherited mItems. Head items are appended in
 * the order the add methods are called, so the sort option or the category separator has to be
 * added before any deal: getHeaderViewSize and clearDealsArea treat everything after that anchor
 * as the deal area. Lookups go by kind through getPositionByType, and the code treats -1 as no
 * such item. Deals get a 1-based list_index that continues from the deals already listed. A mart
 * deal's options are inserted right after the deal's own position and removed from there again.
 */
package com.veltevik.plan.dataset

import android.view.View
import com.veltevik.adapter.common.DataSetChangedListener
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.mart.holderset.MartDealOptionHolder
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.home.supermart.data.model.MartDealItem
import com.veltevik.home.supermart.data.model.MartOption
import com.veltevik.plan.data.PlanItgDeal
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.plan.data.PlanItgMoreDeal
import com.veltevik.plan.holder.TodayPlanEventBannerHolder
import com.veltevik.plan.holder.TodayPlanItgCategoryHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorBannerHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder
import com.veltevik.plan.holder.TodayPlanItgShowMoreDealHolder
import com.veltevik.plan.parameter.WishShareHolderParameter
import com.veltevik.type.DealLaunchType

/**
 * Item list of a promotion page: its head (top area or intro image or web view, event banners,
 * separators, category filter, search bar, sort), then the deal area under the sort option (or
 * the separator), with mart deals opening their options in place.
 */
class PlanItgDataSet : IntegratedPlanSearchDataSet() {

    fun addTopArea(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_TOP_AREA, parameter))
    }

    fun addIntroImage(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO, parameter))
    }

    fun addWebView(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.WEBVIEW_ITEM, parameter))
    }

    fun findWebViewItem(): Int = getPositionByType(SubItemKinds.ID.WEBVIEW_ITEM)

    fun removeWebViewItem() {
        val position = findWebViewItem()
        // Only one position is looked up, so at most one web view item goes per call; the -1 check
        // keeps removeAt from getting an invalid index.
        if (position != -1) mItems.removeAt(position)
    }

    fun addIntroLandingItem(introLandingItemList: List<*>?) {
        // A null or empty list adds nothing, so no empty landing block appears.
        if (introLandingItemList.isNullOrEmpty()) return
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO_LANDING, introLandingItemList))
    }

    fun addEventBanner(parameters: TodayPlanEventBannerHolder.Parameters?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_EVENT_BANNERS, parameters))
    }

    /** "FILTER_3COL" (any case) lays the separators out in 3 columns, anything else in 2. */
    fun addSeparator(filterType: String?, separatorParam: TodayPlanItgSeparatorFoldableHolder.Parameter) {
        // For example "filter_3col" gives 3 and null or "FILTER_2COL" gives 2; the count is
        // written into the given parameter, where the separator holder reads it when it binds.
        separatorParam.columnCount = if ("FILTER_3COL".equals(filterType, true)) 3 else 2
        val separator = SubItem(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR, separatorParam)
        // The sticky-head flag is set through the item's kind.
        separator.kind.isStickyHeadHolder = true
        mItems.add(separator)
    }

    fun getSeparatorPos(): Int = getPositionByType(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR)

    fun addCategoryFilter(parameter: TodayPlanItgCategoryHolder.Parameter?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_CATEGORY_FILTER, parameter))
    }

    fun addSortManager(param: SortOrderParam?) {
        // A null parameter adds no sort row, and getHeaderViewSize then falls back to the
        // separator as its anchor.
        if (param == null) return
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SORT, param))
    }

    fun getSortOptionItemIndex(): Int = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SORT)

    fun removeSortOption() {
        val position = getSortOptionItemIndex()
        if (position != -1) mItems.removeAt(position)
    }

    fun addEmptyNoticeView() {
        // Checked first so repeated calls still leave a single notice.
        if (getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_EMPTY_NOTICE) == -1) {
            mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_EMPTY_NOTICE))
        }
    }

    fun addRelatedDealSeparator() {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_RELATED_DEAL_SEPARATOR))
    }

    fun getRelatedDealSeparatorPos(): Int = getPositionByType(SubItemKinds.ID.TODAY_PLAN_RELATED_DEAL_SEPARATOR)

    /** Top area first, then intro image, then web view; -1 when none is there. */
    fun getPlanWishHolderIdx(): Int {
        var idx = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_TOP_AREA)
        if (idx == -1) idx = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO)
        if (idx == -1) idx = getPositionByType(SubItemKinds.ID.WEBVIEW_ITEM)
        return idx
    }

    /** The separator banner of this separator number in a bookmark list; -1 when absent. */
    fun getBookmarkSeparatorPos(separatorId: Long): Int {
        // Matches by kind and by the banner's separator sequence number converted to Long; a
        // banner whose parameter, separator or number is null never matches.
        return mItems.indexOfFirst {
            it.kind == SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER &&
                (it.data as? TodayPlanItgSeparatorBannerHolder.Parameter)?.separator?.planningSeparatorSeqNo?.toLong() == separatorId
        }
    }

    /** The items above the deal area: up to the sort option, else up to the separator. */
    fun getHeaderViewSize(): Int {
        // Example: sort at 5 gives 6 header items; no sort and the separator at 3 gives 4; neither
        // present gives -1 + 1 = 0.
        val anchor = getSortOptionItemIndex().takeIf { it != -1 } ?: getSeparatorPos()
        return anchor + 1
    }

    /** Removes every item under the sort option, or under the separator when there is no sort. */
    fun clearDealsArea() {
        val start = getHeaderViewSize()
        // Skips when start is 0, meaning neither anchor is present, and when no item follows the
        // anchor; otherwise everything from start to the list end goes.
        if (start in 1 until mItems.size) {
            removeRange(start, mItems.size)
        }
    }

    /**
     * Deals numbered on from those already listed, or from 1 when isResetIdx; a super price
     * promotion shows the closing-today badge.
     */
    fun makeDealItems(dealItems: List<PlanItgDeal.IPlanDealItem>, dealType: String?, isSuperPriceType: Boolean, isResetIdx: Boolean): List<SubItem> {
        // With 10 deals already counted and isResetIdx false, the first new deal gets 11. Because
        // i counts every entry, an entry that is not a DealItem is dropped but still leaves a gap
        // in the numbering.
        val start = if (isResetIdx) 1 else 1 + getDealItemsCount()
        return dealItems.mapIndexedNotNull { i, deal ->
            (deal as? DealItem)?.let {
                it.list_index = start + i
                (it as? PlanItgDeal.Item)?.enableCloseTodayBadge = isSuperPriceType
                makePlanDealSubItem(it, dealType)
            }
        }
    }

    /** Mart deals, each opening its options under itself through the listener. */
    fun makeMartDealItems(planId: String?, planTitle: String?, deals: List<PlanItgDeal.IPlanDealItem>, listener: DataSetChangedListener<MartOption>?, refreshable: Refreshable?, fromCategory: Boolean): List<SubItem> {
        // There is no reset here, so numbering always continues from getDealItemsCount.
        val start = 1 + getDealItemsCount()
        // Non-mart entries are filtered out before indexing, so the mart deals are numbered
        // without gaps.
        return deals.filterIsInstance<MartDealItem>().mapIndexed { i, deal ->
            deal.list_index = start + i
            // The last argument is true only for the deal numbered 1, which is the first mart deal
            // of a list that held no deals before.
            SubItem(SubItemKinds.ID.MART_DEAL, MartDealViewHolder.Parameters(deal, listener, refreshable, planTitle, fromCategory, start + i == 1))
        }
    }

    fun addDealOption(startIndex: Int, options: List<MartOption>, refreshable: Refreshable?, cartMode: Boolean) {
        // Options go right after the deal at startIndex, in list order: a deal at 4 with 3 options
        // fills positions 5, 6 and 7.
        var position = startIndex + 1
        for (option in options) {
            mItems.add(position++, SubItem(SubItemKinds.ID.MART_DEAL_OPTION, MartDealOptionHolder.Parameters(option, refreshable, cartMode)))
        }
    }

    fun addDealOption(startIndex: Int, options: List<MartOption>, launchType: DealLaunchType?, refreshable: Refreshable?, cartMode: Boolean, optionIndex: Int) {
        var position = startIndex + 1
        for (option in options) {
            mItems.add(position++, SubItem(SubItemKinds.ID.MART_DEAL_OPTION, MartDealOptionHolder.Parameters(option, launchType, refreshable, cartMode)))
        }
    }

    fun removeDealOption(startIndex: Int, options: List<MartOption>) {
        // Removes as many items as there are options from just after the deal, cut at the list end
        // so the range does not run past it. This relies on the options still sitting right after
        // the deal, where addDealOption put them.
        removeRange(startIndex + 1, minOf(startIndex + 1 + options.size, mItems.size))
    }

    /**
     * A bookmark promotion's list: each separator as a banner, its deals, and a "more" item that
     * loads the separator's next page.
     */
    fun addBookmarkTypeDeals(combinedItems: List<Any>, isSuperPriceType: Boolean, listViewType: String?, separatorTemplateType: String?, nextPageClickListener: View.OnClickListener?) {
        // Carries the most recent separator's number to the "more" items that follow it; a "more"
        // item before any separator, or a separator without a number, uses 0.
        var separatorId = 0L
        // Numbering starts at 1 on every call, whatever deals are already listed.
        var index = 1
        val items = mutableListOf<SubItem>()
        for (entry in combinedItems) {
            // Entries of any other type are skipped.
            when (entry) {
                is PlanItgInfo.Separator -> {
                    separatorId = entry.planningSeparatorSeqNo?.toLong() ?: 0L
                    val param = TodayPlanItgSeparatorBannerHolder.Parameter(separatorTemplateType ?: "")
                    param.separator = entry
                    items.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER, param))
                }
                is PlanItgMoreDeal -> {
                    val param = TodayPlanItgShowMoreDealHolder.Parameter(separatorId)
                    param.separatorName = entry.separatorName
                    param.clickListener = nextPageClickListener
                    items.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SHOW_MORE_DEAL, param))
                }
                is DealItem -> {
                    entry.list_index = index++
                    (entry as? PlanItgDeal.Item)?.enableCloseTodayBadge = isSuperPriceType
                    items.add(makePlanDealSubItem(entry, listViewType))
                }
            }
        }
        // All built items are handed over in one call after the loop.
        addDealItems(items)
    }
}
