/*
 * Adapts a TimeStoreTvonData record to IMediaData by reading its nested caption, owner, resource,
 * option and time info. Missing links in a chain become null, 0 or an empty string. The update
 * methods write back into those same nested objects and do nothing when a parent object is null.
 */
package com.veltevik.live.data.model.api

import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData

class LiveAlarm: TimeStoreTvonData(), IMediaData {
    override val liveDesc: String?
        get() = captionInfo?.liveDesc

    override val liveTitle: String?
        get() = captionInfo?.liveTitle

    override val profileUrl: String?
        get() = ownerInfo?.profileInfo?.profileUrl

    override val thumbnailUrl: String?
        get() = resourceInfo?.thumbLive?.fileUrl

    override val videoHeight: Int
        get() = resourceInfo?.streaming?.height ?: 0

    override val videoUrl: String
        get() = resourceInfo?.streaming?.liveMediaUrl ?: ""

    override val videoWidth: Int
        get() = resourceInfo?.streaming?.width ?: 0

    override val isEnableFloatingPlayer: Boolean
        get() {
            // This returns true only when both optionInfo and popup exist and popupOption equals
            // "FLOATING", ignoring case. A missing parent falls through to the final false.
            optionInfo?.popup?.apply {
                if ("FLOATING".equals(popupOption, true)) {
                    return true
                } else {
                    return false
                }
            }

            return false
        }

    override fun isValidItem(): Boolean = true

    override fun updateVideoEndTimeMills(millis: Long) {
        liveTimeInfo?.endMillis = millis
    }

    override fun updateVideoUrl(url: String?) {
        resourceInfo?.streaming?.liveMediaUrl = url
    }

    override val currentPosition: Long
        get() = 0
    /**
     * Alarms start with isPlayOnFocus false, while LiveContent starts with true.
     */
    override var isPlayOnFocus: Boolean = false

}
