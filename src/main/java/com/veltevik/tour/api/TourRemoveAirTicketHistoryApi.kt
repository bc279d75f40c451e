/*
 * Deletes one air ticket search history entry by POSTing that entry's bodyData through the gateway
 * over HTTPS, with the configured API version.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.PostApi
import com.veltevik.tour.type.AirTicketSearchData

class TourRemoveAirTicketHistoryApi(private val historyInfo: AirTicketSearchData.HistoryInfo): PostApi<String>(ApiType.GATEWAY) {

    /**
     * Hands back the raw response text unparsed, so any success check is left to the caller.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?) = response

    override fun getApiScope(): String {
        return "airtktcommonapi/api/common/deleteSearchHistory"
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    /**
     * The request body comes from the HistoryInfo passed in at construction.
     */
    override fun getBody() = historyInfo.bodyData

    override fun getBodyContentType() = 0

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }
}
