/*
 * Fetches the event status of a live broadcast, builds its path from mediaNo, and maps the whole
 * body to LiveRewardStateResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.live.data.model.api.LiveRewardStateResponse

class GetLiveRewardStateApi : GetMediaApi<LiveRewardStateResponse>() {
    override fun getResponse(response: String?, mapper: ObjectMapper): LiveRewardStateResponse {
        return mapper.readValue(response, LiveRewardStateResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/live/$mediaNo/event/status"
    }
}
