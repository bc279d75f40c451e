package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The answer to a dormant account's recovery: whether the account is active again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AuthRecovery {
    @JsonProperty("recovered")
    var isRecovered: Boolean = false
}
