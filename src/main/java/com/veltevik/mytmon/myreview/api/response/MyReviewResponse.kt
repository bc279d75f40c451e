package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

/**
 * One page of reviews (written, liked or recommended) under the response's data key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyReviewResponse(
    @JsonProperty("data") val mData: MyReviewListResponse?,
) : HttpRespDTO()
