/*
 * Forwards coupon list and download requests to its own repository and merges both repository
 * streams into one MediatorLiveData, so observers receive whichever response arrived last.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.ChannelCouponDataset
import com.veltevik.channel.repository.ChannelCouponRepository
import com.veltevik.mytmon.data.Resource

class ChannelCouponViewModel() : ViewModel() {
    val dataSet = ChannelCouponDataset()
    val repository = ChannelCouponRepository()

    val channelCouponLiveData = MediatorLiveData< Resource<*> >()
    init {

        // Sources are observed only while the merged data has an active observer; these callbacks
        // run on the main thread, so a later download result simply overwrites an earlier list
        // result.
        channelCouponLiveData.addSource(repository.channelCouponLiveData) {
            channelCouponLiveData.value = it
        }
        channelCouponLiveData.addSource(repository.channelCouponDownloadLiveData) {
            channelCouponLiveData.value = it
        }
    }

    fun getChannelCouponTitle() {
        dataSet.setCouponTitle()
    }

    fun getChannelCouponList(chnlEn: String, pageNum: Int) {
        repository.getChannelCouponList(chnlEn, pageNum)
    }

    fun downloadCoupon(couponNo: String, memberNo: Int) {
        repository.downloadCoupon(couponNo, memberNo)
    }
}
