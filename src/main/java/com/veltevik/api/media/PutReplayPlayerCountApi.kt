/*
 * Sends a gateway PUT to the count endpoint of a single VOD, with the API version string set to
 * empty. It ignores any response body and returns a new placeholder object.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PutApi

class PutReplayPlayerCountApi(val vodNo: Int) : PutApi<Any>(ApiType.GATEWAY) {

    override fun getApiScope(): String {
        return "mediaapi/api/v1/vods/$vodNo/count"
    }

    override fun getApiVersion(): String {
        return ""
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): Any {
        return Any()
    }
}
