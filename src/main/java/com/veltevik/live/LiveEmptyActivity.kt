package com.veltevik.live

import android.app.Activity
import android.os.Bundle
import com.veltevik.live.data.LiveRepository
import com.veltevik.live.data.MediaApiParam

/**
 * The target of the background audio notification: it opens the live player on the live that is
 * playing and closes at once.
 */
class LiveEmptyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiParam: MediaApiParam? = intent.getParcelableExtra("extra_api_param")
            ?: LiveRepository.getCurrentMediaData()?.let { MediaApiParam.Builder().setMediaNo(it.mediaNo).build() }
        if (apiParam != null) {
            LivePlayerActivity.startFromFloatingPlayer(this, apiParam, null, false)
        }
        finish()
    }
}
