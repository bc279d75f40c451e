/*
 * Builds the flat row list for the store screen from four section lists: info, recommendations,
 * filter and deal list, each filled from a different resource type. Each update call routes the
 * resource to its section, then rebuilds mItems by joining the sections in that fixed order and
 * adding a bottom spacer. Click listeners, updateListener and storeFragment are copied into holder
 * parameters when rows are built, so the owner should set them before the matching update.
 * initSortOrder should run before the first deal page so the sort row gets a parameter. Filter
 * display flags and the sticky position persist across refreshes.
 */
package com.veltevik.store

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.data.DealItem
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.data.OutletStoreFilterArrayData
import com.veltevik.outlet.data.OutletStoreFilterData
import com.veltevik.outlet.holder.StoreFilterStickyHolder
import com.veltevik.store.data.NormalDealListData
import com.veltevik.store.data.RecommendDealList
import com.veltevik.store.data.StoreInfoData
import com.veltevik.store.holder.StoreDealListEmptyHolder
import com.veltevik.store.holder.StoreFilterHolder
import com.veltevik.store.holder.StoreInfoHolder
import com.veltevik.store.holder.StoreRecommendationDeal2ColumnHolder
import com.veltevik.store.interfaces.IFilterUpdateListener
import com.veltevik.tmoncommon.util.DIPManager

class StoreDataSet : SubItemDataSetImpl() {

    /*
       Store View 구성을 위해 영역별로 준비하는 아이템 목록.
       update 시 모두 합쳐 mItems 를 다시 만든다.
    */

    val infoItems: ArrayList<SubItem> = ArrayList<SubItem>()
    val recommendItems: ArrayList<SubItem> = ArrayList<SubItem>()
    val filterItems: ArrayList<SubItem> = ArrayList<SubItem>()
    val dealListItems: ArrayList<SubItem> = ArrayList<SubItem>()
    /**
     * Sort 하는데 필요한 파라미터들 모아 놓은 곳
     */
    var sortOrderParam: SortOrderParam? = null

    /**
     * dealListItem 관련 PageState 정보 get/set 하는 필드.
     */
    var pageIndex: Long = 0
    /**
     * Copied from the page response, not from the number of rows held.
     */
    var itemCount: Long = 0
    var hasNextPage: Boolean = false
    var pageSize: Long = 0


    // 상점 정보에 이름이 없으면 이전 값을 유지한다.
    // - 기본 값은 "스토어"
    var storeName: String? = "스토어"


    /**
     * Filter rows and the brand-filter flags are kept, so a store info refresh shows the existing
     * filter without rebuilding it.
     */
    override fun clear() {
        super.clear()
        infoItems.clear()
        recommendItems.clear()
        clearNormalDealList()
    }

    fun update(res: Resource<*>) {
        // Resource types are compared by class; a type that matches no branch still rebuilds
        // mItems from the current sections.
        if (res.type == StoreInfoData::class) {
            // 정보 갱신
            clear()
            // With no data the method returns before the merge below, so mItems is not rebuilt
            // from the now empty sections.
            if (res.data == null) {
                return
            }

            infoItems.add(SubItem(SubItemKinds.ID.STORE_INFORMATION, createStoreInfoParameter(res)))
            infoItems.add(createColorDivider(R.color.ux_std_bg_lightgray_02, 10.0f))

            // 상점 명칭 업데이트
            res.data?.let {
                (it as StoreInfoData?)?.storeInfo?.name?.also {
                    storeName = it
                }
            }

        }
        else if (res.type == RecommendDealList::class) {
            // 추천 딜 업데이트
            val data: ArrayList<DealItem>? = (res.data as RecommendDealList?)?.data

            // An empty or missing list returns early, leaving the recommendation rows and mItems
            // unchanged.
            if (data.isNullOrEmpty()) {
                return
            }

            addRecommendDeals(data)

        }
        else if (res.type == OutletStoreFilterData::class) {
            updateFilterItems(res.data as OutletStoreFilterData?)

        }
        else if (res.type == NormalDealListData::class) {
            res.data?.let {
               appendNormalDealList(it as NormalDealListData)
            }
        }

        // 영역별 아이템 합치기
        mItems = arrayListOf(
                infoItems,
                recommendItems,
                filterItems,
                dealListItems
        ).flatten().toMutableList()

        // 하단 더미영역 추가
        val px = TmonApp.getApp().resources.getDimensionPixelSize(R.dimen.tabbar_height)
        mItems.add(createColorDivider(R.color.ux_std_bg_lightgray_02, px.toFloat()))
    }



    // Recommend Area 갱신 로직.
    fun addRecommendDeals(recommendDealList: ArrayList<DealItem>) {
        // Rows are appended without clearing, so recommendItems is emptied only through clear() on
        // an info refresh.
        recommendItems.add(SubItem(SubItemKinds.ID.STORE_RECOMMENDATION_DEAL_HEADER))
        for ((index, item) in recommendDealList.withIndex()) {
            // The loop stops after recommendDealMaxCount deals; list_index is 1-based, so six
            // deals get 1 to 6.
            if (index == recommendDealMaxCount) {
                break
            }

            item.list_index = index + 1


            var holderParam6 = StoreRecommendationDeal2ColumnHolder.Parameter()

            holderParam6.dealItem = item

            recommendItems.add(SubItem(SubItemKinds.ID.STORE_RECOMMEND_DEAL_LIST_2COL_ITEM, holderParam6))
        }

        // Pads an odd count so the two-column grid ends on a full row: 3 deals give 4 cells with
        // one dummy and 5 give 6; 7 or more are capped at 6 by the loop and get no dummy.
        if ( recommendDealList.size < recommendDealMaxCount && recommendDealList.size % 2 == 1 ) {
            // 딜이 홀수 개수로 받아졌을때 최대 갯수인 6개를 충족시키지 못했다면, 아이템을 한개 더 삽입.
            recommendItems.add(
                SubItem(
                    SubItemKinds.ID.STORE_RECOMMEND_DEAL_LIST_2COL_ITEM,
                    StoreRecommendationDeal2ColumnHolder.Parameter().apply {  isDummy = true }
                    )
                )
        }


        // 추천 딜 레이아웃 종료 후 3가지 색상의 구분선 추가
        recommendItems.add(createColorDivider(R.color.bg_white, 5.0f))
        recommendItems.add(createColorDivider(R.color.ux_std_line_gray_03, 0.5f))
        recommendItems.add(createColorDivider(R.color.ux_std_bg_lightgray_02, 10.0f))

    }


    // "brands" 데이터 갯수가 1개 초과면 브랜드 Filter를,
    // 필터가 여러 개이고 "brands" 데이터 갯수가 30개 초과면 전체 브랜드 Filter를 표출할 수 있도록 한다.
    var brandTabForceUpdate = false
    var stickyItemPosition = 0
    var stickyVisibility = 0
    var showBrandFilter = false
    var showAllBrandFilter = false

    private fun updateFilterItems(newItemData: OutletStoreFilterData?) {
        // Only an explicit false clears the filter; a null response or null data carries on with a
        // brand count of 0.
        if (newItemData?.data?.useFilter == false) {
            filterItems.clear()
            return
        }

        val brandCount = countBrands( newItemData?.data?.filter )

        // These flags only move from false to true: a first response with 2 filters and 40 brands
        // turns both on, and a later one with 5 brands leaves them on.
        if (!showBrandFilter) {
            showBrandFilter = (brandCount > 1)
        }

        if (!showAllBrandFilter) {
            showAllBrandFilter = (((newItemData?.data?.filter?.size ?: 0) > 1) && ( brandCount > 30 ))
        }


        // The filter row and its 7dp gap are created once, and only when the filter list is
        // non-empty; later responses update that row's parameter in place, and storeFragment is
        // not reassigned there.
        if (filterItems.isEmpty()) {
            if (newItemData?.data?.filter?.isNotEmpty() == true) {
                val holderParam: StoreFilterHolder.Parameter = StoreFilterHolder.Parameter()


                holderParam.data  = newItemData
                holderParam.showBrandFilter = showBrandFilter
                holderParam.showAllBrandFilter = showAllBrandFilter
                holderParam.filterUpdateListener = updateListener
                holderParam.brandForceUpdate = brandTabForceUpdate
                holderParam.storeFragment = storeFragment

                filterItems.add(SubItem(SubItemKinds.ID.STORE_FILTER, holderParam))

                filterItems.add(createColorDivider(R.color.ux_std_bg_lightgray_02, 7.0f))
            }

        }
        else {
            for (item in filterItems) {
                if (item.kind == SubItemKinds.ID.STORE_FILTER) {
                    val param = item.data as StoreFilterHolder.Parameter

                    param.data = newItemData
                    param.showBrandFilter = showBrandFilter
                    param.showAllBrandFilter = showAllBrandFilter
                    param.filterUpdateListener = updateListener
                    param.brandForceUpdate = brandTabForceUpdate
                }
            }
        }
    }

    fun countBrands(filterList: List<OutletStoreFilterArrayData>?): Int {

        // If several entries have the id brands, the value count of the last one wins; a null list
        // or no match gives 0.
        var retVal = 0

        if ( null != filterList ) {
            for(item in filterList) {
                if (item.id == "brands") {
                    retVal = item.values.size
                }
            }
        }

        return retVal
    }



    fun sendItemPositionForSticky(position: Int, visibility: Int) {
        stickyItemPosition = position
        stickyVisibility   = visibility

        // Only the first STORE_FILTER_STICKY row is updated; the values are kept in the fields
        // whether or not such a row exists.
        for (item in filterItems) {
            if (item.kind == SubItemKinds.ID.STORE_FILTER_STICKY) {
                val param = item.data as StoreFilterStickyHolder.Parameter
                param.clickedItemPosition = stickyItemPosition
                param.visibility = stickyVisibility
                break
            }
        }
    }

    private fun createColorDivider(@ColorRes colorRes: Int, height: Float): SubItem {
        // height is in dp and is converted to pixels for the holder.
        return SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, DummyColorHolder.Parameter(colorRes, DIPManager.dp2px(height)))
    }


    private fun createStoreInfoParameter(res: Resource<*>? ): StoreInfoHolder.Parameter {
        val parameter = StoreInfoHolder.Parameter()

        // The unchecked cast relies on update calling this only for StoreInfoData resources.
        // Listeners are captured now, so reassigning them later only affects rows built
        // afterwards.
        @Suppress("UNCHECKED_CAST")
        parameter.res = res as Resource<StoreInfoData>?
        parameter.storeInfoClickedListener = showStoreInfoDialog
        parameter.shareClickedListener = doShare
        parameter.wishClickedListener = doWish

        return parameter
    }

    fun createDealListEmptyParameter(): StoreDealListEmptyHolder.Parameter {
        val parameter = StoreDealListEmptyHolder.Parameter()

        // storeName is captured when the empty row is built, so a later rename only shows after
        // the row is recreated.
        parameter.storeName = storeName
        parameter.onRefreshClickedListener = doDealListRefresh

        return parameter
    }


    /**
     * Looked up again on each read from the current mItems.
     */
    val storeInfoHolderPosition: Int get() {
        return getPositionByType(SubItemKinds.ID.STORE_INFORMATION)
    }

    fun initSortOrder( targetFragment: Fragment ) {
        // Offers recommendation, low price and latest sorting, starting on recommendation.
        sortOrderParam = SortOrderParam().apply {
            mSortList = listOf(
                arrayListOf(
                    SortType.SORT_RECOMMENDATION,
                    SortType.SORT_LOW_PRICE,
                    SortType.SORT_LATEST
                )
            ).flatten()

            mOrder = SortType.SORT_RECOMMENDATION
            mTargetFragment = targetFragment
        }

        // The cast throws if targetFragment is not a StoreFragment, so only a StoreFragment may be
        // passed.
        storeFragment = targetFragment as StoreFragment
    }

    fun clearNormalDealList() {
        pageIndex = 0
        itemCount = 0
        hasNextPage = false
        pageSize = 0

        dealListItems.clear()

    }

    fun appendNormalDealList(value: NormalDealListData) {
        // This local count of received rows shadows the itemCount field, which is why the field is
        // set through this below.
        val itemCount = value?.items?.size ?: 0

        if (value == null ||
            value.items == null || itemCount <= 0 )
        {
            // An empty first page replaces the deal list with a single empty-state row; an empty
            // later page changes nothing, so earlier pages stay.
            if ( value != null && value.pageIndex == 0L ) {
                clearNormalDealList()
                dealListItems.add(
                    SubItem(
                        SubItemKinds.ID.STORE_DEAL_LIST_EMPTY,
                        createDealListEmptyParameter()
                    )
                )
            }
            return
        }

        // Page 0 resets the list and the paging fields before the new rows are added.
        if (value.pageIndex == 0L) {
            clearNormalDealList()
        }

        sortOrderParam?.mTotalCount = value.totalCount

        pageIndex = value.pageIndex
        this.itemCount = value.itemCount
        hasNextPage = value.hasNextPage
        pageSize = value.pageSize


        if (value.pageIndex == 0L) {
            // The sort row sits at index 0 of the deal section, ahead of the deals.
            dealListItems.add(SubItem(SubItemKinds.ID.STORE_SORT, sortOrderParam))
        }

        // list_index continues from the current size: page 0 with 20 deals gives 1 to 20 after the
        // sort row, and a next page of 20 gives 21 to 40.
        val startIndex = dealListItems.size

        for ((index, item) in value.items.withIndex()) {
            item.list_index = startIndex + index
            dealListItems.add(SubItem(SubItemKinds.ID.STORE_DEAL_LIST_2COL_ITEM, item))
        }
    }

    companion object {
        /**
         * Maximum number of recommended deals shown, which is three rows of two columns.
         */
        const val recommendDealMaxCount = 6
    }

    
    
    var showStoreInfoDialog: View.OnClickListener? = null   // 상점 정보 팝업 자세히 보기 클릭

    var doShare: View.OnClickListener? = null               // 상점 정보 공유하기 클릭

    var doWish: View.OnClickListener? = null                // 상점 정보 찜하기 클릭

    var doDealListRefresh: View.OnClickListener? = null     // do Refresh Deal List

    var filterTabListener: View.OnClickListener? = null

    /**
     * Handed to the filter row parameter on every filter update.
     */
    var updateListener: IFilterUpdateListener? = null


    /**
     * Set by initSortOrder and handed to the filter holder when the filter row is first built.
     */
    var storeFragment: StoreFragment? = null

}
