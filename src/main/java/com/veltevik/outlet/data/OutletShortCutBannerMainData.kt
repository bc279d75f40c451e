package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

/*
    Data about Short cut banner
 */
data class OutletShortCutBannerMainData (
    @JsonProperty("httpStatus")
    val httpStatus : String,
    @JsonProperty("httpCode")
    val httpCode : Int,
    @JsonProperty("data")
    val data : List<OutletBannerDetailData>?
)
