/*
 * Sends analytics events for a short-form video player through TmonAnalystHelper.tracking. Each
 * method builds a new TmonAnalystEventObject with a fixed event name, event type and area label,
 * then attaches the video number and other values as string dimensions. No state is kept between
 * calls, and @JvmStatic lets Java callers use the methods as plain static calls.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.VodContent

object ShortsPlayerTmonLog {
    @JvmStatic
    fun clickPlayPlayer(vodContent: VodContent, time: Int) {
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
    fun clickPausePlayer(vodContent: VodContent, time: Int) {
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
    fun clickSeekingPlayer(vod: VodContent, time: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("vod플레이어_재생위치변경")
                .addEventDimension("vodNo", vod.vodNo.toString())
                .addEventDimension("playtime", time.toString())
        )
    }

    @JvmStatic
    fun sendPlayTime(vodContent: VodContent, taArea: String, playTime: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("stop")
                .setEventType("play")
                .setArea("vod플레이어_재생시간_$taArea")
                .addEventDimension("vodNo", vodContent.vodNo.toString())
                .addEventDimension("playtime", playTime.toString())
        )
    }

    @JvmStatic
    fun swipeVodContents(vod: VodContent, ord: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("vodplayer")
                .setArea("vod플레이어_스와이프")
                .setOrd(ord)
                .addEventDimension("vodNo", vod.vodNo.toString())
                .addEventDimension("vodTitle", vod.vodTitle)
                .addEventDimension("profileID", vod.profileInfo?.profileId)
        )
    }

    @JvmStatic
    fun clickMuteBtn(vod: VodContent, isMute: Boolean) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("mute")
                .setArea("vod플레이어_음소거")
                .addEventDimension("vodNo", vod.vodNo.toString())
                .addEventDimension("vodTitle", vod.vodTitle)
                .addEventDimension("profileID", vod.profileInfo?.profileId)
                .addEventDimension("mediaNo", vod.mediaNo.toString())
                .addEventDimension("muteOn", if (isMute) "on" else "off")
        )
    }
}
