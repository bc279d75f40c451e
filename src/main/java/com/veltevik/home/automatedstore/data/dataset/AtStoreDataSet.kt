/*
 * Builds and edits the ordered list of SubItem rows (a kind plus a parameter object) shown on a
 * store or plan screen, mostly by appending in call order. Category filters, separators, banners,
 * carousels, a search bar, a sort row and deal rows are added here. Later lookups find these rows
 * by kind. clearDealsArea trims everything after the sort row, or after the plan category
 * separator if there is no sort row, so deal pages appended below those anchors can be rebuilt.
 * addCarousels only inserts when a web view or intro row already exists. Paging state (pageIndex,
 * hasNextPage, dealIndex) lives on the instance next to the rows.
 */
package com.veltevik.home.automatedstore.data.dataset

import android.view.View
import com.veltevik.R
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.common.holderset.TitleStaticViewHolder
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.automatedstore.data.AtStorePlanData
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.brandnew.data.holderset.BrandNewCategoryItemHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewSeparatorHolder
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.plan.holder.TodayPlanItgSearchHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorBannerHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder
import com.veltevik.plan.parameter.WishShareHolderParameter

class AtStoreDataSet : HomeCommonDataSet() {

    /**
     * One Parameter object is reused: each addCategoryList call overwrites its fields, so every
     * category row it adds points at this same object.
     */
    var mCategoryFilterParams = CategoryFilterHolder.Parameter()
    var itemClickListener: ((View) -> Unit)? = null

    /**
     * Set by addDeals: true unless the most recent call received a non-empty list.
     */
    var isNoDealList = false
    /**
     * Running 1-based number written into each deal's list_index. It keeps counting across
     * addDeals calls and is not reset by pagingDataClear.
     */
    var dealIndex = 1

    var pageIndex = 1
    var hasNextPage: Boolean = true
    var sortOrderParam: SortOrderParam = SortOrderParam()


    /**
     * Builds a new list on each call, with nine sort types in this fixed order.
     */
    fun getSortTypeList(): List<SortType> {
        return arrayListOf(
            SortType.SORT_POPULAR, SortType.SORT_SAILS,
            SortType.SORT_LOW_PRICE, SortType.SORT_HIGH_PRICE, SortType.SORT_DISCOUNT_RATE,
            SortType.SORT_REVIEW, SortType.SORT_REVIEW_AVERAGE, SortType.SORT_RECENT, SortType.SORT_IMPEND_END
        )
    }

    /**
     * Case-sensitive: any id containing "STORE" (e.g. "MY_STORE_1") or exactly "PLAN" counts; null
     * or empty gives false.
     */
    fun isAutomatedStore(storeId: String?): Boolean {
        if (storeId.isNullOrEmpty()) return false
        return storeId.contains("STORE") || storeId=="PLAN"
    }

    fun isStoreType(storeType: String?): Boolean {
        return storeType == "STORE"
    }

    fun addCategory(
        category: BrandNewCategory?,
        onCategorySelectedListener: BrandNewCategoryItemHolder.OnCategorySelected,
        holderState: TabCellCategoryItemHolder.HolderState) {
        // A null category adds no row.
        category ?: return

        val parameter = BrandNewCategoryItemHolder.Params(
            category = category,
            listener = onCategorySelectedListener,
            holderState = holderState
        )
        // Uses the same CATEGORY_ITEM kind as addCategoryList, so findCategoryPosition returns
        // whichever of the two was added first.
        mItems.add(SubItem(SubItemKinds.ID.CATEGORY_ITEM, parameter))
    }

    fun addCategoryList(
        categoryList: List<BestCategory>?,
        clickListener: IOnClickCategoryItem<ICategoryFilterable>,
        dimmedListener: IBackgroundDimmed,
        scrollListener: ICategoryFilterScroll,
        isSpecialStore: Boolean,
        areaItem: AreaData?
    ) {
        // A null list adds nothing. An empty list still adds the filter row, and no padding is
        // added because 5 - 0 % 5 is 5.
        if (categoryList == null) return

        mCategoryFilterParams.categoryList = addDummyCategoryItem(categoryList.toMutableList())
        mCategoryFilterParams.categoryItemClickListener = clickListener
        mCategoryFilterParams.dimmedListener = dimmedListener
        mCategoryFilterParams.scrollListener = scrollListener
        mCategoryFilterParams.isSpecialStore = isSpecialStore
        mCategoryFilterParams.areaData = areaItem
        val categoryItem = SubItem(SubItemKinds.ID.CATEGORY_ITEM, mCategoryFilterParams)
        // Stickiness is stored on the item's kind; isCategorySticky and setCategorySticky read and
        // change it later.
        categoryItem.kind.isStickyHeadHolder = true
        mItems.add(categoryItem)
    }

    // pads the list with empty categories so that it fills whole rows of five
    fun addDummyCategoryItem(categoryList: List<ICategoryFilterable>): MutableList<ICategoryFilterable> {
        val list = categoryList.toMutableList()
        // Example: 7 categories give 7 % 5 = 2, so dummyCount is 3 and the list grows to 10. With
        // 10 categories dummyCount is 5, which the upper bound check rejects, so nothing is added.
        val dummyCount = 5 - categoryList.size % 5
        if (dummyCount > 0 && dummyCount < 5) {
            for (i in 0 until dummyCount) {
                list.add(BrandNewCategory())
            }
        }
        return list
    }

    fun addSeparatorItem(color: Int, height: Float) {
        // The third separator parameter is always 0 here.
        val parameters = BrandNewSeparatorHolder.Parameters(color, height, 0)
        mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_SEPARATOR, parameters))
    }

    fun findCategoryItem(): SubItem? {
        var categoryItem: SubItem? = null
        val i = findCategoryPosition()
        // Returns the first CATEGORY_ITEM row, or null when there is none.
        if (i != -1) categoryItem = mItems[i]

        return categoryItem
    }

    fun getItemSize(): Int {
        return mItems.size
    }

    fun clearDealsArea() {
        // The deals area is every row after the sort row. Example: sort row at 4 in a 10-row list
        // removes from 5 with itemSize as the end bound.
        val sortOptionItemIdx = getSortOptionItemIndex()
        val itemSize = mItems.size
        if (sortOptionItemIdx != -1) {
            // If the anchor is already the last row, there is nothing below it to remove.
            if (sortOptionItemIdx < itemSize - 1) {
                removeRange(sortOptionItemIdx + 1, itemSize)
            }
        } else {
            // Falls back to the plan category separator as the anchor; with neither anchor,
            // nothing is removed.
            val planCategoryIdx = getSeparatorPos()
            if (planCategoryIdx != -1 && planCategoryIdx < itemSize - 1) {
                removeRange(planCategoryIdx + 1, itemSize)
            }
        }
    }

    fun removeItemByKind(kind: SubItemKinds.ID) {
        // Only the first row of that kind is removed.
        val i = indexOf(kind)
        if (i > -1) {
            mItems.removeAt(i)
        }
    }

    fun findPositionOfFocusDeal(focusDealNo: Long): Int {
        val size = mItems.size
        // Linear scan: only rows whose data is a DealItem are compared, by main deal number. The
        // first match wins; -1 means none.
        for (i in 0 until size) {
            val subItem = mItems[i]
            (subItem.data as? DealItem)?.let {
                if (focusDealNo == it.getMainDealNo()) {
                    return i
                }
            }
        }
        return -1
    }

    fun findCategoryPosition(): Int {
        return getPositionByType(SubItemKinds.ID.CATEGORY_ITEM)
    }

    fun removeNoDataError() {
        removeItemByKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
    }

    fun addNoDataError() {
        // Does not check for an existing no-data row, and removeNoDataError removes only one.
        val noDealItem = SubItem(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
        mItems.add(noDealItem)
    }

    fun addNoPlanError() {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_EMPTY_NOTICE))
    }

    fun addTopArea(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_TOP_AREA, parameter))
    }

    fun addIntroImage(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO, parameter))
    }

    fun addWebView(parameter: WishShareHolderParameter?) {
        mItems.add(SubItem(SubItemKinds.ID.WEBVIEW_ITEM, parameter))
    }

    fun addDummyItem(id: SubItemKinds.ID, title: String, height: Int, position: Int, topMargin: Int, bottomMargin: Int) {
        val parameters = TitleStaticViewHolder.Parameters(title, height, topMargin, bottomMargin)
        val dummyItem = SubItem(id)
        dummyItem.data = parameters

        // A positive position inserts at that index, so it must not exceed the list size. Zero or
        // a negative value appends instead, so index 0 cannot be targeted.
        if (position > 0) {
            mItems.add(position, dummyItem)
        } else {
            mItems.add(dummyItem)
        }
    }

    fun addCommonBannerItem(commonBanner: CommonStoreBannerData?, isBigBanner: Boolean, bannerArea: String?) {
        val parameter = StoreCommonBannerHolder.BannerHolderParam(item = commonBanner, area = bannerArea)

        if (isBigBanner) {
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_BIG_BANNER, parameter))
        }else {
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_SMALL_BANNER, parameter))
        }
    }

    fun addCarousels(beans: List<AtStorePlanData>?, dummyTopPadding: Int) {
        // Carousels go right after the web view row, or, failing that, after the intro row. With
        // neither row present, the method returns without adding anything.
        var position = findWebViewItem() + 1
        if (position <= 0) {
            position = findIntroItem() + 1
        }

        if (position <= 0) return

        if (!beans.isNullOrEmpty()) {
            for (bean in beans) {
                // Inserting at a moving position keeps the beans in their given order.
                mItems.add(position, SubItem(SubItemKinds.ID.STORE_CAROUSEL, bean))
                position++
            }
        }

        // The padding row follows the inserted carousels whenever any carousel exists. This
        // includes carousels from earlier calls when beans is null or empty, in which case it
        // lands right after the web view or intro row.
        if (findLastCarouselItem() >= 0) {
            val dummyParams = DummyColorHolder.Parameter(R.color.ux_std_tmon_sub_white_01, dummyTopPadding)
            mItems.add(position, SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, dummyParams))
        }
    }

    fun addSearchBar(editTextStr: String?, searchMode: Boolean, editTextFocusChangedListener: View.OnFocusChangeListener?, searchBarClickListener: View.OnClickListener, searchOrClearClickedListener : ((String)->Unit)?) {
        val param = TodayPlanItgSearchHolder.Param()
        param.editTextFocusChangedListener = editTextFocusChangedListener
        param.searchBarClickListener = searchBarClickListener
        param.searchOrClearClickedListener = searchOrClearClickedListener
        param.editTextStr = editTextStr
        param.searchMode = searchMode

        // Appended at the end; the parameter carries the current text and mode so the row can be
        // redrawn in the same state.
        mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH, param))
    }

    fun addSearchInfoIfNotExist() {
        // Adds the search info row only once.
        if (getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH_INFO) == -1) {
            mItems.add(SubItem(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH_INFO))
        }
    }

    fun getSeparatorPos(): Int {
        return getPositionByType(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR)
    }

    fun addSeparator(filterType: String?, separatorParam: TodayPlanItgSeparatorFoldableHolder.Parameter) {
        // Case-insensitive match on "FILTER_3COL" gives 3 columns; any other value, including
        // null, gives 2.
        separatorParam.columnCount = when ("FILTER_3COL".equals(filterType, true)) {
            true -> 3
            else -> 2
        }
        val separator = SubItem(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR, separatorParam)
        // The separator acts as a sticky header, like the category filter row.
        separator.kind.isStickyHeadHolder = true
        mItems.add(separator)
    }

    fun getPlanWishHolderIdx(): Int {
        // Returns the first found of top area, intro, then web view; -1 if none exist.
        var idx = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_TOP_AREA)
        if (idx == -1) {
            idx = getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO)
        }
        if (idx == -1) {
            idx = getPositionByType(SubItemKinds.ID.WEBVIEW_ITEM)
        }

        return idx
    }

    fun getBookmarkSeparatorPos(separatorId: Long): Int {
        var bookMarkSeparatorPos = -1
        var idx = 0
        for(item in mItems) {
            // Any exception in this check (unexpected data type, a null separator or sequence
            // number, or a failed conversion) is swallowed, and the row is simply skipped.
            try {
                if (item.kind == SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER) {
                    val param = item.data as TodayPlanItgSeparatorBannerHolder.Parameter
                    // The first separator banner whose sequence number equals separatorId gives
                    // the position; -1 if none match.
                    if (param.separator!!.planningSeparatorSeqNo!!.toLong() == separatorId) {
                        bookMarkSeparatorPos = idx
                        break
                    }
                }
            } catch (e: Exception) {}
            idx++
        }

        return bookMarkSeparatorPos
    }

    fun pagingDataClear(isFreeDeliveryStore: Boolean) {
        // Only pageIndex is reset: free-delivery stores page from 0, others from 1. hasNextPage
        // and dealIndex are left unchanged.
        if(isFreeDeliveryStore) {
            pageIndex = 0
        } else {
            pageIndex = 1
        }
    }

    fun addDeals(deals: List<DealItem>?, isSearchMode: Boolean = false, planDealListType: String? = "H") {
        // Starts as true so that a null or empty list marks the page as having no deals.
        isNoDealList = true
        if (deals != null && deals.size > 0) {
            isNoDealList = false
            for (dealItem in deals) {
                // Example: with dealIndex 1 and three deals, they get 1, 2 and 3, and dealIndex
                // ends at 4.
                dealItem.list_index = dealIndex++
                addDealItem(dealItem, isSearchMode, planDealListType)
            }
        }
    }

    fun addDealItem(dealItem: DealItem, isSearchMode: Boolean, planDealListType: String?) {
        // Search mode always uses the wide row, whatever the list type.
        if (isSearchMode) {
            mItems.add(SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE, dealItem))
        } else {
            // A null or unrecognised list type adds no row, although the deal already took a
            // list_index.
            planDealListType?.let {
                when (planDealListType) {
                    "H" -> mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_DEAL_2COL_ITEM, dealItem))
                    "N" -> mItems.add(SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_GENERAL, dealItem))
                    "W" -> mItems.add(SubItem(SubItemKinds.ID.PLAN_DEAL_ITEM_WIDE, dealItem))
                    else -> {}
                }
            }
        }
    }

    fun removeSeparatorOrDummyItem() {
        // Looks only at the last row and removes it if it is padding or a separator; the list must
        // not be empty, or index -1 makes the lookup throw.
        val removeIndex = getItemSize() - 1
        if (mItems[removeIndex].kind == SubItemKinds.ID.DUMMY_COLOR_ITEM || mItems[removeIndex].kind == SubItemKinds.ID.BRANDNEW_SEPARATOR) {
            mItems.removeAt(removeIndex)
        }
    }

    fun findLastCarouselItem(): Int {
        // Index of the last carousel row, used by addCarousels to decide whether padding is
        // needed.
        return lastIndexOf(SubItemKinds.ID.STORE_CAROUSEL)
    }

    fun findFirstCarouselItem(): Int {
        return indexOf(SubItemKinds.ID.STORE_CAROUSEL)
    }

    fun findWebViewItem(): Int {
        return getPositionByType(SubItemKinds.ID.WEBVIEW_ITEM)
    }

    fun findIntroItem(): Int {
        return getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO)
    }

    fun findSearchBarPosition(): Int {
        return getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH)
    }

    fun isCategorySticky(): Boolean {
        // False when there is no category row.
        return findCategoryItem()?.kind?.isStickyHeadHolder ?: false
    }

    fun setCategorySticky(sticky: Boolean) {
        // Does nothing when there is no category row.
        findCategoryItem()?.kind?.isStickyHeadHolder = sticky
    }

    fun getSortOptionItemIndex():Int {
        return getPositionByType(SubItemKinds.ID.COMMON_SORT_ORDER_ITEM)
    }

    fun addSortItem(param: SortOrderParam?) {
        // A null parameter adds no sort row, and clearDealsArea then falls back to the separator
        // anchor.
        if(param == null) return
        mItems.add(SubItem(SubItemKinds.ID.COMMON_SORT_ORDER_ITEM, param))
    }
}
