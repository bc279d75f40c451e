/*
 * Holds one time-store item that Jackson reads from JSON, together with flags that Jackson ignores
 * and are set from outside this class. It can nest view info and banner entries, and it exposes a
 * section position through ISectionPositionData.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStoreItemData(
    @JsonProperty("viewDate") var viewDate: String?,
    @JsonProperty("viewTime") var viewTime: String?,
    @JsonProperty("contentSeq") var contentSeq: Int,
    @JsonProperty("contentId") var contentId: String?,
    @JsonProperty("title") var title: String?,
    @JsonProperty("mainTitle") var mainTitle: String?,
    @JsonProperty("positionType") var positionType: String?,
    @JsonProperty("contentType") var contentType: String?,
    @JsonProperty("uiTemplate") var uiTemplate: String?,
    @JsonProperty("priority") var priority: Int,
    @JsonProperty("viewInfo") var viewInfo: TimeStoreViewInfo?,
    @JsonProperty("contentList") var contentList: ArrayList<TimeStoreHighlightBannerContents>?,
    @JsonProperty("useNotice") var useNotice: Boolean,
    @JsonProperty("isNoticeSubscribe") var isNoticeSubscribe: Boolean,
    @JsonProperty("rangeStartDate") var rangeStartDate: String?,
    @JsonProperty("rangeEndDate") var rangeEndDate: String?,
    @JsonProperty("rangeStartTime") var rangeStartTime: String?,
    @JsonProperty("rangeEndTime") var rangeEndTime: String?,
) : ISectionPositionData {
    /**
     * Jackson neither reads nor writes this flag, so it stays false until a caller sets it.
     */
    @JsonIgnore
    var isSectionHeader: Boolean = false

    @JsonIgnore
    var isNow: Boolean = false

    @JsonIgnore
    var isPreview: Boolean = false

    /**
     * Starts at -1 until a position is assigned, and is also kept out of JSON.
     */
    @JsonIgnore
    override var sectionPosition: Int = -1

    /**
     * Rebuilt on each read by joining the start date and start time with a space; a null part
     * becomes the text "null", so date "D" with no time gives "D null".
     */
    val contentStartDateTime: String
        get() = "$rangeStartDate $rangeStartTime"

    /**
     * Built in the same way from the range end date and end time.
     */
    val contentEndDateTime: String
        get() = "$rangeEndDate $rangeEndTime"
}
