package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The follow state of a creator after a request to follow or unfollow. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FollowResponse {
    @JvmField
    var followYn: String? = null
}
