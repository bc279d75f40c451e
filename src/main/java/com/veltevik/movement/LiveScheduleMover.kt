package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.LiveScheduleActivity
import com.veltevik.tmoncommon.util.TmonNumberUtils

/**
 * Opens the live schedule, under the given title (the schedule's own title when none), with the
 * content id as the schedule to focus.
 */
class LiveScheduleMover(context: Context, private val title: String?, private val contentId: String?) :
    AbsMover(context, LaunchType.LIVE_SCHEDULE) {

    override fun getTargetClass(): Class<*> = LiveScheduleActivity::class.java

    override fun onMove(intent: Intent) {
        if (!title.isNullOrEmpty()) {
            intent.putExtra(LiveScheduleActivity.TITLE, title)
        }
        if (!contentId.isNullOrEmpty()) {
            intent.putExtra(LiveScheduleActivity.FOCUS_LIVE_SCHEDULE_SEQNO, TmonNumberUtils.toInt(contentId))
        }
    }
}
