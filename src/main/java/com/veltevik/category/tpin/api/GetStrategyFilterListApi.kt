/*
 * Builds an HTTPS gateway GET that fetches one category's strategy filter list and maps the reply
 * into a StrategyFilterList. The category number is placed in the path. No query parameters are
 * added unless setStrategyFilterNo is called, and that setter returns this so it can be chained.
 * getApiVersion returns null, as it does in the deal-list request.
 */
package com.veltevik.category.tpin.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.model.data.StrategyFilterList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

class GetStrategyFilterListApi (
    categoryNo: Long
) : GetApi<StrategyFilterList>(ApiType.GATEWAY) {

    val scopePath = "categorylistapi/api/strategy/filter/$categoryNo"
    override fun getProtocol(): Api.Protocol = Api.Protocol.HTTPS

    fun setStrategyFilterNo(strategyFilterNo: String) = apply {
        addParams("strategyFilterNo", strategyFilterNo)
    }

    override fun getApiScope(): String {
        return scopePath
    }

    override fun getApiVersion(): String? {
        return null
    }

    override fun getResponse(
        response: String?,
        mapper: ObjectMapper?
    ): StrategyFilterList? {
        // Prefers the data field of the parsed envelope and falls back to mapping the whole
        // response when that gives null.
        val json = Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, StrategyFilterList::class.java) }
        return json ?: mapper?.readValue(response, StrategyFilterList::class.java)
    }

}
