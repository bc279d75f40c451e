package com.veltevik.api.recommend.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.live.data.model.api.TvonFeedScheduleLiveInfo

/**
 * The view data of a TV-on live item of the recommend tab (read from its viewInfo): the live plan,
 * its state label (LIVE, READY, NONE ...), times, alarm state and the deal it sells.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RecommendTvonData {
    var mediaSeqno: Int = 0
    var livePlanSeqno: Int = 0
    var livePlanLabel: String? = null
    var planTitle: String? = null
    var verticalThumbImageUrl: String? = null
    var startDt: String? = null
    var endDt: String? = null
    var alarmYn: String? = null
    var viewCount: Int? = null
    var dealNo: Long? = null

    /** The deal's landing (a deal url or number) that DealUrlChecker reads the deal id from. */
    var dealStr: String? = null
    var liveInfo: TvonFeedScheduleLiveInfo? = null
}
