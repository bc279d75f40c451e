/*
 * Fetches the detail contents of one live plan, using mediaNo as the last path segment, and maps
 * the entire body to LiveDetailContentsResp without unwrapping a data part.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveDetailContentsResp

class GetLiveDetailContentsApi(val mediaNo: Long) : GetApi<LiveDetailContentsResp>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): LiveDetailContentsResp {
        return mapper.readValue(response, LiveDetailContentsResp::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/plans/detail/$mediaNo"
    }
}
