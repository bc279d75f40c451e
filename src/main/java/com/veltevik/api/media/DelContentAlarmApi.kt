package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.live.data.model.api.LiveScheduleAlarm

/**
 * 라이브 알람신청 해제 Api: the DELETE of PostContentAlarmApi's path.
 * @param mediaNo 미디어 일련번호
 */
class DelContentAlarmApi(val mediaNo: Long)
    : DeleteApi<LiveScheduleAlarm>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): LiveScheduleAlarm {
        return mapper.readValue(response, LiveScheduleAlarm::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/profiles/lives/${mediaNo}/alarm"
    }
}
