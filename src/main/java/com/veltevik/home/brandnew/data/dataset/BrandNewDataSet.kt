/*
 * Builds the ordered rows of the brand-new page in the inherited mItems: title rows, banners,
 * separators, a sticky category filter, deal cells, a popular-deal block and a no-data row.
 * Callers append sections in display order through the add methods. The exception is
 * addTodayPopularDeals, which counts the 2-column deal cells already added to choose where it
 * inserts its block, so it must run after addDeals for that placement. Both category-filter
 * methods write into the single shared mCategoryFilterParams object. The paging fields are state
 * kept for the caller, and pagingDataClear resets only pageIndex.
 */
package com.veltevik.home.brandnew.data.dataset

import android.view.View
import com.veltevik.R
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.common.holderset.TitleStaticViewHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.brandnew.data.holderset.BrandNewBrandNewHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewCategoryItemHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewSeparatorHolder
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.home.homefragment.data.AreaData
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CommonBanner

/**
 * 브랜드 뉴 페이지
 */
class BrandNewDataSet : HomeCommonDataSet() {

    companion object {
        @JvmField
        val logTag = Log.TAG + "@BRANDNEW"
    }

    /**
     * Set by addDeals: true after it receives an empty list, and false after it receives a
     * non-empty one.
     */
    var isNoDealList = false

    /**
     * BrandNews
     */
    var itemClickListener: ((view: View) -> Unit)? = null


    /**
     * Category
     */

    var mCategoryFilterParams: CategoryFilterHolder.Parameter = CategoryFilterHolder.Parameter()

    /**
     * Paging
     */
    var pageIndex = 1
    /**
     * pagingDataClear does not reset this flag.
     */
    var hasNextPage = true
    var sortOrderParam: SortOrderParam = SortOrderParam()


    fun addBrandNew(bannerItem: CommonBanner, index: Int) {
        val params = BrandNewBrandNewHolder.Params(bannerItem, index)
        mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_BRANDNEW_ITEM, params))
    }

    fun addBrandNewBanners(items: List<CommonBanner>, title: String, isTablet: Boolean) {
        // Position 0 is not greater than 0, so the title row is appended rather than inserted at
        // the top.
        addDummyItem(SubItemKinds.ID.BRANDNEW_DUMMY_TITLE, title, 19, 0, 25, 21)
        items.forEachIndexed { index, commonBanner ->
            addBrandNew(commonBanner, index)
            // On phones a separator follows every banner. On tablets a single separator follows
            // the whole group.
            if (isTablet.not()) addSeparatorItem(R.color.ux_std_bg_lightgray_02, 10f)
        }
        if (isTablet) addSeparatorItem(R.color.ux_std_bg_lightgray_02, 10f)
    }

    fun addCategory(category: BrandNewCategory?, onCategorySelectedListener: BrandNewCategoryItemHolder.OnCategorySelected, holderState: TabCellCategoryItemHolder.HolderState) {
        if (category == null) return
        val params = BrandNewCategoryItemHolder.Params(category, onCategorySelectedListener, holderState)
        mItems.add(SubItem(SubItemKinds.ID.CATEGORY_ITEM, params))
    }

    // 카테고리 필터를 sticky 헤더 항목으로 추가한다.
    fun addCategoryList(categoryList: List<BrandNewCategory>?,
                        clickListener: IOnClickCategoryItem<ICategoryFilterable>,
                        dimmedListener: IBackgroundDimmed, scrollListener: ICategoryFilterScroll,
                        areaItem: AreaData? = null,
    ) {
        categoryList?.let {
            // Pads the list with blank categories so it fills rows of five. Example: 7 categories
            // become 10.
            mCategoryFilterParams.categoryList = addDummyCategoryItem(categoryList.toMutableList())
            mCategoryFilterParams.categoryItemClickListener = clickListener
            mCategoryFilterParams.dimmedListener = dimmedListener
            mCategoryFilterParams.scrollListener = scrollListener
            // Only this method sets areaData. addFreeDeliveryCategoryList leaves whatever value
            // was stored earlier.
            mCategoryFilterParams.areaData = areaItem
            // The row holds the shared parameter object itself, so a later call to either category
            // method also changes what this row shows.
            val item = SubItem(SubItemKinds.ID.CATEGORY_ITEM, mCategoryFilterParams)
            item.kind.isStickyHeadHolder = true
            mItems.add(item)
        }
    }

    fun addCommonBannerItem(banner: CommonStoreBannerData?, isBigBanner: Boolean, bannerArea: String?) {
        val param = StoreCommonBannerHolder.BannerHolderParam(banner, bannerArea)
        // Both banner sizes take the same parameter object; only the row kind differs.
        if (isBigBanner) {
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_BIG_BANNER, param))
        } else {
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_SMALL_BANNER, param))
        }
    }

    fun addDeal(dealItem: DealItem, isOutlet: Boolean) {
        if(isOutlet.not()){
            mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_DEAL_2COL_ITEM, dealItem))
        } else {
            // Changes the caller's DealItem in place, tagging it with the outlet group before it
            // is added as an outlet row.
            dealItem.groupType = "outlet_brand_new_deal"
            mItems.add(SubItem(SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM, dealItem))
        }
    }

    fun addDeals(items: List<DealItem>, isOutlet: Boolean) {
        if (items.isEmpty().not()) {
            isNoDealList = false
            var nPos = 1
            items.forEach { commonDealItem: DealItem ->
                commonDealItem.list_index = nPos
                addDeal(commonDealItem, isOutlet)
                nPos++
            }
        } else {
            // Nothing is added for an empty list; the caller can check this flag to decide whether
            // to call addNoDataError.
            isNoDealList = true
        }
    }

    fun addDummyCategoryItem(categoryList: List<ICategoryFilterable>): List<ICategoryFilterable> {
        val list = categoryList.toMutableList()
        // The number of items on the last row of five. Example: 12 categories leave 2, so 3 blanks
        // are added, giving 15.
        val last_line_item_count = categoryList.size % 5
        val add_dummy_item_count = 5 - last_line_item_count
        // A multiple of five gives 5 - 0 = 5, which fails the < 5 test, so full rows and an empty
        // list get no padding.
        if (add_dummy_item_count > 0 && add_dummy_item_count < 5) {
            for (i in 0 until add_dummy_item_count) {
                list.add(BrandNewCategory())
            }
        }

        return list
    }

    fun addDummyItem(id: SubItemKinds.ID, title: String, height: Int, position: Int, topMargin: Int, bottomMargin: Int) {
        val parameters = TitleStaticViewHolder.Parameters(title, height, topMargin, bottomMargin)
        val item = SubItem(id)
        item.data = parameters
        // Only a position above 0 inserts, so a row can never be inserted at index 0; 0 and -1
        // both append.
        if (position > 0) {
            mItems.add(position, item)
        } else {
            mItems.add(item)
        }
    }

    fun addFreeDeliveryCategoryList(categoryList: List<BestCategory>?, clickListener: IOnClickCategoryItem<ICategoryFilterable>, dimmedListener: IBackgroundDimmed, scrollListener: ICategoryFilterScroll) {
        categoryList?.let {
            mCategoryFilterParams.categoryList = addDummyCategoryItem(categoryList.toMutableList())
            mCategoryFilterParams.categoryItemClickListener = clickListener
            mCategoryFilterParams.dimmedListener = dimmedListener
            mCategoryFilterParams.scrollListener = scrollListener
            val item = SubItem(SubItemKinds.ID.CATEGORY_ITEM, mCategoryFilterParams)
            item.kind.isStickyHeadHolder = true
            mItems.add(item)
        }
    }

    fun addSeparatorItem(colorCode: Int, heightInDp: Float) {
        val parameters = BrandNewSeparatorHolder.Parameters(colorCode, heightInDp, 0)
        mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_SEPARATOR, parameters))
    }

    fun addTodayPopularDeals(dealItems: List<DealItem>, title: String) {
        // 13번째 2열 딜 뒤에 삽입, 해당 딜이 없으면 맨 아래에 추가
        val position = findPositionAfterNthOfKind(SubItemKinds.ID.BRANDNEW_DEAL_2COL_ITEM, 13)
        // Reaches the else branch only when getPositionByType finds no 2-column deal. With fewer
        // than 13 deals, the position found is mItems.size, so the block is still inserted here,
        // at the end.
        if (position > -1) {
            // Each insert shifts later items, so the order is separator, title, row, then
            // separator at position + 3, or at position + 2 when no row is added.
            addSeparatorItem(R.color.ux_std_bg_lightgray_02, 2f, position)
            addDummyItem(SubItemKinds.ID.BRANDNEW_DUMMY_TITLE, title, 17, position + 1, 28, 23)

            // Only 2 or 4 deals get a deal row. Any other count still adds the title and both
            // separators, but with no deals between them.
            when (dealItems.size) {
                2 -> {
                    mItems.add(position + 2, SubItem(SubItemKinds.ID.BRANDNEW_TODAY_POPULAR_DEALS_FOR_2ITEMS, dealItems))
                }
                4 -> {
                    mItems.add(position + 2, SubItem(SubItemKinds.ID.BRANDNEW_TODAY_POPULAR_DEALS_FOR_4ITEMS, dealItems))
                }
            }
            addSeparatorItem(R.color.ux_std_bg_lightgray_02, 10f, position + if (dealItems.size == 2 || dealItems.size == 4) 3 else 2)
        } else {
            // -1 makes addDummyItem append, so the block follows the existing rows in order.
            addDummyItem(SubItemKinds.ID.BRANDNEW_DUMMY_TITLE, title, 17, -1, 28, 23)

            when (dealItems.size) {
                2 -> {
                    mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_TODAY_POPULAR_DEALS_FOR_2ITEMS, dealItems))
                }
                4 -> {
                    mItems.add(SubItem(SubItemKinds.ID.BRANDNEW_TODAY_POPULAR_DEALS_FOR_4ITEMS, dealItems))
                }
            }
            addSeparatorItem(R.color.ux_std_bg_lightgray_02, 10f)
        }
    }

    fun findPositionAfterNthOfKind(id: SubItemKinds.ID, offsetPosition: Int): Int {
        // The search starts at the first row of this kind as reported by getPositionByType, and
        // returns -1 when that call does.
        var i = getPositionByType(id)
        if (i == -1) return -1
        var offset = 0
        var result = 0
        while (i < mItems.size) {
            val item = mItems[i]

            // Counts only rows of the given kind; other rows between them are skipped but still
            // advance the index.
            if (id == item.kind) {
                offset++
            }

            // Points one row past the row after the current one. Example: first deal at index 5
            // with deals contiguous: the 13th is at 17, giving 19, so the block lands after the
            // 14th deal and the 2-column row stays whole.
            result = i + 2

            if (offset == offsetPosition) {
                break
            }
            i++
        }

        // 만약 페폴 사이즈보다 크다면 -> 넣을곳 없으니 최하단에 삽입
        if (result > mItems.size) return mItems.size

        return result
    }

    fun removeItemByKind(kind: SubItemKinds.ID) {
        // Removes only the single index that indexOf returns, even if more rows of this kind
        // exist.
        val index = indexOf(kind)
        if (index > -1) {
            mItems.removeAt(index)
        }
    }

    fun findPositionOfFocusDeal(focusDealNo: Long): Int {
        mItems.forEachIndexed { index, item ->
            val data = item.data
            // Rows whose data is not a DealItem give null here, which never equals the Long, so
            // they are skipped.
            val dealInfo = data as? DealItem
            if (focusDealNo == dealInfo?.getMainDealNo()) {
                // Returns the first matching row; any later duplicates of the same deal are
                // ignored.
                return index
            }
        }
        return -1
    }

    fun pagingDataClear(isFreeDelivery: Boolean) {
        if (isFreeDelivery) {
            // The free-delivery list pages from 0 and the regular list from 1.
            pageIndex = 0
        } else {
            pageIndex = 1
        }
    }

    fun addSeparatorItem(colorCode: Int, heightInDp: Float, index: Int) {
        val parameters = BrandNewSeparatorHolder.Parameters(colorCode, heightInDp, 0)
        // Inserts before the row at index, shifting that row and every later one down by one;
        // addTodayPopularDeals relies on this.
        mItems.add(index, SubItem(SubItemKinds.ID.BRANDNEW_SEPARATOR, parameters))
    }

    /**
     * 데이터가 없는 경우 [SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT] 추가
     */
    fun addNoDataError() {
        mItems.add(SubItem(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT))
    }

    /**
     * [SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT] 삭제
     */
    fun removeNoDataError() {
        removeItemByKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
    }
}
