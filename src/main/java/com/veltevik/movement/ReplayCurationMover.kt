/*
 * Opens CurationActivity with the fixed REPLAY_CURATION launch type; onMove adjusts the intent it
 * is given, and getTargetClass names the destination activity.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.CurationActivity
import com.veltevik.tmoncommon.util.TmonNumberUtils

class ReplayCurationMover(
    context: Context?,
    val vodCollectionNo: String?
) : AbsMover(context, LaunchType.REPLAY_CURATION) {
    override fun onMove(intent: Intent?) {
        if (intent != null) {
            // REORDER_TO_FRONT brings an existing CurationActivity forward instead of starting
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // The extra is sent as an Int only when the collection number passes isNumber;
            // otherwise, including null, it is left off.
            if (TmonNumberUtils.isNumber(vodCollectionNo)) {
                intent.putExtra("VOD_COLLECTION_NO", vodCollectionNo!!.toInt())
            }
        }
    }

    override fun getTargetClass(): Class<*> {
        return CurationActivity::class.java
    }
}
