/*
 * Holds one video-on-demand item read from JSON, together with the playback state the player keeps
 * on it, and exposes its size, URL and position through FloatingVideo. Play position is capped
 * against playbackTime, and shouldNotAutoStart reads that position when it is set. So playbackTime
 * must be set before the position, and the position before the flag. Like state, square type and
 * verticality are worked out on each read from likeYn, width and height.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.live.entities.LikeState
import com.veltevik.live.floating.FloatingVideo
import com.veltevik.live.utils.DisplayUtil
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
open class VodContent : FloatingVideo, Serializable {
    /**
     * Every instance holds the same value, 1, and nothing here changes it.
     */
    @JvmField
    val fixedId: Long = 1L

    // Upper limit for the stored play position, 200 ms before the end of the video
    fun getMaxPositionMs(): Long {
        // With playbackTime 0 this gives -200, which is why the position setter skips the cap
        // until playbackTime is positive.
        return playbackTime - 200
    }

    @JsonProperty("vodNo")
    var vodNo: Long = 0

    @JsonProperty("vodTitle")
    var vodTitle: String? = null

    @JsonProperty("width")
    var width: Int = 0

    @JsonProperty("height")
    var height: Int = 0

    @JsonProperty("playbackTime")
    var playbackTime: Long = 0

    @JsonProperty("useYn")
    var useYn: String? = null

    @JsonProperty("likeYn")
    var likeYn: String? = null

    @JsonProperty("mediaNo")
    var mediaNo: Long = 0

    @JsonProperty("dealList")
    var dealList: List<DealSummary>? = null

    @JsonProperty("recommendDealList")
    var recommendDealList: List<DealSummary>? = null

    @JsonProperty("profileInfo")
    var profileInfo: ProfileInfo? = null

    @JsonProperty("resourceInfo")
    var resourceInfo: ResourceInfo? = null

    /**
     * Fills from either a "videoUrl" or a "vodUrl" key in the JSON.
     */
    @JsonAlias("videoUrl", "vodUrl")
    var vodUrl: String? = null

    override val videoWidth: Int
        get() = width
    override val videoHeight: Int
        get() = height
    override val videoUrl: String
        get() = vodUrl ?: ""

    /**
     * Assigning has no effect on reads: the getter ignores the backing field and maps likeYn each
     * time.
     */
    var likeState: LikeState = LikeState.UNLIKE
        get() = LikeState.getState(likeYn)

    @JsonIgnore
    var autoPageEnable: Boolean = true

    @JsonIgnore
    var shouldNotAutoStart: Boolean = false
        set(value) {
            // The flag is kept only while the position is below the limit. With playbackTime 10000
            // the limit is 9800, so a capped position of 9800 turns a true value into false. With
            // playbackTime 0 the limit is -200, so the flag always ends up false.
            field = value && currentVideoPositionMs < getMaxPositionMs()
        }

    @JsonIgnore
    var currentVideoPositionMs: Long = 0
        set (value) {
            // The limit uses the current playbackTime, so set playbackTime first; while it is 0
            // no limit applies. Values below the limit, negatives included, pass
            // unchanged.
            field = if (playbackTime > 0 && value > getMaxPositionMs()) getMaxPositionMs() else value
        }

    @JsonIgnore
    var firstPreparedTime: Long = 0

    @JsonIgnore
    var pagePosition: Int = 0

    @JsonIgnore
    var fetchApi: Boolean = false

    @JsonIgnore
    var playRotateTime: Long = 0

    @JsonIgnore
    var keepVideoPlayPosition: Boolean = false
    override val currentPosition: Long
        get() = currentVideoPositionMs

    private var playOnFocus: Boolean = true
    override var isPlayOnFocus: Boolean
        get() = playOnFocus
        set(value) {
            playOnFocus = value
        }

    override fun isValidItem(): Boolean {
        return true
    }


    var squareType: DisplayUtil.SquareType = DisplayUtil.SquareType.SQUARE
        get() = DisplayUtil.squareType(width, height)

    var isVerticalVideo: Boolean = false
        get() = squareType == DisplayUtil.SquareType.VERTICAL
}
