/*
 * Fetches a tour deal's extra details with an HTTPS GET through the gateway, then maps the
 * response's data part into TourCViewFcsc.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.tour.type.TourCViewFcsc

/**
 * 투어 상품 상세 추가정보
 */
class GetTourCViewFcscApi : GetApi<TourCViewFcsc>(ApiType.GATEWAY) {
    /**
     * Returns null when the response has no data part or no mapper is given; otherwise Jackson
     * maps data directly.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): TourCViewFcsc? {
        val data = Parser.parseJsonObject(response).data

        data?.let{ return mapper?.readValue(data, TourCViewFcsc::class.java)}
        return null
    }

    override fun getApiScope() = "mbizcapi/api/2/tour/get_deal_extra"

    override fun getProtocol() = Api.Protocol.HTTPS
}
