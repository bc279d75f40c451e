/*
 * Requests the outlet new-deal list for one category number and one page, with pageSize fixed at
 * 100, and maps the reply to BrandNewDealList.
 */
package com.veltevik.outlet.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandnew.data.model.BrandNewDealList

import java.io.IOException

class OutletBrandNewDealListApi(catNo: Long, pageNo: Int) : GetApi<BrandNewDealList?>(ApiType.GATEWAY) {
    private var categoryNo: String = catNo.toString()
    private var scopeFormat: String = "categorylistapi/api/outlet/recommend/new/deals/%s"
    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): BrandNewDealList? {
        // The data field is preferred, and the whole body is the fallback when it is missing or
        // maps to null.
        Parser.parseJsonObject(response).data?.let { json ->
            mapper?.readValue(json, BrandNewDealList::class.java)?.let {
                return it
            }
        }
        return mapper?.readValue(response, BrandNewDealList::class.java)
    }

    override fun getApiScope(): String {
        // The category number goes into the path; for example, 123 gives
        // categorylistapi/api/outlet/recommend/new/deals/123.
        return String.format(scopeFormat, categoryNo)
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    init {
        // Query parameters are fixed at construction, so each instance stands for a single page of
        // a single category.
        addParams("pageNo", pageNo)
        addParams("pageSize", 100)
    }
}
