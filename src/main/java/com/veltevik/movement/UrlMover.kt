package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.NavigationWebViewActivity

/**
 * Opens a web page over the current screen (the web view's popup mode); a link that leaves the app
 * is handed on by UrlCheckManager instead.
 */
class UrlMover(context: Context, private val url: String?) : AbsMover(context, LaunchType.URL) {

    override fun move(requestCode: Int) {
        if (!UrlCheckManager.checkOutLinkUrl(context, url)) {
            super.move(requestCode)
        }
    }

    override fun getTargetClass(): Class<*> = NavigationWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.URL.type)
        intent.putExtra("com.veltevik.WEB_URL", url)
    }
}
