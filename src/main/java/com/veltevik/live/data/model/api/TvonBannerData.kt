/*
 * Jackson maps JSON into two optional lists of recommendation items, keyed big and small; unknown
 * fields are skipped and missing lists stay null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.api.recommend.data.RecommendTabBaseData

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonBannerData(
    @JsonProperty("big")
    val big : List<RecommendTabBaseData>? = null,

    @JsonProperty("small")
    val small : List<RecommendTabBaseData>? = null
)
