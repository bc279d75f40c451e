package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.tvon.MediaCollectionActivity
import com.veltevik.home.tvon.MediaCollectionFragment
import com.veltevik.live.data.MediaApiParam

/** Opens a TV-on collection; video parameters hand over the player that already shows its first media. */
class MediaCollectionMover(
    context: Context?,
    private val mediaParam: MediaApiParam?,
    private val videoParameters: MediaCollectionFragment.VideoParameters?
) : AbsMover(context, LaunchType.MEDIA_COLLECTION) {

    override fun onMove(intent: Intent?) {
        intent?.putExtra(MediaCollectionFragment.EXTRA_API_PARAMS, mediaParam)
        intent?.putExtra(MediaCollectionFragment.EXTRA_VIDEO_PARAMS, videoParameters)
    }

    override fun getTargetClass(): Class<*> = MediaCollectionActivity::class.java
}
