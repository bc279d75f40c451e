/*
 * Passes subscription detail, category and deal requests to the repository and exposes their
 * results to the UI. Each load method only forwards its arguments to the repository. Results come
 * back through the repository's live data, which one MediatorLiveData relays to observers.
 */
package com.veltevik.subscription.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.subscription.data.SubsCat
import com.veltevik.subscription.data.SubscriptionDetailData
import com.veltevik.subscription.dataset.SubscriptionDetailDataSet
import com.veltevik.subscription.repository.SubscriptionDetailRepository

class SubscriptionDetailViewModel : ViewModel() {
    val repository = SubscriptionDetailRepository()
    val dataSet = SubscriptionDetailDataSet()

    var dataModel: SubscriptionDetailData? = null
    var categories: List<SubsCat>? = null

    // Forwards every update of the repository's live data
    val subscriptionDetailLiveData = MediatorLiveData<Resource<*>>().apply {
        val repositoryLiveData = repository.subscriptionDetailLiveData
        // A MediatorLiveData observes its sources only while it has an active observer, so
        // repository updates are relayed only while a screen is observing.
        addSource(repositoryLiveData) {
            value = it
        }
    }

    fun loadDetail(subsNo: Long, memberNo: Int? = null) {
        repository.loadDetail(subsNo, memberNo)
    }

    fun loadCategory(subsNo: Long) {
        repository.loadCategory(subsNo)
    }

    fun loadDeal(subsNo: Long, catNo: Long, page: Long) {
        repository.loadDeal(subsNo, catNo, page)
    }
}
