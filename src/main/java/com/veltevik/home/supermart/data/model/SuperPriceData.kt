/*
 * Holds one super-price section: its type and titles under martMainType and its deals list,
 * skipping unknown keys.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuperPriceData(
    @field:JsonProperty("martMainType") val martMainType: MartMainType?=null,
    @field:JsonProperty("deals") val deals: List<MartDealItem>?=null
)
