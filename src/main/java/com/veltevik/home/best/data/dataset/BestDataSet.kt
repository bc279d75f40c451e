/*
 * Builds and edits the flat list of SubItem rows that a best-deals screen shows, on top of the
 * mItems list inherited from HomeCommonDataSet. Callers append rows in display order (category
 * filters, filter bar, separators, banners, plan list), then add deals through addDealsItem, which
 * mixes in sponsored items and appends footers. The two filter Parameter fields are long-lived
 * objects handed to rows by reference, so later edits to them, or to a filter row's parameter
 * through hideFilterItem and resetFilterItem, change what existing rows carry. Only the six
 * positional add/remove helpers lock mItems; the other appenders write to it without locking.
 */
package com.veltevik.home.best.data.dataset

import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.BestCategoryFilterHolder
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.BestData
import com.veltevik.home.best.data.holderset.BestCategoryItemHolder
import com.veltevik.home.best.data.holderset.BestFilterHolder
import com.veltevik.home.best.data.holderset.BestMoreCatFooterHolder
import com.veltevik.home.best.data.holderset.BestSeparatorHolder
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.best.data.model.BestFilterInfoList
import com.veltevik.home.best.data.model.SortOrderParamBest
import com.veltevik.home.best.interface_.IBestFilterClick
import com.veltevik.home.best.interface_.IBestFilterRefreshClick
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.plan.holder.PlanCarouselItemHolder
import com.veltevik.tmoncommon.util.Log

class BestDataSet : HomeCommonDataSet() {
    private val logTag = Log.TAG + "@BEST"

    /**
     * One shared instance: each addCategoryList call overwrites its fields and adds this same
     * object again, so every category row built from it sees the latest values.
     */
    var categoryFilterParams: CategoryFilterHolder.Parameter = CategoryFilterHolder.Parameter()
    /**
     * Also read by addDealsItem, whose currentCategory decides whether the more-categories footer
     * is shown.
     */
    var bestCategoryFilterParams: BestCategoryFilterHolder.Parameter = BestCategoryFilterHolder.Parameter()

    /**
     * Set at the start of addDealsItem, even when that call then returns early on a null or empty
     * deal list.
     */
    var currentbestData: BestData? = null

    /**
     * These six helpers lock on mItems itself, so they serialize only with other code that locks
     * the same list.
     */
    fun add(item: SubItem) = synchronized(mItems) {
        mItems.add(item)
    }

    fun addAll(collection: Collection<SubItem>) = synchronized(mItems) {
        mItems.addAll(collection)
    }

    fun remove(item: Any): Boolean = synchronized(mItems) {
        mItems.remove(item)
    }

    fun add(location: Int, item: SubItem) = synchronized(mItems) {
        mItems.add(location, item)
    }

    fun addAll(location: Int, collection: Collection<SubItem>): Boolean = synchronized(mItems) {
        mItems.addAll(location, collection)
    }

    fun remove(location: Int): SubItem = synchronized(mItems) {
        mItems.removeAt(location)
    }

    fun addNoDataError() {
        mItems.add(SubItem(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT))
    }

    /**
     * Only "N" and "H" produce rows when isOutlet is false; any other listType adds no deal rows,
     * though footers may still be appended.
     */
    fun addDealsItem(bestData: BestData, category: BestCategory?, isOutlet: Boolean, listType: String? = "H") {
        currentbestData = bestData

        // A null dealList makes the elvis return at once, and an empty one returns through the if,
        // so neither adds rows.
        if(bestData.dealList?.isEmpty() ?: return) {
            return
        }

        bestData.dealList?.let {
            // Only a value above zero is treated as a position; deals then go right after that
            // row, otherwise they go to the end of the list.
            val dummyColor = lastIndexOf(SubItemKinds.ID.DUMMY_COLOR_ITEM)
            val dealList = ArrayList<SubItem>()

            val admonItems = ArrayList<DealItem>()

            var admonIndex = 0
            for ((idx, item) in it.withIndex()) {
                // cpc item
                if (idx > 0 && (idx % 10 == 0) && admonIndex < 10) {
                    bestData.cpcDealData?.data?.dealItems?.let {
                        if (it.size > admonIndex) {
                            // The inner it here is the sponsored list; this it is one sponsored
                            // item, flagged to show its rank view.
                            it[admonIndex].let {
                                it.showAdmonRankView = true
                                admonItems.add(it)
                                admonIndex++
                            }
                        }
                        if (it.size > admonIndex) {
                            it[admonIndex].let {
                                it.showAdmonRankView = true
                                admonItems.add(it)
                                admonIndex++
                            }
                        }
                    }
                }
                admonItems.add(item)
            }

            // Numbering starts at 1 and runs across deals and sponsored items alike, in their
            // merged order.
            var list_index = 1

            admonItems.forEach { item ->
                if(!isOutlet) {
                    when(listType) {
                        "N" -> {
                            item.list_index = list_index++
                            dealList.add(SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL, item))
                        }
                        "H" -> {
                            item.list_index = list_index++
                            dealList.add(SubItem(SubItemKinds.ID.BEST_DEAL_LIST_2COL_ITEM, item))
                        }
                    }
                } else {
                    // Outlet lists ignore listType and tag every item with the outlet group type.
                    item.groupType = "outlet_best_deal"
                    item.list_index = list_index++
                    dealList.add(SubItem(SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM, item))
                }
            }

            if(dummyColor > 0) {
                addAll(dummyColor + 1, dealList)
            } else {
                addAll(dealList)
            }

            // add more button
            var showBestMoreCatFooter = false

            if (!isOutlet) {
                // A null category gives a null no, which is not 0L, so a missing category still
                // reaches the subcategory check.
                if (category?.no != 0L) {
                    showBestMoreCatFooter =
                        bestCategoryFilterParams.currentCategory != null &&
                        bestCategoryFilterParams.currentCategory?.subCategories != null &&
                        (bestCategoryFilterParams.currentCategory?.subCategories!!.size > 0)
                }
                // The footer and the notice below go through mItems.add, so they land at the end
                // of the list even when the deals were inserted after the dummy color row.
                if (showBestMoreCatFooter) {
                    addMoreCategoryFooter(category)
                }
            }

            val guideLine = bestData.guideLine
            if (!guideLine.isNullOrEmpty()) {
                addNoticeFooter(guideLine, isOutlet)
            }
        }
    }

    fun addMoreCategoryFooter(bestCategory: BestCategory?) {
        var parameters = BestMoreCatFooterHolder.Parameters(bestCategory);
        mItems.add(SubItem(SubItemKinds.ID.HOME_BEST_MORE_CAT_FOOTER, parameters))
    }

    fun addNoticeFooter(footerText: String, isOutlet: Boolean) {
        var id = SubItemKinds.ID.HOME_BEST_NOTICE_FOOTER
        if(isOutlet) {
            id = SubItemKinds.ID.OUTLET_BEST_NOTICE_FOOTER
        }
        mItems.add(SubItem(id, footerText))
    }

    fun addPlanList(bestData: BestData) {
        bestData.planListData?.let { planListData ->
            planListData.planningList?.let { planningList ->
                planningList.forEachIndexed { index, info ->
                    info.position = index
                    // Each plan gets its index in planningList as position before being wrapped
                    // with the PLAN_BEST ref.
                    mItems.add(SubItem(SubItemKinds.ID.HOME_TAB_PLAN_ITEM, PlanCarouselItemHolder.Parameter(info, null, PlanCarouselItemHolder.Ref.PLAN_BEST)))
                }
            }
        }
    }

    fun addFilerItem(items: List<BestFilterInfoList>, filterClickListener: IBestFilterClick, sortOrderParam: SortOrderParamBest, refreshFilterOnClickListener: IBestFilterRefreshClick) {
        val parameter = BestFilterHolder.Parameter(items, filterClickListener, sortOrderParam, refreshFilterOnClickListener)
        mItems.add(SubItem(SubItemKinds.ID.HOME_BEST_FILTER_ITEM, parameter))
    }

    fun addSeparatorItem(colorCode: Int, heightInDp: Float) {
        val parameters = BestSeparatorHolder.Parameters(colorCode, heightInDp, 0)
        mItems.add(SubItem(SubItemKinds.ID.HOME_BEST_SEPARATOR, parameters))
    }

    /**
     * The filter row stays in the list; only the isHidden flag on its shared sort parameter
     * changes.
     */
    fun hideFilterItem() {
        val idx = getPositionByType(SubItemKinds.ID.HOME_BEST_FILTER_ITEM)
        mItems[idx]?.let {
            if (it.data is BestFilterHolder.Parameter) {
                val parameter = it.data as BestFilterHolder.Parameter
                parameter.sortOrderParam.isHidden = true
            }
        }
    }

    fun resetFilterItem() {
        // reset all filter
        val idx = getPositionByType(SubItemKinds.ID.HOME_BEST_FILTER_ITEM)
        // Clears selection on every filter entry in place, so the existing row's parameter now
        // reports no selection.
        mItems[idx]?.let {
            if (it.data is BestFilterHolder.Parameter) {
                val parameter = it.data as BestFilterHolder.Parameter
                val items = parameter.items
                items.forEach {
                    it.isSelect = false
                    it.selectedIndex = 0
                    it.selectedTitle = null
                }
            }
        }
    }

    /**
     * Linear scan that skips rows whose data is not a DealItem and returns the first row whose
     * mainDealNo matches, or -1 when none does.
     */
    fun findPositionOfFocusDeal(focusDealNo: Long): Int {
        var index = -1
        for(i in 0..mItems.size - 1) {
            if(mItems[i].data is DealItem) {
                val data = mItems[i].data as DealItem
                if(focusDealNo == data.mainDealNo) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    fun addCommonBannerItem(banner: CommonStoreBannerData?, isBigBanner:Boolean, bannerArea:String?) {
        // Both branches build the same parameter; only the row kind chosen below depends on
        // isBigBanner.
        val param = (if (isBigBanner) StoreCommonBannerHolder.BannerHolderParam(banner, bannerArea) else StoreCommonBannerHolder.BannerHolderParam(banner, bannerArea))
        if (isBigBanner)
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_BIG_BANNER, param))
        else
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_SMALL_BANNER, param))
    }

    fun addCategory(category: BestCategory, listener: BestCategoryItemHolder.OnCategorySelected, holderState: TabCellCategoryItemHolder.HolderState) {
        Log.d(logTag, "category: $category")
        val params = BestCategoryItemHolder.Params(category, listener, holderState)
        mItems.add(SubItem(SubItemKinds.ID.CATEGORY_ITEM, params))
    }

    /**
     * Removes every row from the one after the last filter row to the end; nothing is removed when
     * that index is zero or below.
     */
    fun removeDeals() {
        val index = lastIndexOf(SubItemKinds.ID.HOME_BEST_FILTER_ITEM)
        if(index > 0) {
            removeRange(index + 1, mItems.size)
        }
    }

    /**
     * Pads the list to a multiple of five with empty BestCategory entries. Example: 12 categories
     * give rem 2 and dummy 3, so 15 entries; 10 or 0 give dummy 5, which fails the check, so
     * nothing is added.
     */
    fun addCategoryList(categoryList: List<BestCategory>?, clickListener: IOnClickCategoryItem<ICategoryFilterable>, dimmedListener:IBackgroundDimmed, scrollListener: ICategoryFilterScroll, areaItem:AreaData? = null) {
        categoryList?.let {
            val paddedList = categoryList.toMutableList()

            // 카테고리 5개씩 나누기 (레이아웃 상 5개씩)
            val div = 5
            val rem = categoryList.size % div
            val dummy = div - rem
            // 5보다 작은 나머지가 더미로 추가되어야 한다.
            if(dummy > 0 && dummy < div) {
                (0 until dummy).forEach { _ ->
                    paddedList.add(BestCategory())
                }
            }

            categoryFilterParams.categoryList = paddedList
            categoryFilterParams.categoryItemClickListener = clickListener
            categoryFilterParams.dimmedListener = dimmedListener
            categoryFilterParams.scrollListener = scrollListener
            categoryFilterParams.areaData = areaItem
            val item = SubItem(SubItemKinds.ID.CATEGORY_ITEM, categoryFilterParams)
            (item.kind as SubItemKinds.ID).isStickyHeadHolder = true

            mItems.add(item)
        }
    }

    /**
     * Fills the shared best filter parameters, then adds a sticky row that points at that same
     * object; a null list adds nothing.
     */
    fun addBestCategoryList(categoryList: List<BestCategory>?, clickListener: IOnClickCategoryItem<ICategoryFilterable>, dimmedListener:IBackgroundDimmed, scrollListener: ICategoryFilterScroll, areaItem:AreaData? = null) {
        categoryList?.let {
            fillBestCategoryFilter(categoryList, clickListener, dimmedListener, scrollListener, areaItem)

            val item = SubItem(SubItemKinds.ID.BEST_CATEGORY_ITEM, bestCategoryFilterParams)
            (item.kind as SubItemKinds.ID).isStickyHeadHolder =  true

            mItems.add(item)
        }
    }

    /**
     * Can be called alone to refresh the shared parameters without adding a row; padding works as
     * in addCategoryList, on a copy of the input.
     */
    fun fillBestCategoryFilter(it: List<BestCategory>, clickListener: IOnClickCategoryItem<ICategoryFilterable>, dimmedListener:IBackgroundDimmed?, scrollListener: ICategoryFilterScroll?, areaItem:AreaData?) {
        // 카테고리 5개씩 나누기 (레이아웃 상 5개씩)
        val categoryList = it.toMutableList() // it.toList() 하면 immutable 되므로 복제를 위해 .toMutableList() 를 호출함.
        val div = 5
        val rem = it.size % div
        val dummy = div - rem
        // 5보다 작은 나머지가 더미로 추가되어야 한다.
        if(dummy > 0 && dummy < div) {
            (0 until dummy).forEach { _ ->
                categoryList.add(BestCategory())
            }
        }

        bestCategoryFilterParams.categoryList = categoryList
        bestCategoryFilterParams.categoryItemClickListener = clickListener
        bestCategoryFilterParams.dimmedListener = dimmedListener
        bestCategoryFilterParams.scrollListener = scrollListener
        bestCategoryFilterParams.areaData = areaItem
    }

    /**
     * Adds a separator row with no data attached.
     */
    fun addPlanListSeparator() {
        mItems.add(SubItem(SubItemKinds.ID.HOME_BEST_PLAN_LIST_SEPARATOR))
    }
}
