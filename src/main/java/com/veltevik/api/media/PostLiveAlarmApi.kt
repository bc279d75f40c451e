package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.data.model.api.LiveScheduleAlarm

/**
 * 편성표 라이브 알람 등록/해제 Api
 * @param liveSeqNo 편성 일련번호
 * @param alarmYn Y: 알람 받기, N: 해제
 */
class PostLiveAlarmApi(val liveSeqNo: Int, val alarmYn: String)
    : PostApi<LiveScheduleAlarm>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): LiveScheduleAlarm {
        return mapper.readValue(response, LiveScheduleAlarm::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/lives/schedules/$liveSeqNo/alarm"
    }

    override fun getQueryParams(): String {
        return "alarmYn=$alarmYn"
    }
}
