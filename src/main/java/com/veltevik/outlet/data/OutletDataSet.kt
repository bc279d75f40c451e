package com.veltevik.outlet.data

import android.text.TextWatcher

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.adapter.common.ICategoryFilterScroll
import com.veltevik.adapter.common.IOnClickCategoryItem
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.HomeCommonDataSet
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.common.interfaces.IBackgroundDimmed
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.home.best.data.model.BestCategory
import com.veltevik.home.homefragment.data.CommonStoreBannerData
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.outlet.adapter.OutletSearchKeywordObserver
import com.veltevik.outlet.holder.OutletSearchParameter
import com.veltevik.outlet.holder.OutletStoreFilterHolder
import com.veltevik.outlet.holder.OutletStoreNoDealListHolder
import com.veltevik.outlet.listener.IOnFilterAllClickListener
import com.veltevik.outlet.listener.IRequestOutletApiListener
import com.veltevik.search.SearchInfo
import com.veltevik.tmoncommon.util.DIPManager

import java.util.Collections

/**
 * Builds the outlet screen's row list by appending typed SubItem rows to the inherited mItems, and
 * keeps the paging state and the numbering offset that later pages continue from.
 */
class OutletDataSet : HomeCommonDataSet() {

    var sortOrderParam : SortOrderParam? = null

    /**
     * pageIndex, itemCount, hasNextPage and pageSize are copied from the last non-empty deal
     * response and reset by pagingDataClear.
     */
    var pageIndex: Int = 0
    var itemCount: Int = 0
    var hasNextPage: Boolean = false
    var pageSize: Int = 0
    /**
     * Set to true when the first load returns no deals, and back to false as soon as a page with
     * deals arrives.
     */
    var isNoDealList: Boolean = false
    /**
     * True when a response should extend the current deal rows; false means rows are replaced and
     * an empty response shows the no-deal placeholder.
     */
    var isAddDeal: Boolean = false
    /**
     * Selects clearActivityDealListFooters over clearDealListFooters, and adds bottom space after
     * the empty-state rows.
     */
    var isFromActivity: Boolean = false
    /**
     * Running count of numbered rows so far, including recommend-block increments, used as the
     * offset for list_index on the next page.
     */
    var prevPageSize: Int = 0
    var categoryFilterParams = CategoryFilterHolder.Parameter()

    //outlet filter information
    var categoryNo: Long = 0
    var breadCrumbsData : ArrayList<OutletStoreFilterValuesArrayData>? = null
    var dealType : String = ""

    /**
     * Nothing is added for a null list; an empty list still adds the sticky category row, with no
     * padding.
     */
    fun addCategoryList(categoryList:List<BestCategory>?, clickListener: IOnClickCategoryItem<ICategoryFilterable>, dimmedListener : IBackgroundDimmed, scrollListener : ICategoryFilterScroll){
        if(categoryList != null) {
            val transCategoryList = categoryList.toMutableList()
            // Pads the grid to a multiple of five with blank categories, e.g. 7 items gives 5 - 2
            // = 3 blanks for 10 cells; an exact multiple gives 5, which falls outside 1..4, so
            // nothing is added.
            val lastlineEmptyItem = 5 - categoryList.size % 5
            if(lastlineEmptyItem in 1..4) {
                for (i in 0 until lastlineEmptyItem) {
                    transCategoryList.add(BestCategory())
                }
            }
            categoryFilterParams.let {
                it.categoryList = transCategoryList
                it.categoryItemClickListener = clickListener
                it.dimmedListener = dimmedListener
                it.scrollListener = scrollListener
            }
            val item = SubItem(SubItemKinds.ID.CATEGORY_ITEM, categoryFilterParams)
            (item.kind as SubItemKinds.ID).isStickyHeadHolder = true
            mItems.add(item)
        }
    }

    /**
     * The same parameter object feeds both banner kinds; only the row kind depends on isBigBanner.
     */
    fun addCommonBannerItem(banner : CommonStoreBannerData?, isBigBanner : Boolean, bannerArea : String?, fragmentName : String){
        val param = StoreCommonBannerHolder.BannerHolderParam(banner, bannerArea, fragmentName)
        if(isBigBanner) {
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_BIG_BANNER, param))
        }else{
            mItems.add(SubItem(SubItemKinds.ID.STORE_COMMON_SMALL_BANNER, param))
        }
    }

    fun addLoadingItem(){
        val progress = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        // Inserting at index size appends the loading row at the end, where removeLoadingItem
        // expects to find it.
        mItems.add(mItems.size, progress)
    }

    fun addNoDealListItem(){
        // Only the first load shows the empty layout; during an append this does nothing.
        if (!isAddDeal){
            isNoDealList = true
            clearNormalDealList()

            mItems.add(
                    SubItem(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
            )
            if(isFromActivity){
                addBottomSpaceItem()
            }
        }
    }

    fun addOutletSearchBarData(keyword: String? = null, fromTo: String? = "home", textWatcher: TextWatcher?, observable: OutletSearchKeywordObserver?) {
        // Spacer row with the value 1 placed directly above the search bar.
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, 1))

        val info = SearchInfo(keyword, null, fromTo, null, null)
        val outletSearchParam = OutletSearchParameter(info, textWatcher, observable)
        val item = SubItem(SubItemKinds.ID.OUTLET_SEARCH_BAR_ITEM, outletSearchParam)
        mItems.add(item)
    }

    fun addOutletShortCutBannerData(data: OutletShortCutBannerMainData?){
        // The banner row and its 10dp spacer are added only when the banner list has at least one
        // entry.
        if(data != null && data.data.isNullOrEmpty().not()) {
            mItems.add(SubItem(SubItemKinds.ID.OUTLET_SHORT_CUT_BANNER, data.data))
            mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, DIPManager.dp2px(10f)))
        }
    }

    /**
     * Replaces or extends the deal rows from one response; data and data.data must be non-null,
     * because the !! throws otherwise.
     */
    fun addOutletStoreDealData(data: OutletDealInfoData?, requestOutletApiListener: IRequestOutletApiListener, integratedInfoData: OutletDealIntegratedInfoData?, isOldStyle: Boolean) {
        removeLoadingItem()
        val dataMain = data?.data!!
        // An empty response on the first load clears the sort bar and deal rows and shows the
        // no-deal placeholder; during an append it only drops the trailing spacer and keeps the
        // existing rows.
        if (dataMain.items.size <= 0) {
            if (!isAddDeal) {
                isNoDealList = true
                removeItemOfKind(SubItemKinds.ID.OUTLET_SORT_ORDER_ITEM)
                clearNormalDealList()

                val parameter = OutletStoreNoDealListHolder.Parameter().apply {
                    listener = requestOutletApiListener
                }
                mItems.add(SubItem(SubItemKinds.ID.OUTLET_NO_DEAL_LIST_ITEM, parameter))
                if(isFromActivity){
                    addBottomSpaceItem()
                }
            }else{
                removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
            }
            return
        }
        isNoDealList = false
        // Gives the sort bar the total count of the current result.
        sortOrderParam?.mTotalCount = dataMain.totalCount.toLong()

        pageIndex = dataMain.pageIndex
        itemCount = dataMain.itemCount
        hasNextPage = dataMain.hasNextPage
        pageSize = dataMain.pageSize

        // Footers and the bottom spacer are stripped first so the new deal rows follow the
        // previous ones directly.
        clearDealListFooters()

        if (!isAddDeal) {
            clearNormalDealList()
        }
        // Headers and recommend placeholders are handled only for the first page.
        if (dataMain.pageIndex == 0) {
            // The header is added only if no sort bar exists yet: old style gets a 14dp spacer
            // plus the sort bar, the other style only a 10dp spacer.
            if (getSortOrderItemPosition() == -1) {
                if(isOldStyle){
                    mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, DIPManager.dp2px(14f)))
                    mItems.add(SubItem(SubItemKinds.ID.OUTLET_SORT_ORDER_ITEM, sortOrderParam))
                }else{
                    mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, DIPManager.dp2px(10f)))
                }
            }

            // For each recommend block that is displayed, has deals, has a viewPosition no greater
            // than the deal count and the style is old, one empty DealItem is appended to the
            // response list. This extra entry gives the loop below one more pass, so it can emit
            // the block row and still output every deal.
            if(integratedInfoData != null) {
                integratedInfoData.data?.todayDealInfo?.let { bestInfo ->
                    if (bestInfo.outletRecommendType?.display == true && bestInfo.deals?.size!! > 0) {
                        if(bestInfo.outletRecommendType?.viewPosition != null && dataMain.items.size >= bestInfo.outletRecommendType?.viewPosition!! && isOldStyle) {
                            dataMain.items.add(DealItem())
                        }
                    }
                }

                integratedInfoData.data?.newDealInfo?.let { newItemInfo ->
                    if (newItemInfo.outletRecommendType?.display == true && newItemInfo.deals?.size!! > 0) {
                        if(newItemInfo.outletRecommendType?.viewPosition != null && dataMain.items.size >= newItemInfo.outletRecommendType?.viewPosition!! && isOldStyle) {
                            dataMain.items.add(DealItem())
                        }
                    }
                }
            }
        }

        var addCount = 0
        // the deal at dealIndex is reused on the next row when a recommend item is inserted
        var dealIndex = 0

        // A recommend row is emitted when listIndex equals its viewPosition; continue then skips
        // dealIndex++, so the same deal is used on the next pass. Example with prevPageSize 0,
        // three deals, today viewPosition 2 and one placeholder: passes give deal0 (list_index 1),
        // deal1 (2), the best ranking row at listIndex 2, then deal2 with list_index 4, and
        // prevPageSize becomes 4.
        for (index in 0 until dataMain.items.size) {
            if (index == 0) dealIndex = index
            val item = dataMain.items[dealIndex]
            // list_index is 1-based and is overwritten on a deal that is used again after a
            // recommend row.
            item.list_index = prevPageSize + addCount + 1

            if (integratedInfoData == null) {
                mItems.add(SubItem(SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM, item))
            } else {
                val listIndex = item.list_index - 1
                //today
                if (integratedInfoData.data?.todayDealInfo?.outletRecommendType?.display == true && integratedInfoData.data?.todayDealInfo?.deals?.size!! > 0) {
                    if(integratedInfoData.data?.todayDealInfo?.outletRecommendType?.viewPosition != null && dataMain.items.size >= integratedInfoData.data?.todayDealInfo?.outletRecommendType?.viewPosition!! && listIndex == integratedInfoData.data?.todayDealInfo?.outletRecommendType?.viewPosition && isOldStyle){
                        mItems.add(SubItem(SubItemKinds.ID.OUTLET_BEST_RANKING_ITEM, integratedInfoData.data?.todayDealInfo))
                        // The best ranking row advances the numbering by one, and the new deal row
                        // below advances it by two; neither counts when it is emitted on the first
                        // pass.
                        if (index != 0) addCount++
                        continue
                    }
                }

                //new
                if (integratedInfoData.data?.newDealInfo?.outletRecommendType?.display == true && integratedInfoData.data?.newDealInfo?.deals?.size!! > 0) {
                    if(integratedInfoData.data?.newDealInfo?.outletRecommendType?.viewPosition != null && dataMain.items.size >= integratedInfoData.data?.newDealInfo?.outletRecommendType?.viewPosition!! && listIndex == integratedInfoData.data?.newDealInfo?.outletRecommendType?.viewPosition && isOldStyle){
                        mItems.add(SubItem(SubItemKinds.ID.OUTLET_NEW_DEAL_ITEM, integratedInfoData.data?.newDealInfo))
                        if (index != 0) addCount += 2
                        continue
                    }
                }

                mItems.add(SubItem(SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM, item))
            }
            dealIndex++
            addCount++
        }
        // Carries this page's numbering forward so the next appended page continues from it.
        prevPageSize += addCount

        // Every non-empty page ends with the 55dp bottom spacer, which the next call removes again
        // through clearDealListFooters.
        addBottomSpaceItem()
    }

    fun addOutletStoreFilterData(data: OutletStoreFilterData?, listener: IRequestOutletApiListener, filterAllClickListener: IOnFilterAllClickListener, allBreadCrumbsSaveData: ArrayList<OutletStoreFilterValuesArrayData>? = null, categoryBreadCrumbsSaveData: ArrayList<OutletStoreFilterValuesArrayData>? = null, clickedItemPosition: Int = -1) {
        if(data != null) {
            data.data?.let { mainData ->
                mainData.filter?.let {
                    // If neither id is present both stay 0 and no swap happens; if an id appears
                    // more than once, its last index is used.
                    var locationOfBrandFilter = 0
                    var locationOfCategoryFilter = 0
                    for (i in 0 until it.size) {
                        if (it[i].id == "categories")          locationOfCategoryFilter = i
                        else if (it[i].id == "brands")         locationOfBrandFilter = i
                    }

                    // Swaps the entries in place in the response's own list, so brands comes
                    // before categories whenever it was after it.
                    if (locationOfBrandFilter > locationOfCategoryFilter) {
                        Collections.swap(it, locationOfCategoryFilter, locationOfBrandFilter)
                    }

                    val parameter = OutletStoreFilterHolder.Parameter()
                    parameter.data = data
                    parameter.listener = listener
                    parameter.filterAllClickListener = filterAllClickListener
                    parameter.clickedItemPosition = clickedItemPosition
                    parameter.allBreadCrumbsSaveData = allBreadCrumbsSaveData
                    parameter.categoryBreadCrumbsSaveData = categoryBreadCrumbsSaveData

                    // The filter row is followed by a 10dp light gray divider and a loading row,
                    // which addOutletStoreDealData removes when the deals arrive.
                    mItems.add(SubItem(SubItemKinds.ID.OUTLET_SELLER_SHOP_FILTER, parameter))

                    val color = DummyColorHolder.Parameter(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10f))
                    mItems.add(SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, color))

                    addLoadingItem()
                }
            }
        }
    }

    fun addBottomSpaceItem():Boolean {
        return mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, DIPManager.dp2px(55f)))
    }

    /**
     * Removes the footers and then deal rows from the end of the list; each pass looks at the
     * current last item, so only the trailing run of deal rows is removed.
     */
    fun clearNormalDealList() {
        if(isFromActivity){
            clearActivityDealListFooters()
        } else {
            clearDealListFooters()
        }
        for (i in mItems.size - 1 downTo 0) {
            val item = get(mItems.size - 1)
            if (SubItemKinds.ID.OUTLET_DEAL_LIST_ITEM == item!!.kind) {
                mItems.remove(item)
            }
        }

        // Drops a spacer left at the end once the deal rows are gone.
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
    }

    /**
     * Removes at most one row per call: the position that indexOf reports for the kind, if it is
     * non-negative.
     */
    fun removeItemOfKind(kind: SubItemKinds.ID) {
        val position = this.indexOf(kind)
        if(position > -1) mItems.removeAt(position)
    }

    /**
     * Removes the trailing spacers, any empty-state rows and, unless rows are being appended, the
     * recommend rows so a new first page can insert them again.
     */
    fun clearDealListFooters(){
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_COLOR_ITEM.code)
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
        removeItemOfKind(SubItemKinds.ID.OUTLET_NO_DEAL_LIST_ITEM)
        removeItemOfKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
        if(!isAddDeal) {
            removeItemOfKind(SubItemKinds.ID.OUTLET_BEST_RANKING_ITEM)
            removeItemOfKind(SubItemKinds.ID.OUTLET_NEW_DEAL_ITEM)
        }
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
    }

    fun clearActivityDealListFooters(){
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_COLOR_ITEM.code)
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
        removeItemOfKind(SubItemKinds.ID.OUTLET_NO_DEAL_LIST_ITEM)
        removeItemOfKind(SubItemKinds.ID.DEAL_LIST_NO_DATA_LAYOUT)
        if(!isAddDeal) {
            removeItemOfKind(SubItemKinds.ID.OUTLET_BEST_RANKING_ITEM)
            removeItemOfKind(SubItemKinds.ID.OUTLET_NEW_DEAL_ITEM)
        }
        removeLastItemIfExist(SubItemKinds.ID.DUMMY_ITEM.code)
    }

    /**
     * Creates a new sort parameter each time, with three sort options and recommendation as the
     * default, bound to the given fragment.
     */
    fun initSortOrder(targetFragment: Fragment) {
        sortOrderParam = SortOrderParam()
        sortOrderParam?.let {
            it.mSortList = listOf(
                    arrayListOf(SortType.SORT_RECOMMENDATION,
                            SortType.SORT_LOW_PRICE,
                            SortType.SORT_LATEST
                    )
            ).flatten()
            it.mOrder = SortType.SORT_RECOMMENDATION
            it.mTargetFragment = targetFragment
        }
    }

    /**
     * Resets paging and the numbering offset so the next response is numbered from 1 again; the
     * rows themselves are left in place.
     */
    fun pagingDataClear() {
        pageIndex = 0
        itemCount = 0
        hasNextPage = false
        pageSize = 0
        prevPageSize = 0
    }

    /**
     * Each helper returns the position of the first row of its kind, as reported by
     * getPositionByType.
     */
    fun getSortOrderItemPosition() = this.getPositionByType(SubItemKinds.ID.OUTLET_SORT_ORDER_ITEM)
    fun getFilterHolderPosition() = this.getPositionByType(SubItemKinds.ID.OUTLET_SELLER_SHOP_FILTER)
    fun getSearchBarItem() = this.getPositionByType(SubItemKinds.ID.OUTLET_SEARCH_BAR_ITEM)

    fun removeFilterHolder() = removeItemOfKind(SubItemKinds.ID.OUTLET_SELLER_SHOP_FILTER)
    /**
     * Drops the loading row only when it is the last item, which is where addLoadingItem places
     * it.
     */
    fun removeLoadingItem() {
        removeLastItemIfExist(SubItemKinds.ID.PAGE_LOADING_ITEM.code)
    }

}
