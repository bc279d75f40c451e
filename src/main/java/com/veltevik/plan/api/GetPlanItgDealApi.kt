package com.veltevik.plan.api

import android.text.TextUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.plan.data.MartPlanItgDeal
import com.veltevik.plan.data.PlanItgDeal

/**
 * The deals of a promotion for a list of deal numbers, asked a page (PAGE_SIZE numbers) at a
 * time; a bookmark promotion's numbers are asked all at once. Related deals are asked without
 * the promotion, and a mart promotion's deals are read as mart deals.
 */
class GetPlanItgDealApi(
    planId: String?,
    private val dealNos: List<String>,
    private val isMartDeal: Boolean,
    isRelatedDeal: Boolean,
    private val isBookmark: Boolean
) : GetApi<PlanItgDeal>(ApiType.GATEWAY) {

    private val scope = if (isRelatedDeal) "planapi/api/app/plan/deals/info/byDealNos" else "planapi/api/app/plan/$planId/deals/info"

    /** The 1-based page asked for next. */
    var page = 1
        private set

    init {
        assignDealNos()
    }

    private fun pageDealNos(): List<String> {
        if (isBookmark) return if (page == 1) dealNos else emptyList()
        val from = (page - 1) * PAGE_SIZE
        if (from >= dealNos.size) return emptyList()
        return dealNos.subList(from, minOf(from + PAGE_SIZE, dealNos.size))
    }

    private fun assignDealNos() {
        addParams("dealNoList", TextUtils.join(",", pageDealNos()))
    }

    /** True while the page asked for next has deal numbers. */
    fun isNextDealsAssigned(): Boolean = pageDealNos().isNotEmpty()

    fun hasNextPage(): Boolean = !isBookmark && page * PAGE_SIZE < dealNos.size

    fun increasePageNumber() {
        page++
        assignDealNos()
    }

    override fun getApiScope(): String = scope

    override fun getResponse(response: String?, mapper: ObjectMapper): PlanItgDeal? {
        val json = Parser.parseJsonObject(response).data ?: return null
        return if (isMartDeal) {
            mapper.readValue(json, MartPlanItgDeal::class.java)
        } else {
            mapper.readValue(json, PlanItgDeal::class.java)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
