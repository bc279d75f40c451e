package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.CurationActivity
import com.veltevik.tmoncommon.util.TmonNumberUtils

/**
 * Opens a VOD collection (curation); the launch id is the collection's number.
 */
class CurationMover(context: Context, private val collectionNo: String?) : AbsMover(context, LaunchType.CURATION) {

    override fun getTargetClass(): Class<*> = CurationActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra(CurationActivity.EXTRA_VOD_COLLECTION_NO, TmonNumberUtils.toInt(collectionNo))
    }
}
