/*
 * Sends a gateway DELETE that takes the member's like off one replay VOD. The VOD number goes into
 * the path as given, and the answer body is read into a LikeResponse.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.live.data.model.api.LikeResponse

/**
 * Replay 좋아요 해제 Api: the DELETE of PostLikeApi's path.
 * @param vodNo Vod 일련번호
 */
class DeleteLikeApi(private val vodNo: Long)
    : DeleteApi<LikeResponse>(ApiType.GATEWAY) {

    /**
     * Caching is turned off on the request the base class builds, so each unlike reaches the
     * server instead of being answered from Volley's cache.
     */
    override fun getRequest(): Request<*> {
        return super.getRequest().also {
            it.setShouldCache(false)
        }
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): LikeResponse? {
        // A null mapper gives null instead of a parsed answer.
        return mapper?.readValue(response, LikeResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/$vodNo/likes"
    }
}
