package com.veltevik.home.best.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.plan.data.PlanCarouselInfo

/**
 * What a best ranking list shows: its deals, the ad deals set in among them, the guide line under
 * the list and the plans shown after it.
 */
class BestData {
    var dealList: MutableList<DealItem>? = mutableListOf()
    var cpcDealData: CpcDealData? = null
    var guideLine: String? = null
    var planListData: PlanListData? = null

    fun hasDealList(): Boolean = dealList?.isNotEmpty() == true

    fun init() {
        dealList?.clear()
        cpcDealData = null
        guideLine = null
        planListData = null
    }

    /** The ad deals of a ranking list; every tenth rank is followed by two of them. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class CpcDealData {
        @JsonProperty("data")
        var data: CpcDealList? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class CpcDealList {
        @JsonProperty("dealItems")
        var dealItems: List<DealItem>? = null
    }

    /** The plans shown after a ranking list. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PlanListData {
        @JsonProperty("planningList")
        var planningList: List<PlanCarouselInfo>? = null
    }
}
