/*
 * Handles cart links by asking Mover to open the CART launch type. The link's path and query are
 * not read.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class DynamicLinkCart(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        Mover.Builder(activity)
            .setLaunchType(LaunchType.CART)
            .build()
            .move()
    }

}
