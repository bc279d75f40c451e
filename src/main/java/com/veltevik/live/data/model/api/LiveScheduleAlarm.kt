package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The alarm state of a scheduled live after a request to set or clear it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveScheduleAlarm {
    var mediaNo: Int = 0
    var alarmYn: String? = null
}
