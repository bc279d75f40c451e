/*
 * Holds one TVON broadcast entry for the time store, bound to JSON keys through Jackson
 * annotations, and exposes its landing info through the ITimeStoreMoverData contract. Most
 * properties have private setters, so other code can read them but can reassign only landingInfo,
 * mediaNo and isLiveEnded.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.home.timestore.common.ITimeStoreMoverData
import com.veltevik.home.timestore.data.TimeStoreLandingInfo

@JsonIgnoreProperties(ignoreUnknown = true)
open class TimeStoreTvonData : ITimeStoreMoverData {

    @JsonProperty("auditInfo")
    var auditInfo: AuditInfo? = null
        private set

    @JsonProperty("captionInfo")
    var captionInfo: CaptionInfo? = null
        private set

    /**
     * The three deal lists are val and start as empty ArrayLists, so an instance built without
     * JSON yields an empty list rather than null, though their types still allow null.
     */
    @JsonProperty("dealList")
    val dealList: List<DealItem>? = arrayListOf()

    @JsonProperty("dealNos")
    val dealNos: List<Long>? = arrayListOf()

    @JsonProperty("deals")
    val deals: List<Long>? = arrayListOf()

    @JsonProperty("landingInfo")
    var landingInfo: TimeStoreLandingInfo? = null

    @JsonProperty("liveOpenLevel")
    var liveOpenLevel: String? = null
        private set

    @JsonProperty("livePlanInfo")
    var livePlanInfo: LivePlanInfo? = null
        private set

    @JsonProperty("liveStatus")
    var liveStatus: String? = null
        private set

    @JsonProperty("liveTimeInfo")
    var liveTimeInfo: LiveTimeInfo? = null
        private set

    @JsonProperty("mediaNo")
    var mediaNo: Int = 0

    @JsonProperty("mediaType")
    var mediaType: String? = null
        private set

    @JsonProperty("optionInfo")
    var optionInfo: OptionInfo? = null
        private set

    @JsonProperty("ownerInfo")
    var ownerInfo: OwnerInfo? = null
        private set

    @JsonProperty("resourceInfo")
    var resourceInfo: ResourceInfo? = null
        private set

    @JsonProperty("statisticsInfo")
    var statisticsInfo: StatisticsInfo? = null
        private set

    @JsonProperty("use")
    var use: Boolean = false
        private set

    @JsonProperty("useYn")
    var useYn: String? = null
        private set

    @JsonProperty("usingPlan")
    var usingPlan: Boolean = false
        private set

    @JsonIgnore
    override fun getMoverLandingInfo(): TimeStoreLandingInfo? {
        return landingInfo
    }

    /**
     * Ignored by Jackson, so it is never filled from JSON and starts false until a caller sets it.
     */
    @JsonIgnore
    var isLiveEnded: Boolean = false
}
