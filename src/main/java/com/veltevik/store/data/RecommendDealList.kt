/*
 * Wraps the DealItem list found under a JSON "data" key.
 */
package com.veltevik.store.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

class RecommendDealList (
    @JsonProperty("data")
    val data: ArrayList<DealItem>
)
