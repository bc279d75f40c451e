/*
 * Builds the click events of the home tab's TV-on holders and sends them through one shared track
 * method. The image, video and deal holders differ only in the area and event type they pass. Null
 * data sends nothing.
 */
package com.veltevik.home.tvon.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData

/** Click logs of the home recommend tab's TV-on blocks; ord is the block's place in the list. */
object TvonTaLog {

    @JvmStatic
    fun clickTvonImageTypeHolder(data: TvonContentsData?) {
        track(data, "홈_TVON_이미지", "collection")
    }

    @JvmStatic
    fun clickTvonVideoTypeHolder(data: TvonContentsData?) {
        // "LIVE" in any letter case logs as liveplayer; every other media type, or none, logs as
        // collection.
        track(data, "홈_TVON_영상", if ("LIVE".equals(data?.mediaType, ignoreCase = true)) "liveplayer" else "collection")
    }

    /** toDeal: the tap opened the block's deal, not its collection. */
    @JvmStatic
    fun clickTvonDealTypeHolder(data: TvonContentsData?, toDeal: Boolean) {
        // One flag picks both values, so a deal tap logs area and type "deal" together.
        track(data, if (toDeal) "홈_TVON_딜" else "홈_TVON_딜_컬렉션", if (toDeal) "deal" else "collection")
    }

    private fun track(data: TvonContentsData?, area: String, eventType: String) {
        data ?: return
        val event = TmonAnalystEventObject()
            .setEvent("click")
            .setEventType(eventType)
            .setArea(area)
            .setOrd(data.listIndex)
        // Each dimension is added only when its source exists: mediaNo from the landing info,
        // main_deal_srl from the media's first deal.
        data.landingInfo?.mediaSeqno?.let { event.addEventDimension("mediaNo", it.toString()) }
        data.mediaInfo?.deals?.firstOrNull()?.let { event.addEventDimension("main_deal_srl", it.mainDealNo.toString()) }
        TmonAnalystHelper.tracking(event)
    }
}
