package com.veltevik.live

import com.veltevik.live.data.model.api.LiveScheduleInfo

/** A row of the live schedule: a day's header or one scheduled live. */
sealed class LiveScheduleItem : MediaCommonItem {
    data class DateHeader(val dateString: String, val contentString: String) : LiveScheduleItem()

    data class LiveScheduleInfoItem(val liveScheduleInfo: LiveScheduleInfo) : LiveScheduleItem()
}
