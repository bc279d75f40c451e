/*
 * Fetches the full category tree from the gateway and reads a CategorySet from the answer's data
 * part.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.CategorySet

/**
 * The whole category tree.
 */
class GetCategoriesApi : GetApi<CategorySet>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "categorylistapi/api/categories/all"

    /**
     * The result is null when the answer has no data or no mapper is given.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): CategorySet? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, CategorySet::class.java) }
}
