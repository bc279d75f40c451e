/*
 * Passes channel deal list and keyword search requests, with their page number and DealSort, to
 * its own repository and relays the repository's deal stream through a MediatorLiveData that
 * screens observe.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.ChannelDealDataSet
import com.veltevik.channel.repository.ChannelDealRepository
import com.veltevik.channel.util.DealSort
import com.veltevik.mytmon.data.Resource

class ChannelDealViewModel : ViewModel() {
    val dataSet = ChannelDealDataSet()
    val repository = ChannelDealRepository()

    val channelDealLiveData = MediatorLiveData<Resource<*>>()
    init {
        // Only this one repository source is relayed, and the value is typed Resource<*>, so
        // observers must check and cast the data themselves.
        channelDealLiveData.addSource(repository.channelDealLiveData) {
            channelDealLiveData.value = it
        }
    }

    fun getChannelDealList(chnlEn: String, pageNum: Int, sort : DealSort) {
        repository.getChannelDealList(chnlEn, pageNum, sort)
    }

    fun getChannelSearchDealList(chnlEn: String, pageNum: Int, sort : DealSort, keyword: String) {
        repository.getChannelSearchDealList(chnlEn, pageNum, sort, keyword)
    }

}
