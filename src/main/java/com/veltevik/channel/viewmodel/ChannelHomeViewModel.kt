/*
 * Holds the channel home state: the repository is handed the three private MutableLiveData at
 * construction, and the screen reads them through read-only LiveData views. Follow state is merged
 * into followLiveData from both the home response and the follow response, so it reflects
 * whichever successful one arrived last. The getters read the latest home data synchronously and
 * give null or false until it has loaded.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.data.ChannelCouponDownloadData
import com.veltevik.channel.data.ChannelFollow
import com.veltevik.channel.data.ChannelFollowData
import com.veltevik.channel.data.ChannelHomeData
import com.veltevik.channel.dataset.ChannelHomeDataSet
import com.veltevik.channel.repository.ChannelHomeRepository
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

class ChannelHomeViewModel() : ViewModel() {

    /* 채널 화면 스크롤된 offset값 */
    val scrollOffset = MutableLiveData<Int>(0)

    /* 채널홈 Data set */
    val dataSet = ChannelHomeDataSet()

    /* 채널홈 repository */
    val repository: ChannelHomeRepository

    // 채널홈 Api Data
    private val _channelHomeLiveData = MutableLiveData<Resource<ChannelHomeData>>()
    val channelHomeLiveData: LiveData<Resource<ChannelHomeData>>
        get() = _channelHomeLiveData
    // 채널홈 팔로우 API
    private val _channelFollowLiveData = MutableLiveData<Resource<ChannelFollowData>>()
    val channelFollowLiveData: LiveData<Resource<ChannelFollowData>>
        get() = _channelFollowLiveData
    // 채널홈 쿠폰 다운로드 API
    private val _channelCouponDownloadLiveData = MutableLiveData<Resource<ChannelCouponDownloadData>>()
    val channelCouponDownloadLiveData: LiveData<Resource<ChannelCouponDownloadData>>
        get() = _channelCouponDownloadLiveData

    //채널홈팔로우 병합
    private val _followLiveData = MediatorLiveData<ChannelFollow>()
    val followLiveData: LiveData<ChannelFollow>
        get() = _followLiveData


    init {
        _followLiveData.addSource(channelFollowLiveData) {
            // Follow responses lacking followYn or followCnt are dropped, so a partial reply
            // cannot replace the state taken from the home data.
            if (it.status == Status.SUCCESS && it.data?.followYn != null && it.data.followCnt != null) {
                // postValue hands the value to the main thread; if both sources post before it
                // runs, only the later value is delivered.
                _followLiveData.postValue(it.data)
            }
        }

        _followLiveData.addSource(channelHomeLiveData) {
            if (it.status == Status.SUCCESS && it.data != null) {
                    _followLiveData.postValue(it.data)
            }
        }

        // Runs after the property initializers above, so the LiveData passed in already exist;
        // moving this init block above their declarations would hand the repository uninitialised
        // fields.
        repository = ChannelHomeRepository(_channelHomeLiveData, _channelFollowLiveData, _channelCouponDownloadLiveData)
    }

    // 채널 정보 API
    fun loadChannelHome(chnEn: String, memberNo: Int?) {
        repository.getChannelHome(chnEn, memberNo)
    }

    // 팔로우
    fun follow(chnEn:String, memberNo:Int){
        repository.postFollow(chnEn, memberNo)
    }

    // 쿠폰 다운로드 API
    fun downloadCoupon(couponNo: String, memberNo: Int) {
        repository.downloadCoupon(couponNo, memberNo)
    }

    // 채널 배경 이미지 URL Getter
    fun getImageUrl(): String? {
        return _channelHomeLiveData.value?.data
            ?.chnlBgImg
    }

    // 채널 배경 동영상 URL Getter
    fun getVideoUrl(): String? {
        return _channelHomeLiveData.value?.data
            ?.chnlBgMov
    }

    // Black theme response value getter
    fun isBlackTheme(): Boolean {
        // Returns false when home data has not arrived or carries no theme.
        return _channelHomeLiveData.value?.data
            ?.chnlThme
            ?.isBlackTheme ?: false
    }


}
