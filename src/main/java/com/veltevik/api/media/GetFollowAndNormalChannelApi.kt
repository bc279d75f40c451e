/*
 * Requests a page of followed and other channels. The member number, when given, is sent through
 * addParamsAndHeader, and the page number and size are added as parameters. Unlike the
 * Parser-based requests, the whole body maps to FollowAndNormalChannelResponse, and caching is
 * off.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.FollowAndNormalChannelResponse

class GetFollowAndNormalChannelApi(mno: Long? = null, pageIndex: Int, pageSize: Int) : GetApi<FollowAndNormalChannelResponse>(ApiType.GATEWAY) {

    init {
        // Skipped when mno is null, so a request without a member number carries neither that
        // parameter nor that header.
        mno?.let { addParamsAndHeader("X-Tmon-Member-No", "$mno") }
        addParams("page", pageIndex)
        addParams("pageSize", pageSize)
    }

    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): FollowAndNormalChannelResponse {
        return mapper.readValue(response, FollowAndNormalChannelResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/channel/follow"
    }
}
