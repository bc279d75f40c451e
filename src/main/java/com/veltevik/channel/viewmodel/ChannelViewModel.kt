/*
 * Holds channel screen state: the tab request goes to the repository, which posts results into the
 * private mutable live data that channelTabLiveData exposes read-only, while the selected tab,
 * channel name, colour, title and scroll flag are plain fields set by callers.
 */
package com.veltevik.channel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.channel.data.ChannelTabData
import com.veltevik.channel.data.ChannelTabMenu
import com.veltevik.channel.repository.ChannelRepository
import com.veltevik.mytmon.data.Resource

class ChannelViewModel : ViewModel() {

    val dummyHeight = MutableLiveData(0)
    private val _channelTabLiveData = MutableLiveData<Resource<ChannelTabData>>()
    val channelTabLiveData: LiveData<Resource<ChannelTabData>>
        get() = _channelTabLiveData

    var selectedTab: Int = 0
    var channelEnName: String = ""
    var channelKeyColor: String = ""
    var channelHomeTitle: String = ""

    var isContentsScrolled: Boolean = false

    // The repository posts the tab results into the backing live data
    val repository = ChannelRepository(_channelTabLiveData)

    fun loadChannelTab(chnEn: String) {
        repository.getChannelTab(chnEn)
    }

    /**
     * True only when a loaded value has tab menus containing COUPON; a missing value, null data or
     * null menu list all give false, because the null-safe chain is compared with true.
     */
    fun isCouponAvailable(): Boolean {
        return channelTabLiveData.value?.data?.tabMenus?.contains(ChannelTabMenu.COUPON) == true
    }

    /**
     * Null unless a caller assigns it, so anything invoking it must use a safe call.
     */
    var onCouponError: ((String) -> Unit)? = null
}
