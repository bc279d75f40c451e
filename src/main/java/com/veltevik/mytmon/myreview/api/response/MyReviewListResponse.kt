package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The reviews of a page and whether another page follows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyReviewListResponse(
    @JsonProperty("list") val mList: List<MyReviewItem>?,
    @JsonProperty("nextEntity") val mNextEntity: Boolean = false,
)
