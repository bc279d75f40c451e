/*
 * Paged gateway GET search within one plan, sending page, count and optional keyword parameters.
 * Each parsed response sets pageCount from its total, which hasNextPage and increasePage consult,
 * so paging forward only works after a first response.
 */
package com.veltevik.plan.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.plan.data.PlanItgDeal

class GetPlanItgSearchApi(private val planId: String) : GetApi<PlanItgDeal>(ApiType.GATEWAY) {
    private var currentPage = 1
    /**
     * Stays 1 until getResponse runs.
     */
    private var pageCount = 1

    init {
        addParams("page", currentPage)
        addParams("count", REQ_COUNT)
    }

    override fun getApiScope(): String = "planapi/api/app/plan/$planId/search"

    fun hasNextPage() = currentPage < pageCount

    /**
     * Bumps the page before checking it, so a false return leaves currentPage above pageCount and
     * hasNextPage false until resetPage; e.g. at page 2 of 2 it moves to page 3 and returns false.
     */
    fun increasePage(): Boolean {
        currentPage++
        if (currentPage > pageCount) return false

        addParams("page", currentPage)

        return true
    }

    fun isFirstPage() = currentPage == 1

    fun resetPage() {
        currentPage = 1
        addParams("page", currentPage)
    }

    fun setSearchKeyword(keyword: String) {
        addParams("keyword", keyword)
    }

    override fun getResponse(
        response: String?,
        mapper: ObjectMapper
    ): PlanItgDeal {
        Parser.parseJsonObject(response).run {
            val result: PlanItgDeal =
                mapper.readValue(data, PlanItgDeal::class.java)
            val totalCount = result.totalCount ?: 0
            // Rounded-up division: a total of 24 gives 2 pages and 0 gives 1; a missing
            // total counts as 0.
            pageCount = (totalCount - 1) / REQ_COUNT + 1
            return result
        }
    }

    companion object {
        const val REQ_COUNT = 12
    }
}
