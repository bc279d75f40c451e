/*
 * Holds a titled phone contact read from JSON; keys that are absent default to empty strings.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomerService(
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("phoneNumber")
    val phoneNumber: String = ""
)
