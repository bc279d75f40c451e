/*
 * Gateway GET request to the brand-new banners scope. getResponse reads the body with Jackson into
 * BrandNewBrandNew, and a null body or a null mapper yields null.
 */
package com.veltevik.home.brandnew.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.brandnew.data.model.BrandNewBrandNew

/**
 * The new-arrival tab's brand-new banners.
 */
class GetBrandNewBrandNewApi() : GetApi<BrandNewBrandNew>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewBrandNew? =
        response?.let { mapper?.readValue(it, BrandNewBrandNew::class.java) }

    override fun getApiScope(): String = "tabapi/api/brandnew/banners"
}
