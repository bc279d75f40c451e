/*
 * Maps a profile media JSON payload onto a tree of immutable data classes for Jackson to fill
 * through their annotated constructors. The root object holds the media number, live status and
 * open level, plus nested blocks for captions, statistics, options, audit data, resources, live
 * times, deals, the live plan and the profile. Each class ignores JSON properties it does not
 * declare, and a missing field takes its declared default. There is no logic here, so nothing
 * depends on call order or shared state.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.tvon.data.model.MediaLandingInfo

/**
 * mediaNo is the only root field that cannot be null and defaults to 0, so a 0 can mean the number
 * was never sent. use and usingPlan are nullable Booleans, so callers must treat null apart from
 * false. A null dealList also differs from an empty one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileContent(
    @JsonProperty("mediaNo") val mediaNo: Long = 0,
    @JsonProperty("mediaType") val mediaType: String? = null,
    @JsonProperty("captionInfo") val caption: CaptionInfo? = null,
    @JsonProperty("statisticsInfo") val statistics: StatisticsInfo? = null,
    @JsonProperty("optionInfo") val option: OptionInfo? = null,
    @JsonProperty("auditInfo") val audit: AuditInfo? = null,
    @JsonProperty("resourceInfo") val resource: ResourceInfo? = null,
    @JsonProperty("use") val use: Boolean? = null,
    @JsonProperty("usingPlan") val usingPlan: Boolean? = null,
    @JsonProperty("liveStatus") val liveStatus: String? = null,
    @JsonProperty("liveTimeInfo") val liveTime: LiveTimeInfo? = null,
    @JsonProperty("liveOpenLevel") val liveOpenLevel: String? = null,
    @JsonProperty("dealList") val dealList: List<DealSummary>? = null,
    @JsonProperty("livePlanInfo") val livePlanInfo: LivePlanInfo? = null,
    @JsonProperty("profileInfo") val profile: ProfileInfo? = null
) {
    /**
     * The JSON uses upper-case keys such as STREAMING for each resource, and each key maps to its
     * own typed property. The live and select thumbnails share one shape.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ResourceInfo(
        @JsonProperty("STREAMING") val streaming: Streaming? = null,
        @JsonProperty("THUMB_LIVE") val thumbLive: ThumbInfo? = null,
        @JsonProperty("THUMB_SELECT") val thumbSelect: ThumbInfo? = null
    ) {
        /**
         * Unlike ThumbInfo, width and height here are non-null Ints that default to 0, so a 0 size
         * may mean the server left it out. The stream, media and original URLs are kept as raw
         * strings, and none of them is parsed or checked here.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Streaming(
            @JsonProperty("resourceType") val resourceType: String? = null,
            @JsonProperty("width") val width: Int = 0,
            @JsonProperty("height") val height: Int = 0,
            @JsonProperty("livePlatformType") val livePlatformType: String? = null,
            @JsonProperty("streamingStatus") val streamingStatus: String? = null,
            @JsonProperty("rtmpStreamUrl") val rtmpStreamUrl: String? = null,
            @JsonProperty("rtmpStreamKey") val rtmpStreamKey: String? = null,
            @JsonProperty("liveMediaUrl") val liveMediaUrl: String? = null,
            @JsonProperty("orgMediaUrl") val orgMediaUrl: String? = null,
            @JsonProperty("streamingUrl") val streamingUrl: String? = null
        )

        /**
         * Keeps a full fileUrl alongside its separate domain, filePath and fileName parts. Nothing
         * here joins the parts or checks that they match the full URL.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class ThumbInfo(
            @JsonProperty("resourceType") val resourceType: String? = null,
            @JsonProperty("width") val width: Int? = null,
            @JsonProperty("height") val height: Int? = null,
            @JsonProperty("fileName") val fileName: String? = null,
            @JsonProperty("filePath") val filePath: String? = null,
            @JsonProperty("domain") val domain: String? = null,
            @JsonProperty("fileUrl") val fileUrl: String? = null
        )
    }

    /**
     * Creation and update times stay as raw strings, so their format is whatever the server sends.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AuditInfo(
        @JsonProperty("creator") val creator: String? = null,
        @JsonProperty("createDt") val createDt: String? = null,
        @JsonProperty("updater") val updater: String? = null,
        @JsonProperty("updateDt") val updateDt: String? = null
    )

    /**
     * Holds the live title and description as given. The type value is not interpreted here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class CaptionInfo(
        @JsonProperty("type") val type: String? = null,
        @JsonProperty("liveDesc") val liveDesc: String? = null,
        @JsonProperty("liveTitle") val liveTitle: String? = null
    )

    /**
     * The read count is nullable, so a null count stays distinct from a real count of zero.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class StatisticsInfo(
        @JsonProperty("mediaReadCnt") val mediaReadCnt: Int? = null
    )

    /**
     * Each option comes under an upper-case key and has its own nullable use flag. An absent
     * option block and a block whose use is null both give no clear answer.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class OptionInfo(
        @JsonProperty("CHAT") val chat: Chat? = null,
        @JsonProperty("PUSH") val push: Push? = null,
        @JsonProperty("SHARE") val share: Share? = null,
        @JsonProperty("POPUP") val popup: Popup? = null
    ) {
        /**
         * Holds three channel URLs: the main, react and popup channels. optionDelay is a plain Int
         * with no unit set in this class.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Chat(
            @JsonProperty("use") val use: Boolean? = null,
            @JsonProperty("optionType") val optionType: String? = null,
            @JsonProperty("chatPlatformType") val chatPlatformType: String? = null,
            @JsonProperty("optionName") val optionName: String? = null,
            @JsonProperty("optionMessage") val optionMessage: String? = null,
            @JsonProperty("optionDelay") val optionDelay: Int? = null,
            @JsonProperty("welcomeMsg") val welcomeMsg: String? = null,
            @JsonProperty("channelUrl") val channelUrl: String? = null,
            @JsonProperty("reactChannelUrl") val reactChannelUrl: String? = null,
            @JsonProperty("popupChannelUrl") val popupChannelUrl: String? = null
        )

        /**
         * Has only the on/off flag and the option type.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Push(
            @JsonProperty("use") val use: Boolean? = null,
            @JsonProperty("optionType") val optionType: String? = null
        )

        /**
         * shareUrl is passed through unchanged.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Share(
            @JsonProperty("use") val use: Boolean? = null,
            @JsonProperty("optionType") val optionType: String? = null,
            @JsonProperty("shareUrl") val shareUrl: String? = null
        )

        /**
         * popupType and popupOption stay as raw strings, with no fixed set of values enforced.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Popup(
            @JsonProperty("use") val use: Boolean? = null,
            @JsonProperty("optionType") val optionType: String? = null,
            @JsonProperty("popupType") val popupType: String? = null,
            @JsonProperty("popupOption") val popupOption: String? = null
        )
    }

    /**
     * Stores each time both as a string and as a Long. Nothing here checks that the two forms
     * agree.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class LiveTimeInfo(
        @JsonProperty("startDt") val startDt: String? = null,
        @JsonProperty("endDt") val endDt: String? = null,
        @JsonProperty("startMillis") val startMillis: Long? = null,
        @JsonProperty("endMillis") val endMillis: Long? = null
    )

    /**
     * Unlike the Boolean use fields elsewhere, useYn and alarmYn are strings, so callers must
     * compare their text. landingInfo reuses MediaLandingInfo from another package.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class LivePlanInfo(
        @JsonProperty("creator") val creator: String? = null,
        @JsonProperty("updater") val updater: String? = null,
        @JsonProperty("livePlanSeqno") val livePlanSeqno: Long? = null,
        @JsonProperty("mediaSeqno") val mediaSeqno: Long? = null,
        @JsonProperty("planTitle") val planTitle: String? = null,
        @JsonProperty("planDesc") val planDesc: String? = null,
        @JsonProperty("planDateTimestamp") val planDateTimestamp: Long? = null,
        @JsonProperty("startDt") val startDt: String? = null,
        @JsonProperty("endDt") val endDt: String? = null,
        @JsonProperty("pushTitle") val pushTitle: String? = null,
        @JsonProperty("pushContent") val pushContent: String? = null,
        @JsonProperty("useYn") val useYn: String? = null,
        @JsonProperty("livePlanLabel") val livePlanLabel: String? = null,
        @JsonProperty("alarmYn") val alarmYn: String? = null,
        @JsonProperty("landingInfo") val landingInfo: MediaLandingInfo? = null
    )
}
