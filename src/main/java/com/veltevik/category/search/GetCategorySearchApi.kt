/*
 * Gateway GET call for keyword filter search that unwraps the reply's "data" object and has
 * Jackson map it onto CategorySearchResult.
 */
package com.veltevik.category.search

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import org.json.JSONObject

class GetCategorySearchApi : GetApi<CategorySearchResult>(ApiType.GATEWAY) {

    override fun getApiScope(): String = "categorylistapi/api/strategy/filter/search/keyword"

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): CategorySearchResult {
        // A null body or mapper, or a reply without "data", yields the same empty result instead
        // of an error.
        if (response != null && mapper != null) {
            val json = JSONObject(response)
            val data = json.optJSONObject("data") ?: return CategorySearchResult(emptyList(), null, false, 0)
            // Re-serializing the inner object lets Jackson read only the payload; mapping errors
            // propagate as JsonProcessingException.
            return mapper.readValue(data.toString(), CategorySearchResult::class.java)
        }

        return CategorySearchResult(emptyList(), null, false, 0)
    }
}
