/*
 * Binds a JSON response with status code and text, plus an ad title and a list of shared DealItem
 * entries.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonCpcDealData (
    @JsonProperty("data")
    val data: CpcData? = null,

    @JsonProperty("httpCode")
    val httpCode: Int?,

    @JsonProperty("httpStatus")
    val httpStatus: String?
){
    /**
     * ignoreUnknown on the outer class does not cover this nested type.
     */
    data class CpcData(
        @JsonProperty("adTitle")
        val title: String? = null,
        @JsonProperty("deals")
        val dealItems: List<DealItem>? = null
    )
}
