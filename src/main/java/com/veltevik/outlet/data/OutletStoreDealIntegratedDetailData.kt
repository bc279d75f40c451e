package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

/*
    Data about Deal List - Separate by new or today
*/
data class OutletStoreDealIntegratedDetailData (
    @JsonProperty("outletRecommendType")
    val outletRecommendType: OutletStoreDealRecommendTypeData?,
    @JsonProperty("deals")
    val deals: MutableList<DealItem>?
)
