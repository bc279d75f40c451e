package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One broadcast date of the live schedule with its schedules. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveSchedule {
    var date: Long = 0L
    var scheduleInfoList: List<LiveScheduleInfo>? = null
}
