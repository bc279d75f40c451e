package com.veltevik.home.homefragment.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.common.data.HttpRespDTO

/**
 * The banners at the top of a store page: big and small ones, each with the width-to-height ratio
 * its row is drawn at.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CommonStoreBannerData : HttpRespDTO() {
    @JsonProperty("big")
    var big: List<RecommendTabBaseData>? = null

    @JsonProperty("small")
    var small: List<RecommendTabBaseData>? = null

    @JsonProperty("bigImageRatio")
    var bigImageRatio: Float? = null

    @JsonProperty("smallImageRatio")
    var smallImageRatio: Float? = null
}
