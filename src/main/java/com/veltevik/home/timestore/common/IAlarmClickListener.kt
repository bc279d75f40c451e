package com.veltevik.home.timestore.common

import com.veltevik.home.timestore.data.TimeStoreItemData

/**
 * Told when the alarm button of a time store item is turned on (isOn) or off.
 */
interface IAlarmClickListener {
    fun alarmClicked(isOn: Boolean, data: TimeStoreItemData, adapterPosition: Int)
}
