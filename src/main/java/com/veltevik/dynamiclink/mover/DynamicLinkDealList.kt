/*
 * Opens a direct category listing through Mover. The last path segment is passed as the launch id,
 * or null when the link has no path.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class DynamicLinkDealList(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        Mover.Builder(activity)
            .setLaunchType(LaunchType.DIRECT_CATEGORY)
            .setLaunchId(paths?.last())
            .build()
            .move()
    }

}
