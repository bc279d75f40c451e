/*
 * Builds a gateway GET for one page of the full TV-on channel list. The page index and the page
 * size become query parameters when the object is constructed, and the answer body is read into an
 * AllChannelResponse.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.AllChannelResponse

/**
 * Tvon 전체 채널 목록 Api, one page at a time.
 */
class GetAllChannelApi(pageIndex: Int, pageSize: Int) : GetApi<AllChannelResponse>(ApiType.GATEWAY) {

    /**
     * Both values are taken from the constructor here and added as query parameters under the
     * names the server reads.
     */
    init {
        addParams("page", pageIndex)
        addParams("pageSize", pageSize)
    }

    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        // With caching off, each page load goes to the server rather than to Volley's cache.
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper): AllChannelResponse {
        return mapper.readValue(response, AllChannelResponse::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v2/channel/all"
    }
}
