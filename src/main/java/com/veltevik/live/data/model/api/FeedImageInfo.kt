/*
 * Image addresses of a feed item read from JSON; only the three-column mobile image is kept.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedImageInfo(
    var mobile3ColImageUrl: String? = null
) : Serializable
