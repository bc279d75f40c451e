/*
 * Jackson-bound wrapper holding an optional detail payload under the JSON key "data".
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionDetailResponse(
    @JsonProperty("data")
    val data: SubscriptionDetailData? = null
)
