/*
 * Forwards the screen's tour requests to a TourHomeRepository and passes each returned
 * CompositeDisposable to addDisposable, so the base class holds it. Observers register through
 * observeLiveData and receive the Resource results of both the home and the personalization
 * requests from one stream.
 */
package com.veltevik.home.tour.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.tour.repository.TourHomeRepository
import com.veltevik.mytmon.data.Resource
import com.veltevik.tour.data.dataset.TourDataSet
import com.veltevik.tour.type.TourHomeData

class TourHomeViewModel : DisposableViewModel() {
    val repository = TourHomeRepository()
    val dataModel = TourHomeData()
    var dataset = TourDataSet()

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    fun requestTourHomeMainData() {
        addDisposable(repository.sendTourHomeMainApi())
    }

    fun requestTourHomePersonalData(category: String?, msrl: String?, pid: String?) {
        addDisposable(repository.sendTourHomePersonalApi(category, msrl, pid))
    }
}
