/*
 * Fetches the published schedule for channels and feeds as a gateway GET without parameters of its
 * own, and binds the response text to TvonFeedScheduleResponse with the given Jackson mapper.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedScheduleResponse

/**
 * 채널&피드의 편성표 조회 Api
 */
class GetTvonFeedScheduleApi : GetApi<TvonFeedScheduleResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): TvonFeedScheduleResponse {
       return mapper.readValue(response, TvonFeedScheduleResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/plans/published/feed"
    }
}
