package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PutApi

/**
 * Counts one view of a live or recorded video; nothing is read from the answer.
 */
class PutMediaHitsApi(private val mediaNo: Int) : PutApi<Any?>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "mediaapi/api/media/$mediaNo/hits"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Any? = null
}
