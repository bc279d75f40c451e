package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.NavigationWebViewActivity

/**
 * Opens a web page under the app's title bar (URL_NAVI, a quiz, the attendance check), with the
 * launch title. The params are a banner's landing config (BannerUtils.getOptionParams): its title
 * when the launch has none, isModal, and isNeedNavigation, which shows or hides the title bar.
 */
class UrlNaviMover(
    context: Context,
    private val launchType: LaunchType,
    launchSubType: LaunchSubType?,
    private val url: String?,
    private val title: String?,
    private val params: Map<String, Any?>?,
    alias: String?
) : AbsMover(context, launchType) {

    override fun move(requestCode: Int) {
        if (!UrlCheckManager.checkOutLinkUrl(context, url)) {
            super.move(requestCode)
        }
    }

    override fun getTargetClass(): Class<*> = NavigationWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", launchType.type)
        intent.putExtra("com.veltevik.WEB_URL", url)
        val pageTitle = if (title.isNullOrEmpty()) params?.get("title") as? String else title
        if (!pageTitle.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.TITLE", pageTitle)
        }
        (params?.get("isModal") as? Boolean)?.let { intent.putExtra("com.veltevik.EXTRA_IS_MODAL", it) }
        (params?.get("isNeedNavigation") as? Boolean)?.let { intent.putExtra("com.veltevik.EXTRA_IS_SHOW_TITLE_BAR", it) }
    }
}
