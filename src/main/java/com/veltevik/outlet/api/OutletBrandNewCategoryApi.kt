/*
 * Fetches the outlet NEW_DEAL navigation categories through a gateway GET and maps them to
 * BrandNewCategory.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandnew.data.model.BrandNewCategory

import java.io.IOException

class OutletBrandNewCategoryApi : GetApi<BrandNewCategory?>(ApiType.GATEWAY) {
    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewCategory? {
        // The data field is tried first; when it is absent or maps to null, the whole response
        // body is parsed as BrandNewCategory instead.
        Parser.parseJsonObject(response).data?.let { json ->
            mapper?.readValue(json, BrandNewCategory::class.java)?.let {
                return it
            }
        }
        return mapper?.readValue(response, BrandNewCategory::class.java)
    }

    override fun getApiScope(): String {
        return "categorylistapi/api/outlet/recommend/navigation/NEW_DEAL"
    }
}
