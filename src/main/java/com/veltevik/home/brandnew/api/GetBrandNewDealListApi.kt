/*
 * Gateway GET request for the new-arrival deals of one category. getResponse reads the body with
 * Jackson into BrandNewDealList, and a null body or a null mapper yields null.
 */
package com.veltevik.home.brandnew.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.brandnew.data.model.BrandNewDealList

/**
 * The new-arrival deals of the category catNo (0: all).
 */
class GetBrandNewDealListApi(catNo: Long) : GetApi<BrandNewDealList>(ApiType.GATEWAY) {
    init {
        // Every request carries catNo, sent as the Long's decimal text, so category 0 goes out as
        // "0".
        addParams("catNo", catNo.toString())
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewDealList? =
        response?.let { mapper?.readValue(it, BrandNewDealList::class.java) }

    override fun getApiScope(): String = "tabapi/api/brandnew/deals"
}
