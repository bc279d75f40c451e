/*
 * Models one live schedule entry that Jackson reads from JSON, with unknown keys skipped, and
 * derives its display states through computed properties. The livePlanLabel value is compared
 * without regard to case, and it alone decides the alarm, finished and on-air checks, so a null or
 * unrecognised label makes all three false.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.live.MediaCommonItem

@JsonIgnoreProperties(ignoreUnknown = true)
open class LiveScheduleInfo : MediaCommonItem {
    var creator: String? = null
    var createDt: String? = null
    var updateDt: String? = null
    var planTitle: String? = null
    var planDesc: String? = null
    var planDateTimestamp: Long = 0L
    var startDt: String? = null
    var endDt: String? = null
    var pushTitle: String? = null
    var pushContent: String? = null
    var useYn: String? = null
    var resourceInfo: LiveScheduleImageInfo? = null
    var startMillis: Long = 0L
    var endMillis: Long = 0L
    var landingType: String? = null
    var landingInfo: Map<String, Any>? = null
    var alarmYn: String? = null
    var livePlanLabel: String? = null
    var dealStr: String? = null
    var profileInfo: ProfileInfo? = null
    var isSectionHeader: Boolean = false
    var isLastItem: Boolean = false
    /**
     * A value of -1 means no seqno has been set.
     */
    var livePlanSeqno: Int = -1
    var mediaSeqno: Int = -1
    var dealList: List<DealSummary> = emptyList()
    /**
     * A value of -1 means no position; isValidSectionPosition checks only for that value, so any
     * other negative number counts as valid.
     */
    var sectionPosition: Int = -1
    var isFirstExposure: Boolean = true
    var isFirstExposureDeal: Boolean = true

    /**
     * True only when the image has a URL and at least one deal is listed; a resourceInfo whose
     * fileUrl is null or empty counts as having no image.
     */
    val isDealViewEnable: Boolean
        get() = resourceInfo != null && !resourceInfo!!.fileUrl.isNullOrEmpty() && !dealList.isEmpty()

    val isAlarmEnable: Boolean
        get() = "ready".equals(livePlanLabel, ignoreCase = true) || "none".equals(livePlanLabel, ignoreCase = true)

    val isFinished: Boolean
        get() = "end".equals(livePlanLabel, ignoreCase = true)

    val isOnAirLive: Boolean
        get() = "live".equals(livePlanLabel, ignoreCase = true)

    val isValidSectionPosition: Boolean
        get() = sectionPosition != -1
}
