package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedReplayInitResponse {
    var data: TvonFeedReplayInit? = null
}
