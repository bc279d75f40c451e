/*
 * Relays channel follow state to observers: the follow list request and the follow or unfollow
 * toggle both go to the repository, and both of its live data results feed one mediator.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.MyTmonChannelFollowDataset
import com.veltevik.channel.repository.MyTmonChannelFollowRepository
import com.veltevik.mytmon.data.Resource

class MyTmonChannelFollowViewModel : ViewModel() {
    val dataSet = MyTmonChannelFollowDataset()
    val repository = MyTmonChannelFollowRepository()

    /**
     * Either source overwrites the shared value, so observers see only the latest result from
     * whichever call answered last and must tell the two apart from the Resource itself.
     */
    val channelFollowLiveData = MediatorLiveData<Resource<*>>().apply {
        addSource(repository.channelFollowLiveData) {
            this.value = it
        }
        addSource(repository.channelFollowPostLiveData) {
            this.value = it
        }
    }

    fun setFollowOrUnFollow(chnlEn: String) {
        repository.setFollowOrUnFollow(chnlEn)
    }

    fun getChannelFollowList() {
        repository.getChannelFollowList()
    }
}
