/*
 * Holds the brand mall screen's repository, dataset and data model, and passes observer
 * registration and the two tab requests on to the repository. Each request returns a
 * CompositeDisposable, which is handed to addDisposable of the DisposableViewModel base.
 */
package com.veltevik.home.brandmall.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.brandmall.data.BrandMallHomeTabData
import com.veltevik.home.brandmall.dataset.BrandMallHomeTabDataset
import com.veltevik.home.brandmall.repository.BrandMallRepository
import com.veltevik.mytmon.data.Resource

class BrandMallViewModel : DisposableViewModel() {
    val repository = BrandMallRepository()
    val dataSet = BrandMallHomeTabDataset()
    /**
     * Starts with a fresh Recommend and New instance, one for each of the two tab requests.
     */
    val dataModel = BrandMallHomeTabData(BrandMallHomeTabData.Recommend(), BrandMallHomeTabData.New())

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun removeLiveDataObserver(lifecycleOwner: LifecycleOwner) {
        repository.remove(lifecycleOwner)
    }

    fun requestBrandMallMainData() {
        addDisposable(repository.sendBrandMallMainApi())
    }

    fun requestBrandMallOptionData() {
        addDisposable(repository.sendBrandMallOptionApi())
    }
}
