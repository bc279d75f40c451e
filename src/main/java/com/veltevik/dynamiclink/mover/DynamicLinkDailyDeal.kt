/*
 * Opens a daily deal through Mover and takes the deal id from the final path segment. For a path
 * such as /deals/123, the split yields the id 123.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class DynamicLinkDailyDeal(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        Mover.Builder(activity)
            .setLaunchType(LaunchType.DAILY_DEAL)
            .setLaunchId(paths?.last())
            .setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
            .build()
            .move()
    }

}
