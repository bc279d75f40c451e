/*
 * A Jackson model for a replay VOD with its deal lists and owner profile, plus runtime playback
 * state marked JsonIgnore so it stays out of JSON. It feeds the FloatingVideo player through its
 * size, URL and position overrides. Positions are clamped against seekLimitMs, which comes from
 * playbackTime. shouldNotAutoStart reads the stored position when set, so set the position first.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.live.entities.LikeState
import com.veltevik.live.floating.FloatingVideo
import com.veltevik.live.utils.DisplayUtil

/**
 * Unknown JSON keys are ignored and absent keys take the constructor defaults, so an empty object
 * still builds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReplayVodContent(
    @JsonProperty("vodNo") val vodNo: Int = 0,
    @JsonProperty("mediaNo") val mediaNo: Int = 0,
    @JsonProperty("vodTitle") val vodTitle: String? = null,

    @JsonProperty("width") var width: Int = 0,
    @JsonProperty("height") var height: Int = 0,
    @JsonProperty("playbackTime") val playbackTime: Long = 0L,
    @JsonProperty("videoUrl") val vodUrl: String? = null,
    @JsonProperty("useYn") val useYn: String? = null,
    @JsonProperty("likeYn") var likeYn: String? = null,
    @JsonProperty("resourceInfo") val resourceInfo: ResourceInfo? = null,

    @JsonProperty("dealList") val dealList: List<DealSummary>? = null,
    @JsonProperty("recommendDealList") val recommendDealList: List<DealSummary>? = null,
    @JsonProperty("profileInfo") val profileInfo: ProfileInfo? = null
) : FloatingVideo {

    /** The same VOD from the newer player API's VodContent. */
    constructor(from: VodContent) : this(
        vodNo = from.vodNo.toInt(),
        mediaNo = from.mediaNo.toInt(),
        vodTitle = from.vodTitle,
        width = from.width,
        height = from.height,
        playbackTime = from.playbackTime,
        vodUrl = from.vodUrl,
        useYn = from.useYn,
        likeYn = from.likeYn,
        resourceInfo = from.resourceInfo,
        dealList = from.dealList,
        recommendDealList = from.recommendDealList,
        profileInfo = from.profileInfo?.let {
            // Each field of the source profile is copied into this class's ProfileInfo; a null
            // source profile stays null.
            ProfileInfo(it.ownerSeqno, it.profileId, it.profileName, it.useYn, it.profileDesc, it.onAir, it.profileImageUrl)
        }
    )

    @JsonIgnore
    var currentVideoPositionMs: Long = 0L
        set(value) {
            // Values above seekLimitMs are stored as the limit: with playbackTime 60000, setting
            // 60000 stores 59800. With the default playbackTime 0 no limit applies.
            field = if (playbackTime > 0 && value > seekLimitMs) seekLimitMs else value
        }

    override var isPlayOnFocus: Boolean = true
    override val currentPosition: Long get() = currentVideoPositionMs

    @JsonIgnore var firstPreparedTime = 0L
    /**
     * Derived from likeYn on every read, so changing likeYn changes this with no other update.
     */
    val likeState: LikeState get() = LikeState.getState(likeYn)

    @JsonIgnore var shouldNotAutoStart: Boolean = false
        set(value) {
            // Once the position reaches seekLimitMs the flag is forced to false. With playbackTime
            // 60000 and position 59800 the limit is 59800, so false is stored. With playbackTime 0
            // the limit is -200, so any position of zero or more also stores false.
            field = if (currentVideoPositionMs >= seekLimitMs) false else value
        }

    @JsonIgnore var pagePosition: Int = 0
    @JsonIgnore var autoPageEnable = true
    @JsonIgnore var playRotateTime: Long = 0L

    /**
     * Depends only on profileInfo; the deal lists are not checked.
     */
    val shouldShowDealPage: Boolean get() = profileInfo != null

    // Playback time minus a 200 ms margin; positions are clamped to this value.
    val seekLimitMs: Long get() = playbackTime - 200

    val squareType: DisplayUtil.SquareType get() = DisplayUtil.squareType(width , height)
    /**
     * Case-insensitive match on "Y"; null or any other value gives false.
     */
    val useEnable get() = "Y".equals(useYn, true)

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ProfileInfo(
        @JsonProperty("ownerSeqno") val ownerSeqno: Int = 0,
        @JsonProperty("profileId") val profileId: String? = null,
        @JsonProperty("profileName") val profileName: String? = null,
        @JsonProperty("useYn") val useYn: String? = null,
        @JsonProperty("profileDesc") val profileDesc: String? = null,
        @JsonProperty("onAir") val onAir: Boolean? = false,
        @JsonProperty("profileImageUrl") val profileImageUrl: String? = null
    )

    override val videoHeight: Int get() = height
    /**
     * A null vodUrl is reported as an empty string.
     */
    override val videoUrl: String get() = vodUrl.orEmpty()
    override val videoWidth: Int get() = width
    /**
     * No check is made; every instance counts as valid.
     */
    override fun isValidItem(): Boolean = true

    val isVerticalVideo: Boolean get() = squareType == DisplayUtil.SquareType.VERTICAL
}
