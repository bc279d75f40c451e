/*
 * Holds the brand-new screen's data set, data model and repository, and forwards observation and
 * request calls to the repository. Each CompositeDisposable returned by a send is registered
 * through addDisposable. Clearing the view model also resets the repository's request state
 * through cancelAllApi.
 */
package com.veltevik.home.brandnew.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.brandnew.data.BrandNewData
import com.veltevik.home.brandnew.data.dataset.BrandNewDataSet
import com.veltevik.home.brandnew.repository.BrandNewRepository
import com.veltevik.mytmon.data.Resource

class BrandNewViewModel: DisposableViewModel() {
    val dataSet = BrandNewDataSet()
    val dataModel = BrandNewData()
    val repository = BrandNewRepository()

    fun observeLiveData(
            lifecycleOwner: LifecycleOwner,
            observer: Observer<Resource<*>>
    ) {
        repository.observe(lifecycleOwner, observer)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared, so the repository's ReactiveApi is reset once this view
        // model is cleared.
        cancelAllApi()
    }

    /*
    * LiveData remove(Observer)
    * */
    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    /*
     * 서브탭 개별 호출시 2차 호출
     * */
    fun sendSecondApis(catNo: Long) {
        // cancelAllApi runs before every second-stage send, so choosing another category resets
        // the repository before the new batch is added.
        cancelAllApi()
        addDisposable(repository.sendSecondApis(catNo))
    }

    /*
     * api 취소
     * */
    fun cancelAllApi() {
        repository.cancelAllApi()
    }

    /*
     * 서브탭 개별 요청시 1차 호출
     * */
    fun sendBrandNewCategoryApi() {
        addDisposable(repository.sendBrandNewCategoryApi())
    }
}
