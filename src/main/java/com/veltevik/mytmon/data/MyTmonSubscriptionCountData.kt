package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How many subscriptions the member has; the MyTmon subscription shortcut shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyTmonSubscriptionCountData(
    @JsonProperty("count")
    val count: Int? = null
)
