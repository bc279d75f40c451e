package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.live.data.model.api.TvonChannelFollowResponse

/**
 * Tvon 채널&작가 구독 해제 Api: the DELETE on PostTvonChannelFollowApi's path.
 * @param profileId 개인 프로파일 아이디 일련번호
 */
class DelTvonChannelFollowApi(val profileId: String)
    : DeleteApi<TvonChannelFollowResponse>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper): TvonChannelFollowResponse {
        return mapper.readValue(response, TvonChannelFollowResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/profiles/follows/$profileId"
    }
}
