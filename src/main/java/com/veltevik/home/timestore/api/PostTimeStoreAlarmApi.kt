/*
 * Sends a POST request to the gateway that turns a time store alarm on. It shares its scope with
 * DeleteTimeStoreAlarmApi and differs from it only by HTTP method.
 */
package com.veltevik.home.timestore.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.home.timestore.data.TvonLiveAlarmInfo

/**
 * Turns on the alarm of a time store section (its day, time and content).
 */
class PostTimeStoreAlarmApi(viewDate: String?, viewTime: String?, contentId: String?) : PostApi<TvonLiveAlarmInfo>(ApiType.GATEWAY) {
    /**
     * Each null argument is left out of the request.
     */
    init {
        viewDate?.let { addParams("viewDate", it) }
        viewTime?.let { addParams("viewTime", it) }
        contentId?.let { addParams("contentId", it) }
    }

    /**
     * A null body or mapper yields null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): TvonLiveAlarmInfo? =
        response?.let { mapper?.readValue(it, TvonLiveAlarmInfo::class.java) }

    override fun getApiScope(): String = "tabapi/api/timestore/alarm"
}
