/*
 * Lets the super mart home screen start its single MAIN request batch through a
 * SuperMartRepository it owns, and subscribe to that repository's results with observeLiveData.
 * The CompositeDisposable returned by the repository goes to addDisposable from
 * DisposableViewModel.
 */
package com.veltevik.home.fashion.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.fashion.repository.SuperMartRepository
import com.veltevik.home.supermart.data.dataset.SuperMartHomeItemDataSet
import com.veltevik.home.supermart.data.model.SuperMartData
import com.veltevik.mytmon.data.Resource

class SuperMartViewModel: DisposableViewModel() {
    val repository = SuperMartRepository()
    val dataModel = SuperMartData()
    val dataSet = SuperMartHomeItemDataSet()

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<in Resource<*>>) {
        // Keeps the in-projected observer type so any observer the repository accepts can be
        // passed through unchanged.
        repository.observe(lifecycleOwner, observer)
    }

    //===========================================================
    //================== Start Server Request ===================

    //SuperMart - Main Data Into
    fun requestSuperMartMainData(){
        addDisposable(repository.sendSuperMartMainApi())
    }

    //===================== End Server Request ==================
    //===========================================================

}
