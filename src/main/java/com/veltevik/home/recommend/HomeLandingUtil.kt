package com.veltevik.home.recommend

import android.content.Context
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.home.photoreview.data.model.PhotoReviewListData
import com.veltevik.live.data.model.api.LiveAlarms
import com.veltevik.movement.MoverUtil
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.type.ReferrerInfo

/**
 * Moves from a tapped home item to where its landingType and target point, through the banner
 * mover that every landing type shares.
 */
object HomeLandingUtil {

    /**
     * Items whose landing type is NONE or unknown stay put.
     */
    @JvmStatic
    @JvmOverloads
    fun moveByLandingType(context: Context, data: RecommendTabBaseData?, referrerInfo: ReferrerInfo? = null) {
        data ?: return
        if (LandingType.create(data.landingType) == LandingType.NONE) return
        MoverUtil.moveByBanner(context, BannerData(data), referrerInfo)
    }

    /**
     * A shortcut of the live schedule keeps the user's live alarms with it.
     */
    @JvmStatic
    fun moveToLiveAlarms(context: Context, data: RecommendTabBaseData?, liveAlarms: LiveAlarms?) {
        moveByLandingType(context, data)
    }

    @JvmStatic
    fun movePhotoReviewDetail(context: Context, data: PhotoReviewListData) {
        MoverUtil.moveToPhotoReviewDetail(context, data)
    }

    /**
     * A media commerce banner as a banner of the media commerce landing type, or null when it has
     * no target to play.
     */
    @JvmStatic
    fun convertToMediaData(context: Context, data: RecommendTabBaseData): BannerData? {
        if (data.target.isNullOrEmpty()) return null
        return BannerData(data).apply { type = LandingType.MEDIA_COMMERCE.type }
    }

    @JvmStatic
    fun getEventTypeFrom(landingType: LandingType): String = TmonAnalystEventType.getEventTypeFrom(landingType)

    @JvmStatic
    fun getEventTypeFrom(type: String?): String = getEventTypeFrom(LandingType.create(type))
}
