/*
 * Fetches a vendor's partner information with an HTTPS GET through the gateway. The vendor id
 * forms the last path segment, and a deal number is added as a query parameter when one is given.
 * The data part of the response is mapped into TourCViewPartner.
 */
package com.veltevik.tour.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.tour.type.TourCViewPartner

/**
 * 투어 상품 상세 파트너 정보
 */
class GetTourCViewPartnerApi(private val vendorId: String , dealId : String?) : GetApi<TourCViewPartner>(ApiType.GATEWAY) {

    init {
        // Both null and "" leave mainDealNo out of the request entirely.
        dealId?.let {
            if(it.isNotEmpty()) {
                addParams("mainDealNo", it)
            }
        }
    }

    override fun getURL(): String {
        return super.getURL()
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): TourCViewPartner? {
        val data = Parser.parseJsonObject(response).data

        // Gives null when the data part is missing or the mapper is null.
        data?.let { return mapper?.readValue(data, TourCViewPartner::class.java) }
        return null
    }

    /**
     * For example, vendorId "A7" gives the scope "detailapi/api/partner/info/A7".
     */
    override fun getApiScope() = "detailapi/api/partner/info/$vendorId"

    override fun getProtocol() = Api.Protocol.HTTPS
}
