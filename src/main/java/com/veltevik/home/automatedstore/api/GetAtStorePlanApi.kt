/*
 * Requests the carousels of one store plan, with the plan id placed in the path, and maps the
 * whole reply body straight into AtStorePlanResponse, with no inner data unwrapping.
 */
package com.veltevik.home.automatedstore.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.automatedstore.data.AtStorePlanResponse

class GetAtStorePlanApi(val planId: String?) : GetApi<AtStorePlanResponse>(ApiType.GATEWAY) {
    private val apiScope = "categorylistapi/api/automated/stores/plan/$planId"

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): AtStorePlanResponse? {
        // Returns null when no mapper is supplied.
        return mapper?.readValue<AtStorePlanResponse>(response, AtStorePlanResponse::class.java)
    }

    override fun getApiScope(): String {
        return apiScope
    }

}
