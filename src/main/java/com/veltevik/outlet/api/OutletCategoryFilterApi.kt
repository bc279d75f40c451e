/*
 * Sends a gateway GET for customizable best categories, optionally narrowed by a type parameter,
 * and maps the data field to BestCategory, giving null when it is missing.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.best.data.model.BestCategory

class OutletCategoryFilterApi : GetApi<BestCategory?>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        return "tabapi/api/best/categories/customize"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): BestCategory? {
        return Parser.parseJsonObject(response).data?.let {
            mapper?.readValue(it, BestCategory::class.java)
        }
    }

    /**
     * Returns this so the type can be chained after construction.
     */
    fun setFlterType(type: String): OutletCategoryFilterApi {
        addParams("type", type)
        return this
    }
}
