/*
 * Response body whose data key holds a single count; it extends HttpRespDTO and skips unknown
 * keys.
 */
package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyReviewCountResponse(
    @JsonProperty("data") val mCount: Number?,
) : HttpRespDTO()
