/*
 * Requests store information for a channel entry from its own repository and relays the
 * repository's storeInfoLiveData into a MediatorLiveData typed Resource<*>, which the screen
 * observes.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.ChannelInfoDataSet
import com.veltevik.channel.repository.ChannelInfoRepository
import com.veltevik.mytmon.data.Resource

class ChannelInfoViewModel : ViewModel() {

    val dataSet = ChannelInfoDataSet()

    val repository = ChannelInfoRepository()

    val storeInfoLiveData = MediatorLiveData<Resource<*>>()
    init {
        // Relayed only while storeInfoLiveData has an active observer.
        storeInfoLiveData.addSource(repository.storeInfoLiveData) {
            storeInfoLiveData.value = it
        }
    }

    fun getStoreInfoData(channelEntry: String) {
       repository.getStoreInfo(channelEntry)
    }
}
