/*
 * Loads the user's air ticket search history with an HTTPS GET through the gateway, using the API
 * version from config. The whole response body is mapped into AirTicketSearchData.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.tour.type.AirTicketSearchData

class TourAirTicketSearchHistoryApi : GetApi<AirTicketSearchData>(ApiType.GATEWAY) {
    /**
     * Unlike the data-wrapped APIs here, this maps the entire body; a null response or mapper
     * yields null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): AirTicketSearchData? {
        if (response == null || mapper == null)
            return null

        return mapper.readValue(response, AirTicketSearchData::class.java)
    }

    override fun getApiScope(): String {
        return "airtktcommonapi/api/common/searchHistory"
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }
}
