/*
 * Records analytics events from the live player screen, each built from a LiveContent whose
 * mediaNo is always attached. Every function creates one TmonAnalystEventObject, sets the event,
 * event type, area and any extra dimensions in a single chain, and passes it to
 * TmonAnalystHelper.tracking. No state is shared, so calls are independent. @JvmStatic lets Java
 * callers invoke the functions as static methods on LivePlayerTmonLog instead of through its
 * INSTANCE field. All events are clicks except sendPlayTime, which sends a stop event.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.LiveContent
import com.veltevik.share.ShareType

import kotlin.jvm.JvmStatic

object LivePlayerTmonLog {

    @JvmStatic
    fun clickDealBanner(liveContent: LiveContent, dealSummary: DealSummary, position: Int) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .setOrd(position)
                .setArea("딜배너")
                .addEventDimension("main_deal_srl", dealSummary.mainDealNo.toString())
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    @JvmStatic
    fun clickLikeBtn(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("좋아요")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    @JvmStatic
    fun clickMoreDeal(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("딜배너_더보기")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    @JvmStatic
    fun clickMuteBtn(liveContent: LiveContent, isMute: Boolean) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("mute")
                .setArea("음소거")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
                .addEventDimension("muteOn", if (isMute) "on" else "off")
        )
    }

    @JvmStatic
    fun clickProfile(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("profile")
                .setArea("프로필계정")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
                .addEventDimension("profileID", liveContent.ownerInfo?.ownerId)

        )
    }

    @JvmStatic
    fun clickShareBtn(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea("공유")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    /**
     * 공유 팝업 - 리스트 클릭
     */
    @JvmStatic
    fun clickShareList(liveContent: LiveContent, type: ShareType) {
        // Uses the same mapping as the live detail share list but with shorter labels; a ShareType
        // outside the six listed still sends an event, with an empty area.
        val eventArea = when(type)
        {
            ShareType.KAKAOTALK     ->"공유_카카오톡"
            ShareType.FACEBOOK      -> "공유_페이스북"
            ShareType.KAKAOSTORY    -> "공유_카카오스토리"
            ShareType.LINE          -> "공유_라인"
            ShareType.CLIPBOARD     -> "공유_URL"
            ShareType.SMS           -> "공유_SMS"
            else                    -> ""
        }

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea(eventArea)
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    /**
     * 공유인증 버튼 클릭
     */
    @JvmStatic
    fun clickShareProofBtn(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea("공유인증")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    /**
     * 화면캡쳐 버튼 클릭
     */
    @JvmStatic
    fun clickShareView(liveContent: LiveContent) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea("화면캡처")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
        )
    }

    /**
     * 재생 종료 시 재생시간 전송, taArea 는 area 접미사
     */
    @JvmStatic
    fun sendPlayTime(liveContent: LiveContent, taArea: String, playTime: Int) {
        // taArea is appended after the fixed prefix and an underscore, so taArea X gives the area
        // 재생시간_X; playTime is sent as its decimal string, in whatever unit the caller measured.
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("stop")
                .setEventType("play")
                .setArea("재생시간_$taArea")
                .addEventDimension("mediaNo", liveContent.mediaNo.toString())
                .addEventDimension("playtime", playTime.toString())
        )
    }

}
