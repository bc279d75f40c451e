/*
 * Opens the live broadcast detail screen, bringing an existing instance forward with
 * FLAG_ACTIVITY_REORDER_TO_FRONT and passing the title.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.LiveDetailActivity
import com.veltevik.tmoncommon.util.TmonNumberUtils

/**
 * 라이브 방송 상세 (딜 리스트 화면)
 */
class LiveDetailMover @JvmOverloads constructor(context: Context?, private val title: String?, private val contentId: String) : AbsMover(context, LaunchType.LIVE_DETAIL) {

    override fun getTargetClass(): Class<*> {
        return LiveDetailActivity::class.java
    }

    override fun onMove(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("title", title)
        // MediaNo is sent only for a numeric contentId; for example, 123 becomes 123L, while abc
        // adds nothing.
        if (TmonNumberUtils.isNumber(contentId)) {
            intent.putExtra("MediaNo", contentId.toLong())
        }
    }
}
