/*
 * Converts one ProfileContent into an AdapterItem.Content row. Missing text and image fields
 * become empty strings, missing deals an empty list, and a missing plan label "end". Start and end
 * times are required, though: a null liveTime, startMillis or endMillis throws
 * NullPointerException, which requestContents reports as a failed Single.
 */
package com.veltevik.live.profile.mapper

import com.veltevik.live.data.model.api.ProfileContent
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.utils.Mapper
import java.util.Date

class ContentMapper : Mapper<ProfileContent, AdapterItem.Content> {
    override fun map(from: ProfileContent): AdapterItem.Content {
        return AdapterItem.Content(
            mediaNo          = from.mediaNo,
            imageUrl         = from.resource?.thumbSelect?.fileUrl ?: "",
            title            = from.caption?.liveTitle ?: "",
            description      = from.caption?.liveDesc ?: "",
            startTime        = Date(from.liveTime?.startMillis!!),
            endTime          = Date(from.liveTime!!.endMillis!!),
            deals            = from.dealList ?: emptyList(),
            alarmState       = LiveAlarmState.getState(from.livePlanInfo?.alarmYn),
            livePlanLabel    = from.livePlanInfo?.livePlanLabel ?: "end",
            landingInfo      = from.livePlanInfo?.landingInfo
        )
    }
}
