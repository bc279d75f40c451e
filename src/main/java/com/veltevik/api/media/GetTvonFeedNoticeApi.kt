/*
 * Requests the notice list through the gateway as a GET that adds no parameters or headers of its
 * own, and maps the response text into a TvonFeedNoticeResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedNoticeResponse

/**
 * 공지사항 Api
 */
class GetTvonFeedNoticeApi : GetApi<TvonFeedNoticeResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): TvonFeedNoticeResponse {
        return mapper.readValue(response, TvonFeedNoticeResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/csservice/notice"
    }
}
