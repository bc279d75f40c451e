/*
 * Sends a dynamic link to its screen by building a DynamicLinkMover for the activity and URI and
 * telling it to move.
 */
package com.veltevik.dynamiclink

import android.app.Activity
import android.net.Uri
import com.veltevik.dynamiclink.mover.DynamicLinkMover

/**
 * 다이나믹 링크를 해당 화면으로 연결
 */
object DynamicLinkManager {
    @JvmStatic
    fun moveDynamicLink(activity: Activity, uri: Uri) {
        DynamicLinkMover.newInstance(activity, uri).moveToLink()
    }
}
