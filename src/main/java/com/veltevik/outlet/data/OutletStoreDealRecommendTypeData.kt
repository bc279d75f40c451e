package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

/*
    Information about Deal List Type
*/
data class OutletStoreDealRecommendTypeData (
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("viewPosition")
    val viewPosition: Int?,
    @JsonProperty("display")
    val display: Boolean?,
    @JsonProperty("tabTitle")
    val tabTitle: ArrayList<String>?
)
