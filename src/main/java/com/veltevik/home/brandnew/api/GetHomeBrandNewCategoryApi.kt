/*
 * Fetches a filter's category tree from the navigation scope named by filterType. filterType
 * starts as "NEW" and can be changed through the chained setter before the request is built.
 * getResponse first tries the body's "data" member and only falls back to reading the whole body
 * as the tree.
 */
package com.veltevik.home.brandnew.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandnew.data.model.BrandNewCategory

/**
 * The category tree of a home tab's filter (filterType "NEW": new arrivals), wrapped in "data" or bare.
 */
class GetHomeBrandNewCategoryApi : GetApi<BrandNewCategory>(ApiType.GATEWAY) {
    /**
     * Becomes the last path segment of the scope, so it must be set before the request goes out.
     */
    private var filterType: String = "NEW"

    fun setFlterType(filterType: String): GetHomeBrandNewCategoryApi {
        this.filterType = filterType
        return this
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewCategory? {
        Parser.parseJsonObject(response).data?.let { json ->
            mapper?.readValue(json, BrandNewCategory::class.java)?.let { return it }
        }
        // Reached when Parser gives no data member or Jackson maps it to null; the bare body is
        // then read as a BrandNewCategory.
        return response?.let { mapper?.readValue(it, BrandNewCategory::class.java) }
    }

    override fun getApiScope(): String = "categorylistapi/api/recommend/navigation/$filterType"
}
