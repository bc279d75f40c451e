/*
 * Holds one time-store view entry that Jackson reads from JSON, skipping unknown keys, and adds
 * helpers that derive a landing type and a matching landing value from the live and deal fields
 * inherited from TimeStoreTvonData. Both helpers read the object passed in, not this one. They
 * test conditions in the same order, so their results pair up: LIVE with a media sequence number,
 * DEAL with a deal number, and LIVE_SCHEDULE with an empty string.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.tmoncommon.util.ListUtils

/**
 * 타임스토어 View 정보
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class TimeStoreViewInfo(
    @JsonProperty("imageUrl")                            var imageUrl: String?,
    @JsonProperty("width")                               var width: Int,
    @JsonProperty("height")                              var height: Int,
    @JsonProperty("planInfo")                            var planInfo: PlanInfo?,
    @JsonProperty("dealNo")                              var dealNo: Long,
    @JsonProperty("title")                               var title: String?,
    @JsonProperty("description")                         var description: String?,
    @JsonProperty("item")                                var item: ExpandableDealItem?,
    @JsonProperty("backgroundImgUrl")                    var backgroundImgUrl: String?,
    @JsonProperty("backgroundColor")                     var backgroundColor: String?,
    @JsonProperty("landingButtonText")                   var landingButtonText: String?,
    @JsonProperty("viewCountNow")                        var viewCountNow: Int,
    @JsonProperty("itemList")                            var itemList: ArrayList<TimeStoreViewInfoItem>?,
    @JsonProperty("landingType")                         var landingType: String?,
    @JsonProperty("contentSeq")                          var contentSeq: Int,
) : TimeStoreTvonData(), ISectionPositionData {
    /**
     * Left out of JSON, so it stays -1 until a caller assigns a section position.
     */
    @JsonIgnore
    override var sectionPosition: Int = -1
    
    /**
     * Nested planning details; start and end dates stay raw strings and are not parsed here.
     */
    data class PlanInfo(
        @JsonProperty("planningId")                var planningId: String?,
        @JsonProperty("separatorSeqNo")            var separatorSeqNo: Long,
        @JsonProperty("title")                     var title: String?,
        @JsonProperty("mobileBannerImageUrl")      var mobileBannerImageUrl: String?, 
        @JsonProperty("startDate")                 var startDate: String?,
        @JsonProperty("endDate")                   var endDate: String?,
        @JsonProperty("isEndSoon")                 var isEndSoon: Boolean,
        @JsonProperty("planningIconImageUrl")      var planningIconImageUrl: String?,
    )

    /**
     * Adds an optional additional deal to the shared DealItem fields.
     */
    data class ExpandableDealItem(
        @JsonProperty("additionalDeal") var additionalDeal: AdditionalDeal?
    ) : DealItem()

    /**
     * Returns a string rather than setting anything; a null view info gives "".
     */
    @JsonIgnore
    fun setTvonLandingInfo(tvonViewInfoData: TimeStoreViewInfo?, landingInfo: TimeStoreLandingInfo?): String {
        return  tvonViewInfoData?.let {
            when {
                // The live branch is taken only when status is ONAIR and isEnd is false for the
                // live end time.
                tvonViewInfoData.liveStatus == LiveStatus.ONAIR.type && (TimeStoreTimeUtils.isEnd(tvonViewInfoData.liveTimeInfo?.endDt).not()) -> {
                    // Falls back to "0" when the landing info, its live part or its media sequence
                    // number is missing.
                    landingInfo?.live?.mediaSeqno?.toString() ?: "0" // Default media_seqno 값
                }

                // With a non-empty deal list the deal number is used, or "0" if it is missing;
                // otherwise the result is "".
                ListUtils.isEmpty(tvonViewInfoData.dealList).not() -> {
                    landingInfo?.deal?.dealNo?.toString() ?: "0"
                }

                else -> {
                    ""
                }
            }
        }.orEmpty()

    }

    @JsonIgnore
    fun setTvonLandingType(tvonViewInfoData: TimeStoreViewInfo?): String {
        // orEmpty turns a null argument into an empty string.
        return tvonViewInfoData?.let {
            when {
                tvonViewInfoData.liveStatus == LiveStatus.ONAIR.type && (TimeStoreTimeUtils.isEnd(tvonViewInfoData.liveTimeInfo?.endDt).not()) -> {
                    LandingType.LIVE.type
                }

                // An empty deal list with no ongoing live gives LIVE_SCHEDULE, for example status
                // ONAIR but the end time already past and no deals.
                ListUtils.isEmpty(tvonViewInfoData.dealList) -> {
                    LandingType.LIVE_SCHEDULE.type
                }

                else -> {
                    LandingType.DEAL.type
                }
            }
        }.orEmpty()
    }

    /**
     * Returns the raw landingType from JSON, not the value computed by setTvonLandingType.
     */
    override fun getMoverLandingType(): String? {
        return landingType
    }
}
