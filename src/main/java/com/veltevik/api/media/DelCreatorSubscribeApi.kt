package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.live.data.model.api.FollowResponse

/**
 * 작가 구독 해제 Api: the DELETE of PostCreatorSubscribeApi's path.
 * @param profileId 개인 프로파일 아이디
 */
class DelCreatorSubscribeApi(val profileId: String)
    : DeleteApi<FollowResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): FollowResponse {
        return mapper.readValue(response, FollowResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/profiles/follows/$profileId"
    }
}
