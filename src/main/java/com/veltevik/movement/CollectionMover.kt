package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import com.veltevik.preferences.UrlPreference
import com.veltevik.webview.activity.NavigationWebViewActivity

/**
 * Opens a collection page under the app's title bar: the launch id when it is a page's address,
 * else the list of collections (the influencers' list for the influencer sub type), whose
 * addresses the start-up settings give.
 */
class CollectionMover(
    context: Context,
    private val launchSubType: LaunchSubType?,
    private val launchId: String?,
    private val title: String?,
    params: Map<String, Any?>?
) : AbsMover(context, LaunchType.COLLECTION) {

    override fun getTargetClass(): Class<*> = NavigationWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        val url = when {
            URLUtil.isNetworkUrl(launchId) -> launchId
            launchSubType == LaunchSubType.INFLUENCER -> UrlPreference.getInfluencerCollectionListMobileUrl()
            else -> UrlPreference.getCollectionListMobileUrl()
        }
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.URL_NAVI.type)
        intent.putExtra("com.veltevik.WEB_URL", url)
        intent.putExtra("com.veltevik.TITLE", title)
    }
}
