/*
 * Fetches the special-price filter banner from the gateway and maps the reply's data field to
 * BestCategory, returning null when that field or the ObjectMapper is missing.
 */
package com.veltevik.home.specialprice.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.best.data.model.BestCategory

class GetSpecialFilterApi : GetApi<BestCategory>(ApiType.GATEWAY) {
    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, objectMapper: ObjectMapper?) =
        Parser.parseJsonObject(response).data?.let {
            objectMapper?.readValue(it, BestCategory::class.java)
        }

    override fun getApiScope(): String {
        return "tabapi/api/specialprice/filter-banner"
    }

}
