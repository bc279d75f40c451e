/*
 * Records user clicks on the live detail screen as analytics events. Each function builds one
 * TmonAnalystEventObject with event "click", an event type, an area label and dimensions such as
 * mediaNo or scheduleNo, then passes it straight to TmonAnalystHelper.tracking. Nothing is kept
 * between calls, so the functions can be called in any order. Some functions build the object with
 * a chained setter call and track the chain's result. Others configure it inside apply, which
 * discards each setter's return value and tracks the object the constructor created. Boolean or
 * enum arguments only choose the suffix of the area label.
 */
package com.veltevik.live.log

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.entities.FollowState
import com.veltevik.share.ShareType

object LiveDetailTmonLog
{
    // Reports an alarm toggle on the banner: isAllow true appends alarmon to the area and false
    // appends alarmoff, with the banner's mediaSeqno and livePlanSeqno sent as mediaNo and
    // scheduleNo.
    fun clickLiveDetailAlarm(liveDetailBannerData: LiveDetailAdapterItem.LiveDetailBannerData, isAllow: Boolean)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("alarm")
                .setArea("라이브상세_" + if (isAllow) "alarmon" else "alarmoff")
                .addEventDimension("mediaNo", liveDetailBannerData.mediaSeqno.toString())
                .addEventDimension("scheduleNo", liveDetailBannerData.livePlanSeqno.toString())
        )
    }



    // isExtended true gives the area suffix more and false gives less; only mediaNo is attached.
    fun clickLiveDetailExtended(mediaNo : Long, isExtended: Boolean)
    {
        val eventObject = TmonAnalystEventObject()
            .apply {
                setEvent("click")
                setEventType("button")
                setArea("라이브상세_연동딜_" + if (isExtended) "more" else "less")
                addEventDimension("mediaNo", mediaNo.toString())
            }

        TmonAnalystHelper.tracking(eventObject)
    }


    // position arrives zero-based and is shifted by one for the order value, so the first deal
    // (position 0) is sent with ord 1; the clicked deal is identified by main_deal_srl.
    fun clickLiveDetailGoDeal(mediaNo : Long, position : Int, mainDealSrl: Long)
    {
        val eventObject = TmonAnalystEventObject()
            .apply {
                setEvent("click")
                setEventType("deal")
                setArea("라이브상세_연동딜")
                setOrd(position + 1)
                addEventDimension("mediaNo", mediaNo.toString())
                addEventDimension("main_deal_srl", mainDealSrl.toString())
            }

        TmonAnalystHelper.tracking(eventObject)
    }

    // Uses event type liveplayer with the banner's mediaSeqno and livePlanSeqno, the same two
    // dimensions as the alarm event.
    fun clickLiveDetailGoLive(liveDetailBannerData: LiveDetailAdapterItem.LiveDetailBannerData)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("liveplayer")
                .setArea("라이브상세_라이브")
                .addEventDimension("mediaNo", liveDetailBannerData.mediaSeqno.toString())
                .addEventDimension("scheduleNo", liveDetailBannerData.livePlanSeqno.toString())
        )
    }

    // planId is sent as given under plan_id, without conversion.
    fun clickLiveDetailGoPlan(mediaNo: Long, planId: String)
    {
        val eventObject = TmonAnalystEventObject()
            .apply {
                setEvent("click")
                setEventType("plan")
                setArea("라이브상세_연동기획전")
                addEventDimension("mediaNo", mediaNo.toString())
                addEventDimension("plan_id", planId)
            }

        TmonAnalystHelper.tracking(eventObject)
    }

    // Differs from clickLiveDetailGoScheduleLiveEnd only in taking a content item and in the area
    // label, so the two clicks can be told apart in the data.
    fun clickLiveDetailGoScheduleLiveContent(liveDetailcontentData: LiveDetailAdapterItem.LiveDetailContent)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("liveschedule")
                .setArea("라이브상세_편성콘텐츠_하단")
                .addEventDimension("mediaNo", liveDetailcontentData.mediaSeqno.toString())
            .addEventDimension("scheduleNo", liveDetailcontentData.livePlanSeqno.toString())
        )
    }

    fun clickLiveDetailGoScheduleLiveEnd(liveDetailBannerData: LiveDetailAdapterItem.LiveDetailBannerData)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("liveschedule")
                .setArea("라이브상세_편성콘텐츠")
                .addEventDimension("mediaNo", liveDetailBannerData.mediaSeqno.toString())
                .addEventDimension("scheduleNo", liveDetailBannerData.livePlanSeqno.toString())
        )
    }

    // profileId is passed through unconverted as profileID, alongside mediaNo.
    fun clickLiveDetailProfile(liveDetailProfileData: LiveDetailAdapterItem.LiveDetailProfile)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("profile")
                .setArea("라이브상세_프로필계정")
                .addEventDimension("mediaNo", liveDetailProfileData.mediaSeqno.toString())
                .addEventDimension("profileID", liveDetailProfileData.profileId)

        )
    }

    // Only FollowState.N yields the unfollow suffix; every other state is reported as follow.
    fun clickLiveDetailSubscribe(liveDetailProfileData: LiveDetailAdapterItem.LiveDetailProfile, state : FollowState)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("라이브상세_계정구독_" + if (state != FollowState.N) "follow" else "unfollow")
                .addEventDimension("mediaNo", liveDetailProfileData.mediaSeqno.toString())
                .addEventDimension("profileID", liveDetailProfileData.profileId)

        )
    }

    fun clickShareBtn(shareData: LiveDetailAdapterItem.LiveDetailShareData)
    {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea("라이브상세_공유_아이콘")
                .addEventDimension("mediaNo", shareData.mediaSeqno.toString())
                .addEventDimension("scheduleNo", shareData.livePlanSeqno.toString())
        )
    }

    // Maps each listed ShareType to its own area label; any other type falls to the else branch,
    // so the event is still sent but with an empty area.
    fun clickShareList(shareData: LiveDetailAdapterItem.LiveDetailShareData, type: ShareType)
    {
        val eventArea = when(type)
        {
            ShareType.KAKAOTALK     ->"라이브상세_공유_카카오톡"
            ShareType.FACEBOOK      -> "라이브상세_공유_페이스북"
            ShareType.KAKAOSTORY    -> "라이브상세_공유_카카오스토리"
            ShareType.LINE          -> "라이브상세_공유_라인"
            ShareType.CLIPBOARD     -> "라이브상세_공유_URL"
            ShareType.SMS           -> "라이브상세_공유_SMS"
            else                    -> ""
        }
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("share")
                .setArea(eventArea)
                .addEventDimension("mediaNo", shareData.mediaSeqno.toString())
                .addEventDimension("scheduleNo", shareData.livePlanSeqno.toString())
        )
    }
}
