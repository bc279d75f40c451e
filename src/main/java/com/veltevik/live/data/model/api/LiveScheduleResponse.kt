/*
 * Wraps a schedule list response, with Jackson reading the JSON key data into scheduleList and
 * skipping unknown keys. If the data key is missing, scheduleList stays null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveScheduleResponse {
    @JsonProperty("data")
    var scheduleList: List<LiveSchedule>? = null
    var httpStatus: String? = null
    var httpCode: Int = 0

    override fun toString(): String {
        return "LiveScheduleResponse{" +
                "scheduleList=" + scheduleList +
                ", httpStatus='" + httpStatus +
                "', httpCode=" + httpCode +
                '}'
    }
}
