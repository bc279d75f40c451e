/*
 * Sends every link straight to moveToDefaultWebView, which picks the web launch type from
 * mapp_type.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri

class DynamicLinkWebView(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        moveToDefaultWebView()
    }

}
