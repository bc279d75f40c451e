/*
 * Fetches one brand mall's deals a page at a time. The brand mall id goes into the path, size is
 * fixed at 50, and page and sort type are added through setters that return the same instance so
 * calls can be chained. The data part of the response is mapped into a Deal. A null response or
 * mapper gives null.
 */
package com.veltevik.home.brandmall.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.home.brandmall.data.BrandMallDetailData
import java.io.IOException

class GetBrandMallDealApi(
    private val brandMallId: String
) : GetApi<BrandMallDetailData.Deal>(ApiType.GATEWAY) {

    companion object {
        const val COUNT_DEAL_REQUEST = 50
    }

    init {
        // Set at construction, so every request carries the page size even if setPage is never
        // called.
        addParams("size", COUNT_DEAL_REQUEST)
    }

    override fun getApiScope(): String {
        return "planapi/api/app/brandMall/${brandMallId}/deals"
    }

    fun setPage(page : Int) : GetBrandMallDealApi {
        addParams("page", page)
        return this
    }

    fun setSortType(type: String) : GetBrandMallDealApi {
        addParams("sortType", type)
        return this
    }

    @Throws(IOException::class)
    public override fun getResponse(response: String?, mapper: ObjectMapper?): BrandMallDetailData.Deal? {
        return response?.let {
            val parseData: IParseData? = Parser.parseJsonObject(it)
            mapper?.readValue(parseData?.getData(), BrandMallDetailData.Deal::class.java)
        }
    }
}
