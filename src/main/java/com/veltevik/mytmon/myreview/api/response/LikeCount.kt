/*
 * Carries a total count and its last update time from JSON; Number lets any numeric value fit.
 */
package com.veltevik.mytmon.myreview.api.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class LikeCount(
    @JsonProperty("totalCount") val mTotalCount: Number?,
    @JsonProperty("lastUpdateTime") val mLastUpdateTime: Date?,
)
