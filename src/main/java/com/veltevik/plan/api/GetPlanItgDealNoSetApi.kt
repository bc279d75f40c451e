package com.veltevik.plan.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.plan.data.PlanItgDealNumberSet

/**
 * The deal numbers of a promotion (or of its related deals), in the given sort order, for one
 * category or for one separator. A "BOOKMARK" separator type answers with the deal numbers of
 * every separator at once; the others with one list.
 */
class GetPlanItgDealNoSetApi private constructor(
    planId: String?,
    sortType: String,
    private val isRelativeDeal: Boolean,
    focusDealNo: Long,
    private val separatorType: String
) : GetApi<PlanItgDealNumberSet>(ApiType.GATEWAY) {

    private val scope = if (isRelativeDeal) "planapi/api/app/plan/$planId/related/deals/dealNo" else "planapi/api/app/plan/$planId/deals/dealNo"

    init {
        addParams("sortType", sortType)
        addParams("precedingDealSrl", focusDealNo)
        addParams("filterCodeList", "")
    }

    /** The deal numbers of one category; 0 means all categories. */
    constructor(planId: String?, sortType: String, isRelativeDeal: Boolean, categoryNo: Long, focusDealNo: Long) :
            this(planId, sortType, isRelativeDeal, focusDealNo, "FILTER") {
        // The related endpoint takes the plural key.
        addParams(if (isRelativeDeal) "categoryNos" else "categoryNo", categoryNo)
    }

    /** The deal numbers of all categories, with no deal to focus. */
    constructor(planId: String?, sortType: String, isRelativeDeal: Boolean) :
            this(planId, sortType, isRelativeDeal, 0L, 0L)

    /** The deal numbers of one separator; seq no 0 means none and is not sent. */
    constructor(planId: String?, sortType: String, isRelativeDeal: Boolean, separatorType: String?, separatorNo: Int, focusDealNo: Long) :
            this(planId, sortType, isRelativeDeal, focusDealNo, separatorType ?: "FILTER") {
        if (separatorNo != 0) {
            addParams("separatorNo", separatorNo)
        }
        addParams("separatorType", this.separatorType)
    }

    override fun getApiScope(): String = scope

    override fun getResponse(response: String?, mapper: ObjectMapper): PlanItgDealNumberSet? {
        val json = Parser.parseJsonObject(response).data ?: return null
        val data: PlanItgDealNumberSet = if (separatorType == "BOOKMARK") {
            mapper.readValue(json, PlanItgDealNumberSet.Bookmark::class.java)
        } else {
            mapper.readValue(json, PlanItgDealNumberSet.Filter::class.java)
        }
        data.isRelatedDeal = isRelativeDeal
        return data
    }
}
