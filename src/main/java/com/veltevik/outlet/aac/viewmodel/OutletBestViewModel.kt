/*
 * Gives the outlet best screen a lifecycle-aware entry point. Views attach an observer to the
 * repository's shared stream, then ask for categories and deal lists. Each request's
 * CompositeDisposable is handed to addDisposable from DisposableViewModel. dataSet and dataModel
 * are exposed for callers to hold screen state.
 */
package com.veltevik.outlet.aac.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.best.data.BestData
import com.veltevik.home.best.data.dataset.BestDataSet
import com.veltevik.home.best.view.BestSubTabView
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.aac.repository.OutletBestRepository

class OutletBestViewModel : DisposableViewModel() {
    val repository = OutletBestRepository()
    val dataSet = BestDataSet()
    val dataModel = BestData()

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    /**
     * 베스트 딜 리스트 데이터 요청
     */
    fun requestBestDealListData(bestCatNo: Long, bestSubType: BestSubTabView.TabName) {
        // bestCatNo and bestSubType pass straight through to the OPTION request.
        addDisposable(repository.sendBestDealListApi(bestCatNo, bestSubType))
    }

    /**
     * 베스트 카테고리 데이터 요청
     */
    fun requestBestCategoryData() {
        addDisposable(repository.sendBestCategoryApi())
    }


}
