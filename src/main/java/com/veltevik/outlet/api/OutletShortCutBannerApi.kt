/*
 * Loads the outlet shortcut banners with a parameterless gateway GET over HTTPS and maps the
 * complete response to OutletShortCutBannerMainData, with no data-field unwrapping.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.outlet.data.OutletShortCutBannerMainData

class OutletShortCutBannerApi : GetApi<OutletShortCutBannerMainData?>(ApiType.GATEWAY) {
    public override fun getApiScope(): String {
        return "categorylistapi/banner/outletShortcuts"
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): OutletShortCutBannerMainData? {
        // Jackson throws on malformed JSON, and getResponse declares that exception.
        return mapper.readValue(response, OutletShortCutBannerMainData::class.java)
    }
}
