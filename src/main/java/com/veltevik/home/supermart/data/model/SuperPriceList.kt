/*
 * Wraps a super-price response whose "data" is one object, not an array as in the banner
 * responses.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuperPriceList (
    @field:JsonProperty("data") val data: SuperPriceData?=null
) : HttpRespDTO()
