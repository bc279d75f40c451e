package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens a review: a review push's page (the launch id is its address) in the MyTmon web view, or
 * else the user's reviews.
 */
class ReviewMover(context: Context, private val launchId: String?, private val jsonParams: String?) :
    AbsMover(context, LaunchType.REVIEW) {

    private val isPage = URLUtil.isNetworkUrl(launchId)

    override fun getTargetClass(): Class<*> =
        if (isPage) MyTmonWebViewActivity::class.java else MyReviewActivity::class.java

    override fun onMove(intent: Intent) {
        if (isPage) {
            intent.putExtra("com.veltevik.WEB_URL", launchId)
        }
        if (!jsonParams.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", jsonParams)
        }
    }
}
