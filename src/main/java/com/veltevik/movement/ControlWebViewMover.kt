package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.activity.ControlWebViewActivity

/**
 * Opens a page that another site serves (an outside deal, a purchase benefit) in the app's web
 * view, under the launch title. The params carry the page's settings under their extras' names
 * (LOGIN_REQUIRED, EXTRA_IS_MODAL, EXTRA_IS_HISTORY ...), and go on as they are.
 */
class ControlWebViewMover(
    context: Context,
    launchSubType: LaunchSubType?,
    private val url: String?,
    private val title: String?,
    private val params: Map<String, Any?>?
) : AbsMover(context, LaunchType.CONTROL_WEB_VIEW) {

    override fun getTargetClass(): Class<*> = ControlWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", url)
        intent.putExtra("com.veltevik.TITLE", title)
        params?.forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
            }
        }
    }
}
