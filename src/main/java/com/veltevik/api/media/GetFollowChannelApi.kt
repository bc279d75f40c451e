/*
 * Requests a page of the channels that a given member follows. The member number is in the path,
 * the page number and size are parameters, caching is off, and the whole body maps to
 * FollowChannelResponse.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.FollowChannelResponse

class GetFollowChannelApi(var memberNo: Long, pageIndex: Int, pageSize: Int) : GetApi<FollowChannelResponse>(ApiType.GATEWAY) {

    init {
        addParams("page", pageIndex)
        addParams("pageSize", pageSize)
    }

    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    /**
     * Maps the full body with no unwrapping, so a malformed body raises Jackson's exception
     * instead of returning null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper): FollowChannelResponse {
        return mapper.readValue(response, FollowChannelResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/members/$memberNo/myfollow"
    }
}
