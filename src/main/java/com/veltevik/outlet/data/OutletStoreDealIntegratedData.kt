package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

/*
    Data about Deal List - Separate by new or today
 */
data class OutletStoreDealIntegratedData (
    @JsonProperty("newDealInfo")
    val newDealInfo : OutletStoreDealIntegratedDetailData?,
    @JsonProperty("todayDealInfo")
    val todayDealInfo : OutletStoreDealIntegratedDetailData?
)
