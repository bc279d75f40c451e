/*
 * Starts OutletActivity with no extras. The link's path and query are not read.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veltevik.outlet.activity.OutletActivity

class DynamicLinkOutlet(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        activity.startActivity(Intent(activity, OutletActivity::class.java))
    }

}
