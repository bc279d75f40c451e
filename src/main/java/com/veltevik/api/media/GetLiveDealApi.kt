/*
 * Fetches one live deal by its deal number and maps the whole body to LiveDeal.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.live.data.model.api.LiveDeal

class GetLiveDealApi(private val dealNo: String): GetApi<LiveDeal>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): LiveDeal? {
        // Returns null when the body or the mapper is null, instead of calling readValue.
        if (response != null && mapper != null) {
            return mapper.readValue(response, LiveDeal::class.java)
        }
        return null
    }

    override fun getApiScope(): String {
        return String.format("mediaapi/api/live/deals/%s", dealNo)
    }
}
