/*
 * Opens a non-deal web URL in NavigationWebViewActivity. init rejects an empty launch id, keeps
 * the URL and params, and reads whether the caller requested the history layout. onMove then
 * writes the launch type, the URL, the history-layout flag and the optional full-frame flag into
 * the intent. URLs for which UrlCheckManager.checkOutLinkUrl returns true are not launched through
 * move(requestCode).
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.NavigationWebViewActivity

/**
 * 딜 디테일, 멀티비즈 등 딜 영역을 제외한 url을 와일에서 기본 브라우저 Activity로 시작한다.
 */
class EventBrowserMover @Throws(Mover.MoverException::class) constructor(context: Context, launchId: String, params: Map<String, Any?>?) :
    AbsMover(context, LaunchType.WEB_VIEW) {

    private val launchUrl: String?
    private val extraParams: MutableMap<String?, Any?>
    /**
     * Set in init from the caller's EXTRA_NEED_HISTORY_LAYOUT param.
     */
    private var historyLayoutRequested = false
    private val params: Map<String, Any?>?

    private fun shouldShowHistoryLayout(): Boolean {
        if (launchUrl.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(launchUrl)
        val path = uri.path
        val host = uri.host
        val validatePath = path.isNullOrEmpty() || !TmonStringUtils.containsIgnoreCase(
            path,
            BIZ_GATE_PATH
        )
        val validateHost = host.isNullOrEmpty() || !TmonStringUtils.containsIgnoreCase(
            host,
            BIZ_GATE_HOST
        )
        // True when the path contains associate/bizGate, the host contains coupon. (both ignoring
        // case), or the caller asked for it. For example, a host starting with coupon. gives true
        // even without a request.
        return !(validatePath && validateHost && !historyLayoutRequested)
    }

    /**
     * Skips the launch when UrlCheckManager.checkOutLinkUrl returns true for the URL.
     */
    override fun move(requestCode: Int) {
        if (!UrlCheckManager.checkOutLinkUrl(context, launchUrl)) {
            super.move(requestCode)
        }
    }

    override fun getTargetClass(): Class<NavigationWebViewActivity> {
        return NavigationWebViewActivity::class.java
    }

    override fun onMove(intent: Intent) {
        // The launch type extra is URL, even though the mover is built with WEB_VIEW.
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", LaunchType.URL.type)
        intent.putExtra("com.veltevik.WEB_URL", launchUrl)

        if (shouldShowHistoryLayout()) {
            intent.putExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", true)
        }

        // The full-frame flag is forwarded only when the caller put it in params.
        if(params != null) {
            val fullFrame = params["com.veltevik.EXTRA_FULL_FRAME"]
            if(fullFrame != null) {
                intent.putExtra("com.veltevik.EXTRA_FULL_FRAME", fullFrame as Boolean)
            }
        }
    }

    companion object {
        private const val BIZ_GATE_PATH = "associate/bizGate"
        private const val BIZ_GATE_HOST = "coupon."
    }

    init {
        if (TextUtils.isEmpty(launchId)) {
            throw Mover.MoverException("URL로 사용될 Launch Id 값이 없습니다.")
        }
        extraParams = HashMap()
        if (params != null) {
            extraParams.putAll(params)
        }
        this.params = params
        if (launchId.contains("finance.example")||launchId.contains(BIZ_GATE_HOST)) {
            extraParams["com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"] = true
        }
        this.launchUrl = launchId

        // Missing or empty params leave historyLayoutRequested false.
        if (params != null && params.isNotEmpty()) {
            val historyLayout = params["com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"]
            if (historyLayout != null) {
                historyLayoutRequested = historyLayout as Boolean
            }
        }
    }
}
