package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

/**
 * How many recommendations the user's reviews received, under the response's data key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceivedLikeCountResponse(
    @JsonProperty("data") val mLikeCount: LikeCount?,
) : HttpRespDTO()
