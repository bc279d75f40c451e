/*
 * Fetches the alarm setting of one scheduled live, whose sequence number is formatted into the
 * path, and maps the whole body to LiveScheduleAlarm.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveScheduleAlarm

class GetLivePlanAlarmApi(private val liveSeqNo: Int) : GetApi<LiveScheduleAlarm>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): LiveScheduleAlarm? {
        if (response != null && mapper != null) {
            return mapper.readValue(response, LiveScheduleAlarm::class.java)
        }

        return null
    }

    override fun getApiScope(): String {
        // %d writes liveSeqNo as a decimal number, so 12 gives mediaapi/api/v1/plans/12/alarm.
        return String.format("mediaapi/api/v1/plans/%d/alarm", liveSeqNo)
    }
}
