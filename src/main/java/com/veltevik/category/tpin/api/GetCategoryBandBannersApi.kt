/*
 * Describes an HTTPS gateway GET that asks for the belt-type banners of one category and turns the
 * reply into a TpinBannerList. The type and categoryNo query parameters are added once, at
 * construction.
 */
package com.veltevik.category.tpin.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.model.data.TpinBannerList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

class GetCategoryBandBannersApi(
    categoryNo: Long
) : GetApi<TpinBannerList>(ApiType.GATEWAY) {

    val scopePath = "homeapi/api/categories/banner"

    init {
        addParams("type", "BELT_BANNER")
        addParams("categoryNo", categoryNo)
    }

    override fun getApiScope(): String {
        return scopePath
    }

    override fun getProtocol(): Api.Protocol = Api.Protocol.HTTPS

    override fun getResponse(
        response: String?,
        mapper: ObjectMapper?
    ): TpinBannerList? {
        // Reads the envelope's data field first. If that field is absent or maps to null, the
        // whole response is mapped as a TpinBannerList instead.
        val json = Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, TpinBannerList::class.java) }
        return json ?: mapper?.readValue(response, TpinBannerList::class.java)
    }
}
