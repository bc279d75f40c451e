/*
 * Relays paged channel review results to observers: list requests go straight to the repository,
 * whose live data is forwarded through a mediator, while title setup is delegated to the dataset.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.ChannelReviewDataset
import com.veltevik.channel.repository.ChannelReviewRepository
import com.veltevik.mytmon.data.Resource

class ChannelReviewViewModel : ViewModel() {
    val dataSet = ChannelReviewDataset()
    val repository = ChannelReviewRepository()

    /**
     * Forwards each repository value unchanged, but only while this mediator has an active
     * observer, since MediatorLiveData observes its sources only then.
     */
    val channelReviewLiveData = MediatorLiveData<Resource<*>>().apply {
        addSource(repository.channelReviewLiveData) {
            this.value = it
        }
    }

    fun getChannelReviewList(chnlEn: String, pageNum: Int) {
        repository.getChannelReviewList(chnlEn, pageNum)
    }

    fun getChannelTitle() {
        dataSet.setReviewTitle()
    }
}
