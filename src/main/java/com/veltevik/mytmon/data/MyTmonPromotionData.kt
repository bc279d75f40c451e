package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.type.todaypicks.BannerData

/**
 * The event and promotion banners that MyTmon shows a guest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonPromotionData(
    @JsonProperty("list")
    var list: List<BannerData>? = null
)
