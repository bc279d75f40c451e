/*
 * Requests the check endpoint of one live deal, with the deal number formatted into the path, and
 * maps the whole body to LiveDealInfo.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveDealInfo

class GetLiveDealCheckApi(private val dealNo: String): GetApi<LiveDealInfo>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): LiveDealInfo? {
        // A null body or mapper gives null rather than a parsed result.
        if (response != null && mapper != null) {
            return mapper.readValue(response, LiveDealInfo::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return String.format("mediaapi/api/live/deals/%s/check", dealNo)
    }
}
