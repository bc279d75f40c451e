package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Whether a live's cash reward event is shown ("Y"/"N"). */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRewardStateResponse {
    var cashEventShowYn: String? = null
}
