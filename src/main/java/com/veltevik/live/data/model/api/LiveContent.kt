/*
 * A Jackson-deserialized live broadcast record that implements IMediaData. It maps the playback
 * fields onto its own width, height and imageUrl and onto liveInfo and ownerInfo. It also carries
 * mutable exposure state that callers update during playback: first-exposure flags, page position,
 * auto paging and rotation timing. getCurrent exposes LiveRepository.currentMediaData only when
 * that object is a LiveContent.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.utils.DisplayUtil

@JsonIgnoreProperties(ignoreUnknown = true)
open class LiveContent : IMediaData {
    override var mediaNo: Int = 0

    @JvmField
    var mediaType: String? = null

    @JvmField
    var subTitle: String? = null

    /**
     * When no title is set, the getter falls back to subTitle. toString prints this resolved value
     * under the "subTitle" label.
     */
    override var liveTitle: String? = null
        get() = field ?: subTitle

    @JvmField
    var ownerNo = 0
    @JvmField
    var width = 0
    @JvmField
    var height = 0

    @JvmField
    var ownerNickname: String? = null

    @JvmField
    var ownerInfo: OwnerInfo? = null

    @JvmField
    var liveInfo: LiveInfo? = null

    var useYn: String? = null

    var readCount = 0

    @JvmField
    var deals: List<DealSummary>? = null

    @JvmField
    var planningInfo: LivePlanningInfo? = null

    // 딜을 처음 노출시킨 시간
    @JvmField
    var firstPreparedTime: Long = 0

    // rotate 보여지는 시간 millis
    @JvmField
    var playRotateTime: Long = 0

    @JvmField
    var isFirstExposure = true // 딜노출 1회성체크

    @JvmField
    var isInfoPageFirstExposure = true // info 페이지 1회성체크

    @JvmField
    var autoPageEnable: Boolean = true // info 자동페이지 넘기기

    //현재 진행되고 있는 라이브의 각 페이지 인덱스 정보
    @JvmField
    var pagePosition = 0
    @JvmField
    var imageUrl: String? = null

    @JvmField
    var hasExposedNicknameInputDialog: Boolean = false

    override val currentPosition: Long
        get() = 0

    override val liveDesc: String?
        get() = liveInfo?.liveDesc

    /**
     * isPlayOnFocus starts true here, while LiveAlarm starts with false.
     */
    override var isPlayOnFocus: Boolean = true

    override val profileUrl: String?
        get() = ownerInfo?.profileImgUrl

    override val thumbnailUrl: String?
        get() = imageUrl

    override val videoHeight: Int
        get() = height

    /**
     * The result is an empty string when liveInfo or its URL is null, so callers never receive
     * null.
     */
    override val videoUrl: String
        get() = liveInfo?.liveMediaUrl ?: ""

    override val videoWidth: Int
        get() = width

    override val isEnableFloatingPlayer: Boolean
        get() = liveInfo?.isEnableFloatingPlayer() ?: false

    override fun isValidItem(): Boolean = true

    /**
     * The orientation comes from DisplayUtil.squareType using the deserialized width and height.
     */
    val isVerticalVideo: Boolean
        get() = DisplayUtil.squareType(videoWidth, videoHeight) == DisplayUtil.SquareType.VERTICAL

    /**
     * 라이브 종료시간 업데이트
     */
    override fun updateVideoEndTimeMills(millis: Long) {
        // Nothing happens when liveInfo is null, so the end time is only stored on an existing
        // liveInfo.
        liveInfo?.liveEndDt = millis
    }

    /**
     * 비디오 url 업데이트
     */
    override fun updateVideoUrl(url: String?) {
        // As with the end time, a null liveInfo makes this a no-op.
        liveInfo?.liveMediaUrl = url
    }


    override fun toString(): String {
        return "LiveContent{" +
                "mediaNo=" + mediaNo +
                ", mediaType='" + mediaType + '\'' +
                ", subTitle='" + liveTitle + '\'' +
                ", ownerNo=" + ownerNo +
                ", width=" + videoWidth +
                ", height=" + videoHeight +
                ", ownerNickname='" + ownerNickname + '\'' +
                ", ownerInfo=" + ownerInfo +
                ", liveInfo=" + liveInfo +
                ", useYn='" + useYn + '\'' +
                ", deals=" + deals +
                ", planningInfo=" + planningInfo +
                ", firstPreparedTime=" + firstPreparedTime +
                ", playRotateTime=" + playRotateTime +
                ", isFirstExposure=" + isFirstExposure +
                ", isInfoPageFirstExposure=" + isInfoPageFirstExposure +
                ", autoPageEnable=" + autoPageEnable +
                ", pagePosition=" + pagePosition +
                ", imageUrl=" + imageUrl +
                '}'
    }

    fun useEnable(): Boolean {
        // Only "y" or "Y" counts as enabled. A null useYn or any other value gives false.
        return "y".equals(useYn, ignoreCase = true)
    }


    companion object {
        @JvmStatic
        fun getCurrent(): LiveContent? {
            var currentMediaData = LiveRepository.currentMediaData

            if (currentMediaData == null) {
                return null
            }

            // Any other IMediaData type, such as a LiveAlarm, makes getCurrent return null.
            if (currentMediaData is LiveContent) {
                return currentMediaData
            }

            return null
        }
    }
}
