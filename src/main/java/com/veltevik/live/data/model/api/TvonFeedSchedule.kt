package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live of the TV-on feed's schedule: upcoming or on air, with its creator and landing. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TvonFeedSchedule {
    var mediaSeqno: Int = 0
    var livePlanSeqno: Int = 0
    var livePlanLabel: String? = null
    var planTitle: String? = null
    var verticalThumbImageUrl: String? = null
    var startDt: String? = null
    var endDt: String? = null
    var alarmYn: String? = null
    var viewCount: Int? = null
    var landingType: String? = null
    var dealNo: Long = 0
    var liveInfo: TvonFeedScheduleLiveInfo? = null
    var profileInfo: ProfileInfo? = null

    val isOnAirLive: Boolean
        get() = "LIVE".equals(livePlanLabel, ignoreCase = true)
}
