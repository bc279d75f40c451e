/*
 * Sends a DELETE request to the gateway that turns a TV-on live alarm off by its media number.
 */
package com.veltevik.home.timestore.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.DeleteApi
import com.veltevik.home.timestore.data.TvonLiveAlarmInfo

/**
 * Turns off the alarm of a TV-on live (its media number).
 */
class DeleteTvonLiveAlarmApi(mediaNo: Int) : DeleteApi<TvonLiveAlarmInfo>(ApiType.GATEWAY) {
    init {
        // mediaNo is always sent, since an Int cannot be null.
        addParams("mediaNo", mediaNo)
    }

    /**
     * A null body or mapper gives null instead of a TvonLiveAlarmInfo.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): TvonLiveAlarmInfo? =
        response?.let { mapper?.readValue(it, TvonLiveAlarmInfo::class.java) }

    override fun getApiScope(): String = "tabapi/api/timestore/live-alarm"
}
