/*
 * Holds the state of a category deal-list screen: the category number, the chosen sort order, the
 * selected strategy filters and the deal pages received so far. It forwards requests to
 * SkuCategoryListRepository and registers each returned disposable through addDisposable. Deal
 * requests are built from categorySrl, currentOrder and the filter set joined with commas.
 * Incoming pages are appended into dataModel by pileUpDealList, and clearPiledDealList resets
 * dataModel before a fresh list. Results reach the screen through the observer passed to
 * observeLiveData.
 */
package com.veltevik.category.skucategory.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.category.skucategory.dataset.SkuCategoryDataSet
import com.veltevik.category.skucategory.repository.SkuCategoryListRepository
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.Category

class SkuCategoryListViewModel : DisposableViewModel() {

    companion object {
        val DEFAULT_SORT_ORDER = SortType.SORT_LOW_PRICE_DELIVERY_FEE
    }

    var category: Category? = null
    val dataSet = SkuCategoryDataSet()
    val dataModel = TpinDealList()
    val repository = SkuCategoryListRepository()

    var categorySrl: Long = 0L
    var dealListPage = 0
    /**
     * A set, so adding the same filter number twice keeps one copy. When joined for a request, the
     * numbers follow HashSet iteration order.
     */
    val selectedFilterSet = HashSet<Long>()

    var currentOrder: SortType = DEFAULT_SORT_ORDER
    var hasNextPage = false

    fun addSelectedStrategyFilter(strategyFilters: List<Long>) {
        selectedFilterSet.addAll(strategyFilters)
    }

    /**
     * Empties the existing deals list rather than replacing it, so later pages can still be
     * appended into it. Both counters go back to 0.
     */
    fun clearPiledDealList() {
        dataModel.run {
            if(!ListUtils.isEmpty(deals)) {
                deals?.clear()
            }
            itemCount = 0
            pageIndex = 0
        }
    }

    fun getSortTypeList(): List<SortType> = arrayListOf(
            SortType.SORT_POPULAR,
            SortType.SORT_SAILS,
            SortType.SORT_LOW_PRICE_DELIVERY_FEE,
            SortType.SORT_HIGH_PRICE,
            SortType.SORT_DISCOUNT_RATE,
            SortType.SORT_REVIEW,
            SortType.SORT_REVIEW_AVERAGE,
            SortType.SORT_RECENT,
            SortType.SORT_IMPEND_END
    )

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    /**
     * Treats isChecked as the filter's new state: a checked filter adds its number and an
     * unchecked one removes it. Removing a number that is not in the set does nothing.
     */
    fun onStrategyFilterClick(strategyFilter: StrategyFilter) {
        if (strategyFilter.isChecked) {
            selectedFilterSet.add(strategyFilter.strategyFilterNo)
        } else {
            selectedFilterSet.remove(strategyFilter.strategyFilterNo)
        }
    }

    fun pileUpDealList(list: TpinDealList) {
        // An incoming page with null or empty deals adds nothing; earlier pages stay in place.
        if (!list.deals.isNullOrEmpty()) {
            // If dataModel.deals is null, the incoming deals are dropped, but the fields below are
            // still updated.
            dataModel.deals?.addAll(list.deals!!)
        }

        dataModel.run {
            hasNextPage = list.hasNextPage
            dealDataType = list.dealDataType
            // itemCount is summed across pages, so 40 and then 25 gives 65. pageIndex and
            // totalCount simply take the latest page's values. A null itemCount on dataModel stays
            // null.
            itemCount = itemCount?.plus(list.itemCount ?: 0)
            pageIndex = list.pageIndex
            totalCount = list.totalCount
        }
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    fun sendDealApi(page: Int) {
        // The filters are sent as a comma list, so the set {3, 7} becomes "3,7".
        addDisposable(repository.sendDealApi(categorySrl, page, currentOrder, selectedFilterSet.joinToString(",")))
    }

    fun cancelAllApi() {
        repository.cancelAllApi()
    }

    /**
     * Falls back to an empty string when the current sort type has no panName.
     */
    fun getDealPan(): String = currentOrder.panName ?: ""

    fun isStrategyFilterSelected() = selectedFilterSet.isNotEmpty()

    fun sendAllApis() {
        sendMainApis()
    }

    fun sendMainApis() {
        // Category data is requested only while category is null, so once category is set, only
        // the filter list is fetched.
        addDisposable(repository.sendMainApis(this.categorySrl, category == null))
    }
}
