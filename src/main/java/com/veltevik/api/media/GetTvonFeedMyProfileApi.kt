/*
 * Fetches a member profile for the feed from a path that names no member. When memberNo is not
 * null, it is sent through addParamsAndHeader. The whole body maps to TvonFeedMyProfileResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedMyProfileResponse

class GetTvonFeedMyProfileApi(val memberNo: Long?) : GetApi<TvonFeedMyProfileResponse>(ApiType.GATEWAY) {
    init {
        memberNo?.let { addParamsAndHeader("X-Tmon-Member-No", "$it") }
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): TvonFeedMyProfileResponse {
        return mapper.readValue(response, TvonFeedMyProfileResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/members/myprofile"
    }
}
