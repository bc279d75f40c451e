/*
 * Fetches a store tab's category filter from the gateway. The filter type set beforehand forms the
 * request path, and the answer's data field maps to a BestCategory.
 */
package com.veltevik.home.best.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.best.data.model.BestCategory

/**
 * The category filter of a home store tab (best, free delivery, coupon best ...), by its filter type.
 */
class HomeBestCategoryApi : GetApi<BestCategory>(ApiType.GATEWAY) {
    private var filterType: String? = null

    fun setFilterType(filterType: String?): HomeBestCategoryApi {
        this.filterType = filterType
        return this
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, objectMapper: ObjectMapper?) =
        Parser.parseJsonObject(response).data?.let {
            objectMapper?.readValue(it, BestCategory::class.java)
        }

    /**
     * With no filter type set, the path ends in the slash.
     */
    override fun getApiScope(): String = "categorylistapi/api/recommend/navigation/${filterType.orEmpty()}"
}
