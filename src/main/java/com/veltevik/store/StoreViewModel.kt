/*
 * Keeps the state of one store screen and funnels every repository result into storeLiveData, so
 * the screen observes one stream of Resource values. Loading starts from refreshAllData, which
 * needs storeId to be set first. A successful store-info result supplies storeSeqNo and then
 * triggers four loads: the recommended deals, the wish count, the filter (only if none is loaded
 * yet or the last one failed) and the deal list. A successful filter result reloads the deal list
 * again, using currentFilterValues and the current sort order.
 */
package com.veltevik.store

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.cart.wish.WishRepository
import com.veltevik.category.tpin.data.SortType
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData

class StoreViewModel: ViewModel() {
    val wishRepository = WishRepository(WishRepository.DibsType.STORE)
    val storeRepository = StoreRepository()

    /**
     * Carries store info, recommended deals, deal pages and successful filter results alike, so a
     * single observer sees all of them in arrival order.
     */
    val storeLiveData = MediatorLiveData<Resource<*>>()
    val storeDataSet = StoreDataSet()

    var storeId: String? = null
    var storeName: String? = null
    /**
     * Filled from the store-info response rather than by callers; the wish and recommended-deal
     * calls do nothing while it is null.
     */
    var storeSeqNo: Long? = null

    /**
     * Last filter selection passed to loadFilter; every deal-list load reuses it, so paging and
     * re-sorting keep the same filters.
     */
    var currentFilterValues: ArrayList<OutletStoreFilterValuesArrayData>? = null

    private fun loadRecommendDeals() {
        storeSeqNo?.let {
            storeRepository.loadRecommendDealList(it)
        }
    }

    private fun refreshStoreInfo() {
        storeId?.let {
            storeRepository.loadStoreInfo(it)
        }
    }

    fun refreshAllData() {
        // Resets the sort to recommendation before reloading, so the deal list requested after the
        // store info arrives uses the default order.
        storeDataSet.sortOrderParam?.mOrder = SortType.SORT_RECOMMENDATION

        //정보 리로딩 - 대부분 리로딩 들어감
        refreshStoreInfo()
    }

    fun isWished() = wishRepository.isWished()

    private fun loadFilterIfNeeded(filterList: ArrayList<OutletStoreFilterValuesArrayData>? = null) {
        val filterData = storeRepository.filterLiveData.value
        // Loads only when no filter result exists or the last one failed, so reloading the store
        // info keeps a filter that is already loaded.
        if (filterData == null || filterData.status == Status.ERROR) {
            storeDataSet.brandTabForceUpdate = false
            loadFilter(filterList)
        }
    }

    /**
     * Returns true only when a wish is set; unsetting it, or a null storeSeqNo, returns false.
     */
    fun setWishState(setWish: Boolean): Boolean {
        if (storeSeqNo != null) {
            if (setWish) {
                wishRepository.setWish(storeSeqNo.toString())
                return true
            } else {
                wishRepository.unsetWish(storeSeqNo.toString())
            }
        }
        return false
    }

    fun refreshWishInfo() {
        if (storeSeqNo != null) {
            wishRepository.refreshContentWishCount(storeSeqNo.toString())
        }
    }

    fun refreshNormalDealList() {
        // Falls back to recommendation when no sort parameter exists.
        val sortType = storeDataSet.sortOrderParam?.mOrder ?: SortType.SORT_RECOMMENDATION
        storeRepository.loadDeals(currentFilterValues, sortType = sortType)
    }

    fun loadFilter(filterList: ArrayList<OutletStoreFilterValuesArrayData>? = null) {
        currentFilterValues = filterList
        storeRepository.loadStoreFilterInfo(filterList)
    }

    fun loadMoreNormalDealList() {
        // Advances the page before requesting it, for example from page 1 to page 2, and clears
        // hasNextPage right after the request is made.
        storeDataSet.pageIndex++
        storeRepository.loadDeals(currentFilterValues,
            storeDataSet.pageIndex.toInt(),
            storeDataSet.sortOrderParam?.mOrder!!)

        storeDataSet.hasNextPage = false
    }

    init {
        storeLiveData.addSource(storeRepository.storeInfoLiveData) {
            storeLiveData.value = it
            // Only a successful store info starts the dependent loads, in this order. storeSeqNo
            // is set first because loadRecommendDeals and refreshWishInfo read it.
            if (it?.status == Status.SUCCESS) {
                storeSeqNo = it.data?.storeInfo?.storeSeqno
                loadRecommendDeals()

                refreshWishInfo()

                loadFilterIfNeeded()
                refreshNormalDealList()
            }
        }

        storeLiveData.addSource(storeRepository.recommendDealLiveData) {
            storeLiveData.value = it
        }

        storeLiveData.addSource(storeRepository.filterLiveData) {
            // Failed or pending filter results are not forwarded; a success reloads the deals with
            // currentFilterValues.
            if (it?.status == Status.SUCCESS) {
                storeLiveData.value = it
                refreshNormalDealList()
            }
        }

        storeLiveData.addSource(storeRepository.normalDealLiveData) {
            storeLiveData.value = it
        }

        // Exposes a deal-list reload to the data set as a click listener.
        storeDataSet.doDealListRefresh = View.OnClickListener {
            refreshNormalDealList()
        }
    }
}
