/*
 * Builds a gateway GET for banners of the given type, which is placed as the last path segment. No
 * query parameters are added, and Jackson maps the response onto SubscriptionBannerData.
 */
package com.veltevik.subscription.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.subscription.data.SubscriptionBannerData

class SubscriptionBannerApi(
    val bannerType: String?
) : GetApi<SubscriptionBannerData>(
    ApiType.GATEWAY) {

    override fun getApiScope(): String {
        // String templates render a null bannerType as the text null in the path.
        return "tabapi/banner/$bannerType"
    }

    override fun getQueryParams(): String {
        return ""
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): SubscriptionBannerData {
        return mapper.readValue(response, SubscriptionBannerData::class.java)
    }
}
