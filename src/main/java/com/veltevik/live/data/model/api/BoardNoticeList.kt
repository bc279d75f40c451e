/*
 * Jackson binds the boardNoticeList JSON array into a list of TvonFeedNotice entries.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class BoardNoticeList(
    @JsonProperty("boardNoticeList") val boardNoticeList: List<TvonFeedNotice>
)
