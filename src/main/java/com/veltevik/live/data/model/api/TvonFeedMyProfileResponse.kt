/*
 * Wraps the TV-on feed's member profile under the JSON field data.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedMyProfileResponse {
    var data: TvonFeedMyProfile? = null
}
