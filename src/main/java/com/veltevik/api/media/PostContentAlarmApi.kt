/*
 * Registers an alarm for one live media item by POSTing to a path that embeds mediaNo, and binds
 * the reply to LiveScheduleAlarm.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.data.model.api.LiveScheduleAlarm

/**
 * 라이브 알람신청 등록 Api
 * @param mediaNo 미디어 일련번호
 */
class PostContentAlarmApi(val mediaNo: Long)
    : PostApi<LiveScheduleAlarm>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): LiveScheduleAlarm {
        return mapper.readValue(response, LiveScheduleAlarm::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/profiles/lives/${mediaNo}/alarm"
    }

    /**
     * An empty query string is returned in place of the base one.
     */
    override fun getQueryParams(): String {
        return ""
    }
}
