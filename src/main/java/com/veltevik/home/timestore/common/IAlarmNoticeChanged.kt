package com.veltevik.home.timestore.common

/**
 * Told when the alarm subscription of an item changes.
 */
interface IAlarmNoticeChanged {
    fun onChanged(isSubscribe: Boolean)
}
