/*
 * Gives the home store screens a base view model that forwards their requests to one
 * CommonStoreRepository and keeps each returned disposable through addDisposable. Screens observe
 * the repository's shared LiveData through observeLiveData and detach with removeLiveDataObserver.
 * Store info, category deal and search requests first reset the repository with cancelAllApi,
 * while plan, special deal, filter, banner and category requests do not. The loadMore methods
 * advance a page counter in an AtStoreDataSet before requesting the next page.
 */
package com.veltevik.home.homefragment.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.automatedstore.data.AtStoreData
import com.veltevik.home.automatedstore.data.dataset.AtStoreDataSet
import com.veltevik.home.homefragment.repository.CommonStoreRepository
import com.veltevik.mytmon.data.Resource

abstract class CommonStoreViewModel : DisposableViewModel() {
    /**
     * One repository per view model, so its request state and LiveData live as long as the view
     * model.
     */
    internal val repository = CommonStoreRepository()
    /**
     * Holds the pageIndex that loadMoreSpecialDealList advances.
     */
    val dataSet = AtStoreDataSet()
    val dataModel = AtStoreData()

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }


    fun requestAtStoreInfoApi(storeId: String?) {

        // Resets earlier requests before loading a store, so responses from a previous store are
        // not mixed in.
        cancelAllApi()

        addDisposable(repository.requestAtStoreInfoApi(storeId))
    }

    fun requestAtStorePlanApi(planId: String?) {

        addDisposable(repository.requestAtStorePlanApi(planId))
    }

    fun requestSpecialDealApi(page: Int, sortType: SortType, storeId: String, linkType: String?, dealNoList: List<String>? = null) {
        addDisposable(repository.requestSpecialDealApi(page, sortType, storeId, linkType, dealNoList))
    }

    /**
     * separatorNo defaults to -1 and is passed through unchanged to setSeparatorNo.
     */
    fun sendDealApis(catNo: Long, page: Int, filterType: String, sortType: SortType, storeId: String?, separatorNo: Int? = -1) {

        cancelAllApi()

        addDisposable(repository.sendDealApis(catNo, page, filterType, sortType, storeId, separatorNo))
    }

    fun sendSearchDealApis(page: Int, filterType: String, storeId: String?, keyword: String? = null) {

        cancelAllApi()

        addDisposable(repository.sendSearchDealApis(page, filterType, storeId, keyword))
    }

    fun cancelAllApi() = repository.cancelAllApi()

    fun requestSpecialFilter() {
        addDisposable(repository.requestSpecialFilterApi())
    }

    fun loadMoreSpecialDealList(sortType: SortType, storeId: String, linkType: String?, dealNoList: List<String>? = null) {
        // Increments before requesting, so a pageIndex of 1 asks for page 2.
        dataSet.pageIndex++
        requestSpecialDealApi(dataSet.pageIndex, sortType, storeId, linkType, dealNoList)
    }

    /**
     * The dataSet parameter shadows the dataSet property, so the caller's counter is advanced, and
     * sendDealApis resets pending requests first.
     */
    fun loadMoreNormalDealList(catNo: Long, dataSet: AtStoreDataSet, filterType: String, sortType: SortType, storeId: String?, separatorNo: Int? = -1) {
        dataSet.pageIndex++
        sendDealApis(catNo, dataSet.pageIndex, filterType, sortType, storeId, separatorNo)
    }

    fun loadMoreSearchDealList(dataSet: AtStoreDataSet, filterType: String, storeId: String?, keyword: String? = null) {
        dataSet.pageIndex++
        sendSearchDealApis(dataSet.pageIndex, filterType, storeId, keyword)
    }

    fun sendBannerApi(storeType: String?) {
        addDisposable(repository.sendBannerApi(storeType))
    }

    fun sendCategoryApi(categoryFilterType: String?) {
        addDisposable(repository.sendCategoryApi(categoryFilterType))
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the repository after the superclass has run its own clearing.
        cancelAllApi()
    }
}
