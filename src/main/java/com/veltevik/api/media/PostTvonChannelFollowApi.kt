/*
 * Follows a Tvon channel or creator by POSTing to the v2 follows path with profileId appended, and
 * binds the reply to TvonChannelFollowResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.data.model.api.TvonChannelFollowResponse

/**
 * Tvon 채널&작가 구독 등록 Api
 * @param profileId 개인 프로파일 아이디 일련번호
 */
class PostTvonChannelFollowApi(val profileId: String)
    : PostApi<TvonChannelFollowResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): TvonChannelFollowResponse {
        return mapper.readValue(response, TvonChannelFollowResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/profiles/follows/$profileId"
    }

    /**
     * An empty query string replaces the base one, leaving profileId in the path only.
     */
    override fun getQueryParams(): String {
        return ""
    }
}
