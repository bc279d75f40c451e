/*
 * Opens a weekly best page for a category through a page-type BannerData and then tracks a click.
 * The click carries the category number as a dimension under a fixed carousel area after
 * makePrefix.
 */
package com.veltevik.wishlist.common

import android.content.Context

import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.LandingType
import com.veltevik.movement.MoverUtil
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouWeekBestMoreMover(private val categoryNo: Long, private val title: String?, position: Int) : ForYouMoreLandTemplate, IFForYouTA {

    override fun landToTarget(context: Context) {
        var data = BannerData()
        data.setName(title)
        data.setType(LandingType.PAGE.getType())
        // The content id is the category number as text, for example 55L gives "55".
        data.setContentId(categoryNo.toString())
        // The target is always the literal "BEST", whatever the category.
        data.setTarget("BEST")
        MoverUtil.moveByBanner(context, data)
        sendEventTA(ForYouTAConst.eventType.CATEGORY, null)
    }

    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        var area: String = makePrefix() + "요일별추천딜더보기_카루셀"
        return TmonAnalystEventObject().apply {
            event = TmonAnalystEventName.CLICK
            setEventType(eventType)
            addEventDimension(ForYouTAConst.dimsKey.CAT_SRL, categoryNo.toString())
            setArea(area)
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        // Any param passed in is dropped in favour of null.
        TmonAnalystHelper.tracking(makeTAObject(eventType, null))
    }

    override fun sendPageTA() {}

}
