package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The replay part of the TV-on feed: recent replays and the curated collections. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedReplayInit {
    var vodList: List<VodContent>? = null
    var curation: List<CurationInfoData>? = null
}
