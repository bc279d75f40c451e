/*
 * Logs clicks on the broadcast schedule page as analytics events built from a LiveScheduleInfo.
 * Each function returns without tracking when that info is null, then builds one
 * TmonAnalystEventObject and passes it to TmonAnalystHelper.tracking.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.LiveScheduleInfo

object LiveScheduleTmonLog {

    fun clickProfile(scheduleInfo: LiveScheduleInfo?) {
        if (scheduleInfo != null) {
            // profileInfo may be null, in which case profileID is given a null value.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("profile")
                    .setArea("tvon피드_편성표페이지_프로필계정")
                    .addEventDimension("mediaNo", scheduleInfo.mediaSeqno.toString())
                    .addEventDimension("profileID", scheduleInfo.profileInfo?.profileId)
            )
        }
    }

    /**
     * Unlike the live detail alarm, the event type here is button; isAllow picks alarmon or
     * alarmoff in the area.
     */
    fun clickAlarm(scheduleInfo: LiveScheduleInfo?, isAllow: Boolean) {
        if (scheduleInfo != null) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("tvon피드_편성표페이지_${if (isAllow) "alarmon" else "alarmoff"}")
                    .addEventDimension("mediaNo", scheduleInfo.mediaSeqno.toString())
                    .addEventDimension("scheduleNo", scheduleInfo.livePlanSeqno.toString())
            )
        }
    }

    fun clickLiveSchedule(scheduleInfo: LiveScheduleInfo?) {
        // Both the info and its landingInfo must be present; otherwise nothing is sent.
        if (scheduleInfo == null || scheduleInfo.landingInfo == null) return

        TmonAnalystEventObject()
            .setEvent("click")
            .addEventDimension("mediaNo", scheduleInfo.mediaSeqno.toString())
            .addEventDimension("scheduleNo", scheduleInfo.livePlanSeqno.toString())
            .apply {
                // landingType decides the event type, area and extra dimensions: DEAL adds dealStr
                // as main_deal_srl, and TVON_LIVE adds nothing more. Any other value leaves the
                // event type and area unset, while the event is still tracked.
                when (scheduleInfo.landingType) {
                    "DEAL" -> {
                        setEventType("deal")
                        addEventDimension("main_deal_srl", scheduleInfo.dealStr)
                        setArea("tvon피드_편성표페이지_방송예정딜")
                    }
                    "TVON_LIVE" -> {
                        setEventType("liveplayer")
                        setArea("tvon피드_편성표페이지_방송중")
                    }
                    "LIVE_DETAIL" ->{
                        setEventType("livedetail")
                        addEventDimension("mediaNo", scheduleInfo.mediaSeqno.toString())
                        addEventDimension("scheduleNo", scheduleInfo.livePlanSeqno.toString())
                        setArea("tvon_편성콘텐츠_라이브상세")
                    }
                }
            }
            .also{
                // also passes the fully configured object to tracking after the when has run; the
                // chain's own result is discarded.
                TmonAnalystHelper.tracking(it)
            }
    }

}
