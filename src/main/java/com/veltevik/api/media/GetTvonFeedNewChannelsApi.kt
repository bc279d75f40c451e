package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.TvonFeedNewChannelResponse

/**
 * 신규 Tvon 피드 채널 목록 Api
 * @param mno 회원 번호
 * @param pageIndex 페이지 번호
 * @param pageSize 페이지 크기
 */
class GetTvonFeedNewChannelsApi(mno: Long? = null, pageIndex: Int, pageSize: Int)
    : GetApi<TvonFeedNewChannelResponse>(ApiType.GATEWAY) {
    /**
     * The member number is sent only when known. A null mno leaves it out of both the params and
     * the header.
     */
    init {
        mno?.let { addParamsAndHeader("X-Tmon-Member-No", it.toString()) }
        // The platform value is always sent, whether or not a member is given.
        addParamsAndHeader("platform", "ad")
        addParams("page", pageIndex)
        addParams("pageSize", pageSize)
    }
    override fun getResponse(
        response: String?,
        mapper: ObjectMapper
    ): TvonFeedNewChannelResponse {
        return mapper.readValue(response, TvonFeedNewChannelResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/channel/new"
    }
}
