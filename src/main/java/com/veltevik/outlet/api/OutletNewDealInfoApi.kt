/*
 * Sends a gateway GET over HTTPS to a fixed path for outlet deals of one category and page, and
 * maps the whole response to OutletDealInfoData.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.outlet.data.OutletDealInfoData
import com.veltevik.type.SelectedFilterData

class OutletNewDealInfoApi : GetApi<OutletDealInfoData?>(ApiType.GATEWAY) {
    var isOutlet: Boolean = true
    private var scopePath: String = "categorylistapi/api/outlet/deals"
    var dealType: String = ""
    var selectedFilterData: SelectedFilterData = SelectedFilterData()

    public override fun getApiScope(): String {
        return this.scopePath
    }

    /**
     * This overload forwards each named value to the inherited addParams as a query parameter;
     * with no arguments it sends categoryNo 0 and page 0.
     */
    fun addParams(catNo: Long = 0, pageNo: Int = 0) {
        addParams("categoryNo", catNo)
        addParams("page", pageNo)
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }


    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String, mapper: ObjectMapper): OutletDealInfoData? {
        return mapper.readValue(response, OutletDealInfoData::class.java)
    }
}
