/*
 * Runs the brand-new screen's requests through OutletBrandNewRepository: one category request,
 * then deal-list pages that each reset earlier work before sending. Responses arrive via the
 * repository's stream attached in observeLiveData, and clearing the view model also resets the
 * repository's API state.
 */
package com.veltevik.outlet.aac.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.brandnew.data.BrandNewData
import com.veltevik.home.brandnew.data.dataset.BrandNewDataSet
import com.veltevik.mytmon.data.Resource
import com.veltevik.outlet.aac.repository.OutletBrandNewRepository

class OutletBrandNewViewModel : DisposableViewModel() {
    val dataSet = BrandNewDataSet()
    val dataModel = BrandNewData()
    val repository = OutletBrandNewRepository()

    /**
     * Increments the pageIndex of the data set passed in, which need not be this view model's own
     * dataSet field; with pageIndex 2 it becomes 3 and page 3 is sent.
     */
    fun loadMoreNormalDealList(catNo: Long, dataSet: BrandNewDataSet) {
        dataSet.pageIndex += 1
        sendSecondApis(catNo, dataSet.pageIndex)
    }

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    override fun onCleared() {
        super.onCleared()
        cancelAllApi()
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    /**
     * 브랜드 뉴 딜 리스트 요청
     */
    fun sendSecondApis(catNo: Long, pageIndex: Int) {
        // The reset runs first, and because the category request shares the same ReactiveApi, a
        // page request resets that one's state too.
        cancelAllApi()

        addDisposable(repository.sendSecondApis(catNo, pageIndex))
    }

    /**
     * 진행 중 이었던 모든 api 취소
     */
    fun cancelAllApi() {
        repository.cancelAllApi()
    }

    /**
     * 브랜드 뉴 카테고리 정보 요청 api
     */
    fun sendBrandNewCategoryApi() {
        addDisposable(repository.sendBrandNewCategoryApi())
    }


}
