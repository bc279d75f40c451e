/*
 * Switches to a home tab through Mover. The last path segment becomes the tab alias, which is
 * wrapped in HomeTabMoveInfo and sent as a JSON string in the launch id.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.type.HomeTabMoveInfo

class DynamicLinkHomeTab(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        Mover.Builder(activity)
            .setLaunchType(LaunchType.HOME)
            .setLaunchId(HomeTabMoveInfo().apply {
                alias = paths?.last()
            }.toJsonString())
            .build()
            .move()
    }

}
