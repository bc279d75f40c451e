/*
 * Gives the fashion and beauty screen a ViewModel that owns one FashionBeautyRepository and
 * forwards its requests. Each request method asks the repository to send and passes the returned
 * CompositeDisposable to addDisposable from DisposableViewModel. setCurrentGender writes the
 * gender straight into the repository, so it must run before the requests that should carry it,
 * and observeLiveData wires the screen's observer to the repository's shared results.
 */
package com.veltevik.home.fashion.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.home.fashion.data.FashionData
import com.veltevik.home.fashion.data.dataset.FashionDataSet
import com.veltevik.home.fashion.repository.FashionBeautyRepository
import com.veltevik.mytmon.data.Resource

class FashionBeautyViewModel: DisposableViewModel() {
    val repository = FashionBeautyRepository()
    val dataModel = FashionData()
    val dataSet = FashionDataSet()

    fun observeLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        repository.observe(lifecycleOwner, observer)
    }

    //===========================================================
    //================== Start Server Request ===================

    //패션/뷰티 - Best Tab Data
    fun requestFashionBeautyBestData(catNum: String) {
        // The returned disposable is handed to the base class rather than kept here.
        addDisposable(repository.sendFashionBeautyBestApi(catNum))
       
    }
    
    fun setCurrentGender(genderName: String) {
        // Affects only requests sent after this call, since each request object receives the
        // gender when it is built.
        repository.currentGender = genderName
    }

    //패션/뷰티 - Category Data
    fun requestFashionBeautyMainData() {
        addDisposable(repository.sendFashionBeautyMainApi())
    }

    //패션 - Shortcut Data
    fun requestFashionBeautyOptionData() {
        // Sends the three-request OPTION batch, whose best request takes its tab number from
        // Preferences rather than from a parameter.
        addDisposable(repository.sendFashionBeautyOptionApi())
    }

    //===================== End Server Request ==================
    //===========================================================



}
