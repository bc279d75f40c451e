/*
 * Fetches the fixed channels for the feed from a constant path and maps the whole body to
 * TvonFeedChannelResponse, without unwrapping a data part.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedChannelResponse

class GetTvonFeedFixedChannelApi: GetApi<TvonFeedChannelResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): TvonFeedChannelResponse {
        return mapper.readValue(response, TvonFeedChannelResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/channel/fix"

    }
}
