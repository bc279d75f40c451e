/*
 * Sends analytics events for the replay VOD player through TmonAnalystHelper. Each method builds
 * one TmonAnalystEventObject with an event name, an event type and a fixed area label, adds the
 * VOD number and a time value as dimensions, and passes it to tracking. The three click methods
 * report button events, and sendPlayTime reports a "stop"/"play" event.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.ReplayVodContent

object ReplayPlayerTmonLog {
    @JvmStatic
    fun clickPausePlayer(vodContent: ReplayVodContent, time: Int) {
        // The time is sent as its decimal string without conversion, so its unit is whatever the
        // caller passes in.
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("vod플레이어_일시정지")
                .addEventDimension("vodNo", vodContent.vodNo.toString())
                .addEventDimension("playtime", time.toString())
        )
    }

    @JvmStatic
    fun clickPlayPlayer(vodContent: ReplayVodContent, time: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("vod플레이어_재생")
                .addEventDimension("vodNo", vodContent.vodNo.toString())
                .addEventDimension("playtime", time.toString())
        )
    }

    @JvmStatic
    fun clickSeekingPlayer(vodContent: ReplayVodContent, time: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("vod플레이어_재생위치변경")
                .addEventDimension("vodNo", vodContent.vodNo.toString())
                .addEventDimension("playtime", time.toString())
        )
    }

    /**
     * The area is the fixed prefix, an underscore, then taArea. For example, taArea "full" gives a
     * label ending in "_full".
     */
    @JvmStatic
    fun sendPlayTime(vodContent: ReplayVodContent, taArea : String, playTime: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("stop")
                .setEventType("play")
                .setArea("vod플레이어_재생시간_$taArea")
                .addEventDimension("vodNo", vodContent.vodNo.toString())
                .addEventDimension("playtime", playTime.toString())
        )
    }
}
