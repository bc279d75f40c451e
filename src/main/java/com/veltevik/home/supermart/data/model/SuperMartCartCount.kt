/*
 * Reads the cart item count from the response's "data" key.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuperMartCartCount (
    @field:JsonProperty("data") val count: Int = 0
) : HttpRespDTO()
