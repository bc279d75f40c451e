package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A notice shown at the top of the TV-on feed. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedNotice {
    var seqNo: Long = 0
    var title: String? = null
    var linkUrl: String? = null
}
