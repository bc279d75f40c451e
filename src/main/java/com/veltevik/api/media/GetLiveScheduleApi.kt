/*
 * Fetches the published live schedule from a fixed path and maps the whole body to
 * LiveScheduleResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveScheduleResponse

class GetLiveScheduleApi : GetApi<LiveScheduleResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String, mapper: ObjectMapper): LiveScheduleResponse {
        return mapper.readValue(response, LiveScheduleResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/plans/published/live"
    }

    /**
     * Returns null for the query parameters, so this request adds none of its own.
     */
    override fun getQueryParams(): String? {
        return null
    }
}
