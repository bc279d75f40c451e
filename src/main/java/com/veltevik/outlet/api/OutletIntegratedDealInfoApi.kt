/*
 * Fetches integrated outlet recommendation deals with a parameterless gateway GET and maps the
 * whole body to OutletDealIntegratedInfoData.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.outlet.data.OutletDealIntegratedInfoData

class OutletIntegratedDealInfoApi : GetApi<OutletDealIntegratedInfoData?>(ApiType.GATEWAY) {
    public override fun getApiScope(): String {
        return "categorylistapi/api/outlet/recommend/integrated/deals"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): OutletDealIntegratedInfoData {
        // The !! makes a null mapping result throw instead of being returned.
        return mapper.readValue(response, OutletDealIntegratedInfoData::class.java)!!
    }
}
