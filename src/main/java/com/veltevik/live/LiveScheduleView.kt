/*
 * Lists the calls a live schedule presenter makes on its screen: loading and error states, the
 * schedule data set and per-schedule alarm status updates.
 */
package com.veltevik.live

import com.veltevik.live.data.model.LiveScheduleDataSet
import com.veltevik.live.data.model.api.LiveSchedule

/** The live schedule screen as LiveSchedulePresenter drives it. */
interface LiveScheduleView {
    fun showLoadingProgress()
    fun hideLoadingProgress()
    fun showError()
    fun hideError()
    fun setLiveSchedule(dataSet: LiveScheduleDataSet)
    fun updateLiveScheduleAlarmStatus(scheduleList: List<LiveSchedule>)
}
