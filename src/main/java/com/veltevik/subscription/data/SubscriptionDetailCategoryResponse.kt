/*
 * Wraps a subscription category list, which is null when data is absent.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionDetailCategoryResponse(
    @JsonProperty("data") val data: List<SubsCat>? = null
)
