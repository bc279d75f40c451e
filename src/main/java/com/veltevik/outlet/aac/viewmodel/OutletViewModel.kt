/*
 * Holds the outlet shop screen's paging state in dataSet and turns user actions into repository
 * requests. Normal deals and new deals each have a fresh-load path that clears paging and a
 * load-more path that advances pageIndex. Both paths share the one dataSet, so its page counter
 * follows whichever list was last requested. Every returned disposable goes to addDisposable.
 */
package com.veltevik.outlet.aac.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.aac.repository.OutletRepository
import com.veltevik.outlet.data.OutletData
import com.veltevik.outlet.data.OutletDataSet
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.type.SelectedFilterData

class OutletViewModel : DisposableViewModel() {
    val repository = OutletRepository()
    val dataSet = OutletDataSet()
    val dataModel = OutletData()
    /**
     * Starts as an empty list rather than null, though the type allows null.
     */
    var clickedData: ArrayList<OutletStoreFilterValuesArrayData>? = ArrayList()
    var clickedCategoryData: OutletStoreFilterValuesArrayData? = null

    /**
     * 기존의 샵 view api - 4가지를 동시에 다 쏨
     */
    fun requestApi() {
        addDisposable(repository.sendOldOutletApi())
    }

    fun requestNewApi() {
        addDisposable(repository.sendNewOutletApi())
    }

    /**
     * 샵 일반 딜 데이터 요청
     */
    fun requestDeal() {
        addDisposable(repository.sendDealApi(dataSet))
    }

    /**
     * 기존 json으로 리퀘스트
     */
    fun requestFilterDataWithJson(selectedFilterData: SelectedFilterData) {
        addDisposable(repository.sendFilterInfoApi(selectedFilterData))
    }
    
    /**
     * 새로운 딜 데이터 요청
     */
    fun requestNewDeal() {
        // Paging is cleared and isAddDeal set to false before the request, because the API reads
        // dataSet when it is built.
        dataSet.pagingDataClear()
        dataSet.isAddDeal = false
        addDisposable(repository.sendNewDealApi(dataSet))
    }

    /**
     * 새로운 딜 추가 데이터 요청
     */
    fun requestMoreNewDeal() {
        // The page must advance before sending: with pageIndex 2, the request asks for page 3.
        // isAddDeal is true here and false on fresh loads, which tells the two paths apart.
        dataSet.pageIndex += 1
        dataSet.isAddDeal = true
        addDisposable(repository.sendNewDealApi(dataSet))
    }

    fun refreshNormalDealList() {
        dataSet.pagingDataClear()
        dataSet.isAddDeal = false
        requestDeal()
    }

    /**
     * Mirrors requestMoreNewDeal for the normal deal list, so the same ordering rule holds.
     */
    fun loadMoreNormalDealList() {
        dataSet.pageIndex += 1
        dataSet.isAddDeal = true
        addDisposable(repository.sendDealApi(dataSet))
    }

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }
}
