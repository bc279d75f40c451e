package com.veltevik.home.brandmall.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.brandmall.data.BrandMallHomeTabData
import java.io.IOException

/**
 * Fetches the home tab's recommended-brand list. The raw response body is mapped directly into
 * Recommend, with no unwrapping of a data part. A null response or mapper gives null.
 */
class GetBrandMallHomeTabRecommendApi : GetApi<BrandMallHomeTabData.Recommend>(ApiType.GATEWAY) {

    override fun getApiScope() = "planapi/api/app/brandTab/recommendedBrandList"

    @Throws(IOException::class)
    public override fun getResponse(response: String?, mapper: ObjectMapper?): BrandMallHomeTabData.Recommend? {
        return response?.let {
            mapper?.readValue(it, BrandMallHomeTabData.Recommend::class.java)
        }
    }
}
