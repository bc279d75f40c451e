/*
 * Requests the tour deal detail belt banners with an HTTPS GET through the gateway, identified by
 * a fixed banner code parameter, and maps the result into CommonBannerList.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.common.data.CommonBannerList

class TourBandBannersApi : GetApi<CommonBannerList>(ApiType.GATEWAY) {
    private val apiPath: String = "bannerapi/api/viewarea/app-banner"
    init {
        addParams("appBannerCode", "TOUR_DEAL_DETAIL_BELT_BANNER")
    }

    /**
     * Tries the data part first. If that part is absent or maps to null, it falls back to mapping
     * the whole response body, so both wrapped and bare payloads are accepted. A null mapper gives
     * null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): CommonBannerList? {
        val data = Parser.parseJsonObject(response).data

        data?.let {
            mapper?.readValue(it, CommonBannerList::class.java)?.let {retObj->
                return retObj
            }
        }

        return mapper?.readValue(response, CommonBannerList::class.java)
    }

    override fun getApiScope() = apiPath

    override fun getProtocol() = Api.Protocol.HTTPS
}
