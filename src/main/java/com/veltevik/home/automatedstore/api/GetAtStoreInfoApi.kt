/*
 * Fetches one automated store's details from the gateway, with the store id placed in the request
 * path, and decodes the reply into AtStoreInfo, preferring an inner data payload and falling back
 * to the whole body.
 */
package com.veltevik.home.automatedstore.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.automatedstore.data.AtStoreInfo

class GetAtStoreInfoApi(val storeId: String?) : GetApi<AtStoreInfo>(ApiType.GATEWAY) {
    private val apiScope = "categorylistapi/api/automated/store/$storeId/id?"

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): AtStoreInfo? {
        // When the reply parses and carries data, that payload is mapped first; missing data or a
        // null mapping falls through to mapping the full response.
        Parser.parseJsonObject(response)?.data?.let { data ->
            mapper?.readValue<AtStoreInfo>(data, AtStoreInfo::class.java)?.let { return it }
        }
        return mapper?.readValue<AtStoreInfo>(response, AtStoreInfo::class.java)
    }

    override fun getApiScope(): String {
        return apiScope
    }
}
