/*
 * Serializable key/value filter for a home tab, read by Jackson and written out by
 * HomeTabMoveInfo.toJsonString.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class HomeTabFilter(
    @JsonProperty("key")
    var key: String? = null,
    @JsonProperty("value")
    var value: String? = null
) : Serializable{
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
