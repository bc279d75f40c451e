/*
 * Sends a gateway GET for the outlet BEST navigation categories and reads the body's data field,
 * extracted by Parser, into a BestCategory; the result is null when that field or the mapper is
 * null.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.best.data.model.BestCategory

class OutletBestCategoryApi : GetApi<BestCategory?>(ApiType.GATEWAY) {
    override fun getApiScope(): String {
        return "categorylistapi/api/outlet/recommend/navigation/BEST"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): BestCategory? {
        return Parser.parseJsonObject(response).data?.let {
            mapper?.readValue(it, BestCategory::class.java)
        }
    }
}
