/*
 * Opens TvonFeedActivity, bringing an existing instance to the front rather than creating another.
 * The title is passed under the unprefixed key title.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.TvonFeedActivity

class TvonFeedMover(context: Context?, mTitle: String) : AbsMover(context, LaunchType.TVON_FEED) {

    private val title: String = mTitle

    override fun onMove(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("title", title)
    }

    override fun getTargetClass(): Class<*> {
        return TvonFeedActivity::class.java
    }
}
