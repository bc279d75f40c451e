/*
 * Fetches the replay page's initial data with a GET that skips the Volley response cache. It then
 * unwraps the JSON envelope's data element and maps it to ReplayContentData.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.ReplayContentData

class GetReplayContentApi: GetApi<ReplayContentData>(ApiType.GATEWAY) {

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/replay/init"
    }

    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): ReplayContentData? {
        // Returns null when the envelope has no data or when no mapper is supplied.
        return Parser.parseJsonObject(response).data?.let {
            mapper?.readValue(it, ReplayContentData::class.java)
        }
    }
}
