/*
 * Sends a GET request to the gateway for the time store timeline and parses it into
 * TimeStoreParentData.
 */
package com.veltevik.home.timestore.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.timestore.data.TimeStoreParentData

/**
 * The time store's timeline, as of apiTime ("yyyyMMddHHmm", a developer setting) or now.
 */
class GetTimeStoreApi(apiTime: String?) : GetApi<TimeStoreParentData>(ApiType.GATEWAY) {
    init {
        // An empty apiTime is dropped like null, so both "" and null send no apiTime parameter.
        apiTime?.takeIf { it.isNotEmpty() }?.let { addParams("apiTime", it) }
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): TimeStoreParentData? =
        response?.let { mapper?.readValue(it, TimeStoreParentData::class.java) }

    override fun getApiScope(): String = "tabapi/api/timestore"
}
