/*
 * Registers a like on one replay VOD by POSTing to a path built from vodNo, with Volley response
 * caching turned off for the request.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.live.data.model.api.LikeResponse

/**
 * Replay 좋아요 등록 Api
 * @param vodNo Vod 일련번호
 */
class PostLikeApi(private val vodNo : Long)
    : PostApi<LikeResponse>(ApiType.GATEWAY) {

    override fun getRequest(): Request<*> {
        return super.getRequest().also {
            it.setShouldCache(false)
        }
    }

    /**
     * A null mapper yields a null result instead of a parse.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): LikeResponse? {
        return mapper?.readValue(response, LikeResponse::class.java)
    }
    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/$vodNo/likes"
    }
}
