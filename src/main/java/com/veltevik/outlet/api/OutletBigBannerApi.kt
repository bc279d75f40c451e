/*
 * Describes an HTTPS GET request to the gateway's outlet banner scope. Jackson parses the JSON
 * response body into OutletBannerMainData.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.outlet.data.OutletBannerMainData
import java.io.IOException

class OutletBigBannerApi : GetApi<OutletBannerMainData>(ApiType.GATEWAY) {
    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }

    @Throws(IOException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): OutletBannerMainData {
        // Jackson's parse errors are IOExceptions, so bad or mismatched JSON surfaces through the
        // declared throw.
        return mapper.readValue(response, OutletBannerMainData::class.java)
    }

    override fun getApiScope(): String {
        return "categorylistapi/banner/outletBanners"
    }
}
