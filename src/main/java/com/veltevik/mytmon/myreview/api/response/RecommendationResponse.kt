package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

/**
 * The answer to a recommend toggle; data is the review's new recommendation count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendationResponse(
    @JsonProperty("data") val mData: Any?,
) : HttpRespDTO()
