/*
 * Builds the gateway GET for one category's best deals under a best sub tab. The constructor adds
 * categoryNo and the tab name as bestSubType, setSize adds size and returns the same request so
 * calls can chain, and the body is read into BestDeal.
 */
package com.veltevik.home.best.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.best.data.model.BestDeal
import com.veltevik.home.best.view.BestSubTabView

class HomeBestDealListApi(bestCatNo: Long, bestSubType: BestSubTabView.TabName) : GetApi<BestDeal>(ApiType.GATEWAY) {
    init {
        addParams("categoryNo", bestCatNo)
        addParams("bestSubType", bestSubType.name)
    }

    fun setSize(size: Int): HomeBestDealListApi {
        addParams("size", size)
        return this
    }

    override fun getApiScope(): String {
        return "tabapi/api/best/deals"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): BestDeal? {
        // With no mapper the answer is null.
        return mapper?.readValue(response, BestDeal::class.java)
    }
}
