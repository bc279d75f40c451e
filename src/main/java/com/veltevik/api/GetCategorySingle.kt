/*
 * Fetches one category from the gateway by serial and reads it from the answer's data part.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.Category

/**
 * One category of the category tree, by its serial.
 */
class GetCategorySingle(categorySrl: Long) : GetApi<Category>(ApiType.GATEWAY) {
    /**
     * The serial is built into the path once, at construction. For example, 7 gives
     * "categorylistapi/api/categories/7".
     */
    private val scopePath = "categorylistapi/api/categories/$categorySrl"

    override fun getApiScope(): String = scopePath

    override fun getResponse(response: String?, mapper: ObjectMapper?): Category? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, Category::class.java) }
}
