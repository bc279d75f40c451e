/*
 * Opens a partner's bundle-delivery shop from a link whose last two path segments are the partner
 * number and the template number. Shorter or path-less links go to the default web view.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class DynamicLinkSeller(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    @Throws(Mover.MoverException::class)
    override fun move() {
        if (paths != null) {
            val tupleNo = paths.lastIndex
            // For /a/b/c the split gives ["", a, b, c] with lastIndex 3, so at least three
            // segments are needed before the last two are read.
            if (tupleNo < 3) {
                moveToDefaultWebView()
                return
            }
            val params = mapOf(
                "com.veltevik.EXTRA_BUNDLE_TEMPLATE_NO" to paths[tupleNo],
                "com.veltevik.EXTRA_BUNDLE_PARTNER_NO" to paths[tupleNo - 1]
            )

            Mover.Builder(activity)
                .setLaunchType(LaunchType.PARTNER_SHOP_BUNDLE_DELIVERY)
                .setLaunchTitle(title ?: "묶음배송")
                .setParams(params)
                .build()
                .move()
        } else {
            moveToDefaultWebView()
        }
    }

}
