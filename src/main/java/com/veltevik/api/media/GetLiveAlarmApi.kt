/*
 * Fetches live alarms, keeps the full list, and caps the list that is shown at four entries.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveAlarms

class GetLiveAlarmApi : GetApi<LiveAlarms>(ApiType.GATEWAY) {

    override fun getResponse(response: String, mapper: ObjectMapper): LiveAlarms? {
        val liveAlarms = mapper.readValue(response, LiveAlarms::class.java)
        liveAlarms.originalAlarmList = liveAlarms.liveAlarmList

        // For example, with seven alarms, originalAlarmList keeps all seven and liveAlarmList gets
        // the first four. subList returns a view backed by the same list, not a copy.
        if (liveAlarms.size() > 4) {
            val alarmList = liveAlarms.originalAlarmList
            liveAlarms.liveAlarmList = alarmList?.subList(0, 4)
        }

        return liveAlarms
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/live/alarms"
    }
}
