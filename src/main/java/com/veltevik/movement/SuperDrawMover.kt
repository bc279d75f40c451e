/*
 * Opens ChannelSuperDrawActivity for a web URL behind the same gate as the MyTmon web mover. When
 * UrlCheckManager.checkOutLinkUrl returns true, no launch happens here. Otherwise the AbsMover
 * move runs, and onMove adds the URL, which may be null.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.channel.activity.ChannelSuperDrawActivity
import com.veltevik.webview.UrlCheckManager

class SuperDrawMover(context: Context?, private val url: String?) : AbsMover(context, LaunchType.SUPER_DRAW) {
    override fun onMove(intent : Intent?) {
        intent?.putExtra("com.veltevik.WEB_URL", url)
    }

    override fun getTargetClass(): Class<*> {
        return ChannelSuperDrawActivity::class.java
    }

    override fun move(requestCode: Int) {
        if(!UrlCheckManager.checkOutLinkUrl(context, url)){
            super.move(requestCode)
        }
    }
}
