/*
 * Fetches rent car categories with an HTTPS GET through the gateway. The view area is picked by a
 * fixed code parameter, and the whole response is mapped into TourRentCarCategoryData.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.tour.type.TourRentCarCategoryData

class TourRentCarCategoryApi : GetApi<TourRentCarCategoryData>(ApiType.GATEWAY) {
    init {
        addParams("viewContentsAreaCode", "VWA_2034586088802335")
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): TourRentCarCategoryData? {
        // Returns null when either the response or the mapper is null, with no data unwrapping.
        return if (response == null || mapper == null) null else mapper.readValue(response, TourRentCarCategoryData::class.java)
    }

    override fun getApiScope(): String {
        return "bannerapi/api/common/viewArea/getByCode"
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }
}
