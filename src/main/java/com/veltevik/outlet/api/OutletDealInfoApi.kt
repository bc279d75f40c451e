/*
 * Sends a POST to the gateway for partner deals. OUTLET or STORE and the deal type go into the
 * path, page and sort go into the query parameters, and the selected filters go into a JSON body.
 * The reply is mapped to OutletDealInfoData.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.SortType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.PostApi
import com.veltevik.outlet.data.OutletDealInfoData
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.SelectedFilterData

class OutletDealInfoApi : PostApi<OutletDealInfoData?>(ApiType.GATEWAY) {
    var isOutlet: Boolean = true
    private var scopeFormat: String = "categorylistapi/api/partner/%s/deals/%s"
    var dealType: String = ""
    var selectedFilterData: SelectedFilterData = SelectedFilterData()

    public override fun getApiScope(): String {
        val scope: String = if (isOutlet) "OUTLET" else "STORE"
        // For example, isOutlet false and dealType X gives
        // categorylistapi/api/partner/STORE/deals/X; an empty dealType leaves the path ending in
        // deals/.
        return "" + String.format(scopeFormat, scope, dealType)
    }

    /**
     * Called with no arguments, it sends page 0 and the recommendation sort.
     */
    public fun addParameters(
        pageNo: Int = 0,
        sortType: SortType = SortType.SORT_RECOMMENDATION
    ) {
        addQueryParams("page", pageNo)
        addQueryParams("sortBy", sortType.getType())
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }

    override fun getBodyContentType(): Int {
        return 1
    }

    /**
     * The body is serialized at send time from the current selectedFilterData; if serialization
     * throws, the stack trace is printed only when Log.DEBUG is set, and the base body is sent
     * instead.
     */
    override fun getBody(): ByteArray {
        try {
            return Tmon.getJsonMapper().writeValueAsBytes(selectedFilterData)
        } catch (e: Exception) {
            if (Log.DEBUG) {
                e.printStackTrace()
            }
        }
        return super.getBody()
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): OutletDealInfoData? {
        return mapper.readValue(response, OutletDealInfoData::class.java)
    }
}
