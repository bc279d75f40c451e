/*
 * A gateway GET over HTTPS to homeapi/api/categories/banner, asking for TOUR_BANNER banners of one
 * category and mapping the whole answer to BannerTourList.
 */
package com.veltevik.category.categorylist.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.categorylist.data.BannerTourList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi

/**
 * The tour banners of a travel category's deal list.
 */
class GetBannerTourApi(categoryNo: Long) : GetApi<BannerTourList>(ApiType.GATEWAY) {

    /**
     * Set at construction, so every request carries both parameters.
     */
    init {
        addParams("type", "TOUR_BANNER")
        addParams("categoryNo", categoryNo)
    }

    override fun getApiScope(): String = "homeapi/api/categories/banner"

    override fun getProtocol(): Api.Protocol = Api.Protocol.HTTPS

    /**
     * A null mapper gives null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): BannerTourList? {
        // BannerTourList reads the answer's "data" array itself.
        return mapper?.readValue(response, BannerTourList::class.java)
    }
}
