/*
 * Coupon list and download calls go to the ChannelCouponRepository this model creates, and that
 * repository's two streams feed one merged LiveData alongside a ChannelHomeCouponDataSet.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.dataset.ChannelHomeCouponDataSet
import com.veltevik.channel.repository.ChannelCouponRepository
import com.veltevik.mytmon.data.Resource

class ChannelHomeCouponViewModel : ViewModel() {
    val dataSet = ChannelHomeCouponDataSet()
    val repository = ChannelCouponRepository()

    val channelCouponLiveData = MediatorLiveData<Resource<*>>()
    init {

        // Both callbacks write the same merged value, so observers see only the newest list or
        // download response; earlier ones are not queued.
        channelCouponLiveData.addSource(repository.channelCouponLiveData) {
            channelCouponLiveData.value = it
        }
        channelCouponLiveData.addSource(repository.channelCouponDownloadLiveData) {
            channelCouponLiveData.value = it
        }
    }

    //쿠폰 리스트
    fun getChannelCouponList(chnlEn: String, pageNum: Int) {
        repository.getChannelCouponList(chnlEn, pageNum)
    }

    //쿠폰다운로드
    fun downloadCoupon(couponNo: String, memberNo: Int) {
        repository.downloadCoupon(couponNo, memberNo)
    }
}
