/*
 * Gateway GET request to the brand-new popular scope. getResponse reads the body with Jackson into
 * BrandNewPopular, and a null body or a null mapper yields null.
 */
package com.veltevik.home.brandnew.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.brandnew.data.model.BrandNewPopular

/**
 * Today's popular new-arrival deals.
 */
class GetBrandNewPopularApi() : GetApi<BrandNewPopular>(ApiType.GATEWAY) {
    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewPopular? =
        response?.let { mapper?.readValue(it, BrandNewPopular::class.java) }

    override fun getApiScope(): String = "tabapi/api/brandnew/popular"
}
