package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

/*
    Data about Deal List
 */
data class OutletDealInfoData (
    @JsonProperty("httpStatus")
    val httpStatus : String,
    @JsonProperty("httpCode")
    val httpCode : Int,
    @JsonProperty("data")
    val data : OutletStoreDealMainData
)
