/*
 * Requests the initial replay listing from the gateway with a plain GET that adds no parameters of
 * its own.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedReplayInitResponse

/**
 * Replay 목록 조회 Api
 */
class GetTvonFeedReplayInitApi : GetApi<TvonFeedReplayInitResponse>(ApiType.GATEWAY) {
    override fun getResponse(
        response: String?,
        mapper: ObjectMapper
    ): TvonFeedReplayInitResponse {
       // Jackson binds the whole response text to TvonFeedReplayInitResponse, and malformed JSON
       // surfaces as the mapper's exception.
       return mapper.readValue(response, TvonFeedReplayInitResponse::class.java)
    }
    override fun getApiScope(): String {
        return "mediaapi/api/v2/vods/replay/init"
    }
}
