package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

/**
 * One page of the items still open for review, under the response's data key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnReviewedResponse(
    @JsonProperty("data") val mData: UnReviewedList? = null
) : HttpRespDTO() {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class UnReviewedList(
        @JsonProperty("list") val mList: List<UnReviewedItem>? = null,
        @JsonProperty("nextEntity") val mNextEntity: Boolean = false
    )
}
