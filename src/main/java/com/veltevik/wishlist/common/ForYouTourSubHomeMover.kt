/*
 * Opens the flight home from a link's title and view-more URL, then logs a click. The analytics
 * area is the makePrefix value followed by a label chosen by the constructor's position.
 */
package com.veltevik.wishlist.common

import android.content.Context

import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.MoverUtil
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.wishlist.data.ForYouLinkInfo
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouTourSubHomeMover(private val linkInfo: ForYouLinkInfo?, private val position: Int) : ForYouMoreLandTemplate, IFForYouTA {
    override fun landToTarget(context: Context) {
        var tourInfo = TourHomeBanner().apply {
            landingType = "FLIGHT_HOME"
            // With a null linkInfo, both the title and the target are null.
            title = linkInfo?.title
            target= linkInfo?.viewMoreUrl
        }
        MoverUtil.moveByBanner(context, tourInfo)
        sendEventTA(ForYouTAConst.eventType.AIR_HOME, null)
    }

    fun getAreaName(): String {
        // Position 2 selects the carousel label; every other position, such as 0 or 3, gets the
        // plain label.
        return if (position == 2) "최저가항공권더보기_카루셀" else "최저가항공권더보기"
    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var area: String = makePrefix() + getAreaName()
        return TmonAnalystEventObject().apply {
            event = TmonAnalystEventName.CLICK
            setEventType(eventType)
            setArea(area)
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        // The param argument is not used; null is passed on.
        TmonAnalystHelper.tracking(makeTAObject(eventType, null))


    }

    override fun sendPageTA() {}
}
