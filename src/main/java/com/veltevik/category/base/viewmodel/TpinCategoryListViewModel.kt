/*
 * Holds the state of one category's deal list (category, sort order, chosen strategy filters,
 * page) and sends its requests through the repository, registering each returned disposable with
 * addDisposable. Callers attach observers via observeLiveData to get results. Returned pages are
 * appended into dataModel by pileUpDealList, and clearPiledDealList empties it again. Every
 * request method returns early while category is null, and a first-page deal request cancels the
 * repository's outstanding requests before sending.
 */
package com.veltevik.category.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.category.base.repository.TpinCategoryListRepository
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.StrategyFilter
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.category.tpin.view.adapter.dataset.CategoryListDataSet
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.best.data.model.BestDeal
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.Category

open class TpinCategoryListViewModel : DisposableViewModel() {
	val dataSet = CategoryListDataSet()
	val dataModel = TpinDealList()

	open val repository : TpinCategoryListRepository = TpinCategoryListRepository()
	var category : Category? = null
	var bestDealData : BestDeal? = null

	/**
	 * Sent to sendDealApi as a comma-joined string; for example, numbers 3 and 7 become "3,7" or
	 * "7,3", following the set's iteration order.
	 */
	val selectedFilterSet: HashSet<Long> = HashSet()
	val defaultSortType : SortType = SortType.SORT_POPULAR
	var currentOrder : SortType = defaultSortType
	var dealListPage = 0
	var hasNextPage = false
	//상품평이 있는 상품 여부 필터
	var isPhotoReview = false

	fun addSelectedStrategyFilter(strategyFilters:List<Long>) {
		selectedFilterSet.addAll(strategyFilters)
	}

	/**
	 * Mirrors pileUpDealList by clearing only the first non-empty kind, then resetting the
	 * counters.
	 */
	fun clearPiledDealList() {
		if(!ListUtils.isEmpty(dataModel.deals)) {
			dataModel.deals!!.clear()
		} else if(!ListUtils.isEmpty(dataModel.groupDeals)) {
			dataModel.groupDeals!!.clear()
		} else if(!ListUtils.isEmpty(dataModel.rankedDeals)) {
			dataModel.rankedDeals!!.clear()
		}

		dataModel.itemCount = 0
		dataModel.pageIndex = 0
	}

	open fun getDealPan(): String? {
		return currentOrder.panName ?: ""
	}

	/**
	 * Without a category this is false; an expanding category at depth 2 is single-page, while
	 * depth 3 or any non-expanding category is multi-page.
	 */
	open fun isMultiPageList(): Boolean {
		return category?.let {
			!it.isExpandChildren || it.depth >= 3
		} ?: false
	}

	open fun shouldShowBestDeals() : Boolean {
		val c = category ?: return false
		// True only for the first page of an expanding category above depth 3, with no filters
		// chosen and more pages available.
		return if (!isStrategyFilterSelected() && c.isExpandChildren && c.depth < 3 && hasNextPage && dealListPage == 0) {
			true
		} else {
			false
		}
	}

	fun isStrategyFilterSelected() : Boolean {
		return selectedFilterSet.isNotEmpty()
	}

	fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
		repository.observe(lifecycleOwner, observer)
	}

	fun onStrategyFilterClick(strategyFilter: StrategyFilter) {
		if(strategyFilter.isChecked) {
			selectedFilterSet.add(strategyFilter.strategyFilterNo)
		} else {
			selectedFilterSet.remove(strategyFilter.strategyFilterNo)
		}
	}

	fun pileUpDealList(list: TpinDealList) {
		// Only the first non-empty kind in the incoming page is appended. The title is taken only
		// from ranked deals. A page with no deals of any kind adds nothing; earlier pages stay.
		if(!ListUtils.isEmpty(list.deals)) {
			dataModel.deals!!.addAll(list.deals!!)
		} else if(!ListUtils.isEmpty(list.groupDeals)) {
			dataModel.groupDeals!!.addAll(list.groupDeals!!)
		} else if(!ListUtils.isEmpty(list.rankedDeals)) {
			dataModel.rankedDeals!!.addAll(list.rankedDeals!!)
			dataModel.title = list.title
		}

		dataModel.hasNextPage = list.hasNextPage
		dataModel.dealDataType = list.dealDataType
		// When dataModel.itemCount is null, run yields null and it stays null; otherwise counts
		// add up, for example 20 plus 20 gives 40, and a null incoming count adds 0.
		dataModel.itemCount?.run { this + (list.itemCount ?: 0) }.also { dataModel.itemCount = it }
		dataModel.pageIndex = list.pageIndex
		dataModel.totalCount = list.totalCount
		dataModel.showPhotoReviewFilter = list.showPhotoReviewFilter
	}

	fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
		repository.remove(lifecycleOwner)
	}

	fun sendAllApis() {
		category?:return
		// The deal request goes first because page 0 cancels outstanding requests, which would
		// otherwise drop the three requests sent after it.
		sendDealApi(dealListPage)
		sendBestDealApi()
		sendBandBannerApi()
		sendMainApis()
	}

	fun sendBandBannerApi() {
		category?:return
		addDisposable(repository.sendBandBannerApi(category!!))
	}

	fun sendBestDealApi() {
		category?:return
		addDisposable(repository.sendBestDealApi(category!!))
	}

	fun sendDealApi(page: Int) {
		category?:return
		if(page==0) {
			cancelAllApi()
		}
		addDisposable(repository.sendDealApi(category!!, page, currentOrder, selectedFilterSet.joinToString(","), isPhotoReview))
	}

	open fun sendMainApis() {
		category?:return
		addDisposable(repository.sendMainApis(category!!, false))
	}

	/**
	 * Null or empty ranked lists leave the list untouched; otherwise counts become the ranked size
	 * and deals points to the same ranked list object.
	 */
	open fun transformRankedDealList(list: TpinDealList?) {
		if(ListUtils.isEmpty(list?.rankedDeals)) {
			return
		}

		list!!.totalCount = list.rankedDeals!!.size
		list.itemCount = list.rankedDeals!!.size
		list.rankedDeals!!.forEach { tpinDeal ->
			tpinDeal.viewType = category?.viewType
			tpinDeal.optionField = 0
		}
		list.deals = list.rankedDeals!!
	}

	/**
	 * Links each deal to its neighbours: with three deals, the middle one gets the first as
	 * preDealItem and the third as nextDealItem, the first has no pre and the last no next.
	 * indexOf returns the first equal element, so equal deals share that index.
	 */
	fun transformTpinCategoryRankedDealList(list: TpinDealList?) {
		val itemCount: Int = list?.deals?.size ?: 0
		list?.deals?.forEach { tpinDeal ->
			tpinDeal.tpinCategoryRank = true
			val itemPosition: Int? = list.deals?.indexOf(tpinDeal)
			if (itemPosition != null) {
				tpinDeal.list_index_position = itemPosition
				if (itemPosition < itemCount-1) {
					tpinDeal.nextDealItem = list.deals?.get(itemPosition+1)
				}
				if (itemPosition > 0) {
					tpinDeal.preDealItem = list.deals?.get(itemPosition-1)
				}
			}
		}
	}

	fun cancelAllApi() {
		repository.cancelAllApi()
	}

	fun getSortTypeList(): MutableList<SortType> {
		return arrayListOf(
			SortType.SORT_POPULAR,
			SortType.SORT_SAILS,
			SortType.SORT_LOW_PRICE,
			SortType.SORT_HIGH_PRICE,
			SortType.SORT_DISCOUNT_RATE,
			SortType.SORT_REVIEW,
			SortType.SORT_REVIEW_AVERAGE,
			SortType.SORT_RECENT,
			SortType.SORT_IMPEND_END)
	}

	/**
	 * Stops outstanding repository requests once the view model is discarded.
	 */
	override fun onCleared() {
		super.onCleared()
		cancelAllApi()
	}
}
