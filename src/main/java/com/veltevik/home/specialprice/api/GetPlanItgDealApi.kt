/*
 * Requests deal details for a plan, sending at most 50 deal numbers per request as one
 * comma-separated dealNoList parameter. The slice is chosen by the page index fixed at
 * construction, and totalPage must be set by setDealNoList before hasNextPage means anything.
 */
package com.veltevik.home.specialprice.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.plan.data.PlanItgDeal

class GetPlanItgDealApi(val planId: String, val page : Int) : GetApi<PlanItgDeal>(ApiType.GATEWAY) {
    companion object {
        const val PAGING_ITEM_SIZE = 50
    }

    var totalPage = 0

    fun increasePageNumber(dealNoList: List<String>) {
        if (!hasNextPage()) return

        // page counts from 0; with 120 numbers, page 2 takes indexes 100 to 119 because end is
        // capped at the list size.
        val start = page * PAGING_ITEM_SIZE
        val end = if (dealNoList.size <= start + PAGING_ITEM_SIZE) {
            dealNoList.size
        } else {
            start + PAGING_ITEM_SIZE
        }

        addParams("dealNoList", dealNoList.subList(start, end).joinToString(","))
    }

    fun setDealNoList(dealNoList: List<String>) = apply {
        // Ceiling division: 120 numbers give 2 full pages plus 1 for the 20 left over, so
        // totalPage is 3. An empty list gives 0, and no parameter is added.
        totalPage = dealNoList.size / PAGING_ITEM_SIZE

        if (dealNoList.size % PAGING_ITEM_SIZE > 0) {
            totalPage++
        }

        increasePageNumber(dealNoList)
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, objectMapper: ObjectMapper?) : PlanItgDeal? {
        // Returns null when the reply has no data field.
        return Parser.parseJsonObject(response).data?.let{
            objectMapper?.readValue(it, PlanItgDeal::class.java)
        }
    }

    override fun getApiScope() = "planapi/api/app/plan/$planId/deals/info"

    fun hasNextPage() = page < totalPage
}
