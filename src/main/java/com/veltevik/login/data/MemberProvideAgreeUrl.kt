/*
 * Wraps one nullable string read from the JSON key data.
 */
package com.veltevik.login.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberProvideAgreeUrl(
    @JsonProperty("data") val memberProvideAgreeUrl: String?
)
