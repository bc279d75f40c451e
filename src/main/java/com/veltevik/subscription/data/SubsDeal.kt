/*
 * Deal item that adds a Long price read from the JSON key priceInfo.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

data class SubsDeal(
    @JsonProperty("priceInfo") val priceInfo: Long
) : DealItem()
