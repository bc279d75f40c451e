/*
 * Fetches the home screen tabs from the gateway and reads a HomeTabs from the answer's data part.
 */
package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.HomeTabs

/**
 * The tabs of the home screen.
 */
class GetHomeTabsApi : GetApi<HomeTabs>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "tabapi/api/home/tabs"

    /**
     * The result is null when the answer has no data or no mapper is given.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): HomeTabs? =
        Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, HomeTabs::class.java) }
}
