/*
 * Subscribes to a feed creator by POSTing to the v1 follows path with profileId appended, and
 * binds the reply to FollowResponse.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.data.model.api.FollowResponse

/**
 * 피드 작가 구독 등록 Api
 * @param profileId 개인 프로파일 아이디 일련번호

 */
class PostCreatorSubscribeApi(val profileId: String)
    : PostApi<FollowResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): FollowResponse {
        return mapper.readValue(response, FollowResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/profiles/follows/$profileId"
    }

    /**
     * An empty query string replaces the base one, so profileId goes only in the path.
     */
    override fun getQueryParams(): String {
        return ""
    }
}
