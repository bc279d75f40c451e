package com.veltevik.home.brandmall.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.brandmall.data.BrandMallHomeTabData
import java.io.IOException

/**
 * Fetches the home tab's new-brand list. Unlike the brand mall APIs, it maps the whole response
 * body straight into New, with no Parser step. A null response or mapper returns null.
 */
class GetBrandMallHomeTabNewApi : GetApi<BrandMallHomeTabData.New>(ApiType.GATEWAY) {

    override fun getApiScope() = "planapi/api/app/brandTab/newBrandList"

    @Throws(IOException::class)
    public override fun getResponse(response: String?, mapper: ObjectMapper?): BrandMallHomeTabData.New? {
        return response?.let {
            mapper?.readValue(it, BrandMallHomeTabData.New::class.java)
        }
    }
}
