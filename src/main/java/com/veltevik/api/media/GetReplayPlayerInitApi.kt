/*
 * Fetches the data needed to start playing one replay video, identified by vodNo in the path.
 * Caching is off, and the data part of the Parser-unwrapped body maps to VodContent.
 */
package com.veltevik.api.media

import com.android.volley.Request
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.live.data.model.api.VodContent

class GetReplayPlayerInitApi(val vodNo: Int): GetApi<VodContent>(ApiType.GATEWAY) {

    /**
     * With caching off, every player start fetches fresh data instead of reusing a stored
     * response.
     */
    override fun getRequest(): Request<*> {
        val request = super.getRequest()
        request.setShouldCache(false)
        return request
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): VodContent? {
        val resData =  Parser.parseJsonObject(response)
        val dic = resData.data
        if (dic != null && mapper != null) {
            return mapper.readValue(dic, VodContent::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/$vodNo/player/init"
    }
}
