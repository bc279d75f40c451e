package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The member's corner of the TV-on feed: followed channels and their scheduled lives. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedMyProfile {
    var tmonyIconImage: String? = null
    var myFollowCount: Int? = null
    var totalChannelCount: Long? = null
    var tvonScheduleInfoList: List<TvonFeedSchedule>? = null
}
