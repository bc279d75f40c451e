/*
 * Opens a store through Mover and chooses the launch type from the host. The factory routes store
 * paths from the HOME, M and PLAN hosts here.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.dynamiclink.HostType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class DynamicLinkStore(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        // Hosts containing the PLAN host string get STORE without a title. All other hosts get
        // AT_STORE with the mapp_title value.
        if (uri.host?.contains(HostType.PLAN.host) == true) {
            Mover.Builder(activity)
                .setLaunchType(LaunchType.STORE)
                .setLaunchId(paths?.last())
                .build()
                .move()
        } else {
            Mover.Builder(activity)
                .setLaunchType(LaunchType.AT_STORE)
                .setLaunchId(paths?.last())
                .setLaunchTitle(title)
                .build()
                .move()
        }
    }

}
