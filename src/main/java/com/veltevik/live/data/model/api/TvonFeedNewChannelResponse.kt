/*
 * Wraps a ChannelInfoList under the JSON field data; other fields are ignored.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedNewChannelResponse {
    var data: ChannelInfoList? = null
}
