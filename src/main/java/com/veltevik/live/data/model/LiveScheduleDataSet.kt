/*
 * Holds the schedule result: date sections, the flat entry list, the focused date, and the initial
 * scroll index, which is -1 when there is none.
 */
package com.veltevik.live.data.model

import com.veltevik.live.LiveScheduleItem
import com.veltevik.live.data.model.api.LiveScheduleInfo

class LiveScheduleDataSet {
    lateinit var dateList: List<LiveDate>
    lateinit var scheduleInfoList: List<LiveScheduleInfo>
    lateinit var focusDate: LiveDate
    var initialPosition = -1
    var scheduleItemList: List<LiveScheduleItem> = ArrayList()
}
