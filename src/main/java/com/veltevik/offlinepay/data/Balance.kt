/*
 * Holds the single Long value found under the JSON data field.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Balance(
        @JsonProperty("data")
        val data: Long
)
