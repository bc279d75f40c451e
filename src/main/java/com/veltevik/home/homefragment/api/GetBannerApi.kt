/*
 * Fetches a store page's top banners: a non-null storeType is sent as a query parameter, and only
 * the data field of the response is read into CommonStoreBannerData.
 */
package com.veltevik.home.homefragment.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.homefragment.data.CommonStoreBannerData

/**
 * The top banners of the store page of storeType (OUTLET, COUPON_BEST, SPECIAL_PRICE, ...).
 */
class GetBannerApi(storeType: String?) : GetApi<CommonStoreBannerData>(ApiType.GATEWAY) {
    init {
        storeType?.let { addParams("storeType", it) }
    }

    /**
     * The result is null when the parsed data field is null or no mapper is given; a readValue
     * failure throws JsonProcessingException.
     */
    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, objectMapper: ObjectMapper?) =
        Parser.parseJsonObject(response).data?.let {
            objectMapper?.readValue(it, CommonStoreBannerData::class.java)
        }

    override fun getApiScope(): String {
        return "tabapi/api/store/banners"
    }
}
