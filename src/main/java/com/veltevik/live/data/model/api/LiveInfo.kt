package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The broadcast part of a live: stream address, times, chat channels, share link, reward event. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveInfo : Serializable {
    var liveMediaUrl: String? = null
    var liveDesc: String? = null
    var liveStartDt: Long = 0
    var liveEndDt: Long = 0
    var shareUrl: String? = null
    var sendbirdChannelUrl: String? = null
    var sendbirdReactChannelUrl: String? = null
    var sendbirdPopupChannelUrl: String? = null
    var cashEventUseYn: String? = null
    var cashEventShowYn: String? = null
    var cash: Int? = null
    var floatingPlayerYn: String? = null
    /** The creator's next lives, shown under the live's info. */
    @JvmField
    var planList: List<@JvmSuppressWildcards LiveScheduleInfo>? = null

    /** Any value but "N" lets the live go to the floating player. */
    fun isEnableFloatingPlayer(): Boolean = !"N".equals(floatingPlayerYn, ignoreCase = true)
}
