package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/** The live detail (mediaapi plans/detail): one live plan with its creator, event page and deals. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveDetailContentsResp : HttpRespDTO() {
    @JsonProperty("data")
    var data: LiveDetailContents? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class LiveDetailContents {
        var livePlanSeqno: Long? = null
        var mediaSeqno: Long? = null
        var planTitle: String? = null
        var planDesc: String? = null
        /** "none", "ready", "live" or "end". */
        var livePlanLabel: String? = null
        /** "yyyy-MM-dd HH:mm:ss". */
        var startDt: String? = null
        var endDt: String? = null
        var alarmYn: String? = null
        var resourceInfo: LiveScheduleImageInfo? = null
        var profileInfo: ProfileInfo? = null
        var planningInfo: PlanningInfo? = null
        var dealList: List<DealItem>? = null
        /** The page that a share opens. */
        var shareUrl: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PlanningInfo {
        var planningId: String? = null
        var mobileBannerImageUrl: String? = null
    }
}
